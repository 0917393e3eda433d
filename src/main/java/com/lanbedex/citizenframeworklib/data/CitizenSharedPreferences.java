/*
 * Keeps the citizen library's flags and texts in the inherited preferences. Each key joins a
 * prefix constant with a key or form type: FORMS_LOADED plus "REPORT" gives "formsLoaded_REPORT",
 * so each type gets its own flag. Every setter writes with apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.lanbedex.citizenframeworklib.data;

import android.content.Context;

import com.lanbedex.dm.framework.utils.LanbedexSharedPreferences;

import javax.inject.Inject;

/**
 * The citizen library's preferences; a key ending in "_" takes a key or form type after it.
 */
public class CitizenSharedPreferences extends LanbedexSharedPreferences {

    public static final String INFORMATIONAL = "informational_";
    public static final String FORMS_LOADED = "formsLoaded_";
    public static final String FORCE_FORMS_REFRESH = "forceFormsRefresh_";
    /**
     * This constant has no trailing "_" and its setter adds nothing, so it is one flag shared by
     * all forms.
     */
    public static final String FORCE_APPLICATION_DETAILS_REFRESH = "forceApplicationDetailsRefresh";
    public static final String USE_LOCAL_FORMS = "useLocalForms_";

    @Inject
    public CitizenSharedPreferences(Context context) {
        super(context);
    }

    public void setInformationalFor(String key, String text) {
        preferences.edit().putString(INFORMATIONAL + key, text).apply();
    }

    public void setFormsLoaded(String type, boolean loaded) {
        preferences.edit().putBoolean(FORMS_LOADED + type, loaded).apply();
    }

    public void setForceFormsRefresh(String type, boolean force) {
        preferences.edit().putBoolean(FORCE_FORMS_REFRESH + type, force).apply();
    }

    public void setForceApplicationDetailsRefresh(boolean force) {
        preferences.edit().putBoolean(FORCE_APPLICATION_DETAILS_REFRESH, force).apply();
    }

    public boolean isUseLocalForms(String type) {
        // Returns false when the flag for the type was never set.
        return preferences.getBoolean(USE_LOCAL_FORMS + type, false);
    }
}
