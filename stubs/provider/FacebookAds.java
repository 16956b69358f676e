// Stand-in for the Facebook Audience Network SDK (not served): every request answers "no ad".
package provider;

import android.app.Activity;

import app.ads.AdType;
import listener.AdCallback;
import listener.BannerCallback;

public class FacebookAds {
    private static final FacebookAds INSTANCE = new FacebookAds();

    public static FacebookAds getInstance() {
        return INSTANCE;
    }

    /**
     * Fails before returning, ignoring id and activity; Audience Network reports loads later
     * through its listener.
     */
    public void loadFullAd(String id, Activity activity, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_FACEBOOK, "no ad");
    }

    public void showFullAd(String id, Activity activity, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_FACEBOOK, "no ad");
    }

    public void loadBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_FACEBOOK, "no ad");
    }

    public void loadRectangleBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_FACEBOOK, "no ad");
    }

    public void loadNative(Activity activity, boolean large, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_FACEBOOK, "no ad");
    }

    public void destroy() {
    }
}
