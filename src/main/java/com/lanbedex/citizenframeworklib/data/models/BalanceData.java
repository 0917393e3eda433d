package com.lanbedex.citizenframeworklib.data.models;

import java.util.Date;

/**
 * One EBT balance of a case (filled by Gson); the type is a code of the "DMEBTBalanceType" table.
 */
public class BalanceData {

    private Date balanceDate;
    private String balanceType;
    private float balanceAmount;
    private String currencySymbol;

    public Date getBalanceDate() {
        return balanceDate;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public float getBalanceAmount() {
        return balanceAmount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
