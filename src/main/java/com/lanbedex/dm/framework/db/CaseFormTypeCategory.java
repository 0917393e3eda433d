package com.lanbedex.dm.framework.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of form types.
 */
@DatabaseTable
public class CaseFormTypeCategory {

    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private boolean active;

    CaseFormTypeCategory() {
    }

    public CaseFormTypeCategory(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The category's form types of that type (a null type: of every type), the inactive ones
     * only when asked for.
     */
    public List<CaseFormType> getCaseFormTypes(String type, boolean includeInactive) throws SQLException {
        List<CaseFormType> caseFormTypes = new ArrayList<>();
        for (CaseFormType caseFormType : CaseFormTypeDao.getInstance().listByCategory(this)) {
            if ((type == null || type.equals(caseFormType.getType())) && (includeInactive || caseFormType.isActive())) {
                caseFormTypes.add(caseFormType);
            }
        }
        return caseFormTypes;
    }
}
