package com.lanbedex.dm.framework.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.util.List;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotNullOrEmpty(CharSequence text) {
        return !isNullOrEmpty(text);
    }

    /**
     * Renders the HTML markup of the text into the view.
     */
    public static void setHTML(String text, TextView textView) {
        textView.setText(HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Joins the non-empty parts in order, one a line, keeping their styling.
     */
    public static CharSequence combineLines(Context context, CharSequence[] parts) {
        SpannableStringBuilder lines = new SpannableStringBuilder();
        for (CharSequence part : parts) {
            if (isNotNullOrEmpty(part)) {
                if (lines.length() > 0) {
                    lines.append("\n");
                }
                lines.append(part);
            }
        }
        return lines;
    }

    /**
     * Gives the first occurrence of each given part of the text the text appearance style.
     */
    public static void addStyleToText(Context context, Spannable text, List<String> parts, int style) {
        String plain = text.toString();
        for (String part : parts) {
            int start = isNullOrEmpty(part) ? -1 : plain.indexOf(part);
            if (start >= 0) {
                text.setSpan(new TextAppearanceSpan(context, style), start, start + part.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
