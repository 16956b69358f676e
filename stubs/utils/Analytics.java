// Stand-in for the analytics SDK behind utils.Analytics (not served): each event is only logged.
package utils;

import android.content.Context;
import android.util.Log;

public final class Analytics {
    public static final Analytics instance = new Analytics();

    private Analytics() {
    }

    public void logEvent(Context context, String event) {
        Log.d("Analytics", "logEvent " + event);
    }
}
