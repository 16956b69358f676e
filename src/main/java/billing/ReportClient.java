/*
 * Sends purchase-step reports as JSON POSTs to the app server's report endpoint. sendDetailed and
 * sendSimple build the body, and post adds the package name and queues the call on a shared OkHttp
 * client. Callers never wait or see an error: JSON and request-building exceptions are swallowed,
 * and network failures are dropped.
 */
package billing;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;

import app.network.ServerClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Reports a purchase step (Attempt, Success, Failed, UserCancel) to the app's server; failures are ignored. */
public class ReportClient {
    /**
     * One client for every instance, so all reports share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String packageName;

    public ReportClient(Context ctx) {
        packageName = ctx.getPackageName();
    }

    public void sendDetailed(String sku, String source, String keyA, String keyC, String keyB, String status, String imageUrl) {
        try {
            // Each value goes under its own parameter's name; a null value leaves its key out,
            // since JSONObject.put with null removes the key.
            post(new JSONObject().put("sku", sku).put("status", status).put("source", source).put("keyA", keyA)
                    .put("keyB", keyB).put("keyC", keyC).put("imageUrl", imageUrl));
        } catch (Exception ignored) {
        }
    }

    public void sendSimple(String sku, String status) {
        try {
            post(new JSONObject().put("sku", sku).put("status", status));
        } catch (Exception ignored) {
        }
    }

    private void post(JSONObject body) throws Exception {
        body.put("package", packageName);
        Request request = new Request.Builder().url(ServerClient.baseUrl() + "report")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection; the body is never read.
                response.close();
            }
        });
    }
}
