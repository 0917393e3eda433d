/*
 * Fetches the citizen's forms, applications and reports from the server and mirrors them into the
 * local database. It also answers local queries over form definitions. Each load method starts an
 * asynchronous request whose reply goes to one of three handlers that tag it with a type: "FORM",
 * "APPLICATION" or "REPORT". Parsing then runs on the IO thread: entries with formData become
 * in-progress form instances and the rest become submitted forms, both are saved, and the outcome
 * is broadcast. The injected preferences and data access object are shared by all these paths, and
 * the constructor injects them before any load can run. Static helpers walk the form definitions,
 * localise statuses and purge expired in-progress forms, while withdrawApplication refreshes a
 * single application after a withdraw request.
 */
package com.lanbedex.citizenframeworklib.data.models;

import android.content.Context;
import android.widget.ProgressBar;

import com.lanbedex.citizenframeworklib.R;
import com.lanbedex.citizenframeworklib.applications.JSONSubmittedForm;
import com.lanbedex.citizenframeworklib.applications.JSONWithdrawRequest;
import com.lanbedex.citizenframeworklib.common.CitizenServerRequestUtil;
import com.lanbedex.citizenframeworklib.data.CitizenSharedPreferences;
import com.lanbedex.citizenframeworklib.data.db.CitizenFormInstance;
import com.lanbedex.citizenframeworklib.data.db.CitizenFormInstanceDao;
import com.lanbedex.citizenframeworklib.data.db.SubmittedForm;
import com.lanbedex.citizenframeworklib.di.CitizenInjectionWrapper;
import com.lanbedex.citizenframeworklib.forms.CitizenFormInstanceActivity;
import com.lanbedex.citizenframeworklib.forms.JSONInProgressForm;
import com.lanbedex.dm.framework.db.CaseFormType;
import com.lanbedex.dm.framework.db.CaseFormTypeCategory;
import com.lanbedex.dm.framework.db.CaseFormTypeCategoryDao;
import com.lanbedex.dm.framework.db.CaseFormTypeDao;
import com.lanbedex.dm.framework.db.CodeLookupEntry;
import com.lanbedex.dm.framework.db.FormInstance;
import com.lanbedex.dm.framework.db.FormInstanceDao;
import com.lanbedex.dm.framework.db.FormType;
import com.lanbedex.dm.framework.db.FormTypeVersion;
import com.lanbedex.dm.framework.db.FormTypeVersionDao;
import com.lanbedex.dm.framework.db.Transaction;
import com.lanbedex.dm.framework.json.FormLoader;
import com.lanbedex.dm.framework.networking.ConnectionUtil;
import com.lanbedex.dm.framework.networking.HTTPExecutionMode;
import com.lanbedex.dm.framework.networking.ServerResponse;
import com.lanbedex.dm.framework.utils.BaseFileCacheUtil;
import com.lanbedex.dm.framework.utils.CodeLookupCollection;
import com.lanbedex.dm.framework.utils.DMExecutors;
import com.lanbedex.dm.framework.utils.DateUtil;
import com.lanbedex.dm.framework.utils.LogUtil;
import com.lanbedex.dm.framework.utils.StringUtil;
import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormsLoader {

    private final Context context;
    private final ProgressBar progressBar;
    /**
     * The three handlers differ only in the type string, which decides which preferences, saved
     * rows and broadcast key the parsed reply goes to.
     */
    private final ServerResponse formsServerResponse = result -> parseSubmittedFormsServerResponse(result.getJsonResponse(), "FORM");
    private final ServerResponse applicationsServerResponse = result -> parseSubmittedFormsServerResponse(result.getJsonResponse(), "APPLICATION");
    private final ServerResponse reportsServerResponse = result -> parseSubmittedFormsServerResponse(result.getJsonResponse(), "REPORT");
    /**
     * Key of the optional top-level text, stored per type for every non-null reply, even when the
     * "data" array is absent.
     */
    private static final String INFORMATIONAL_MESSAGE = "informationalText";

    /**
     * Filled by the injection call in the constructor and null until it returns.
     */
    @Inject
    CitizenSharedPreferences sharedPreferences;
    @Inject
    CitizenServerRequestUtil serverRequestUtil;
    @Inject
    BaseFileCacheUtil fileCacheUtil;
    @Inject
    CitizenDataAccess citizenDataAccess;

    public FormsLoader(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
        // Injection has to finish here because the load, parse and withdraw paths use the injected
        // fields without null checks.
        CitizenInjectionWrapper injectionWrapper = CitizenInjectionWrapper.getInstance();
        injectionWrapper.getCitizenComponent().inject(this);
    }

    /**
     * Builds a fresh request utility rather than using the injected one, and passes the forms
     * handler so the JSON reply is parsed as type "FORM". The progress bar given to the
     * constructor is passed on to the request.
     */
    void loadForms() {
        new CitizenServerRequestUtil(context, formsServerResponse, progressBar, HTTPExecutionMode.ASYNCHRONOUS)
                .sendFormsRequest();
    }

    /**
     * Same pattern as loadForms, but the reply is parsed as type "APPLICATION".
     */
    void loadSubmittedApplications() {
        new CitizenServerRequestUtil(context, applicationsServerResponse, progressBar, HTTPExecutionMode.ASYNCHRONOUS)
                .sendListCSEApplicationsRequest();
    }

    /**
     * Same pattern as loadForms, but the reply is parsed as type "REPORT".
     */
    void loadSubmittedReports() {
        new CitizenServerRequestUtil(context, reportsServerResponse, progressBar, HTTPExecutionMode.ASYNCHRONOUS)
                .sendListReportsRequest();
    }

    /**
     * Runs on the IO thread. A null response saves an empty list marked failed and broadcasts
     * false. A response without "data" stores only the informational text, sets the loaded flag
     * and broadcasts true. On a JSONException the lambda saves an empty list marked failed and
     * broadcasts false, without setting the loaded flag.
     */
    private void parseSubmittedFormsServerResponse(JSONObject response, String type) {
        // All of the work, including the preference writes, runs off the calling thread, so the
        // broadcast is the only signal that it has ended.
        DMExecutors.ioThread(() -> {
            boolean hasResponse = response != null;
            if (hasResponse) {
                String informationalText = response.optString(INFORMATIONAL_MESSAGE);
                // The informational text is written through a new preferences object built from
                // the context, while the loaded flag below goes through the injected one.
                CitizenSharedPreferences citizenSharedPreferences = new CitizenSharedPreferences(context);
                citizenSharedPreferences.setInformationalFor(type, informationalText);
                if (response.has("data")) {
                    try {
                        ParsedForms parsedForms = parseJSONForSubmittedForms(response, type);
                        // Submitted forms are saved before the in-progress instances, and the
                        // second save passes true, the opposite of the failure paths that pass
                        // false.
                        citizenDataAccess.saveSubmittedForms(parsedForms.submittedForms, type);
                        citizenDataAccess.saveForms(type, parsedForms.citizenFormInstances, true);
                    } catch (JSONException e) {
                        LogUtil.error(getClass().getSimpleName(), e);
                        citizenDataAccess.saveForms(type, new ArrayList<>(), false);
                        citizenDataAccess.sendBroadcast(CitizenDataAccess.getFormsLoadedBroadcastKey(type), false);
                        return;
                    }
                }
                // Reached after a successful parse and also when "data" is missing, so a reply
                // without data still counts as loaded.
                sharedPreferences.setFormsLoaded(type, true);
            } else {
                citizenDataAccess.saveForms(type, new ArrayList<>(), false);
            }
            // hasResponse doubles as the success flag: it is true for any non-null reply that got
            // past parsing and false only for a null reply.
            citizenDataAccess.sendBroadcast(CitizenDataAccess.getFormsLoadedBroadcastKey(type), hasResponse);
        });
    }

    /**
     * Sorts each entry of "data" by whether it has "formData": such entries become in-progress
     * instances and the rest become submitted forms. formIDs gathers the sorID of every
     * in-progress entry, whether or not its instance is rebuilt. For example, one entry with
     * formData and sorID "A" plus one entry without formData give one submitted form, formIDs
     * ["A"], and at most one instance.
     */
    private ParsedForms parseJSONForSubmittedForms(JSONObject jsonData, String type) throws JSONException {
        List<SubmittedForm> submittedForms = new ArrayList<>();
        List<CitizenFormInstance> citizenFormInstances = new ArrayList<>();
        JSONArray formsData = jsonData.optJSONArray("data");
        List<String> formIDs = new ArrayList<>();


        // A missing or non-array "data" value skips all parsing but still reaches the cleanup step
        // below, with an empty ID list.
        if (formsData != null) {
            Gson gson = new Gson();
            for (int i = 0, size = formsData.length(); i < size; i++) {
                JSONObject formObject = formsData.optJSONObject(i);
                String formString = formObject.toString();
                if (formObject.has("formData")) {
                    // Each in-progress entry is handled inside Transaction.run. This wraps the
                    // lookup of the local copy, and in parseCitizenFormInstance the delete of that
                    // copy and the FormInstance insert.
                    Transaction.run(new Transaction.Work() {
                        @Override
                        public void work() throws Exception {
                            JSONInProgressForm inProgressForm = gson.fromJson(formString, JSONInProgressForm.class);
                            String sorID = inProgressForm.getSorID();
                            // The ID is recorded before the version check, so it is passed to
                            // cleanup even when the local copy is kept.
                            formIDs.add(sorID);
                            CitizenFormInstance currentForm = citizenDataAccess.readInProgressForm(sorID);
                            if (shouldUseNewForm(currentForm, inProgressForm)) {
                                citizenFormInstances.add(parseCitizenFormInstance(inProgressForm, currentForm, type));
                            }
                        }
                    });
                } else {
                    JSONSubmittedForm jsonForm = gson.fromJson(formString, JSONSubmittedForm.class);
                    // The list type passed in is used to tag each submitted form.
                    SubmittedForm submittedForm = jsonForm.toSubmittedForm(type);
                    JSONArray customDataJson = formObject.optJSONArray("customData");
                    if (customDataJson != null) {
                        // customData is stored as its raw JSON array text.
                        submittedForm.setCustomData(customDataJson.toString());
                    }
                    submittedForms.add(submittedForm);
                    // parse programs
                    if (formObject.has("programs")) {
                        // Programs are stored under the submitted ID with the fixed string
                        // "application", whatever the list type.
                        ProgramsLoader.savePrograms(formObject, submittedForm.getSubmittedID(), "application", citizenDataAccess);
                    }
                }
            }
        }
        // cleanupForms is given the server's in-progress IDs only when useLocalForms is false for
        // this type.
        if (!CitizenFormInstanceActivity.useLocalForms(type, sharedPreferences)) {
            citizenDataAccess.cleanupForms(formIDs, type);
        }
        return new ParsedForms(submittedForms, citizenFormInstances);
    }

    /**
     * Replaces any local copy with the server's entry. The old row is deleted first, then a new
     * instance is filled from the entry and linked to the case form type found by form name. It is
     * also linked to a new FormInstance row that holds the form data and points at the version
     * matching the entry's form version number. The FormInstance is inserted here, but the
     * returned instance is only saved later by the caller.
     */
    private CitizenFormInstance parseCitizenFormInstance(JSONInProgressForm inProgressForm, CitizenFormInstance currentForm, String type) throws SQLException {
        if (currentForm != null) {
            CitizenFormInstanceDao.getInstance().delete(currentForm);
        }
        CitizenFormInstance citizenFormInstance = new CitizenFormInstance();
        citizenFormInstance.setSORCaseFormInstanceID(inProgressForm.getSorID());
        citizenFormInstance.setCanDelete(inProgressForm.getCanDelete());
        citizenFormInstance.setLastFormIndex(inProgressForm.getFormIndex());
        CaseFormType caseFormType = CaseFormTypeDao.getInstance().readAtMostOneByName(inProgressForm.getFormName());
        citizenFormInstance.setCaseFormType(caseFormType);
        String createdDate = inProgressForm.getDateCreated();
        String createdDateTime = inProgressForm.getCreatedDateTime();
        Date createdDateTimeDate = null;
        // The date-only field wins over the full timestamp; when neither is set, the created time
        // stays null.
        if (!StringUtil.isNullOrEmpty(createdDate)) {
            createdDateTimeDate = DateUtil.parseISODateString(createdDate);
        } else if (!StringUtil.isNullOrEmpty(createdDateTime)) {
            createdDateTimeDate = DateUtil.parseUTCDateTimeString(createdDateTime);
        }
        citizenFormInstance.setCreatedDateTime(createdDateTimeDate);
        // Instances rebuilt from the server are always marked editable.
        citizenFormInstance.setEditable(true);
        String status = inProgressForm.getStatus();
        citizenFormInstance.setStatus(status);
        CodeLookupCollection codeLookup = CodeLookupCollection.getInstance();
        // An empty status leaves the localised status unset rather than looking it up.
        if (!StringUtil.isNullOrEmpty(status)) {
            citizenFormInstance.setLocalisedStatus(getLocalisedStatus(status, type, codeLookup));
        }
        citizenFormInstance.setSavedVersionNumber(inProgressForm.getSavedVersionNumber());
        citizenFormInstance.setUsername(sharedPreferences.getUsername());
        citizenFormInstance.setType(type);

        citizenFormInstance.setLocalisedFormType(caseFormType.getLocaleName());

        // get version
        FormType formType = caseFormType.getFormType();
        // The version row is found by the form type together with the entry's form version number.
        FormTypeVersion formTypeVersion = FormTypeVersionDao.getInstance().
                readExactlyOneByFormTypeAndVersionNumber(formType, inProgressForm.getFormVersionNumber());

        FormInstance formInstance = new FormInstance();
        formInstance.setFormData(inProgressForm.getFormData());
        formInstance.setFormTypeVersion(formTypeVersion);
        formInstance.setSummary(inProgressForm.getSummary());
        FormInstanceDao.getInstance().insert(formInstance);
        citizenFormInstance.setFormInstance(formInstance);
        // binaries
        FormLoader.saveFormBinaries(fileCacheUtil, inProgressForm.getBinaries(), formInstance);

        return citizenFormInstance;
    }

    /**
     * Keeps the local copy only when it has local changes and its saved version number is at least
     * the server's. For example, local version 3 with changes against server version 3 keeps the
     * local copy. Server version 4, or a local copy without changes, takes the server entry.
     */
    private boolean shouldUseNewForm(CitizenFormInstance existingForm, JSONInProgressForm inProgressForm) {
        if (existingForm == null) {
            return true;
        } else if (existingForm.getSavedVersionNumber() >= inProgressForm.getSavedVersionNumber() && existingForm.hasLocalChanges()) {
            return false;
        } else {
            return true;
        }
    }

    private interface FormDefinitionListener {
        /**
         * @return true to stop parsing form definitions
         */
        boolean onFormDefinitionRead(CaseFormType caseFormType);
    }

    /**
     * The listener returns true at once, so the walk stops at the first match and at most one type
     * is collected.
     */
    public static boolean hasFormDefinitions(String type) throws SQLException {
        final List<CaseFormType> caseFormTypes = new ArrayList<>();
        iterateCaseFormTypes(false, new FormDefinitionListener() {
            @Override
            public boolean onFormDefinitionRead(CaseFormType caseFormType) {
                caseFormTypes.add(caseFormType);
                return true;
            }
        }, type);
        return caseFormTypes.size() > 0;
    }

    /**
     * Collects every active form type under an active category whose type matches the given one or
     * is null.
     */
    public static List<CaseFormType> listValidCaseFormTypes(String type) throws SQLException {
        final List<CaseFormType> caseFormTypes = new ArrayList<>();
        iterateCaseFormTypes(false, new FormDefinitionListener() {
            @Override
            public boolean onFormDefinitionRead(CaseFormType caseFormType) {
                caseFormTypes.add(caseFormType);
                return false;
            }
        }, type);
        return caseFormTypes;
    }

    /**
     * Like listValidCaseFormTypes, but inactive categories and inactive form types are included
     * too.
     */
    public static List<CaseFormType> listCaseFormTypes(String type) throws SQLException {
        final List<CaseFormType> caseFormTypes = new ArrayList<>();
        iterateCaseFormTypes(true, new FormDefinitionListener() {
            @Override
            public boolean onFormDefinitionRead(CaseFormType caseFormType) {
                caseFormTypes.add(caseFormType);
                return false;
            }
        }, type);
        return caseFormTypes;
    }

    /**
     * Walks the categories in readAll order and, within each, its form types, skipping inactive
     * ones unless includeInactive is set. A form type with a null type matches any requested type,
     * while one with a different non-null type is skipped. A true return from the listener ends
     * the whole walk, not just the current category.
     */
    private static void iterateCaseFormTypes(boolean includeInactive,
                                             FormDefinitionListener listener, String type) throws SQLException {
        List<CaseFormTypeCategory> caseFormTypeCategories = CaseFormTypeCategoryDao.getInstance().readAll();
        for (CaseFormTypeCategory caseFormTypeCategory : caseFormTypeCategories) {
            if (caseFormTypeCategory.isActive() || includeInactive) {
                List<CaseFormType> categoryCaseFormTypes = caseFormTypeCategory.
                        getCaseFormTypes(null, includeInactive);
                for (CaseFormType caseFormType : categoryCaseFormTypes) {
                    if (caseFormType.isActive() || includeInactive) {
                        if (caseFormType.getType() != null && !caseFormType.getType().equals(type)) {
                            continue;
                        }
                        boolean stopParsing = listener.onFormDefinitionRead(caseFormType);
                        if (stopParsing) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the code table by type. APPLICATION uses DMApplicationStatus and FORM uses
     * DMFormStatus, both called with an extra true argument. Any other type, reports included,
     * uses DMReportStatus without that argument. A missing entry gives an empty string, not null.
     */
    public static String getLocalisedStatus(String status, String type, CodeLookupCollection codeLookup) {
        if ("APPLICATION".equals(type)) {
            CodeLookupEntry applicationsStatus = codeLookup.get("DMApplicationStatus", status, true);
            return applicationsStatus != null ? applicationsStatus.getValue() : "";
        } else if ("FORM".equals(type)) {
            CodeLookupEntry formsStatus = codeLookup.get("DMFormStatus", status, true);
            return formsStatus != null ? formsStatus.getValue() : "";
        } else {
            CodeLookupEntry reportStatus = codeLookup.get("DMReportStatus", status);
            return reportStatus != null ? reportStatus.getValue() : "";
        }
    }

    /**
     * When offline, the callback fails at once with the generic message and no request is sent.
     * When online, a withdraw request with the application ID and the program's ID (null when no
     * program is given) is sent asynchronously. On success, the returned application replaces the
     * stored copy, including its programs and custom data, and the refresh flags for application
     * details and APPLICATION forms are set. Online results reach the callback on the IO thread.
     */
    public void withdrawApplication(String applicationId, ProgramData program, FormWithdrawCallback callback) {

        if (ConnectionUtil.getInstance().isOnline()) {
            // A new utility is taken from the injected one, and init is called before sending so
            // that the reply reaches the handler below.
            CitizenServerRequestUtil citizenServerRequestUtil = serverRequestUtil.newCitizenServerRequestUtilInstance();
            String programId = program == null ? null : program.getProgramID();
            citizenServerRequestUtil.init(context, result -> DMExecutors.ioThread(() -> {
                if (result != null && result.isSuccess()) {

                    JSONObject applicationJSON = result.getJsonResponse().optJSONObject("application");
                    String applicationString = applicationJSON.toString();
                    Gson gson = new Gson();
                    JSONSubmittedForm jsonApplication = gson.fromJson(applicationString, JSONSubmittedForm.class);
                    SubmittedForm application = jsonApplication.toSubmittedForm("APPLICATION");

                    if (applicationJSON.has("programs")) {
                        try {
                            ProgramsLoader.savePrograms(applicationJSON, application.getSubmittedID(), "application", citizenDataAccess);
                        } catch (JSONException e) {
                            // A failure while parsing programs is only logged; the application is
                            // still saved and success is still reported.
                            LogUtil.error(getClass().getSimpleName(), e);
                        }
                    }

                    JSONArray customDataJson = applicationJSON.optJSONArray("customData");
                    if (customDataJson != null) {
                        application.setCustomData(customDataJson.toString());
                    }
                    citizenDataAccess.saveSubmittedForm(application);
                    sharedPreferences.setForceApplicationDetailsRefresh(true);
                    sharedPreferences.setForceFormsRefresh("APPLICATION", true);
                    callback.onWithdrawSuccess();
                } else {
                    // Falls back to the generic withdraw error when the result is null or its
                    // message is empty.
                    String errorMessage = result == null ? null : result.getErrorMessage();
                    callback.onWithdrawFailure(StringUtil.isNullOrEmpty(errorMessage) ?
                            context.getString(R.string.application_withdraw_error) : errorMessage);
                }
            }), null, HTTPExecutionMode.ASYNCHRONOUS);
            citizenServerRequestUtil.sendWithdrawProgramRequest(new JSONWithdrawRequest(applicationId, programId));
        } else {
            callback.onWithdrawFailure(context.getString(R.string.application_withdraw_error));
        }
    }

    /**
     * Deletes every in-progress instance of the type whose created date is expiryDays or more
     * calendar days before today. A zero or negative expiryDays turns the purge off. For example,
     * with expiryDays 30, a form created 30 calendar days ago is deleted and one created 29 days
     * ago is kept.
     */
    public static void clearExpiredForms(String type, int expiryDays) throws SQLException {
        if (expiryDays <= 0) {
            return;
        }
        Date today = new Date();
        CitizenFormInstanceDao instanceDao = CitizenFormInstanceDao.getInstance();
        for (CitizenFormInstance form : instanceDao.listAll(type)) {
            int diff = DateUtil.getCalendarDayDiff(form.getCreatedDateTime(), today);
            if (diff >= expiryDays) {
                instanceDao.delete(form);
            }
        }
    }


    /**
     * Receives the outcome of withdrawApplication: online results arrive on the IO thread, and the
     * offline failure arrives on the caller's thread.
     */
    public interface FormWithdrawCallback {
        void onWithdrawSuccess();

        void onWithdrawFailure(String message);
    }

    /**
     * Carries both lists from one parse back to the caller, which saves each of them.
     */
    private static class ParsedForms {
        private final List<SubmittedForm> submittedForms;
        private final List<CitizenFormInstance> citizenFormInstances;

        private ParsedForms(List<SubmittedForm> submitted, List<CitizenFormInstance> inProgress) {
            submittedForms = submitted;
            citizenFormInstances = inProgress;
        }
    }
}
