/*
 * Single Dao for form types, adding a lookup by name and, for CaseFormTypeCategory only, a listing
 * by category.
 */
package com.lanbedex.dm.framework.db;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class CaseFormTypeDao extends BaseDao<CaseFormType> {

    private static final CaseFormTypeDao INSTANCE = new CaseFormTypeDao();

    private CaseFormTypeDao() {
        super(CaseFormType.class);
    }

    public static CaseFormTypeDao getInstance() {
        return INSTANCE;
    }

    /**
     * The form type of that name, null when there is none; more than one is an error.
     */
    public CaseFormType readAtMostOneByName(String name) throws SQLException {
        // Fetches every match so that a duplicate name is caught; for example, two rows named "x"
        // throw "2 form types named x".
        List<CaseFormType> found = dao().queryForFieldValuesArgs(Collections.singletonMap(CaseFormType.NAME, name));
        if (found.size() > 1) {
            throw new SQLException(found.size() + " form types named " + name);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Package-private, because only CaseFormTypeCategory uses it; that class then filters this
     * list by type and by the active flag.
     */
    List<CaseFormType> listByCategory(CaseFormTypeCategory category) throws SQLException {
        return dao().queryForFieldValuesArgs(Collections.singletonMap(CaseFormType.CATEGORY, category));
    }
}
