/*
 * Maps an in-progress form to a database row through ORMLite, one column for each annotated field.
 * The SOR_ID and TYPE constants name the columns that CitizenFormInstanceDao filters on. Rows are
 * filled through the setters and written or replaced in bulk by CitizenDataAccess. Only the server
 * ID, creation time, version number and local-changes flag are read back here.
 */
package com.lanbedex.citizenframeworklib.data.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lanbedex.dm.framework.db.CaseFormType;
import com.lanbedex.dm.framework.db.FormInstance;

import java.util.Date;

/**
 * A form in progress kept on the device, of one type ("FORM", "APPLICATION" or "REPORT").
 */
@DatabaseTable
public class CitizenFormInstance {

    /**
     * Column names shared with the DAO queries; changing a value changes both the column and what
     * the queries match.
     */
    public static final String SOR_ID = "sorCaseFormInstanceID";
    public static final String TYPE = "type";

    /**
     * A local key generated by the database, separate from the server's ID kept in
     * sorCaseFormInstanceID.
     */
    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Indexed because readBySORID looks rows up by this column.
     */
    @DatabaseField(columnName = SOR_ID, index = true)
    private String sorCaseFormInstanceID;
    @DatabaseField(columnName = TYPE)
    private String type;
    @DatabaseField
    private boolean canDelete;
    @DatabaseField
    private int lastFormIndex;
    /**
     * As an ORMLite foreign field, only the referenced row's id is stored in this column; the
     * other fields of the referenced object are not filled on read unless it is refreshed.
     */
    @DatabaseField(foreign = true)
    private CaseFormType caseFormType;
    @DatabaseField(foreign = true)
    private FormInstance formInstance;
    @DatabaseField
    private Date createdDateTime;
    @DatabaseField
    private boolean editable;
    @DatabaseField
    private String status;
    @DatabaseField
    private String localisedStatus;
    @DatabaseField
    private String localisedFormType;
    @DatabaseField
    private int savedVersionNumber;
    @DatabaseField
    private String username;
    /**
     * Stored with the row, so the flag survives a restart of the app until it is set back to
     * false.
     */
    @DatabaseField
    private boolean localChanges;

    public String getSORCaseFormInstanceID() {
        return sorCaseFormInstanceID;
    }

    public void setSORCaseFormInstanceID(String sorCaseFormInstanceID) {
        this.sorCaseFormInstanceID = sorCaseFormInstanceID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setLastFormIndex(int lastFormIndex) {
        this.lastFormIndex = lastFormIndex;
    }

    public void setCaseFormType(CaseFormType caseFormType) {
        this.caseFormType = caseFormType;
    }

    public void setFormInstance(FormInstance formInstance) {
        this.formInstance = formInstance;
    }

    public Date getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Date createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLocalisedStatus(String localisedStatus) {
        this.localisedStatus = localisedStatus;
    }

    public void setLocalisedFormType(String localisedFormType) {
        this.localisedFormType = localisedFormType;
    }

    public int getSavedVersionNumber() {
        return savedVersionNumber;
    }

    public void setSavedVersionNumber(int savedVersionNumber) {
        this.savedVersionNumber = savedVersionNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Whether the user changed the form on the device since it was last saved to the server.
     */
    public boolean hasLocalChanges() {
        return localChanges;
    }

    public void setLocalChanges(boolean localChanges) {
        this.localChanges = localChanges;
    }
}
