package com.lanbedex.citizenframeworklib.forms;

import com.lanbedex.citizenframeworklib.data.CitizenSharedPreferences;

/**
 * The form screen's rule on where forms come from; the screen itself is not part of this build.
 */
public final class CitizenFormInstanceActivity {

    private CitizenFormInstanceActivity() {
    }

    /**
     * Whether the forms of the type are kept on the device as they are, whatever the server lists.
     */
    public static boolean useLocalForms(String type, CitizenSharedPreferences sharedPreferences) {
        return sharedPreferences.isUseLocalForms(type);
    }
}
