package org.odk.collect.android.utilities;

import android.widget.TextView;

/**
 * Puts HTML text into a view; the application chooses how.
 */
public interface HTMLUtil {

    void setHTML(TextView textView, String html);
}
