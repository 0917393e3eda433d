package com.lanbedex.citizenframeworklib.applications;

/**
 * The body of a withdraw request (written with Gson); a null program ID is left out.
 */
public class JSONWithdrawRequest {

    private final String applicationId;
    private final String programId;

    public JSONWithdrawRequest(String applicationId, String programId) {
        this.applicationId = applicationId;
        this.programId = programId;
    }
}
