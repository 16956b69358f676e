/*
 * Scan settings, defaulting to a 60-second timeout with name resolution on, serialized under the
 * keys "timeout" and "resolveNames".
 */
package options;

import org.json.JSONException;
import org.json.JSONObject;

/** What a network scan asks for. */
public class ScanOptions {
    public int timeoutMs = 60000;
    public boolean resolveNames = true;

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("timeout", timeoutMs).put("resolveNames", resolveNames);
    }
}
