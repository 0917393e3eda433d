/*
 * Maps a submitted form to a database row through ORMLite. JSONSubmittedForm.toSubmittedForm
 * builds it with the type chosen by the caller, and customData is set separately.
 * CitizenDataAccess replaces these rows by type, or by type and submitted ID.
 */
package com.lanbedex.citizenframeworklib.data.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A form, application or report the user submitted, as the server last listed it.
 */
@DatabaseTable
public class SubmittedForm {

    public static final String TYPE = "type";

    /**
     * A local generated key. submittedID is not unique in the table; saveSubmittedForm deletes
     * rows with the same ID before it inserts.
     */
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String submittedID;
    @DatabaseField(columnName = TYPE)
    private String type;
    @DatabaseField
    private String formName;
    @DatabaseField
    private String status;
    @DatabaseField
    private String dateSubmitted;
    /**
     * LONG_STRING maps to a text column without the default string length limit, so a long JSON
     * array fits.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String customData;

    /**
     * ORMLite uses this no-argument constructor to build rows when it reads them.
     */
    SubmittedForm() {
    }

    public SubmittedForm(String submittedID, String type, String formName, String status, String dateSubmitted) {
        this.submittedID = submittedID;
        this.type = type;
        this.formName = formName;
        this.status = status;
        this.dateSubmitted = dateSubmitted;
    }

    public String getSubmittedID() {
        return submittedID;
    }

    public String getType() {
        return type;
    }

    /**
     * The server's "customData" array as JSON text.
     */
    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
