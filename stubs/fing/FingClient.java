// Stand-in for the licensed Fing network-scan SDK and its maker's licence cloud: every scan is refused.
package fing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class FingClient {
    public interface ErrorListener {
        void onScanError(boolean isNetworkError, String message);

        void onScanException(Exception e);
    }

    public interface ScanListener extends ErrorListener {
        void onScanProgress(ScanResponse response);

        void onScanComplete(ScanResponse response);
    }

    private static FingClient instance;
    private final Set<ScanListener> listeners = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private FingClient() {
    }

    public static synchronized FingClient getInstance(Context context) {
        if (instance == null) instance = new FingClient();
        return instance;
    }

    /** The licence server answers that no valid licence key was given. */
    public void scanNetwork(String json, ScanListener listener) {
        listeners.add(listener);
        handler.post(() -> {
            if (listeners.remove(listener)) {
                listener.onScanError(false, "License key not valid");
            }
        });
    }

    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }
}
