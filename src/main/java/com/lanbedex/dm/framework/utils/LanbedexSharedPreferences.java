/*
 * Reads the signed-in user's name, username and note-draft switch from the default shared
 * preferences, under public keys that other code can write.
 */
package com.lanbedex.dm.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences; sign-in stores the user under these keys.
 */
public class LanbedexSharedPreferences {

    public static final String USER_FULL_NAME = "userFullName";
    public static final String USERNAME = "username";
    public static final String NOTE_DRAFT_ENABLED = "noteDraftEnabled";

    /**
     * Protected so that subclasses can read further keys from the same preferences.
     */
    protected final SharedPreferences preferences;

    public LanbedexSharedPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getUserFullName() {
        // An unset key yields an empty string rather than null.
        return preferences.getString(USER_FULL_NAME, "");
    }

    public String getUsername() {
        return preferences.getString(USERNAME, "");
    }

    public boolean isNoteDraftEnabled() {
        return preferences.getBoolean(NOTE_DRAFT_ENABLED, false);
    }
}
