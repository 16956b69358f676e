// Stand-in for the AppNext SDK (not served): every request answers "no ad".
package provider;

import android.app.Activity;
import android.content.Context;

import app.ads.AdType;
import listener.AdCallback;
import listener.BannerCallback;

public class AppNextAds {
    private static final AppNextAds INSTANCE = new AppNextAds();

    public static AppNextAds getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Fails before returning and ignores its arguments, including both flags; AppNext answers
     * loads later.
     */
    public void loadFullAd(Activity activity, String id, AdCallback callback, boolean launch, boolean report) {
        callback.onFullAdFailed(AdType.FULL_ADS_APPNEXT, "no ad");
    }

    public void showFullAd(Activity activity, String id, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_APPNEXT, "no ad");
    }

    /**
     * Banner and native loads share one failure type.
     */
    public void loadBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPNEXT, "no ad");
    }

    public void loadRectangleBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPNEXT, "no ad");
    }

    public void loadLargeNative(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPNEXT, "no ad");
    }

    public void loadMediumNative(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPNEXT, "no ad");
    }

    public void loadRectangleNative(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_APPNEXT, "no ad");
    }
}
