// Stand-in for the AdMob mediation SDK's native ads (not served): every request answers "no ad".
package provider;

import android.app.Activity;
import android.content.Context;

import app.ads.AdType;
import listener.BannerCallback;

public class AdMobNativeMediation {
    private static final AdMobNativeMediation INSTANCE = new AdMobNativeMediation();

    public static AdMobNativeMediation getInstance(Context context) {
        return INSTANCE;
    }

    public void loadNative(Activity activity, String id, boolean large, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_ADMOB_MEDIATION, "no ad");
    }

    public void loadRectangleNative(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_ADMOB_MEDIATION, "no ad");
    }
}
