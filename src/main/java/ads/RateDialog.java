/*
 * Shows a rating prompt and, when the user agrees, records that in the ads_engine preferences
 * before opening the store page. Later calls to show read that record, so the prompt stops
 * appearing unless always is true.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** Asks for a rating; the rate action opens this app's page in the store. */
public class RateDialog {

    /** always false: shown only until the user has once chosen to rate. */
    public void show(boolean always, Activity activity) {
        // With always true the stored flag is never read. Choosing "later" writes nothing, so the
        // prompt keeps coming back.
        if (!always && activity.getSharedPreferences("ads_engine", Context.MODE_PRIVATE).getBoolean("rated", false)) {
            return;
        }
        new MaterialAlertDialogBuilder(activity, R.style.Theme_MyApp_Dialog)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> rate(activity))
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    private void rate(Activity activity) {
        // The flag is stored before startActivity, so the prompt stays suppressed even when no app
        // can open the link.
        activity.getSharedPreferences("ads_engine", Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
