package com.lanbedex.dm.framework.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A form definition, of which each FormTypeVersion is one version.
 */
@DatabaseTable
public class FormType {

    @DatabaseField(generatedId = true)
    private long id;
}
