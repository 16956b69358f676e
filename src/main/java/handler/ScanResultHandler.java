/*
 * Two JSON steps of the scan flow. process checks that a request string is valid JSON and passes
 * it on unchanged. handle parses a result's "nodes" array into DeviceNode objects and replaces
 * FingDeviceCache's list with them.
 */
package handler;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceNode;
import fing.FingDeviceCache;

/** Checks scan requests and stores the devices a scan result carries. */
public class ScanResultHandler {

    public interface ScanResultCallback {
        void onResultReady(String json);
    }

    /** Passes the request on only when it is valid JSON. */
    public void process(String result, ScanResultCallback callback) {
        // The parse only checks syntax; invalid JSON is logged and the callback is never called.
        try {
            new JSONObject(result);
            callback.onResultReady(result);
        } catch (JSONException e) {
            Log.d("ScanResultHandler", "process: " + e.getMessage());
        }
    }

    /** A result with a "nodes" array replaces the devices in FingDeviceCache. */
    public void handle(String result) {
        try {
            JSONArray array = new JSONObject(result).optJSONArray("nodes");
            // A result without a "nodes" array, or with a non-array value there, leaves the cached
            // devices as they were.
            if (array == null) return;
            List<DeviceNode> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                DeviceNode node = new DeviceNode();
                node.bestName = text(o, "bestName");
                node.macAddress = text(o, "macAddress");
                JSONArray ips = o.optJSONArray("ipAddresses");
                for (int j = 0; ips != null && j < ips.length(); j++) node.ipAddresses.add(ips.getString(j));
                node.deviceType = text(o, "deviceType");
                node.bestMake = text(o, "bestMake");
                node.bestModel = text(o, "bestModel");
                node.bestOs = text(o, "bestOs");
                // A non-numeric lastSeen throws here, and like any other bad entry it aborts the
                // whole batch, so the cache keeps its previous list.
                node.lastSeen = o.isNull("lastSeen") ? null : o.getLong("lastSeen");
                list.add(node);
            }
            FingDeviceCache.getInstance().setFingNodes(list);
        } catch (JSONException e) {
            Log.d("ScanResultHandler", "handle: " + e.getMessage());
        }
    }

    /**
     * A missing key and a JSON null both give null; other values come back in string form, for
     * example 5 as "5".
     */
    private static String text(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }
}
