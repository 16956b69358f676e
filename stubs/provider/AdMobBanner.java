// Stand-in for the AdMob SDK's banners (not served): every request answers "no ad".
package provider;

import android.app.Activity;
import android.content.Context;

import app.ads.AdType;
import listener.BannerCallback;

public class AdMobBanner {
    private static final AdMobBanner INSTANCE = new AdMobBanner();

    public static AdMobBanner getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Fails before returning, ignoring its arguments; AdMob answers loads later.
     */
    public void loadBanner(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_ADMOB, "no ad");
    }

    public void loadCollapsibleBanner(Activity activity, String id, String position, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_ADMOB, "no ad");
    }
}
