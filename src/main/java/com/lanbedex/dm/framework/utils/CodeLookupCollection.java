package com.lanbedex.dm.framework.utils;

import com.lanbedex.dm.framework.db.CodeLookupEntry;
import com.lanbedex.dm.framework.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks codes up in the stored code tables.
 */
public final class CodeLookupCollection {

    private static final CodeLookupCollection INSTANCE = new CodeLookupCollection();

    private CodeLookupCollection() {
    }

    public static CodeLookupCollection getInstance() {
        return INSTANCE;
    }

    /**
     * The entry of the code in the table, or null.
     */
    public CodeLookupEntry get(String table, String code) {
        return get(table, code, false);
    }

    /**
     * As get(table, code), matching the code ignoring case when ignoreCase is set.
     */
    public CodeLookupEntry get(String table, String code, boolean ignoreCase) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(CodeLookupEntry.TABLE, table);
        if (!ignoreCase) {
            fields.put(CodeLookupEntry.CODE, code);
        }
        try {
            List<CodeLookupEntry> entries = DatabaseHelper.getInstance().dao(CodeLookupEntry.class)
                    .queryForFieldValuesArgs(fields);
            for (CodeLookupEntry entry : entries) {
                if (ignoreCase ? entry.getCode().equalsIgnoreCase(code) : entry.getCode().equals(code)) {
                    return entry;
                }
            }
        } catch (SQLException e) {
            LogUtil.error("CodeLookupCollection", e);
        }
        return null;
    }
}
