// Stand-in for the AdMob mediation SDK's banners and interstitials (not served): every request answers "no ad".
package provider;

import android.app.Activity;
import android.content.Context;

import app.ads.AdType;
import listener.AdCallback;
import listener.BannerCallback;

public class AdMobMediationBanner {
    private static final AdMobMediationBanner INSTANCE = new AdMobMediationBanner();

    public static AdMobMediationBanner getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Each method here fails before returning, ignoring its arguments; AdMob answers loads later.
     */
    public void loadFullAd(Activity activity, String id, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_ADMOB_MEDIATION, "no ad");
    }

    public void showFullAd(Activity activity, String id, AdCallback callback, boolean launch) {
        callback.onFullAdFailed(AdType.FULL_ADS_ADMOB_MEDIATION, "no ad");
    }

    public void loadBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_ADMOB_MEDIATION, "no ad");
    }

    public void loadRectangleBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_ADMOB_MEDIATION, "no ad");
    }
}
