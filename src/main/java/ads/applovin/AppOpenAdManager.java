/*
 * Loads and shows AppLovin MAX app-open ads through one shared MaxAppOpenAd field that both loadAd
 * and showAd read and replace. loadAd builds a new ad whose listener reports to an AdCallback.
 * showAd swaps in its own listener and shows the ad if it is ready, otherwise it starts a load.
 * When the ad is hidden, either listener clears the field, reports the close and silently preloads
 * the next ad.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Context;

import listener.AdCallback;
import app.ads.AdType;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

public class AppOpenAdManager {

    /**
     * Created once by getInstance. Later calls return the same object whatever context they pass.
     */
    private static AppOpenAdManager instance;
    /**
     * The one ad both methods act on. It is null before the first loadAd and again after an ad is
     * hidden.
     */
    private MaxAppOpenAd appOpenAd;

    public AppOpenAdManager(Context context) {
    }

    public static AppOpenAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    instance = new AppOpenAdManager(context);
                }
            }
        }
        return instance;
    }

    public void loadAd(Context context, String id, AdCallback callback, boolean reportLoad) {
        if (context == null || id == null || id.equals("")) {
            callback.onAdError(AdType.APP_OPEN_ADS_APPLOVIN, "Id null");
            return;
        }
        // A ready ad is kept as it is, so a second loadAd sends no new request and fires no second
        // onAdLoaded.
        if (appOpenAd != null && appOpenAd.isReady()) {
            return;
        }
        // An ad still loading is destroyed, so only the new one can report to a callback.
        if (appOpenAd != null) {
            appOpenAd.destroy();
        }

        appOpenAd = new MaxAppOpenAd(id, context);
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Load results reach the callback only when reportLoad is true. The preload after
                // close passes false, so it stays silent.
                if (reportLoad) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Clearing the field first makes the following loadAd build a fresh ad rather than
                // destroy this hidden one.
                appOpenAd = null;
                callback.onAdClosed();
                // Preload the next ad silently after this one is closed
                loadAd(context, id, callback, false);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (reportLoad) {
                    callback.onAdError(AdType.APP_OPEN_ADS_APPLOVIN, error.getMessage());
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Display failures are reported whatever reportLoad is, since they come from a
                // show attempt.
                callback.onAdError(AdType.APP_OPEN_ADS_APPLOVIN, error.getMessage());

            }
        });
        appOpenAd.loadAd();
    }

    public void showAd(Activity activity, String id, AdCallback callback) {
        if (activity == null || id == null || id.equals("")) {
            callback.onAdError(AdType.APP_OPEN_ADS_APPLOVIN, "Id null");
            return;
        }
        // A show without an earlier loadAd, or before the SDK is initialized, only reports an
        // error.
        if (appOpenAd == null || !AppLovinSdk.getInstance(activity).isInitialized()) {
            callback.onAdError(AdType.APP_OPEN_ADS_APPLOVIN, "Not Initialized ");
            return;
        }
        if (appOpenAd.isReady()) {
            // From here on, this listener replaces the one set in loadAd, so later events reach
            // only this callback.
            appOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    appOpenAd = null;
                    callback.onAdClosed();
                    loadAd(activity, id, callback, false);
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    callback.onAdError(AdType.APP_OPEN_ADS_APPLOVIN, error.getMessage());
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    callback.onAdError(AdType.APP_OPEN_ADS_APPLOVIN, error.getMessage());
                }
            });
            appOpenAd.showAd();
        } else {
            // When the ad is not ready, a load starts under the existing listener and nothing is
            // shown. The caller must call showAd again.
            appOpenAd.loadAd();
        }
    }
}
