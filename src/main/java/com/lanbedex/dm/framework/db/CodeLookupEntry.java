/*
 * Maps one row of the code lookup table: the code table the row belongs to, the code and its
 * value. TABLE and CODE name the columns for queries.
 */
package com.lanbedex.dm.framework.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One code of a code table (such as "DMCaseType") with its localised value.
 */
@DatabaseTable
public class CodeLookupEntry {

    public static final String TABLE = "lookupTable";
    public static final String CODE = "code";

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(columnName = TABLE, index = true)
    private String table;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField
    private String value;

    /**
     * ORMLite uses this constructor to build the entries it reads from the table.
     */
    CodeLookupEntry() {
    }

    public CodeLookupEntry(String table, String code, String value) {
        this.table = table;
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
