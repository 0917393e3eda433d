/*
 * The single Dao for filled-in forms; it offers only the calls BaseDao shares.
 */
package com.lanbedex.dm.framework.db;

public class FormInstanceDao extends BaseDao<FormInstance> {

    private static final FormInstanceDao INSTANCE = new FormInstanceDao();

    private FormInstanceDao() {
        super(FormInstance.class);
    }

    public static FormInstanceDao getInstance() {
        return INSTANCE;
    }
}
