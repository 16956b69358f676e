// Stand-in for the AppLovin MAX mediation SDK (not served): every request answers "no ad".
package provider;

import android.app.Activity;

import app.ads.AdType;
import listener.AdCallback;
import listener.BannerCallback;

public class ApplovinMaxMediation {
    private static final ApplovinMaxMediation INSTANCE = new ApplovinMaxMediation();

    public static ApplovinMaxMediation getInstance() {
        return INSTANCE;
    }

    /**
     * Fails before returning, ignoring its arguments; MAX reports loads later, through its
     * listener.
     */
    public void loadFullAd(Activity activity, String id, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_APPLOVIN_MAX, "no ad");
    }

    public void showFullAd(Activity activity, String id, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_APPLOVIN_MAX, "no ad");
    }

    public void loadBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPLOVIN_MAX, "no ad");
    }

    public void loadRectangleBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPLOVIN_MAX, "no ad");
    }

    public void loadLargeNative(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPLOVIN_MAX, "no ad");
    }

    public void loadMediumNative(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPLOVIN_MAX, "no ad");
    }

    public void loadRectangleNative(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPLOVIN_MAX, "no ad");
    }

    /**
     * Does nothing here, as no ad is ever held.
     */
    public void destroy() {
    }
}
