/*
 * Gives one shared access object for ProgramData rows, built once in a static field. It lists the
 * programs of one submitted form and kind, which CitizenDataAccess deletes before it stores new
 * ones.
 */
package com.lanbedex.citizenframeworklib.data.db;

import com.lanbedex.citizenframeworklib.data.models.ProgramData;
import com.lanbedex.dm.framework.db.BaseDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProgramDataDao extends BaseDao<ProgramData> {

    private static final ProgramDataDao INSTANCE = new ProgramDataDao();

    private ProgramDataDao() {
        super(ProgramData.class);
    }

    public static ProgramDataDao getInstance() {
        return INSTANCE;
    }

    /**
     * The programs stored under that kind for the submitted form.
     */
    public List<ProgramData> list(String submittedID, String kind) throws SQLException {
        Map<String, Object> values = new HashMap<>();
        values.put(ProgramData.SUBMITTED_ID, submittedID);
        values.put(ProgramData.KIND, kind);
        // queryForFieldValuesArgs requires every entry of the map to match, so a row must have
        // both the submitted ID and the kind.
        return dao().queryForFieldValuesArgs(values);
    }
}
