/*
 * Sends the citizen server's HTTP requests and hands each ServerResult to the ServerResponse set
 * by init. Each public send method picks a verb, a path and an optional JSON body. send wraps the
 * work in a Runnable that shows the progress bar, runs execute, hides the bar and then calls the
 * response. In asynchronous mode the Runnable runs on a new thread, otherwise on the caller's
 * thread. init has to run before any request, because the Runnable calls serverResponse
 * unconditionally.
 */
package com.lanbedex.citizenframeworklib.common;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.lanbedex.citizenframeworklib.applications.JSONWithdrawRequest;
import com.lanbedex.dm.framework.networking.HTTPExecutionMode;
import com.lanbedex.dm.framework.networking.ServerResponse;
import com.lanbedex.dm.framework.networking.ServerResult;
import com.lanbedex.dm.framework.utils.BootstrapProperties;
import com.lanbedex.dm.framework.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.inject.Inject;

/**
 * Sends one request to the citizen server and hands its result to the response: the JSON of a
 * 2xx answer; for an error answer no JSON and its "message"; no JSON when nothing usable came.
 */
public class CitizenServerRequestUtil {

    private static final String TAG = "CitizenServerRequestUtil";
    /**
     * The same limit applies to connecting and to reading: 30 seconds each.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    private ServerResponse serverResponse;
    private ProgressBar progressBar;
    private HTTPExecutionMode executionMode;

    /**
     * An instance from injection has no response, progress bar or mode until init is called.
     */
    @Inject
    public CitizenServerRequestUtil() {
    }

    public CitizenServerRequestUtil(Context context, ServerResponse serverResponse, ProgressBar progressBar,
                                    HTTPExecutionMode executionMode) {
        init(context, serverResponse, progressBar, executionMode);
    }

    /**
     * The progress bar, when given, shows while the request runs. Plain HTTP needs no context.
     */
    public void init(Context context, ServerResponse serverResponse, ProgressBar progressBar,
                     HTTPExecutionMode executionMode) {
        this.serverResponse = serverResponse;
        this.progressBar = progressBar;
        this.executionMode = executionMode;
    }

    /**
     * A fresh instance with nothing set, so each request can get its own response and progress bar
     * through its own init.
     */
    public CitizenServerRequestUtil newCitizenServerRequestUtilInstance() {
        return new CitizenServerRequestUtil();
    }

    public void sendFormsRequest() {
        send("GET", "forms", null);
    }

    public void sendListCSEApplicationsRequest() {
        send("GET", "applications", null);
    }

    public void sendListReportsRequest() {
        send("GET", "reports", null);
    }

    public void sendWithdrawProgramRequest(JSONWithdrawRequest request) {
        send("POST", "applications/withdraw", new Gson().toJson(request));
    }

    private void send(String method, String path, String body) {
        Runnable request = () -> {
            showProgress(View.VISIBLE);
            ServerResult result = execute(method, path, body);
            showProgress(View.GONE);
            serverResponse.onResponse(result);
        };
        // Any mode other than ASYNCHRONOUS runs the request inline, so the caller blocks until the
        // response callback has returned.
        if (executionMode == HTTPExecutionMode.ASYNCHRONOUS) {
            new Thread(request, TAG).start();
        } else {
            request.run();
        }
    }

    private void showProgress(int visibility) {
        if (progressBar != null) {
            // post moves the visibility change onto the bar's UI thread, which is needed when the
            // request runs on a background thread.
            progressBar.post(() -> progressBar.setVisibility(visibility));
        }
    }

    private ServerResult execute(String method, String path, String body) {
        HttpURLConnection connection = null;
        try {
            // The server URL and the path are joined without a separator, so for a path such as
            // "forms" the configured server URL needs a trailing "/".
            connection = (HttpURLConnection) new URL(BootstrapProperties.getInstance().getServerURL() + path).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(method);
            // Only the withdraw request passes a body here. The body is written before
            // getResponseCode, because asking for the response code completes the request.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any 2xx counts as success: 200 / 100 = 2 and 204 / 100 = 2, but 404 / 100 = 4.
            boolean success = connection.getResponseCode() / 100 == 2;
            InputStream input = success ? connection.getInputStream() : connection.getErrorStream();
            // A missing stream or an empty body becomes "". JSONObject rejects "" with a
            // JSONException, so the catch turns it into a failure with no message. A body that is
            // not a JSON object is handled the same way.
            JSONObject json = new JSONObject(input == null ? "" : read(input));
            // On an error answer, optString returns null when the body has no "message".
            return success ? new ServerResult(json, true, null) : new ServerResult(null, false, json.optString("message", null));
        } catch (IOException | JSONException e) {
            LogUtil.error(TAG, e);
            return new ServerResult(null, false, null);
        } finally {
            // The connection is disconnected on every path, including after an exception.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream input) {
        // The "\\A" delimiter matches only at the start of the input, so next() returns the whole
        // stream as one token. An empty stream has no token, so the method returns "".
        try (Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
