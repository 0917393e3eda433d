package com.lanbedex.citizenframeworklib.data.models;

import android.content.Context;

import com.lanbedex.dm.framework.db.CodeLookupEntry;
import com.lanbedex.dm.framework.utils.CodeLookupCollection;
import com.lanbedex.dm.framework.utils.StringUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One case of the citizen, as the server gives it (filled by Gson). Type and status are codes of
 * the "DMCaseType" and "DMCaseStatus" tables.
 */
public class CaseData {

    private String customData;
    private boolean customDataInMoreDetailsPanel;
    private List<String> caseMembers;
    private List<BalanceData> ebtBalances;
    private Date nextCertificationDate;
    private String caseType;
    private String reference;
    private String caseStatus;
    private String caseStatusFurtherInfo;
    private String caseWorkerName;
    private String caseWorkerEmail;
    private String caseWorkerPhone;
    private String caseWorkerMobile;
    private String agencyEmail;
    private String agencyPhone;
    private String agencyMobile;
    private List<URLLink> customURLLinks;

    /**
     * A link of the case shown as an action.
     */
    public static class URLLink {
        private String url;
        private String label;

        public String getUrl() {
            return url;
        }

        public String getLabel() {
            return label;
        }
    }

    public String getCustomData() {
        return text(customData);
    }

    public boolean isCustomDataInMoreDetailsPanel() {
        return customDataInMoreDetailsPanel;
    }

    /**
     * The names of the case members, one a line ("" when none).
     */
    public String getCaseMembers(Context context) {
        return StringUtil.combineLines(context, list(caseMembers).toArray(new CharSequence[0])).toString();
    }

    public List<BalanceData> getEbtBalances() {
        return list(ebtBalances);
    }

    /**
     * The next certification date; the epoch when the server gave none.
     */
    public Date getNextCertificationDate() {
        return nextCertificationDate == null ? new Date(0) : nextCertificationDate;
    }

    public String getCaseTypeLocalizedString() {
        return localised("DMCaseType", caseType);
    }

    public String getReference() {
        return reference;
    }

    public String getCaseStatusLocalizedString() {
        return localised("DMCaseStatus", caseStatus);
    }

    public String getCaseStatusFurtherInfo() {
        return text(caseStatusFurtherInfo);
    }

    public String getCaseWorkerName() {
        return text(caseWorkerName);
    }

    public String getCaseWorkerEmail() {
        return caseWorkerEmail;
    }

    public String getCaseWorkerPhone() {
        return caseWorkerPhone;
    }

    public String getCaseWorkerMobile() {
        return caseWorkerMobile;
    }

    public String getAgencyEmail() {
        return agencyEmail;
    }

    public String getAgencyPhone() {
        return agencyPhone;
    }

    public String getAgencyMobile() {
        return agencyMobile;
    }

    public List<URLLink> getCustomURLLinks() {
        return list(customURLLinks);
    }

    /**
     * The code's value in the table, or the code itself when the table lacks it.
     */
    private static String localised(String table, String code) {
        CodeLookupEntry entry = code == null ? null : CodeLookupCollection.getInstance().get(table, code);
        return entry != null ? text(entry.getValue()) : text(code);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static <T> List<T> list(List<T> values) {
        return values == null ? Collections.emptyList() : values;
    }
}
