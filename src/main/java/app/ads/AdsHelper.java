package app.ads;

import android.app.Activity;
import android.util.Log;

import listener.AdCallback;
import listener.AdLoadCallback;
import listener.BannerCallback;

import config.LaunchPolicy;
import config.SessionTracker;

import model.AdSlot;

import provider.AdMobAppOpen;
import provider.AdMobBanner;
import provider.AdMobFullAds;
import provider.AdMobMediationBanner;
import provider.AdMobNative;
import provider.AdMobNativeMediation;
import provider.AdMobRewarded;
import provider.AppNextAds;
import ads.applovin.AppOpenAdManager;
import provider.ApplovinBanner;
import provider.ApplovinMaxMediation;
import ads.applovin.ConsentWidget;
import provider.FacebookAds;
import provider.InhouseAds;

/**
 * Picks ad providers from the slot lists in LaunchPolicy. Each method takes an index into one
 * list, reads the AdSlot there and dispatches on its providerName. The name must match a case
 * label exactly, because a switch on a String is case-sensitive. An unknown name falls back to an
 * AdMob call with the matching LaunchPolicy default unit id. Rewarded and app-open ads have no
 * such fallback and do nothing.
 */
public class AdsHelper {

    private static AdsHelper instance;

    private AdsHelper() {
    }

    /**
     * Created lazily. The second null check inside the lock stops two threads that both saw null
     * from each creating an instance.
     */
    public static AdsHelper getInstance() {
        if (instance == null) {
            synchronized (AdsHelper.class) {
                if (instance == null) {
                    instance = new AdsHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Loads, without showing, the full-screen ad for slot count of fullAdSlots and reports through
     * adCallback. An index at or past the end of the list returns without any callback, so a
     * caller stepping through slots has to stop on its own.
     */
    public void cacheNewNavCacheFullPageAd(Activity activityProxy, int count, AdCallback adCallback) {

        if (count >= LaunchPolicy.fullAdSlots.size()) {
            return;
        }
        AdSlot adSlot = LaunchPolicy.fullAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNavCacheFullPageAd " + count + " " + adSlot.providerName + " " + adSlot.adUnitId + " ");

        switch (adSlot.providerName) {
            case "Admob_FullAds":
                AdMobFullAds.getInstance(activityProxy).loadFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                break;
            case "Admob_Mediation_Full_Ads":
                AdMobMediationBanner.getInstance(activityProxy).loadFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().loadFullAd(adSlot.adUnitId, activityProxy, adCallback, true);
                break;
            case "AppNext_Full_Ads":
                // AppNext gets false, false here but true, true from cacheNewLaunchFullPageAd.
                // Apart from the slot list, this is the only per-provider difference between the
                // two load methods.
                AppNextAds.getInstance(activityProxy).loadFullAd(activityProxy, adSlot.adUnitId, adCallback, false, false);
                break;
            case "Applovin_Full_Ads":
                // ApplovinBanner takes no unit id, so adSlot.adUnitId is unused for this provider,
                // here and in the other Applovin cases.
                ApplovinBanner.getInstance(activityProxy).loadFullAd(activityProxy, adCallback, true);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxMediation.getInstance().loadFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                break;
            case "Inhouse_FullAds":
                // In-house ads have no load step. Success is reported at once when the network is
                // available; otherwise a FULL_ADS_INHOUSE failure is reported with "Internet
                // issue".
                if (ConsentWidget.isNetworkAvailable(activityProxy))
                    adCallback.onFullAdLoaded();
                else
                    adCallback.onFullAdFailed(AdType.FULL_ADS_INHOUSE, "Internet issue");
                break;
            default:
                AdMobFullAds.getInstance(activityProxy).loadFullAd(activityProxy, LaunchPolicy.defaultFullAdId, adCallback, true);
                break;
        }
    }

    /**
     * Shows the full-screen ad for slot count. The dispatch matches showFullAds except for the
     * fallback. That fallback shows only once the stored full-ad counter reaches fullAdInterval,
     * and it resets the counter to 0 before showing.
     */
    public void showForcedFullAds(Activity activityProxy, int count, AdCallback adCallback) {

        if (count >= LaunchPolicy.fullAdSlots.size()) {
            return;
        }
        AdSlot adSlot = LaunchPolicy.fullAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine showForcedFullAds " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_FullAds":
                AdMobFullAds.getInstance(activityProxy).showFullAd(activityProxy, adSlot.adUnitId, adCallback, false);
                break;
            case "Admob_Mediation_Full_Ads":
                AdMobMediationBanner.getInstance(activityProxy).showFullAd(activityProxy, adSlot.adUnitId, adCallback, false);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().showFullAd(adSlot.adUnitId, activityProxy, adCallback, false);
                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activityProxy).showFullAd(activityProxy, adSlot.adUnitId, adCallback, false);
                break;
            case "Applovin_Full_Ads":
                ApplovinBanner.getInstance(activityProxy).showFullAd(activityProxy, adCallback, false);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxMediation.getInstance().showFullAd(activityProxy, adSlot.adUnitId, adCallback, false);
                break;
            case "Inhouse_FullAds":
                // Without network nothing is shown and adCallback is never invoked, so the caller
                // gets no close or failure event.
                if (ConsentWidget.isNetworkAvailable(activityProxy)) {
                    // The slot's source and link are stored in the shared navigation fields before
                    // the show call, which passes them on. The next navigation show overwrites
                    // them.
                    LaunchPolicy.navInhouseSource = adSlot.inhouseSource;
                    LaunchPolicy.navInhouseLink = adSlot.inhouseLink;
                    new InhouseAds().showFullAd(activityProxy, "full_ads", LaunchPolicy.navInhouseSource, LaunchPolicy.navInhouseLink, adCallback);
                }
                break;
            default:
                // Show only once the counter reaches the configured interval, then reset the counter.
                if (ConsentWidget.getFullAdCount(activityProxy) >= ConsentWidget.toInt(LaunchPolicy.fullAdInterval)) {
                    ConsentWidget.setFullAdCount(activityProxy, 0);
                    AdMobFullAds.getInstance(activityProxy).showFullAd(activityProxy, LaunchPolicy.defaultFullAdId, adCallback, false);
                }
                break;
        }
    }

    /**
     * Shows the navigation full-screen ad for slot navigation. Unlike showForcedFullAds, the AdMob
     * fallback here shows every time and never checks or resets the full-ad counter.
     */
    public void showFullAds(Activity activityProxy, int navigation, AdCallback adCallback) {

        if (navigation >= LaunchPolicy.fullAdSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.fullAdSlots.get(navigation);

        Log.d("AdsHelper ", "NewEngine showFullAds  navigation " + navigation + " " + adSlot.providerName + " " + adSlot.adUnitId);
        switch (adSlot.providerName) {
            case "Admob_FullAds":
                AdMobFullAds.getInstance(activityProxy).showFullAd(activityProxy, adSlot.adUnitId, adCallback, false);
                break;
            case "Admob_Mediation_Full_Ads":
                AdMobMediationBanner.getInstance(activityProxy).showFullAd(activityProxy, adSlot.adUnitId, adCallback, false);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().showFullAd(adSlot.adUnitId, activityProxy, adCallback, false);
                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activityProxy).showFullAd(activityProxy, adSlot.adUnitId, adCallback, false);
                break;
            case "Applovin_Full_Ads":
                ApplovinBanner.getInstance(activityProxy).showFullAd(activityProxy, adCallback, false);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxMediation.getInstance().showFullAd(activityProxy, adSlot.adUnitId, adCallback, false);
                break;
            case "Inhouse_FullAds":
                if (ConsentWidget.isNetworkAvailable(activityProxy)) {
                    LaunchPolicy.navInhouseSource = adSlot.inhouseSource;
                    LaunchPolicy.navInhouseLink = adSlot.inhouseLink;
                    new InhouseAds().showFullAd(activityProxy, "full_ads", LaunchPolicy.navInhouseSource, LaunchPolicy.navInhouseLink, adCallback);
                }
                break;
            default:
                AdMobFullAds.getInstance(activityProxy).showFullAd(activityProxy, LaunchPolicy.defaultFullAdId, adCallback, false);
                break;
        }
    }

    /**
     * Shows the launch full-screen ad for slot count of launchFullAdSlots. Every provider call
     * passes true here, where the navigation shows pass false.
     */
    public void showFullAdsOnLaunch(Activity activityProxy, int count, AdCallback adCallback) {

        if (count >= LaunchPolicy.launchFullAdSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.launchFullAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine showFullAdsOnLaunch " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        // Both gates must pass: the stored launch count must be at least launchFullAdInterval, and
        // SessionTracker.count must be strictly above launchSessionThreshold. With interval 2 and
        // threshold 1, a launch count of 2 with a session count of 2 shows; a session count of 1
        // does not.
        if (ConsentWidget.getLaunchCount(activityProxy) >= ConsentWidget.toInt(LaunchPolicy.launchFullAdInterval) && SessionTracker.count > ConsentWidget.toInt(LaunchPolicy.launchSessionThreshold)) {
            switch (adSlot.providerName) {
                case "Admob_FullAds":
                    AdMobFullAds.getInstance(activityProxy).showFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                    break;
                case "Admob_Mediation_Full_Ads":
                    AdMobMediationBanner.getInstance(activityProxy).showFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                    break;
                case "Facebook_Full_Page_Ads":
                    FacebookAds.getInstance().showFullAd(adSlot.adUnitId, activityProxy, adCallback, true);
                    break;
                case "AppNext_Full_Ads":
                    AppNextAds.getInstance(activityProxy).showFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                    break;
                case "Applovin_Full_Ads":
                    ApplovinBanner.getInstance(activityProxy).showFullAd(activityProxy, adCallback, true);
                    break;
                case "ApplovinMax_Mediation_Full_Ads":
                    ApplovinMaxMediation.getInstance().showFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                    break;
                case "Inhouse_FullAds":
                    if (ConsentWidget.isNetworkAvailable(activityProxy)) {
                        LaunchPolicy.launchInhouseSource = adSlot.inhouseSource;
                        LaunchPolicy.launchInhouseLink = adSlot.inhouseLink;
                        new InhouseAds().showFullAd(activityProxy, "launch_full_ads", LaunchPolicy.launchInhouseSource, LaunchPolicy.launchInhouseLink, adCallback);
                    } else
                        adCallback.onFullAdFailed(AdType.FULL_ADS_INHOUSE, "Internet issue");
                    break;
                default:
                    AdMobFullAds.getInstance(activityProxy).showFullAd(activityProxy, LaunchPolicy.defaultFullAdId, adCallback, true);

                    break;
            }
        } else {
            // Reporting a close when the ad is gated out lets the caller carry on as if an ad had
            // been dismissed. An out-of-range count returns earlier, with no callback at all.
            adCallback.onFullAdClosed();
        }
    }

    /**
     * Launch counterpart of cacheNewNavCacheFullPageAd, reading launchFullAdSlots instead of
     * fullAdSlots.
     */
    public void cacheNewLaunchFullPageAd(Activity activityProxy, int count, AdCallback adCallback, AdLoadCallback adLoadCallback) {

        // Only this method signals the end of its slot list, through onNoMoreAds; the others
        // return silently.
        if (count >= LaunchPolicy.launchFullAdSlots.size()) {
            adLoadCallback.onNoMoreAds();
            return;
        }

        AdSlot adSlot = LaunchPolicy.launchFullAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewLaunchCacheFullPageAd " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_FullAds":
                AdMobFullAds.getInstance(activityProxy).loadFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                break;
            case "Admob_Mediation_Full_Ads":
                AdMobMediationBanner.getInstance(activityProxy).loadFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().loadFullAd(adSlot.adUnitId, activityProxy, adCallback, true);
                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activityProxy).loadFullAd(activityProxy, adSlot.adUnitId, adCallback, true, true);
                break;
            case "Applovin_Full_Ads":
                ApplovinBanner.getInstance(activityProxy).loadFullAd(activityProxy, adCallback, true);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxMediation.getInstance().loadFullAd(activityProxy, adSlot.adUnitId, adCallback, true);
                break;
            case "Inhouse_FullAds":
                if (ConsentWidget.isNetworkAvailable(activityProxy))
                    adCallback.onFullAdLoaded();
                else
                    adCallback.onFullAdFailed(AdType.FULL_ADS_INHOUSE, "Internet issue");
                break;
            default:
                AdMobFullAds.getInstance(activityProxy).loadFullAd(activityProxy, LaunchPolicy.defaultFullAdId, adCallback, true);
                break;
        }
    }


    /**
     * Loads the large banner for slot count of largeBannerSlots into bannerCallback. An
     * out-of-range index returns without a callback.
     */
    public void cacheNewBannerLarge(Activity activityProxy, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.largeBannerSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.largeBannerSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewBannerLarge " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Banner_Large":
                // Collapsible only when the config string is "true" in any letter case. An empty
                // string or any other value loads a standard banner.
                if (LaunchPolicy.largeBannerCollapsible.length() > 0 && LaunchPolicy.largeBannerCollapsible.equalsIgnoreCase("true"))
                    AdMobBanner.getInstance(activityProxy).loadCollapsibleBanner(activityProxy, adSlot.adUnitId, "bottom", bannerCallback);
                else
                    AdMobBanner.getInstance(activityProxy).loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Banner_Large":
                FacebookAds.getInstance().loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Banner_Large":
                AppNextAds.getInstance(activityProxy).loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Banner_Large":
                ApplovinBanner.getInstance(activityProxy).loadBanner(activityProxy, bannerCallback);
                break;
            case "Inhouse_Banner_Large":
                // The large in-house banner reuses the header banner loader and its "top_banner"
                // tag.
                new InhouseAds().loadHeaderBanner(activityProxy, "top_banner", bannerCallback);
                break;
            default:
                AdMobBanner.getInstance(activityProxy).loadBanner(activityProxy, LaunchPolicy.defaultBannerId, bannerCallback);
                break;
        }
    }

    /**
     * Header banner for slot count of headerBannerSlots. It shares provider names with
     * cacheNewBannerFooter. The two differ only in slot list, collapsible flag, and the in-house
     * loader with its tag.
     */
    public void cacheNewBannerHeader(Activity activityProxy, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.headerBannerSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.headerBannerSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewBannerHeader " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {

            case "Admob_Banner":
                // Same collapsible rule as the large banner, read from headerBannerCollapsible.
                if (LaunchPolicy.headerBannerCollapsible.length() > 0 && LaunchPolicy.headerBannerCollapsible.equalsIgnoreCase("true"))
                    AdMobBanner.getInstance(activityProxy).loadCollapsibleBanner(activityProxy, adSlot.adUnitId, "top", bannerCallback);
                else
                    AdMobBanner.getInstance(activityProxy).loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Banner":
                FacebookAds.getInstance().loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Banner":
                AppNextAds.getInstance(activityProxy).loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Banner":
                ApplovinBanner.getInstance(activityProxy).loadBanner(activityProxy, bannerCallback);
                break;
            case "Admob_Mediation_Banner":
                AdMobMediationBanner.getInstance(activityProxy).loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Banner":
                ApplovinMaxMediation.getInstance().loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Inhouse_Banner":
                new InhouseAds().loadHeaderBanner(activityProxy, "top_banner", bannerCallback);
                break;

            default:
                AdMobBanner.getInstance(activityProxy).loadBanner(activityProxy, LaunchPolicy.defaultBannerId, bannerCallback);
                break;
        }
    }


    /**
     * Footer banner for slot count of footerBannerSlots, dispatched like cacheNewBannerHeader.
     */
    public void cacheNewBannerFooter(Activity activityProxy, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.footerBannerSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.footerBannerSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewBannerFooter " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {

            case "Admob_Banner":
                if (LaunchPolicy.footerBannerCollapsible.length() > 0 && LaunchPolicy.footerBannerCollapsible.equalsIgnoreCase("true"))
                    AdMobBanner.getInstance(activityProxy).loadCollapsibleBanner(activityProxy, adSlot.adUnitId, "bottom", bannerCallback);
                else
                    AdMobBanner.getInstance(activityProxy).loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Banner":
                FacebookAds.getInstance().loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Banner":
                AppNextAds.getInstance(activityProxy).loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Banner":
                ApplovinBanner.getInstance(activityProxy).loadBanner(activityProxy, bannerCallback);
                break;
            case "Admob_Mediation_Banner":
                AdMobMediationBanner.getInstance(activityProxy).loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Banner":
                ApplovinMaxMediation.getInstance().loadBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            // The in-house footer uses loadFooterBanner with "bottom_banner", where the header
            // uses loadHeaderBanner with "top_banner".
            case "Inhouse_Banner":
                new InhouseAds().loadFooterBanner(activityProxy, "bottom_banner", bannerCallback);
                break;
            default:
                AdMobBanner.getInstance(activityProxy).loadBanner(activityProxy, LaunchPolicy.defaultBannerId, bannerCallback);
                break;
        }
    }

    /**
     * Rectangle banner for slot count of rectangleBannerSlots. Provider names here end in
     * _Rectangle or _Rect and never match the names used by the other banner methods.
     */
    public void cacheNewBannerRectangle(Activity activityProxy, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.rectangleBannerSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.rectangleBannerSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewBannerRectangle " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Banner_Rectangle":
                // The AdMob rectangle banner loads through AdMobFullAds rather than AdMobBanner.
                // So does the fallback, which uses defaultRectangleBannerId.
                AdMobFullAds.getInstance(activityProxy).loadRectangleBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Inhouse_Banner_Rectangle":
                new InhouseAds().loadRectangleBanner(activityProxy, "banner_rectangle", bannerCallback);
                break;
            case "ApplovinMax_Mediation_Banner_Rect":
                ApplovinMaxMediation.getInstance().loadRectangleBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Admob_Mediation_Banner_Rect":
                AdMobMediationBanner.getInstance(activityProxy).loadRectangleBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Banner_Rectangle":
                FacebookAds.getInstance().loadRectangleBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Banner_Rectangle":
                AppNextAds.getInstance(activityProxy).loadRectangleBanner(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Banner_Rectangle":
                ApplovinBanner.getInstance(activityProxy).loadRectangleBanner(activityProxy, bannerCallback);
                break;
            default:
                AdMobFullAds.getInstance(activityProxy).loadRectangleBanner(activityProxy, LaunchPolicy.defaultRectangleBannerId, bannerCallback);
                break;
        }
    }

    /**
     * Large native ad for slot count of largeNativeSlots. The AdMob loaders get true here and
     * false from cacheNewNativeMedium. Facebook takes the same flag as its second argument.
     */
    public void cacheNewNativeLarge(Activity activityProxy, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.largeNativeSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.largeNativeSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNativeLarge " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Native_Large":
                AdMobNative.getInstance(activityProxy).loadNative(activityProxy, adSlot.adUnitId, true, bannerCallback);
                break;
            case "Admob_Mediation_Native_Large":
                AdMobNativeMediation.getInstance(activityProxy).loadNative(activityProxy, adSlot.adUnitId, true, bannerCallback);
                break;
            case "Facebook_Native_Large":
                FacebookAds.getInstance().loadNative(activityProxy, true, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Native_Large":
                AppNextAds.getInstance(activityProxy).loadLargeNative(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Native_Large":
                ApplovinBanner.getInstance(activityProxy).loadLargeNative(activityProxy, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Native_Large":
                ApplovinMaxMediation.getInstance().loadLargeNative(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Inhouse_Large":
                new InhouseAds().loadLargeNative(activityProxy, "native_large", bannerCallback);
                break;
            default:
                AdMobNative.getInstance(activityProxy).loadNative(activityProxy, LaunchPolicy.defaultLargeNativeId, true, bannerCallback);
                break;
        }
    }


    /**
     * Medium native ad for slot count of mediumNativeSlots. An out-of-range index returns without
     * a callback.
     */
    public void cacheNewNativeMedium(Activity activityProxy, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.mediumNativeSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.mediumNativeSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNativeMedium " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Native_Medium":
                AdMobNative.getInstance(activityProxy).loadNative(activityProxy, adSlot.adUnitId, false, bannerCallback);
                break;
            case "Facebook_Native_Medium":
                FacebookAds.getInstance().loadNative(activityProxy, false, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Native_Medium":
                AppNextAds.getInstance(activityProxy).loadMediumNative(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Native_Medium":
                ApplovinBanner.getInstance(activityProxy).loadMediumNative(activityProxy, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Native_Mid":
                ApplovinMaxMediation.getInstance().loadMediumNative(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Admob_Mediation_Native_Mid":
                AdMobNativeMediation.getInstance(activityProxy).loadNative(activityProxy, adSlot.adUnitId, false, bannerCallback);
                break;
            case "Inhouse_Medium":
                new InhouseAds().loadMediumNative(activityProxy, "native_medium", bannerCallback);
                break;
            default:
                AdMobNative.getInstance(activityProxy).loadNative(activityProxy, LaunchPolicy.defaultMediumNativeId, false, bannerCallback);
                break;
        }
    }


    /**
     * Reads the same mediumNativeSlots list and provider names as cacheNewNativeMedium, so one
     * slot configuration drives both methods. Only some providers switch to a rectangle loader.
     * Facebook, Applovin and in-house load exactly as in the medium method.
     */
    public void cacheNewNativeRectangle(Activity activityProxy, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.mediumNativeSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.mediumNativeSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNativeRectangle " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Native_Medium":
                AdMobNative.getInstance(activityProxy).loadRectangleNative(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Native_Medium":
                FacebookAds.getInstance().loadNative(activityProxy, false, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Native_Medium":
                AppNextAds.getInstance(activityProxy).loadRectangleNative(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Native_Medium":
                ApplovinBanner.getInstance(activityProxy).loadMediumNative(activityProxy, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Native_Mid":
                ApplovinMaxMediation.getInstance().loadRectangleNative(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Admob_Mediation_Native_Mid":
                AdMobNativeMediation.getInstance(activityProxy).loadRectangleNative(activityProxy, adSlot.adUnitId, bannerCallback);
                break;
            case "Inhouse_Medium":
                new InhouseAds().loadMediumNative(activityProxy, "native_medium", bannerCallback);
                break;
            default:
                AdMobNative.getInstance(activityProxy).loadRectangleNative(activityProxy, LaunchPolicy.defaultMediumNativeId, bannerCallback);
                break;
        }
    }


    /**
     * Rewarded ad for slot count of rewardedAdSlots. Only the AdMob rewarded provider is handled,
     * with null passed as the last argument.
     */
    public void cacheNewNavCacheRewardedAds(Activity activityProxy, int count, AdCallback adCallback) {

        if (count >= LaunchPolicy.rewardedAdSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.rewardedAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNavCacheRewardedAds " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Rewarded_Video":
                AdMobRewarded.getInstance(activityProxy).loadRewardedAd(activityProxy, adSlot.adUnitId, adCallback, null);
                break;
            // Unlike most other methods, an unmatched provider name has no fallback and leaves
            // adCallback uncalled.
            default:
                break;
        }
    }


    /**
     * Shows the app-open ad for slot navigation of appOpenAdSlots. cacheAppOpenAds loads from the
     * same list with the same index.
     */
    public void showAppOpenAds(Activity activityProxy, int navigation, AdCallback adCallback) {

        if (navigation >= LaunchPolicy.appOpenAdSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.appOpenAdSlots.get(navigation);

        Log.v("AdsHelper ", "NewEngine showAppOpenAds navigation " + navigation + " " + adSlot.providerName + " " + adSlot.adUnitId);
        switch (adSlot.providerName) {
            case "Admob_OpenFullAds":
                AdMobAppOpen.getInstance(activityProxy).showAd(activityProxy, adSlot.adUnitId, adCallback);
                break;
            case "Applovin_Max_App_Open_Ads":
                AppOpenAdManager.getInstance(activityProxy).showAd(activityProxy, adSlot.adUnitId, adCallback);
                break;
            // Unknown provider names do nothing and never call adCallback.
            default:
                break;
        }
    }


    public void cacheAppOpenAds(Activity activityProxy, int navigation, AdCallback adCallback) {

        if (navigation >= LaunchPolicy.appOpenAdSlots.size()) {
            return;
        }
        AdSlot adSlot = LaunchPolicy.appOpenAdSlots.get(navigation);

        Log.d("AdsHelper ", "NewEngine getAppOpenAdsCache " + navigation + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_OpenFullAds":
                AdMobAppOpen.getInstance(activityProxy).loadAd(activityProxy, adSlot.adUnitId, adCallback, true);
                break;
            case "Applovin_Max_App_Open_Ads":
                AppOpenAdManager.getInstance(activityProxy).loadAd(activityProxy, adSlot.adUnitId, adCallback, true);
                break;
            default:
                break;
        }
    }


    /**
     * Releases only the FacebookAds and ApplovinMaxMediation singletons. The other providers'
     * instances are left as they are.
     */
    public void release() {
        FacebookAds.getInstance().destroy();
        ApplovinMaxMediation.getInstance().destroy();
    }
}
