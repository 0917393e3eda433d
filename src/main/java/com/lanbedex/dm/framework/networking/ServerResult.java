package com.lanbedex.dm.framework.networking;

import org.json.JSONObject;

/**
 * What a server request gave: its JSON answer (null when there was no usable answer), whether it
 * succeeded and, when not, the server's message.
 */
public class ServerResult {

    private final JSONObject jsonResponse;
    private final boolean success;
    private final String errorMessage;

    public ServerResult(JSONObject jsonResponse, boolean success, String errorMessage) {
        this.jsonResponse = jsonResponse;
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public JSONObject getJsonResponse() {
        return jsonResponse;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
