/*
 * Gives the single Dao for form type categories, with only the calls BaseDao shares; getInstance
 * returns the one instance made when the class loads.
 */
package com.lanbedex.dm.framework.db;

public class CaseFormTypeCategoryDao extends BaseDao<CaseFormTypeCategory> {

    private static final CaseFormTypeCategoryDao INSTANCE = new CaseFormTypeCategoryDao();

    private CaseFormTypeCategoryDao() {
        super(CaseFormTypeCategory.class);
    }

    public static CaseFormTypeCategoryDao getInstance() {
        return INSTANCE;
    }
}
