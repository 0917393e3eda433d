package com.lanbedex.dm.framework.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Parses an ISO date ("2026-12-17"), or date-time, in the device's time zone.
     */
    public static Date parseISODateString(String date) {
        return DateTime.parse(date).toDate();
    }

    /**
     * Parses an ISO date-time that carries no zone as UTC.
     */
    public static Date parseUTCDateTimeString(String dateTime) {
        return DateTime.parse(dateTime, ISODateTimeFormat.dateTimeParser().withZoneUTC()).toDate();
    }

    /**
     * Calendar days from the first date to the second, whatever the times of day.
     */
    public static int getCalendarDayDiff(Date from, Date to) {
        return Days.daysBetween(new LocalDate(from), new LocalDate(to)).getDays();
    }

    public static String getTimeFromDateTime(Context context, Date date) {
        return DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * For example "Thursday, 17 December".
     */
    public static String getDateInWeekdayDayMonthFormat(Context context, Date date) {
        return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEEdMMMM"), date).toString();
    }

    /**
     * For example "5 min. ago".
     */
    public static String relativeDateTimeInShortFormat(Context context, Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * For example "December 17, 2026 (In 3 days)".
     */
    public static String getDateInLongFormatWithRelativeInBrackets(Context context, Date date) {
        CharSequence relative = DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS);
        return DateFormat.getLongDateFormat(context).format(date) + " (" + relative + ")";
    }
}
