package manager;

import android.app.Activity;

import listener.ScanListener;
import update.AppUpdateCheck;

/**
 * Checks the app store for an update on each resume. An available update starts the store's
 * update flow, whose result comes back to the activity with REQUEST_CODE; the first "no update"
 * answer lets the listener go on. stop() ends the checks, e.g. after the user declined.
 */
public class ScanManager {
    public static final int REQUEST_CODE = 530;
    private final Activity activity;
    private ScanListener listener;
    private boolean stopped;
    private boolean checked;

    public ScanManager(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public void resume() {
        if (stopped) return;
        AppUpdateCheck.check(activity, available -> {
            if (stopped) return;
            if (available) {
                if (listener != null) listener.onScanStarted();
                AppUpdateCheck.startUpdateFlow(activity, REQUEST_CODE);
            } else if (!checked && listener != null) {
                listener.showInterstitialAd();
            }
            checked = true;
        });
    }

    public void stop() {
        stopped = true;
    }
}
