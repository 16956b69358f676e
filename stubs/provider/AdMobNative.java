// Stand-in for the AdMob SDK's native ads (not served): every request answers "no ad".
package provider;

import android.app.Activity;
import android.content.Context;

import app.ads.AdType;
import listener.BannerCallback;

public class AdMobNative {
    private static final AdMobNative INSTANCE = new AdMobNative();

    public static AdMobNative getInstance(Context context) {
        return INSTANCE;
    }

    public void loadNative(Activity activity, String id, boolean large, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_ADMOB, "no ad");
    }

    public void loadRectangleNative(Activity activity, String id, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_ADMOB, "no ad");
    }
}
