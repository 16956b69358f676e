// Stand-in for the AppLovin MAX SDK's app-open ad (not served): it never becomes ready; a load answers "no ad".
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxAppOpenAd {
    private static final MaxError NO_AD = () -> "no ad";
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void loadAd() {
        if (listener != null) listener.onAdLoadFailed(adUnitId, NO_AD);
    }

    public void showAd() {
        if (listener != null) listener.onAdDisplayFailed(null, NO_AD);
    }

    public void destroy() {
        listener = null;
    }
}
