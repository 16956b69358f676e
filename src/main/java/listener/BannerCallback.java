package listener;

import android.view.View;

import app.ads.AdType;

/** Result of one banner or native ad request. */
public interface BannerCallback {
    void onBannerLoaded(View adView);

    void onBannerFailed(AdType type, String error);
}
