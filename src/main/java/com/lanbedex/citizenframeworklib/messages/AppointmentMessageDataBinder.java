package com.lanbedex.citizenframeworklib.messages;

import android.content.Context;
import android.text.format.DateUtils;

import com.lanbedex.citizenframeworklib.R;
import com.lanbedex.dm.framework.utils.StringUtil;

import java.util.Date;

/**
 * Builds the text of an appointment message.
 */
public final class AppointmentMessageDataBinder {

    private AppointmentMessageDataBinder() {
    }

    /**
     * For example "Thursday, December 17" (the year is added when it is not the current one).
     */
    public static String formatDate(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE);
    }

    /**
     * One sentence naming the type, the date (as a due date when isDue), the times, the contact
     * and the location; empty parts are left out.
     */
    public static String getMessage(Context context, String type, String contact, String location,
                                    String startTime, String endTime, String date, boolean isDue) {
        StringBuilder parts = new StringBuilder();
        if (StringUtil.isNotNullOrEmpty(type)) {
            append(parts, context.getString(R.string.appointment_for, type));
        }
        if (StringUtil.isNotNullOrEmpty(date)) {
            append(parts, context.getString(isDue ? R.string.appointment_due_by : R.string.appointment_on, date));
        }
        boolean hasStart = StringUtil.isNotNullOrEmpty(startTime);
        boolean hasEnd = StringUtil.isNotNullOrEmpty(endTime);
        if (hasStart && hasEnd) {
            append(parts, context.getString(R.string.appointment_from_to, startTime, endTime));
        } else if (hasStart) {
            append(parts, context.getString(R.string.appointment_at, startTime));
        } else if (hasEnd) {
            append(parts, context.getString(R.string.appointment_until, endTime));
        }
        if (StringUtil.isNotNullOrEmpty(contact)) {
            append(parts, context.getString(R.string.appointment_with, contact));
        }
        if (StringUtil.isNotNullOrEmpty(location)) {
            append(parts, context.getString(R.string.appointment_at, location));
        }
        return context.getString(R.string.appointment_message, parts);
    }

    private static void append(StringBuilder parts, String part) {
        parts.append(' ').append(part);
    }
}
