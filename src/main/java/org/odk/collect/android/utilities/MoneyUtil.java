package org.odk.collect.android.utilities;

import java.text.NumberFormat;

public final class MoneyUtil {

    private MoneyUtil() {
    }

    /**
     * The amount with grouping and two decimals, in the device's locale ("1,234.50").
     */
    public static String format(float amount) {
        return format((double) amount);
    }

    public static String format(double amount) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format.format(amount);
    }
}
