/*
 * Holds one started form as the server lists it. Gson fills it by field name, and the getters
 * return the values as they were read. A key missing from the JSON leaves null, false or 0.
 */
package com.lanbedex.citizenframeworklib.forms;

import java.util.Map;

/**
 * A form the user started, as the server lists it (read with Gson). The binaries map file names
 * to base64 content.
 */
public class JSONInProgressForm {

    private String sorID;
    private boolean canDelete;
    private int formIndex;
    private String formName;
    /**
     * Both creation fields stay strings exactly as the server sent them; nothing here parses them.
     */
    private String dateCreated;
    private String createdDateTime;
    private String status;
    private int savedVersionNumber;
    private int formVersionNumber;
    private String formData;
    private String summary;
    /**
     * Null when the JSON has no "binaries" key, and the getter returns that null as it is.
     */
    private Map<String, String> binaries;

    public String getSorID() {
        return sorID;
    }

    public boolean getCanDelete() {
        return canDelete;
    }

    public int getFormIndex() {
        return formIndex;
    }

    public String getFormName() {
        return formName;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public String getStatus() {
        return status;
    }

    public int getSavedVersionNumber() {
        return savedVersionNumber;
    }

    public int getFormVersionNumber() {
        return formVersionNumber;
    }

    public String getFormData() {
        return formData;
    }

    public String getSummary() {
        return summary;
    }

    public Map<String, String> getBinaries() {
        return binaries;
    }
}
