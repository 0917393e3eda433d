/*
 * Gives one shared ORMLite access object for CitizenFormInstance rows, built once in a static
 * field. Every query matches exactly on one column: the form type, or the server ID.
 */
package com.lanbedex.citizenframeworklib.data.db;

import com.lanbedex.dm.framework.db.BaseDao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class CitizenFormInstanceDao extends BaseDao<CitizenFormInstance> {

    private static final CitizenFormInstanceDao INSTANCE = new CitizenFormInstanceDao();

    /**
     * Private, so getInstance is the only way to get the DAO.
     */
    private CitizenFormInstanceDao() {
        super(CitizenFormInstance.class);
    }

    public static CitizenFormInstanceDao getInstance() {
        return INSTANCE;
    }

    public List<CitizenFormInstance> listAll(String type) throws SQLException {
        return dao().queryForFieldValuesArgs(Collections.singletonMap(CitizenFormInstance.TYPE, type));
    }

    /**
     * The form of that server ID, null when none is stored.
     */
    public CitizenFormInstance readBySORID(String sorID) throws SQLException {
        List<CitizenFormInstance> found = dao().queryForFieldValuesArgs(Collections.singletonMap(CitizenFormInstance.SOR_ID, sorID));
        // If several rows share the ID, the first row the query returns is used.
        return found.isEmpty() ? null : found.get(0);
    }
}
