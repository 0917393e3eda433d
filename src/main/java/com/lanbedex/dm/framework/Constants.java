/*
 * Holds app-wide constants: a sentinel for unset numbers, a fixed internal version string, and
 * string names used for broadcasts and their data. The class is final with a private constructor,
 * so it only serves as a holder of static fields.
 */
package com.lanbedex.dm.framework;

public final class Constants {

    /**
     * The value which represents an unset value for numeric data members.
     */
    public static final int VALUE_UNSET = -1;

    /**
     * As a compile-time constant string it is copied into each class that reads it, so a change
     * takes effect only where those classes are rebuilt.
     */
    public static final String INTERNAL_APP_VERSION = "5.11.4.1";

    // BROADCAST CONSTANTS
    public static final String BROADCAST_SELECT_ITEM = "selectListItem";
    public static final String BROADCAST_TEXT_COPY = "expectationsCopy";
    public static final String BROADCAST_RESCHEDULE_VISIT = "rescheduleVisit";
    public static final String BROADCAST_SCHEDULE_NEW_VISIT = "scheduleNewVisit";
    public static final String BROADCAST_EXPECTATIONS_CHANGE = "changeExpectations";
    public static final String BROADCAST_SCHEDULE_DIALOG_DISMISS = "scheduleDialogDismiss";
    public static final String BROADCAST_SHOW_DEFAULT_DETAILS_PANEL = "showDefaultDetailsPanel";
    public static final String BROADCAST_UPDATE_DETAILS = "updateDetails";
    public static final String BROADCAST_ONLINE_STATUS = "OnlineStatus";
    public static final String BROADCAST_INTERNET_CONNECTION_STATUS = "InternetConnectionStatus";
    public static final String BROADCAST_ATTACHMENTS_LOADED = "AttachmentsLoaded";
    public static final String BROADCAST_SAVE_PHOTO = "savePhoto";
    public static final String BROADCAST_VISIT_RELATED_DETAILS_LOADED = "VisitRelatedDetailsLoaded";
    public static final String IS_CONNECTED_TO_INTERNET = "IsConnectedToInternet";
    public static final String BROADCAST_UPDATE_CASE_PHOTO = "updateCasePhoto";
    public static final String BROADCAST_FINGERPRINT_AUTHENTICATED = "fingerprintAuthenticated";

    /**
     * Private so the class cannot be instantiated; callers reference the fields statically.
     */
    private Constants() {
    }

}
