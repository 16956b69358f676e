package request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import options.ScanOptions;

/**
 * Builds a scan request as JSON and hands it to the callback: type 1 is the request for the scan
 * SDK (startScan), type 2 the app's local request for a target (start).
 */
public class FingScanRequest {
    private final Context context;
    private final ScanCallback callback;
    private final int type;
    private String target;

    public FingScanRequest(Context context, ScanCallback callback, int type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void startScan(ScanOptions options, boolean isHelper) {
        send(options, isHelper);
    }

    public void start(ScanOptions options, boolean isHelper) {
        send(options, isHelper);
    }

    private void send(ScanOptions options, boolean isHelper) {
        try {
            JSONObject request = options.toJson()
                    .put("type", type)
                    .put("app", context.getPackageName());
            if (target != null) request.put("target", target);
            callback.onResult(request.toString(), type, isHelper);
        } catch (JSONException e) {
            callback.onError(e.getMessage(), type);
        }
    }
}
