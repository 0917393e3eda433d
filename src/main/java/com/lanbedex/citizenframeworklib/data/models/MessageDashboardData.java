/*
 * Supplies the dashboard card for messages: a fixed header, icon and single button to the messages
 * screen, a count line, and a summary of one message. The summary reads the details JSON from the
 * parent class and chooses a text builder by its "type" field, filling string resources from that
 * JSON and from code lookups. The count from the parent decides between the empty-state text and
 * the summary. The card is shown whatever the community setting.
 */
package com.lanbedex.citizenframeworklib.data.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.lanbedex.citizenframeworklib.R;
import com.lanbedex.citizenframeworklib.messages.AppointmentMessageDataBinder;
import com.lanbedex.dm.framework.cardactions.Action;
import com.lanbedex.dm.framework.utils.CodeLookupCollection;
import com.lanbedex.dm.framework.utils.DateUtil;
import com.lanbedex.dm.framework.utils.LogUtil;
import com.lanbedex.dm.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;
import org.odk.collect.android.utilities.MoneyUtil;

public class MessageDashboardData extends DashboardData {

    /**
     * Values of the details "type" field that the summary switch recognises; "GENERIC_V2" is
     * matched as a literal alongside GENERIC.
     */
    private static final String MESSAGE_TYPE_GENERIC = "GENERIC";
    private static final String MESSAGE_TYPE_CASE_STATUS = "CASE_STATUS";
    private static final String MESSAGE_TYPE_ANNOUNCEMENT = "ANNOUNCEMENT";
    private static final String MESSAGE_TYPE_E_NOTICE = "E_NOTICE";
    private static final String MESSAGE_TYPE_BIRTHDAY = "BIRTHDAY";
    private static final String MESSAGE_TYPE_RE_CERTIFICATION = "RE_CERTIFICATION";
    private static final String MESSAGE_TYPE_PROOF_DOCUMENT = "PROOF_DOCUMENT";
    private static final String MESSAGE_TYPE_APPLICATION_APPROVED = "APPLICATION_APPROVED";
    private static final String MESSAGE_TYPE_APPOINTMENT = "APPOINTMENT";
    private static final String MESSAGE_TYPE_PAYMENT = "PAYMENT";

    /**
     * Optional appointment fields; when either one is set, it supplies the displayed date in place
     * of the start date-time.
     */
    private static final String APPOINTMENT_DATE = "appointmentDate";
    private static final String DUE_DATE = "dueDate";
    private static final String GENERIC_TEXT = "text";


    public MessageDashboardData() {
        super();
    }

    @Override
    public String getPrimaryText(Context context) {
        return context.getString(R.string.dashboard_message_header);
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_messages);
    }


    @Override
    public String getSecondaryText(Context context) {
        // A zero count gives no secondary text at all; any other count is formatted into the
        // resource string.
        if (getCount() == 0) {
            return "";
        } else {
            return context.getString(R.string.dashboard_messages_count, getCount());
        }
    }

    @Override
    public String getDescriptionText(Context context) {
        if (getCount() == 0) {
            return context.getString(R.string.dashboard_empty_messaages);
        } else {
            // The details are read only when the count is non-zero. A missing type gives an empty
            // string, which matches no case and so yields an empty body.
            JSONObject details = getDetails();
            String messageType = details.optString("type");
            return getMessageDescription(context, details, messageType);
        }
    }

    /**
     * Any exception while building the text, such as a missing required field, is logged and
     * gives an empty body, as an unlisted type does.
     */
    private String getMessageDescription(Context context, JSONObject newPushNotification, String messageType) {
        CodeLookupCollection codeLookup = CodeLookupCollection.getInstance();
        String messageBody = "";
        try {
            // messageType comes from optString, so it is never null and the string switch cannot
            // fail on it.
            switch (messageType) {
                case MESSAGE_TYPE_APPOINTMENT:
                    String startDate = newPushNotification.optString("startDateTime");
                    String endDate = newPushNotification.optString("endDateTime");
                    String contactName = newPushNotification.optString("meetingWith");
                    String appointmentType = newPushNotification.optString("appointmentType");
                    String dueDate = newPushNotification.optString(DUE_DATE);
                    String appointmentDate = newPushNotification.optString(APPOINTMENT_DATE);
                    // The start and end values are parsed as full date-times through Joda, unlike
                    // the due and appointment dates below, which go through the ISO date parser.
                    Date startDateDate = StringUtil.isNullOrEmpty(startDate) ? null : DateTime.parse(startDate).toDate();
                    Date endDateDate = StringUtil.isNullOrEmpty(endDate) ? null : DateTime.parse(endDate).toDate();
                    Date displayDate = null;
                    // The displayed date prefers dueDate, then appointmentDate, and falls back to
                    // the start date-time only when both are empty. For example, with dueDate
                    // empty and appointmentDate set, the appointment date is shown.
                    if (!StringUtil.isNullOrEmpty(appointmentDate) || !StringUtil.isNullOrEmpty(dueDate)) {
                        if (!StringUtil.isNullOrEmpty(dueDate)) {
                            displayDate = DateUtil.parseISODateString(dueDate);
                        } else if (!StringUtil.isNullOrEmpty(appointmentDate)) {
                            displayDate = DateUtil.parseISODateString(appointmentDate);
                        }
                    } else {
                        displayDate = startDateDate;
                    }
                    String startTime = startDateDate == null ? "" : DateUtil.getTimeFromDateTime(context, startDateDate);
                    String endTime = endDateDate == null ? "" : DateUtil.getTimeFromDateTime(context, endDateDate);
                    String appointmentDateString = displayDate == null ? "" : AppointmentMessageDataBinder.formatDate(context, displayDate);

                    String location = null;
                    // The location may be a JSONObject or a Map, and its "address" is read either
                    // way; any other value leaves the location null.
                    Object locationObject = newPushNotification.opt("location");
                    if (locationObject != null) {
                        if (locationObject instanceof JSONObject) {
                            location = ((JSONObject) locationObject).optString("address");
                        } else if (locationObject instanceof Map) {
                            location = (String) ((Map) locationObject).get("address");
                        }
                    }
                    // The last argument is true exactly when dueDate was given.
                    messageBody = AppointmentMessageDataBinder.getMessage(context, appointmentType, contactName, location, startTime, endTime, appointmentDateString, !StringUtil.isNullOrEmpty(dueDate));
                    break;
                case MESSAGE_TYPE_ANNOUNCEMENT:
                    // Announcements use optString, so a missing text gives an empty body without
                    // an exception.
                    messageBody = newPushNotification.optString(GENERIC_TEXT);
                    break;
                case MESSAGE_TYPE_GENERIC:
                case "GENERIC_V2":
                    // The generic types use getString, so a missing text throws, and the catch
                    // below turns that into an empty body.
                    messageBody = newPushNotification.getString(GENERIC_TEXT);
                    break;
                case MESSAGE_TYPE_PAYMENT:
                    String payee = newPushNotification.optString("paidTo");
                    // optDouble gives NaN for a missing amount, while date, caseType and
                    // currencySymbol are required through getString.
                    String amount = MoneyUtil.format(newPushNotification.optDouble("amount"));
                    String date = DateUtil.getDateInWeekdayDayMonthFormat(context, DateUtil.parseISODateString(newPushNotification.getString("date")));
                    String caseType = CodeLookupCollection.getInstance().get("DMCaseType", newPushNotification.getString("caseType")).getValue();
                    String currencySymbol = newPushNotification.getString("currencySymbol");

                    // An empty payee selects the wording for a payment to the user; otherwise the
                    // payee is passed as an extra argument before the date.
                    if (StringUtil.isNullOrEmpty(payee)) {
                        messageBody = context.getString(R.string.messages_payment_you_body, caseType, currencySymbol, amount, date);
                    } else {
                        messageBody = context.getString(R.string.messages_payment_other_body, caseType, currencySymbol, amount, payee, date);
                    }
                    break;
                case MESSAGE_TYPE_E_NOTICE:
                    messageBody = context.getString(R.string.messages_notice_body, newPushNotification.optString("eNoticeType"));
                    break;
                case MESSAGE_TYPE_BIRTHDAY:
                    String birthdayAgencyName = newPushNotification.optString("agencyName");
                    String birthdayFirstName = newPushNotification.optString("firstName");
                    messageBody = context.getString(R.string.messages_birthday_body, birthdayFirstName, birthdayAgencyName);
                    break;
                case MESSAGE_TYPE_CASE_STATUS:
                    String status_caseType = newPushNotification.optString("caseType");
                    String oldStatus = newPushNotification.optString("oldStatus");
                    String newStatus = newPushNotification.optString("newStatus");
                    String status_caseName = codeLookup.get("DMCaseType", status_caseType).getValue();
                    String oldStatusDescription = codeLookup.get("DMCaseStatus", oldStatus).getValue();
                    String newStatusDescription = codeLookup.get("DMCaseStatus", newStatus).getValue();
                    messageBody = context.getString(R.string.messages_case_body, status_caseName, oldStatusDescription, newStatusDescription);
                    break;
                case MESSAGE_TYPE_RE_CERTIFICATION:
                    String cert_caseType = codeLookup.get("DMCaseType", newPushNotification.optString("caseType")).getValue();
                    String cert_date = DateUtil.getDateInWeekdayDayMonthFormat(context, DateUtil.parseISODateString(newPushNotification.optString("date")));
                    messageBody = context.getString(R.string.messages_recertification_body, cert_caseType, cert_date);
                    break;
                case MESSAGE_TYPE_PROOF_DOCUMENT:
                    // "requiredDocuments" is required. When it is absent, optJSONArray yields null
                    // and the length call throws, which is caught below.
                    JSONArray documents = newPushNotification.optJSONArray("requiredDocuments");
                    int size = documents.length();
                    // More than one document selects the plural resource, and exactly one selects
                    // the singular resource.
                    int res = size > 1 ? R.string.messages_multiple_proof_document_body : R.string.messages_single_proof_document_body;
                    StringBuilder docBuilder = new StringBuilder();
                    // Joins the names with ", " and adds no separator after the last one; for
                    // example, documents A, B and C give "A, B, C".
                    for (int i = 0; i < size; i++) {
                        String doc = documents.optString(i);
                        docBuilder.append(doc);
                        if (i < (size - 1)) {
                            docBuilder.append(", ");
                        }
                    }
                    messageBody = context.getString(res, docBuilder);
                    break;
                case MESSAGE_TYPE_APPLICATION_APPROVED:
                    String applicationType = newPushNotification.optString("applicationType");
                    String caseTypeApproved = newPushNotification.optString("caseType");
                    String caseReference = newPushNotification.optString("caseReference");
                    String applicationTypeDescription = codeLookup.get("DMApplicationType", applicationType).getValue();
                    String caseTypeDescription = codeLookup.get("DMCaseType", caseTypeApproved).getValue();
                    messageBody = context.getString(R.string.messages_application_status_body, applicationTypeDescription, caseTypeDescription, caseReference);
                    break;
                // Unlisted types leave the body empty.
                default:
            }
        } catch (Exception e) {
            LogUtil.error(getClass().getSimpleName(), "Exception parsing message details. \n", e);
            messageBody = "";
        }
        return messageBody;
    }

    @Override
    public List<Action> listActions(Context context) {
        List<Action> actions = new ArrayList<>();
        // The only action targets the MESSAGES screen.
        actions.add(new Action(context.getString(R.string.dashboard_message_button), "SCREEN", "MESSAGES"));
        return actions;
    }

    @Override
    public boolean shouldShowCard(boolean communityEnabled) {
        // The card is shown regardless of communityEnabled.
        return true;
    }
}
