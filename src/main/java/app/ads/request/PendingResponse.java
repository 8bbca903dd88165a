/*
 * Sends one POST to the engine backend and reports the answer on the main thread. The caller first
 * fills the public report fields, then calls sendRequest. sendRequest stamps device and app
 * details onto the DataRequest and builds the JSON body at once on the calling thread, so later
 * edits to the request or the report fields don't reach a request already sent. The network work
 * runs on a background executor shared by every instance. The listener then gets onObjectResponse
 * for HTTP 200, or onStringResponse with the error text.
 */
package app.ads.request;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import engine.app.rest.request.DataRequest;
import engine.app.rest.rest_utils.RestUtils;

/**
 * One request to the engine backend: posts the DataRequest (plus the report fields set here) as
 * JSON and hands the answer to the listener on the main thread, the body as an object on HTTP 200,
 * else the error as a string.
 */
public final class PendingResponse {
    /**
     * There is one static single-thread executor, so requests from all instances go out one at a
     * time in submission order. A slow request, which can take up to 15 s to connect plus 15 s to
     * read, delays the ones queued behind it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final ResponseListener listener;
    /**
     * These fields are copied into a Report when sendRequest is called, so they must be set before
     * that call. Gson by default leaves null fields out of the JSON.
     */
    public String placementType;
    public String productId;
    public String experimentId;
    public String experimentType;
    public String experimentBannerId;
    public String experimentStatus;
    public String status;
    public String videoUrl;
    public String pageId;

    public PendingResponse(Context context, ResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Overwrites app_id, version, country, os_version and placement on the caller's DataRequest.
     * requestType is sent as the placement and is also passed back to the listener, so one
     * listener can tell its responses apart.
     */
    public void sendRequest(String url, DataRequest dataRequest, int requestType) {
        dataRequest.app_id = context.getPackageName();
        dataRequest.version = RestUtils.getVersion(context);
        dataRequest.country = RestUtils.getCountryCode(context);
        dataRequest.os_version = String.valueOf(Build.VERSION.SDK_INT);
        dataRequest.placement = requestType;
        Gson gson = new Gson();
        JsonObject body = gson.toJsonTree(dataRequest).getAsJsonObject();
        body.add("report", gson.toJsonTree(new Report(this)));
        // Posting through a main-looper Handler means both listener callbacks run on the main
        // thread, whichever thread called sendRequest.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            String error;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // A connect or read timeout throws, is caught below, and reaches the listener as
                // the exception's message.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // Closing the output stream finishes the body before getResponseCode sends the
                // request and waits for the answer.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                // Only exactly 200 counts as success. A 204, for example, goes to onStringResponse
                // as "HTTP 204".
                if (code == HttpURLConnection.HTTP_OK) {
                    String answer = read(connection.getInputStream());
                    main.post(() -> listener.onObjectResponse(answer, requestType));
                    // Returning skips the error post below, while the finally block still
                    // disconnects.
                    return;
                }
                error = "HTTP " + code;
                InputStream errorStream = connection.getErrorStream();
                if (errorStream != null) errorStream.close();
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null", so the
                // listener never gets a null string.
                error = String.valueOf(e.getMessage());
            } finally {
                if (connection != null) connection.disconnect();
            }
            // The error is copied into a local that never changes so that the lambda can capture
            // it.
            String message = error;
            main.post(() -> listener.onStringResponse(message, requestType));
        });
    }

    /**
     * Reads the stream in 4096-byte chunks until end of stream and decodes the whole body as
     * UTF-8. The try-with-resources closes the stream.
     */
    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** The report fields, as sent. */
    private static final class Report {
        final String placement_type, product_id, experiment_id, experiment_type, experiment_banner_id,
                experiment_status, status, video_url, page_id;

        /**
         * The snake_case field names become the JSON keys, because Gson names keys after fields.
         */
        Report(PendingResponse r) {
            placement_type = r.placementType;
            product_id = r.productId;
            experiment_id = r.experimentId;
            experiment_type = r.experimentType;
            experiment_banner_id = r.experimentBannerId;
            experiment_status = r.experimentStatus;
            status = r.status;
            video_url = r.videoUrl;
            page_id = r.pageId;
        }
    }
}
