/*
 * Adapts AppLovin MAX interstitial events to an AdCallback. Load success and hiding always reach
 * the callback, while load and display failures reach it only when error reporting was enabled at
 * construction. Clicks and impressions are only logged. The constructor throws if the ad or
 * callback is null.
 */
package ads.applovin;

import android.app.Activity;
import android.util.Log;

import app.ads.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import listener.AdCallback;

/**
 * Forwards AppLovin MAX interstitial events to the app's ad callback.
 */
class MaxFullAdsListener implements MaxAdListener {
    private final AdCallback listener;
    /**
     * When false, load and display failures are swallowed and the callback never receives
     * onAdFailed.
     */
    private boolean reportErrors;

    MaxFullAdsListener(Activity activity, String appKey, MaxInterstitialAd adView, AdCallback listener, boolean reportErrors) throws Exception {
        this.listener = listener;
        this.reportErrors = reportErrors;
        Log.d("AppLovinMaxFullAds", "loadAppLovinFullAds 111111: "+listener);
        // The fields are already assigned here, but throwing means no instance reaches the caller.
        if (adView == null || listener == null) {
            throw new Exception("AdView and AppAdsListener cannot be null ");
        }
    }


    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d("AppLovinMaxFullAds", "onAdClicked: ");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("AppLovinMaxFullAds", "onAdDisplayFailed: ");
        if (reportErrors) {
            // Failures are tagged FULL_ADS_APPLOVIN_MAX and carry the SDK's error message.
            listener.onAdFailed(AdType.FULL_ADS_APPLOVIN_MAX, error.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("AppLovinMaxFullAds", "onAdDisplayed: ");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Closing is reported regardless of reportErrors.
        listener.onAdClosed();
        Log.d("AppLovinMaxFullAds", "onAdHidden: ");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("AppLovinMaxFullAds", "onAdLoadFailed: ");
        if (reportErrors) {
            listener.onAdFailed(AdType.FULL_ADS_APPLOVIN_MAX, error.getMessage());
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("AppLovinMaxFullAds", "NewEngine getNewCacheFullPageAd medaition"
                + " applovinMax"
                + " " + ad.getNetworkName()
                + " " + ad.getNetworkPlacement()
                + "  " + ad.getPlacement()
                + "  " + ad.getFormat()
                + "  " + ad.getWaterfall());
        // Readiness is signalled only after the mediated network, placement, format and waterfall
        // are logged.
        listener.onAdLoaded();
    }

}
