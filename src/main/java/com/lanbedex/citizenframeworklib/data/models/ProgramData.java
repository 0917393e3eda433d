/*
 * Maps one program ID of a submitted form to a database row, stored under a kind. ProgramsLoader
 * builds one row for each entry of the "programs" array. ProgramDataDao finds the rows through the
 * SUBMITTED_ID and KIND columns.
 */
package com.lanbedex.citizenframeworklib.data.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A program applied for in a submitted form, stored under a kind (such as "application").
 */
@DatabaseTable
public class ProgramData {

    public static final String SUBMITTED_ID = "submittedID";
    public static final String KIND = "kind";

    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Indexed because every program lookup filters on this column.
     */
    @DatabaseField(columnName = SUBMITTED_ID, index = true)
    private String submittedID;
    @DatabaseField(columnName = KIND)
    private String kind;
    @DatabaseField
    private String programID;

    /**
     * ORMLite uses this no-argument constructor to build rows when it reads them.
     */
    ProgramData() {
    }

    public ProgramData(String submittedID, String kind, String programID) {
        this.submittedID = submittedID;
        this.kind = kind;
        this.programID = programID;
    }

    public String getProgramID() {
        return programID;
    }
}
