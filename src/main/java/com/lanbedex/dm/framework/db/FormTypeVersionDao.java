/*
 * Single Dao for form type versions, adding a lookup of one version by its form type and number.
 */
package com.lanbedex.dm.framework.db;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormTypeVersionDao extends BaseDao<FormTypeVersion> {

    private static final FormTypeVersionDao INSTANCE = new FormTypeVersionDao();

    private FormTypeVersionDao() {
        super(FormTypeVersion.class);
    }

    public static FormTypeVersionDao getInstance() {
        return INSTANCE;
    }

    /**
     * That version of the form type; none or more than one is an error.
     */
    public FormTypeVersion readExactlyOneByFormTypeAndVersionNumber(FormType formType, int versionNumber) throws SQLException {
        // Both column values must match for a row to be returned.
        Map<String, Object> values = new HashMap<>();
        values.put(FormTypeVersion.FORM_TYPE, formType);
        values.put(FormTypeVersion.VERSION_NUMBER, versionNumber);
        List<FormTypeVersion> found = dao().queryForFieldValuesArgs(values);
        // No match and several matches both throw; for example, a missing version 3 gives "0 form
        // type versions numbered 3".
        if (found.size() != 1) {
            throw new SQLException(found.size() + " form type versions numbered " + versionNumber);
        }
        return found.get(0);
    }
}
