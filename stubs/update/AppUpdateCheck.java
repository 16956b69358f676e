// Stand-in for the app store's in-app update service (not served): it always answers "no update".
package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class AppUpdateCheck {
    public interface Callback {
        void onResult(boolean updateAvailable);
    }

    private AppUpdateCheck() {
    }

    public static void check(Activity activity, Callback callback) {
        callback.onResult(false);
    }

    public static void startUpdateFlow(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }
}
