// Replacement for IronSource SDK's per-page metadata store, kept in memory (SDK not served).
package com.ironsource.sdk.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MetadataStore {
    private final Map<String, JSONObject> entries = new HashMap<>();

    /** Merges the given keys into the page's metadata. */
    public synchronized void updateMetadata(String name, JSONObject values) throws JSONException {
        JSONObject entry = entries.get(name);
        if (entry == null) {
            entry = new JSONObject();
            entries.put(name, entry);
        }
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            entry.put(key, values.get(key));
        }
    }

    /** The page's metadata, or null when none was stored. */
    public synchronized JSONObject getMetadata(String name) {
        return entries.get(name);
    }
}
