// Stand-in for the in-house ad network (the maker's own cross-promotion server; not reachable here): it has no ads, so every request answers "no ad".
package provider;

import android.app.Activity;

import app.ads.AdType;
import listener.AdCallback;
import listener.BannerCallback;

public class InhouseAds {

    public void showFullAd(Activity activity, String tag, String source, String link, AdCallback callback) {
        callback.onFullAdFailed(AdType.FULL_ADS_INHOUSE, "no ad");
    }

    public void loadHeaderBanner(Activity activity, String tag, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_INHOUSE, "no ad");
    }

    public void loadFooterBanner(Activity activity, String tag, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_INHOUSE, "no ad");
    }

    public void loadRectangleBanner(Activity activity, String tag, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_INHOUSE, "no ad");
    }

    public void loadLargeNative(Activity activity, String tag, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_INHOUSE, "no ad");
    }

    public void loadMediumNative(Activity activity, String tag, BannerCallback callback) {
        callback.onBannerFailed(AdType.ADS_INHOUSE, "no ad");
    }
}
