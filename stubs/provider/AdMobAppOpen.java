// Stand-in for the AdMob SDK's app-open ads (not served): every request answers "no ad".
package provider;

import android.app.Activity;
import android.content.Context;

import app.ads.AdType;
import listener.AdCallback;

public class AdMobAppOpen {
    private static final AdMobAppOpen INSTANCE = new AdMobAppOpen();

    public static AdMobAppOpen getInstance(Context context) {
        return INSTANCE;
    }

    public void loadAd(Activity activity, String id, AdCallback callback, boolean reportLoad) {
        callback.onAdError(AdType.FULL_OPEN_ADS_ADMOB, "no ad");
    }

    public void showAd(Activity activity, String id, AdCallback callback) {
        callback.onAdError(AdType.FULL_OPEN_ADS_ADMOB, "no ad");
    }
}
