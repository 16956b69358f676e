/*
 * Wraps the splash consent checkbox, share, feedback and more-apps intents, a connectivity check,
 * and two counters, all kept in the ads_engine preferences that RateDialog also uses for its rated
 * flag. Each intent goes through start, so a missing handler app is logged and ignored instead of
 * crashing. The counters have only get and set, so callers add to them by reading, changing and
 * writing back.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;

/**
 * The terms consent on the splash, the drawer's store, share and feedback intents, and the stored
 * launch and full-ad counters.
 */
public class ConsentWidget {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ads_engine", Context.MODE_PRIVATE);
    }

    /**
     * Shows layoutTnc only when show is set; ticking its cbPrivacy box stores the consent that
     * isConsentGiven reads.
     */
    public void setupConsent(Activity activity, LinearLayout layoutTnc, boolean show) {
        // With no layout there is nothing to show or wire, so consent stays as stored.
        if (layoutTnc == null) return;
        layoutTnc.setVisibility(show ? View.VISIBLE : View.GONE);
        CheckBox box = layoutTnc.findViewById(R.id.cbPrivacy);
        if (box != null) {
            // The box is set from the stored value before the listener is attached, so this
            // initial setChecked does not trigger a write.
            box.setChecked(isConsentGiven(activity));
            // Writes on every change, unticking included, so unticking stores false again.
            box.setOnCheckedChangeListener((b, checked) -> prefs(activity).edit().putBoolean("consent", checked).apply());
        }
    }

    public static boolean isConsentGiven(Context context) {
        return prefs(context).getBoolean("consent", false);
    }

    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public void showMore(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_apps_link))));
    }

    public void showShare(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + " " + storeLink(activity));
        // The share text is share_text, one space, then this app's store link, offered through a
        // chooser.
        start(activity, Intent.createChooser(send, activity.getString(R.string.share_title)));
    }

    public void showFeedback(Activity activity) {
        // ACTION_SENDTO with a bare mailto: URI names no recipient.
        start(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject)));
    }

    private static void start(Activity activity, Intent intent) {
        // An ActivityNotFoundException, when no app handles the intent, lands here; the call then
        // does nothing.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike TimeUtils.isConnected, any connected active network counts here, whatever its
        // type.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** App starts so far, this one included (EngineAppApplication counts them). */
    public static int getLaunchCount(Context context) {
        // Reads 0 until the first setLaunchCount.
        return prefs(context).getInt("launch_count", 0);
    }

    public static void setLaunchCount(Context context, int count) {
        prefs(context).edit().putInt("launch_count", count).apply();
    }

    /** Interstitial requests since the counted fallback last showed (AdManager counts them). */
    public static int getFullAdCount(Context context) {
        return prefs(context).getInt("full_ad_count", 0);
    }

    public static void setFullAdCount(Context context, int count) {
        prefs(context).edit().putInt("full_ad_count", count).apply();
    }

    /** The number in value, or 0 when it holds none. */
    public static int toInt(String value) {
        // Anything unparsable gives 0: null throws inside the try, "12a" fails, and "2147483648"
        // overflows int. Surrounding spaces are trimmed first, so " 42 " gives 42.
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
