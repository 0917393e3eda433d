/*
 * Maps one row of the form types table: a named form type in a category, with its type string,
 * active flag, locale name and the form definition it stands for. NAME and CATEGORY are the column
 * names that CaseFormTypeDao queries by.
 */
package com.lanbedex.dm.framework.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A form definition offered in a category. A null type offers it for every type of forms.
 */
@DatabaseTable
public class CaseFormType {

    public static final String NAME = "name";
    public static final String CATEGORY = "category";

    @DatabaseField(generatedId = true)
    private long id;
    /**
     * Indexed because readAtMostOneByName looks rows up by this column; the index does not make
     * names unique.
     */
    @DatabaseField(columnName = NAME, index = true)
    private String name;
    @DatabaseField(columnName = CATEGORY, foreign = true)
    private CaseFormTypeCategory category;
    @DatabaseField
    private String type;
    @DatabaseField
    private boolean active;
    @DatabaseField
    private String localeName;
    @DatabaseField(foreign = true)
    private FormType formType;

    /**
     * ORMLite uses this constructor to build the rows it reads from the table.
     */
    CaseFormType() {
    }

    public CaseFormType(CaseFormTypeCategory category, String name, String type, boolean active,
                        String localeName, FormType formType) {
        this.category = category;
        this.name = name;
        this.type = type;
        this.active = active;
        this.localeName = localeName;
        this.formType = formType;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public String getLocaleName() {
        return localeName;
    }

    public FormType getFormType() {
        return formType;
    }
}
