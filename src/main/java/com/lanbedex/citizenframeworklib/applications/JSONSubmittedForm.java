package com.lanbedex.citizenframeworklib.applications;

import com.lanbedex.citizenframeworklib.data.db.SubmittedForm;

/**
 * A submitted form, application or report as the server lists it (read with Gson); its
 * "customData" and "programs" are read apart.
 */
public class JSONSubmittedForm {

    private String submittedID;
    private String formName;
    private String status;
    private String dateSubmitted;

    public SubmittedForm toSubmittedForm(String type) {
        return new SubmittedForm(submittedID, type, formName, status, dateSubmitted);
    }
}
