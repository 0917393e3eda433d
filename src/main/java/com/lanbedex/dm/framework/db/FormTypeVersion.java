/*
 * Maps one version of a form definition: its form type and version number, which
 * FormTypeVersionDao queries under the column names FORM_TYPE and VERSION_NUMBER.
 */
package com.lanbedex.dm.framework.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FormTypeVersion {

    public static final String FORM_TYPE = "formType";
    public static final String VERSION_NUMBER = "versionNumber";

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = FORM_TYPE, foreign = true)
    private FormType formType;
    @DatabaseField(columnName = VERSION_NUMBER)
    private int versionNumber;

    /**
     * ORMLite uses this constructor to build the rows it reads from the table.
     */
    FormTypeVersion() {
    }

    public FormTypeVersion(FormType formType, int versionNumber) {
        this.formType = formType;
        this.versionNumber = versionNumber;
    }
}
