/*
 * Gives one shared ORMLite access object for SubmittedForm rows, built once in a static field.
 */
package com.lanbedex.citizenframeworklib.data.db;

import com.lanbedex.dm.framework.db.BaseDao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class SubmittedFormDao extends BaseDao<SubmittedForm> {

    private static final SubmittedFormDao INSTANCE = new SubmittedFormDao();

    private SubmittedFormDao() {
        super(SubmittedForm.class);
    }

    public static SubmittedFormDao getInstance() {
        return INSTANCE;
    }

    public List<SubmittedForm> listAll(String type) throws SQLException {
        // Exact match on the type column. CitizenDataAccess uses this list to find the rows it
        // replaces.
        return dao().queryForFieldValuesArgs(Collections.singletonMap(SubmittedForm.TYPE, type));
    }
}
