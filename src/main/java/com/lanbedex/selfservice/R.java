package com.lanbedex.selfservice;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int welcome_screen_loading_messages = 2130903050;
    }

    public static final class bool {
        private bool() {
        }

        public static int Analytics = 2131034112;
        public static int CrashReporting = 2131034113;
        public static int Notifications = 2131034114;
    }

    public static final class color {
        private color() {
        }

        public static int accent = 2131099673;
        public static int highlight = 2131099894;
        public static int logged_out_text = 2131099915;
        public static int login_background = 2131099917;
        public static int login_screen_text = 2131099930;
        public static int login_status_bar = 2131099931;
        public static int primary = 2131100589;
        public static int primaryDark = 2131100590;
        public static int splash_error_text = 2131100633;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int app_information_logo_top = 2131230847;
        public static int bottom_logo = 2131230858;
        public static int ic_launcher = 2131231165;
        public static int ic_notification = 2131231201;
        public static int login_background = 2131231254;
        public static int logo = 2131231259;
        public static int self_service_login_background = 2131231399;
        public static int self_service_splash = 2131231400;
        public static int top_logo = 2131231424;
        public static int walkthrough_applications = 2131231443;
        public static int walkthrough_language = 2131231449;
        public static int walkthrough_required_documents = 2131231455;
    }

    public static final class id {
        private id() {
        }

        public static int activity_login_authenticator_picker = 2131361916;
        public static int activity_login_background = 2131361917;
        public static int activity_login_button = 2131361918;
        public static int activity_login_content = 2131361919;
        public static int activity_login_create_account = 2131361920;
        public static int activity_login_error_text = 2131361921;
        public static int activity_login_id = 2131361923;
        public static int activity_login_info = 2131361924;
        public static int activity_login_info_icon = 2131361925;
        public static int activity_login_link_container = 2131361926;
        public static int activity_login_logged_out_button = 2131361927;
        public static int activity_login_logged_out_text = 2131361928;
        public static int activity_login_logo = 2131361929;
        public static int activity_login_password = 2131361930;
        public static int activity_login_pin = 2131361931;
        public static int activity_login_progress = 2131361932;
        public static int activity_login_qr_config_button = 2131361933;
        public static int activity_login_qr_config_text = 2131361934;
        public static int activity_login_quick_info_background = 2131361935;
        public static int activity_login_quick_info_progress = 2131361936;
        public static int activity_login_quick_info_region = 2131361937;
        public static int activity_login_quick_info_text = 2131361938;
        public static int activity_login_retry = 2131361939;
        public static int activity_login_state = 2131361940;
        public static int activity_login_switch = 2131361941;
        public static int activity_login_title = 2131361942;
        public static int activity_login_warning_message = 2131361943;
        public static int activity_login_warning_message_container = 2131361944;
        public static int blurred_content = 2131362105;
        public static int forgot_password_button = 2131362542;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_login = 2131558454;
        public static int activity_login_fields = 2131558455;
    }

    public static final class plurals {
        private plurals() {
        }

        public static int processing_files = 2131820552;
        public static int processing_images = 2131820553;
        public static int uploading_files = 2131820555;
        public static int uploading_images = 2131820556;
    }

    public static final class raw {
        private raw() {
        }

        public static int app_information_text = 2131886080;
        public static int truststore = 2131886098;
    }

    public static final class string {
        private string() {
        }

        public static int account_created_screen_title = 2131951646;
        public static int activity_connect_account_done = 2131951672;
        public static int activity_connect_account_error = 2131951673;
        public static int activity_connect_account_success_title = 2131951674;
        public static int activity_forgot_password = 2131951675;
        public static int activity_label_type_forms = 2131951682;
        public static int activity_login_button = 2131951684;
        public static int activity_login_button_work_offline = 2131951685;
        public static int activity_login_create_account_heading = 2131951686;
        public static int activity_login_create_account_sub_heading = 2131951687;
        public static int activity_login_language_message = 2131951690;
        public static int activity_login_password_hint = 2131951692;
        public static int activity_login_retry = 2131951695;
        public static int activity_login_user_hint = 2131951700;
        public static int activity_login_warning_message = 2131951701;
        public static int activity_pin_cancel = 2131951703;
        public static int add_another = 2131951723;
        public static int add_card_action_save = 2131951728;
        public static int add_more = 2131951739;
        public static int add_repeat_no = 2131951749;
        public static int app_information_continue = 2131951783;
        public static int app_name = 2131951784;
        public static int app_notice_hide = 2131951785;
        public static int app_ratings_feedback_heading = 2131951787;
        public static int app_ratings_initial_heading = 2131951788;
        public static int app_ratings_initial_no = 2131951789;
        public static int app_ratings_initial_yes = 2131951790;
        public static int app_ratings_no = 2131951791;
        public static int app_ratings_store_error = 2131951792;
        public static int app_ratings_store_heading = 2131951793;
        public static int app_ratings_yes = 2131951794;
        public static int application_delete_alert_body = 2131951799;
        public static int application_delete_alert_title = 2131951800;
        public static int application_forms_empty = 2131951802;
        public static int application_forms_programs_tab = 2131951803;
        public static int application_forms_tab = 2131951804;
        public static int application_save_dialog_body = 2131951806;
        public static int application_save_dialog_title = 2131951807;
        public static int application_withdraw_prompt_no = 2131951811;
        public static int application_withdraw_prompt_yes = 2131951812;
        public static int applications_add_to_calendar = 2131951813;
        public static int back_end_systems_connect_form_button = 2131951906;
        public static int back_end_systems_connect_form_title = 2131951907;
        public static int cal_today = 2131951925;
        public static int cal_tomorrow = 2131951926;
        public static int cal_yesterday = 2131951927;
        public static int call_default = 2131951929;
        public static int call_recipient = 2131951937;
        public static int cancel = 2131951942;
        public static int cancel_loading_form = 2131951943;
        public static int cancel_location = 2131951944;
        public static int cancel_saving_form = 2131951945;
        public static int cancel_timeout = 2131951946;
        public static int case_member_details_title = 2131951972;
        public static int case_member_empty = 2131951973;
        public static int case_status = 2131951988;
        public static int case_status_extra = 2131951990;
        public static int cases_empty_body = 2131951992;
        public static int change_password_complete_confirm = 2131952003;
        public static int change_password_confirm_password_label = 2131952004;
        public static int change_password_current_password_label = 2131952005;
        public static int change_password_new_password_label = 2131952006;
        public static int change_password_save = 2131952007;
        public static int change_password_screen_title = 2131952008;
        public static int clear_answer = 2131952025;
        public static int clear_answer_ask = 2131952026;
        public static int clear_answer_no = 2131952027;
        public static int client_cases_empty = 2131952037;
        public static int client_session_timed_out = 2131952071;
        public static int color_picker_cancel = 2131952076;
        public static int com_crashlytics_android_build_id = 2131952079;
        public static int common_label_no = 2131952095;
        public static int common_label_ok = 2131952096;
        public static int common_label_yes = 2131952097;
        public static int connect_account_submit = 2131952109;
        public static int connect_account_title = 2131952110;
        public static int content_description_walkthrough_button = 2131952190;
        public static int coversheet_message_multipleFile = 2131952195;
        public static int coversheet_message_multipleItem = 2131952196;
        public static int coversheet_message_multiplePhoto = 2131952197;
        public static int coversheet_message_singleFile = 2131952198;
        public static int coversheet_message_singlePhoto = 2131952200;
        public static int create_account_button = 2131952201;
        public static int create_account_cancel_message = 2131952204;
        public static int create_account_login = 2131952206;
        public static int create_account_screen_title = 2131952208;
        public static int crop_photo_auto_detect = 2131952220;
        public static int crop_photo_no_crop = 2131952221;
        public static int crop_photo_title = 2131952222;
        public static int dashboard_applications_header = 2131952227;
        public static int dashboard_apply_button = 2131952228;
        public static int dashboard_cases_button = 2131952241;
        public static int dashboard_cases_count = 2131952242;
        public static int dashboard_cases_header = 2131952244;
        public static int dashboard_ebt_balance_card_header = 2131952245;
        public static int dashboard_ebt_balance_card_last_updated = 2131952246;
        public static int dashboard_ebt_balance_card_last_updated_days = 2131952247;
        public static int dashboard_ebt_balance_card_last_updated_hours = 2131952248;
        public static int dashboard_ebt_balance_card_last_updated_less_hour = 2131952249;
        public static int dashboard_ebt_balance_card_last_updated_one_hour = 2131952250;
        public static int dashboard_ebt_balance_card_last_updated_yesterday = 2131952251;
        public static int dashboard_ebt_balance_card_number = 2131952252;
        public static int dashboard_ebt_balance_card_total = 2131952253;
        public static int dashboard_ebt_balance_header = 2131952254;
        public static int dashboard_empty_balances = 2131952256;
        public static int dashboard_empty_cases = 2131952257;
        public static int dashboard_empty_messaages = 2131952258;
        public static int dashboard_empty_payments = 2131952259;
        public static int dashboard_message_button = 2131952261;
        public static int dashboard_message_header = 2131952262;
        public static int dashboard_messages_count = 2131952263;
        public static int dashboard_payment_header = 2131952264;
        public static int dashboard_payments_button = 2131952265;
        public static int dashboard_required_documents_button = 2131952266;
        public static int dashboard_required_documents_due = 2131952267;
        public static int dashboard_required_documents_header = 2131952268;
        public static int dashboard_view_applocations_button = 2131952275;
        public static int date_dialog_clear = 2131952292;
        public static int date_picker_clear = 2131952293;
        public static int date_time = 2131952297;
        public static int default_web_client_id = 2131952316;
        public static int delete_file = 2131952323;
        public static int delete_repeat_no = 2131952333;
        public static int dialog_image_save = 2131952383;
        public static int discard_document_confirm_message = 2131952422;
        public static int discard_group = 2131952423;
        public static int disclaimer_label_disclaimerAcceptButton = 2131952424;
        public static int disclaimer_label_disclaimerHeader = 2131952425;
        public static int do_not_change = 2131952433;
        public static int do_not_exit = 2131952434;
        public static int do_not_save = 2131952435;
        public static int document_category_title = 2131952437;
        public static int document_invalid = 2131952447;
        public static int document_type_title = 2131952459;
        public static int draw_clear_all = 2131952466;
        public static int draw_save = 2131952488;
        public static int draw_text_cancel = 2131952489;
        public static int dynamic_form_mandatory_error = 2131952500;
        public static int dynamic_form_required_message = 2131952502;
        public static int dynamic_screen_save = 2131952511;
        public static int entering_repeat = 2131952564;
        public static int error_disconnected_feature = 2131952572;
        public static int error_feature_online = 2131952575;
        public static int error_no_connection = 2131952582;
        public static int existing_application_exit_message = 2131952592;
        public static int existing_form_exit_message = 2131952593;
        public static int existing_form_exit_no = 2131952594;
        public static int existing_form_exit_yes = 2131952595;
        public static int exit_signature = 2131952598;
        public static int exit_timeout = 2131952599;
        public static int file_size_error_message = 2131952689;
        public static int firebase_database_url = 2131952702;
        public static int forgot_password_save = 2131952709;
        public static int forgot_password_screen_title = 2131952710;
        public static int form_apply_early_button = 2131952712;
        public static int form_back_confirmation_save = 2131952716;
        public static int form_complete_overview = 2131952736;
        public static int form_delete_alert_body = 2131952743;
        public static int form_delete_alert_no = 2131952744;
        public static int form_delete_alert_title = 2131952745;
        public static int form_delete_alert_yes = 2131952746;
        public static int form_exit_cancel = 2131952750;
        public static int form_exit_submit = 2131952751;
        public static int form_help_screen_title = 2131952756;
        public static int form_loading_in_progress = 2131952761;
        public static int form_overview_filter_show_notes = 2131952766;
        public static int form_overview_filter_show_questions = 2131952767;
        public static int form_overview_filter_show_questions_all = 2131952768;
        public static int form_overview_filter_show_questions_answered = 2131952769;
        public static int form_overview_filter_show_questions_unanswered = 2131952770;
        public static int form_overview_filter_show_required = 2131952771;
        public static int form_overview_filter_title = 2131952772;
        public static int form_overview_title = 2131952773;
        public static int form_overview_tutorial = 2131952774;
        public static int form_password_confirm_field = 2131952775;
        public static int form_password_field = 2131952776;
        public static int form_password_save = 2131952777;
        public static int form_password_save_error = 2131952778;
        public static int form_question_list_go_to_end = 2131952785;
        public static int form_question_list_go_to_start = 2131952786;
        public static int form_save_dialog_body = 2131952792;
        public static int form_save_dialog_cancel = 2131952793;
        public static int form_save_dialog_no = 2131952794;
        public static int form_save_dialog_title = 2131952795;
        public static int form_save_dialog_yes = 2131952796;
        public static int form_submit_alert_message = 2131952800;
        public static int form_submit_alert_no = 2131952801;
        public static int form_submit_alert_title = 2131952802;
        public static int form_submit_alert_yes = 2131952803;
        public static int form_submitted_download_pdf = 2131952805;
        public static int form_submitted_upload_documents = 2131952807;
        public static int forms_delete_content_description = 2131952816;
        public static int forms_empty_body = 2131952817;
        public static int forms_menu_delete = 2131952818;
        public static int fragment_help_walkthrough = 2131952828;
        public static int gcm_defaultSenderId = 2131952863;
        public static int google_api_key = 2131952887;
        public static int google_app_id = 2131952888;
        public static int google_crash_reporting_api_key = 2131952889;
        public static int google_storage_bucket = 2131952893;
        public static int group_remove_button = 2131952894;
        public static int help_menu_next = 2131952901;
        public static int help_menu_previous = 2131952902;
        public static int help_question_title = 2131952903;
        public static int help_top_question = 2131952904;
        public static int help_topic_empty_body = 2131952905;
        public static int help_topic_title = 2131952906;
        public static int help_topics = 2131952907;
        public static int informational_hide = 2131952918;
        public static int invalid_answer_error = 2131952922;
        public static int keep_changes = 2131952931;
        public static int leave_repeat_yes = 2131952935;
        public static int list_error_message = 2131952946;
        public static int list_error_retry = 2131952947;
        public static int list_headers_forms = 2131952952;
        public static int list_offline_message = 2131952954;
        public static int logged_out_message = 2131952964;
        public static int login_error = 2131952973;
        public static int login_error_offline = 2131952975;
        public static int login_reauth = 2131952986;
        public static int manual_upload = 2131953015;
        public static int message_calendar = 2131953061;
        public static int messages_empty_body = 2131953088;
        public static int messages_generic_show = 2131953090;
        public static int navigation_menu_applications = 2131953176;
        public static int navigation_menu_applications_forms = 2131953177;
        public static int navigation_menu_cases = 2131953179;
        public static int navigation_menu_dashboard = 2131953180;
        public static int navigation_menu_forms = 2131953182;
        public static int navigation_menu_help = 2131953183;
        public static int navigation_menu_logout = 2131953185;
        public static int navigation_menu_messages = 2131953186;
        public static int navigation_menu_notices = 2131953187;
        public static int navigation_menu_payments = 2131953188;
        public static int navigation_menu_profile = 2131953189;
        public static int navigation_menu_settings = 2131953191;
        public static int navigation_menu_uploads = 2131953192;
        public static int no_app_available = 2131953206;
        public static int no_app_available_for_file = 2131953207;
        public static int notices_empty_body = 2131953261;
        public static int password = 2131953289;
        public static int password_field_button = 2131953290;
        public static int password_field_button_update = 2131953291;
        public static int password_strength_moderate = 2131953292;
        public static int password_strength_strong = 2131953293;
        public static int password_strength_weak = 2131953294;
        public static int password_toggle_content_description = 2131953295;
        public static int past_payment = 2131953296;
        public static int past_payment_text_person_no_method_casetype = 2131953304;
        public static int payment_calendar = 2131953311;
        public static int payments_empty_body = 2131953324;
        public static int photo_back_alert_message = 2131953353;
        public static int photo_selected_error_message = 2131953354;
        public static int photo_selection_camera = 2131953355;
        public static int photo_selection_gallery = 2131953356;
        public static int photo_selection_title = 2131953357;
        public static int photo_title = 2131953358;
        public static int pre_populate_form_offline_message = 2131953365;
        public static int preferredLanguage = 2131953366;
        public static int profile_save = 2131953371;
        public static int profile_update_progress = 2131953373;
        public static int program_details_title = 2131953374;
        public static int program_details_withdraw = 2131953375;
        public static int project_id = 2131953376;
        public static int quick_info_button = 2131953385;
        public static int repeat_group_add_no = 2131953415;
        public static int repeat_group_add_yes = 2131953416;
        public static int required_answer_error = 2131953425;
        public static int required_document_details_uploads_empty = 2131953426;
        public static int required_documents_details_info_tab = 2131953429;
        public static int required_documents_details_uploads_tab = 2131953430;
        public static int required_documents_empty = 2131953432;
        public static int required_documents_required_tab = 2131953434;
        public static int required_documents_screen_title = 2131953435;
        public static int required_documents_upload_button = 2131953436;
        public static int required_documents_uploaded_tab = 2131953437;
        public static int required_documents_view_details_button = 2131953438;
        public static int save_dynamic_table = 2131953459;
        public static int screen_title_applications = 2131953482;
        public static int screen_title_applications_forms = 2131953483;
        public static int screen_title_applications_forms_types = 2131953484;
        public static int screen_title_cases = 2131953486;
        public static int screen_title_dashboard = 2131953487;
        public static int screen_title_forms = 2131953489;
        public static int screen_title_help = 2131953490;
        public static int screen_title_messages = 2131953491;
        public static int screen_title_notices = 2131953492;
        public static int screen_title_payments = 2131953494;
        public static int screen_title_profile = 2131953495;
        public static int screen_title_settings = 2131953497;
        public static int screen_title_uploads = 2131953498;
        public static int select_a_file = 2131953505;
        public static int select_a_photo = 2131953506;
        public static int select_answer = 2131953509;
        public static int select_one = 2131953515;
        public static int selected = 2131953517;
        public static int server_connect_error = 2131953525;
        public static int server_system_error = 2131953532;
        public static int settings_change_password = 2131953551;
        public static int settings_change_password_section = 2131953552;
        public static int sign_button = 2131953587;
        public static int sign_button_change = 2131953588;
        public static int submit_application = 2131953636;
        public static int submit_form = 2131953637;
        public static int take_a_photo = 2131953657;
        public static int title_activity_walkthrough = 2131953661;
        public static int today = 2131953662;
        public static int unhandled_runtime_app_exception = 2131953669;
        public static int upcoming_payment = 2131953670;
        public static int upcoming_payment_text_person_no_method_casetype = 2131953680;
        public static int uploadOverlay_label_addFiles = 2131953681;
        public static int uploadOverlay_label_addItems = 2131953682;
        public static int uploadOverlay_label_addPhotos = 2131953684;
        public static int uploadOverlay_label_uploadMessage = 2131953685;
        public static int uploadOverlay_message_captchaHelpText = 2131953686;
        public static int uploadOverlay_message_maxFilesReached = 2131953687;
        public static int uploadOverlay_message_maxPhotosReached = 2131953688;
        public static int uploadOverlay_message_selectAPhoto = 2131953690;
        public static int uploadOverlay_message_selectAnItem = 2131953691;
        public static int uploadOverlay_message_uploadConfirmation = 2131953692;
        public static int uploadOverlay_message_uploadFailureMessage = 2131953693;
        public static int uploadOverlay_message_uploadFailureStatus = 2131953694;
        public static int uploadOverlay_message_uploadSuccessStatus = 2131953695;
        public static int upload_progress_done = 2131953744;
        public static int uploads_cases_list_title = 2131953751;
        public static int uploads_clients_list_title = 2131953753;
        public static int uploads_empty = 2131953754;
        public static int uploads_empty_body = 2131953755;
        public static int uploads_label_start = 2131953763;
        public static int uploads_label_takingGoodPhotos = 2131953764;
        public static int uploads_label_uploadDescription_1 = 2131953765;
        public static int uploads_label_uploadDescription_2 = 2131953766;
        public static int uploads_label_uploadDescription_3 = 2131953767;
        public static int uploads_no_cases = 2131953769;
        public static int uploads_offline_error = 2131953770;
        public static int uploads_progress_heading = 2131953772;
        public static int url_locale = 2131953775;
        public static int walkthrough_applications = 2131953806;
        public static int walkthrough_applications_body = 2131953807;
        public static int walkthrough_cases = 2131953810;
        public static int walkthrough_cases_body = 2131953811;
        public static int walkthrough_forms = 2131953817;
        public static int walkthrough_forms_body = 2131953818;
        public static int walkthrough_language = 2131953819;
        public static int walkthrough_language_body = 2131953820;
        public static int walkthrough_messages = 2131953821;
        public static int walkthrough_messages_body = 2131953822;
        public static int walkthrough_notices = 2131953823;
        public static int walkthrough_notices_body = 2131953824;
        public static int walkthrough_payment = 2131953827;
        public static int walkthrough_payment_body = 2131953828;
        public static int walkthrough_profile = 2131953829;
        public static int walkthrough_required_documents = 2131953831;
        public static int walkthrough_required_documents_body = 2131953832;
        public static int walkthrough_uploads = 2131953835;
        public static int walkthrough_uploads_body = 2131953836;
        public static int walkthrough_welcome_body = 2131953837;
        public static int walkthrough_welcome_heading = 2131953839;
        public static int welcome_text = 2131953840;
        public static int welcome_text_subsequent = 2131953842;
        public static int yesterday = 2131953845;
        public static int your_session_will_timeout_in = 2131953846;
    }

    public static final class style {
        private style() {
        }

        public static int AppBaseTheme = 2132017164;
        public static int AppTheme = 2132017167;
    }
}
