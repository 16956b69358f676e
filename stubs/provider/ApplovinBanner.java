// Stand-in for the AppLovin SDK's banners, natives and interstitials (not served): every request answers "no ad".
package provider;

import android.app.Activity;
import android.content.Context;

import app.ads.AdType;
import listener.AdCallback;
import listener.BannerCallback;

public class ApplovinBanner {
    private static final ApplovinBanner INSTANCE = new ApplovinBanner();

    public static ApplovinBanner getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Takes no ad unit id and fails before returning; AppLovin reports loads later, through its
     * listener.
     */
    public void loadFullAd(Activity activity, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_APPLOVIN, "no ad");
    }

    public void showFullAd(Activity activity, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_APPLOVIN, "no ad");
    }

    public void loadBanner(Activity activity, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPLOVIN, "no ad");
    }

    public void loadRectangleBanner(Activity activity, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPLOVIN, "no ad");
    }

    public void loadLargeNative(Activity activity, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPLOVIN, "no ad");
    }

    public void loadMediumNative(Activity activity, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPLOVIN, "no ad");
    }
}
