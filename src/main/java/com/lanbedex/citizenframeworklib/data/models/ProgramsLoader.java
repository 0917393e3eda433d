package com.lanbedex.citizenframeworklib.data.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "programs" of a submitted form's JSON: [{"programID": "..."}, ...].
 */
public final class ProgramsLoader {

    private ProgramsLoader() {
    }

    /**
     * Stores the programs for the submitted form under the kind, in place of those stored before.
     */
    public static void savePrograms(JSONObject json, String submittedID, String kind, CitizenDataAccess access) throws JSONException {
        JSONArray programsJson = json.getJSONArray("programs");
        List<ProgramData> programs = new ArrayList<>();
        for (int i = 0; i < programsJson.length(); i++) {
            programs.add(new ProgramData(submittedID, kind, programsJson.getJSONObject(i).getString("programID")));
        }
        access.savePrograms(submittedID, kind, programs);
    }
}
