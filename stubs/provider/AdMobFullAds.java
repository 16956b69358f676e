// Stand-in for the AdMob SDK's interstitial and rectangle banner (not served): every request answers "no ad".
package provider;

import android.app.Activity;
import android.content.Context;

import app.ads.AdType;
import listener.AdCallback;
import listener.BannerCallback;

public class AdMobFullAds {
    private static final AdMobFullAds INSTANCE = new AdMobFullAds();

    public static AdMobFullAds getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Fails before returning, ignoring its arguments; AdMob answers interstitial loads later.
     */
    public void loadFullAd(Activity activity, String id, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_ADMOB, "no ad");
    }

    public void showFullAd(Activity activity, String id, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_ADMOB, "no ad");
    }

    public void loadRectangleBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_ADMOB, "no ad");
    }
}
