/*
 * Maps one filled-in form row; its setters fill it before it is stored, and its generated id is
 * set only once FormInstanceDao inserts it.
 */
package com.lanbedex.dm.framework.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One filled-in form: its data and summary, of one version of a form definition.
 */
@DatabaseTable
public class FormInstance {

    @DatabaseField(generatedId = true)
    private long id;
    /**
     * LONG_STRING stores the data as a text column, so it is not held to the default string
     * length.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String formData;
    @DatabaseField(foreign = true)
    private FormTypeVersion formTypeVersion;
    @DatabaseField
    private String summary;

    /**
     * FormLoader prefixes the names of the form's saved binaries with this id, so read it only
     * after insertion.
     */
    public long getId() {
        return id;
    }

    public void setFormData(String formData) {
        this.formData = formData;
    }

    public void setFormTypeVersion(FormTypeVersion formTypeVersion) {
        this.formTypeVersion = formTypeVersion;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
