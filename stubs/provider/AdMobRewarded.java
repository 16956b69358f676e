// Stand-in for the AdMob SDK's rewarded video (not served): every request answers "no ad".
package provider;

import android.app.Activity;
import android.content.Context;

import app.ads.AdType;
import listener.AdCallback;

public class AdMobRewarded {
    private static final AdMobRewarded INSTANCE = new AdMobRewarded();

    public static AdMobRewarded getInstance(Context context) {
        return INSTANCE;
    }

    public void loadRewardedAd(Activity activity, String id, AdCallback callback, Runnable onRewardEarned) {
        callback.onAdFailed(AdType.ADS_REWARDED_ADMOB, "no ad");
    }
}
