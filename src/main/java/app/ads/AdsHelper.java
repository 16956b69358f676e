/*
 * Dispatches full-page, banner, native, rewarded and app-open ad requests to provider wrappers,
 * using ordered slot lists held in static LaunchPolicy fields. Each method takes an index into one
 * slot list and reads that AdSlot's providerName and adUnitId. It then calls the matching
 * provider's load (the cache methods) or show method; results reach the caller only through the
 * callback the provider is given. An index past the end of the list does nothing, except in the
 * launch cache method, which reports onNoMoreAds. Provider names that are not listed fall back to
 * AdMob with a LaunchPolicy default id, except in the rewarded and app-open methods. The class has
 * no per-instance state; the in-house show paths write the chosen source and link back into
 * LaunchPolicy.
 */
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

public class AdsHelper {

    /**
     * Lazily created by getInstance; the class has no other fields, so every caller shares the
     * same stateless dispatcher.
     */
    private static AdsHelper instance;

    private AdsHelper() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check inside the
     * lock stops two callers that both saw null from each building an instance.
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
     * Preloads the full-page ad for slot index count of the navigation list so it can be shown
     * later through showFullAds or showForcedFullAds. For example, with two slots, count 0 and 1
     * start a load and count 2 returns without touching adCallback. Every named provider except
     * AppNext is given true as its last argument here; AppNext receives false, false.
     */
    public void cacheNewNavCacheFullPageAd(Activity activity, int count, AdCallback adCallback) {

        if (count >= LaunchPolicy.fullAdSlots.size()) {
            return;
        }
        AdSlot adSlot = LaunchPolicy.fullAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNavCacheFullPageAd " + count + " " + adSlot.providerName + " " + adSlot.adUnitId + " ");

        // Matching is exact and case-sensitive on providerName, so a name with different casing
        // falls to the default branch and loads LaunchPolicy.defaultFullAdId on AdMob.
        switch (adSlot.providerName) {
            case "Admob_FullAds":
                AdMobFullAds.getInstance(activity).loadFullAd(activity, adSlot.adUnitId, adCallback, true);
                break;
            case "Admob_Mediation_Full_Ads":
                AdMobMediationBanner.getInstance(activity).loadFullAd(activity, adSlot.adUnitId, adCallback, true);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().loadFullAd(adSlot.adUnitId, activity, adCallback, true);
                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activity).loadFullAd(activity, adSlot.adUnitId, adCallback, false, false);
                break;
            case "Applovin_Full_Ads":
                // The Applovin wrapper is not given the slot's adUnitId, so that value plays no
                // part on this path.
                ApplovinBanner.getInstance(activity).loadFullAd(activity, adCallback, true);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxMediation.getInstance().loadFullAd(activity, adSlot.adUnitId, adCallback, true);
                break;
            case "Inhouse_FullAds":
                // No in-house ad is fetched here. The load reports success at once when a network
                // is present and fails with an internet message otherwise, so the caller's
                // load-result handling still runs.
                if (ConsentWidget.isNetworkAvailable(activity))
                    adCallback.onFullAdLoaded();
                else
                    adCallback.onFullAdFailed(AdType.FULL_ADS_INHOUSE, "Internet issue");
                break;
            default:
                AdMobFullAds.getInstance(activity).loadFullAd(activity, LaunchPolicy.defaultFullAdId, adCallback, true);
                break;
        }
    }

    /**
     * Shows the navigation full-page ad at index count. It matches showFullAds except in the
     * fallback branch, which is gated by a stored counter. Named providers always show, and every
     * provider is given false as its last argument.
     */
    public void showForcedFullAds(Activity activity, int count, AdCallback adCallback) {

        if (count >= LaunchPolicy.fullAdSlots.size()) {
            return;
        }
        AdSlot adSlot = LaunchPolicy.fullAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine showForcedFullAds " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_FullAds":
                AdMobFullAds.getInstance(activity).showFullAd(activity, adSlot.adUnitId, adCallback, false);
                break;
            case "Admob_Mediation_Full_Ads":
                AdMobMediationBanner.getInstance(activity).showFullAd(activity, adSlot.adUnitId, adCallback, false);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().showFullAd(adSlot.adUnitId, activity, adCallback, false);
                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activity).showFullAd(activity, adSlot.adUnitId, adCallback, false);
                break;
            case "Applovin_Full_Ads":
                ApplovinBanner.getInstance(activity).showFullAd(activity, adCallback, false);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxMediation.getInstance().showFullAd(activity, adSlot.adUnitId, adCallback, false);
                break;
            // With no network this branch neither shows anything nor invokes adCallback, so the
            // caller gets no result for this attempt.
            case "Inhouse_FullAds":
                if (ConsentWidget.isNetworkAvailable(activity)) {
                    // The slot's source and link are stored into shared LaunchPolicy fields before
                    // the show, so later readers of navInhouseSource and navInhouseLink see the
                    // most recently shown in-house slot.
                    LaunchPolicy.navInhouseSource = adSlot.inhouseSource;
                    LaunchPolicy.navInhouseLink = adSlot.inhouseLink;
                    new InhouseAds().showFullAd(activity, "full_ads", LaunchPolicy.navInhouseSource, LaunchPolicy.navInhouseLink, adCallback);
                }
                break;
            // The counter gate applies only to unknown provider names. For example, with
            // fullAdInterval "2" and a stored count of 2, the count is set to 0 and the default
            // AdMob ad shows. With a count of 1 nothing shows and adCallback is not called.
            default:
                // Show only once the counter reaches the configured interval, then reset the counter.
                if (ConsentWidget.getFullAdCount(activity) >= ConsentWidget.toInt(LaunchPolicy.fullAdInterval)) {
                    ConsentWidget.setFullAdCount(activity, 0);
                    AdMobFullAds.getInstance(activity).showFullAd(activity, LaunchPolicy.defaultFullAdId, adCallback, false);
                }
                break;
        }
    }

    /**
     * Shows the navigation full-page ad at index navigation, with no frequency gate on any branch,
     * including the fallback. Each provider shows whatever it has loaded for the unit id, so this
     * normally follows cacheNewNavCacheFullPageAd for the same index.
     */
    public void showFullAds(Activity activity, int navigation, AdCallback adCallback) {

        if (navigation >= LaunchPolicy.fullAdSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.fullAdSlots.get(navigation);

        Log.d("AdsHelper ", "NewEngine showFullAds  navigation " + navigation + " " + adSlot.providerName + " " + adSlot.adUnitId);
        switch (adSlot.providerName) {
            case "Admob_FullAds":
                AdMobFullAds.getInstance(activity).showFullAd(activity, adSlot.adUnitId, adCallback, false);
                break;
            case "Admob_Mediation_Full_Ads":
                AdMobMediationBanner.getInstance(activity).showFullAd(activity, adSlot.adUnitId, adCallback, false);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().showFullAd(adSlot.adUnitId, activity, adCallback, false);
                break;
            case "AppNext_Full_Ads":
                AppNextAds.getInstance(activity).showFullAd(activity, adSlot.adUnitId, adCallback, false);
                break;
            case "Applovin_Full_Ads":
                ApplovinBanner.getInstance(activity).showFullAd(activity, adCallback, false);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxMediation.getInstance().showFullAd(activity, adSlot.adUnitId, adCallback, false);
                break;
            case "Inhouse_FullAds":
                if (ConsentWidget.isNetworkAvailable(activity)) {
                    LaunchPolicy.navInhouseSource = adSlot.inhouseSource;
                    LaunchPolicy.navInhouseLink = adSlot.inhouseLink;
                    new InhouseAds().showFullAd(activity, "full_ads", LaunchPolicy.navInhouseSource, LaunchPolicy.navInhouseLink, adCallback);
                }
                break;
            default:
                AdMobFullAds.getInstance(activity).showFullAd(activity, LaunchPolicy.defaultFullAdId, adCallback, false);
                break;
        }
    }

    /**
     * Shows the launch full-page ad at index count, but only when two thresholds parsed with
     * ConsentWidget.toInt are both met. The stored launch count must be at least
     * launchFullAdInterval, and SessionTracker.count must be strictly greater than
     * launchSessionThreshold.
     */
    public void showFullAdsOnLaunch(Activity activity, int count, AdCallback adCallback) {

        if (count >= LaunchPolicy.launchFullAdSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.launchFullAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine showFullAdsOnLaunch " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        // Example: with interval "3" and threshold "1", a launch count of 3 and a session count of
        // 2 shows the ad, while a session count of 1 goes to the else branch. The launch count is
        // not reset in this method.
        if (ConsentWidget.getLaunchCount(activity) >= ConsentWidget.toInt(LaunchPolicy.launchFullAdInterval) && SessionTracker.count > ConsentWidget.toInt(LaunchPolicy.launchSessionThreshold)) {
            switch (adSlot.providerName) {
                // Every provider on the launch path is given true as its last show argument, where
                // the navigation show methods pass false.
                case "Admob_FullAds":
                    AdMobFullAds.getInstance(activity).showFullAd(activity, adSlot.adUnitId, adCallback, true);
                    break;
                case "Admob_Mediation_Full_Ads":
                    AdMobMediationBanner.getInstance(activity).showFullAd(activity, adSlot.adUnitId, adCallback, true);
                    break;
                case "Facebook_Full_Page_Ads":
                    FacebookAds.getInstance().showFullAd(adSlot.adUnitId, activity, adCallback, true);
                    break;
                case "AppNext_Full_Ads":
                    AppNextAds.getInstance(activity).showFullAd(activity, adSlot.adUnitId, adCallback, true);
                    break;
                case "Applovin_Full_Ads":
                    ApplovinBanner.getInstance(activity).showFullAd(activity, adCallback, true);
                    break;
                case "ApplovinMax_Mediation_Full_Ads":
                    ApplovinMaxMediation.getInstance().showFullAd(activity, adSlot.adUnitId, adCallback, true);
                    break;
                // Unlike the navigation show paths, the in-house launch branch reports failure
                // when offline, so the caller always gets a callback. It writes the separate
                // launchInhouse fields and uses the "launch_full_ads" tag.
                case "Inhouse_FullAds":
                    if (ConsentWidget.isNetworkAvailable(activity)) {
                        LaunchPolicy.launchInhouseSource = adSlot.inhouseSource;
                        LaunchPolicy.launchInhouseLink = adSlot.inhouseLink;
                        new InhouseAds().showFullAd(activity, "launch_full_ads", LaunchPolicy.launchInhouseSource, LaunchPolicy.launchInhouseLink, adCallback);
                    } else
                        adCallback.onFullAdFailed(AdType.FULL_ADS_INHOUSE, "Internet issue");
                    break;
                default:
                    AdMobFullAds.getInstance(activity).showFullAd(activity, LaunchPolicy.defaultFullAdId, adCallback, true);

                    break;
            }
        } else {
            // When the thresholds are not met, the caller is told the ad closed, so a flow waiting
            // on the ad can continue as if one had been shown and dismissed.
            adCallback.onFullAdClosed();
        }
    }

    /**
     * Preloads the launch full-page ad at index count. It is the only method here that reports
     * running out of slots: with two launch slots, count 2 calls adLoadCallback.onNoMoreAds. That
     * lets a caller stop after trying each slot in turn.
     */
    public void cacheNewLaunchFullPageAd(Activity activity, int count, AdCallback adCallback, AdLoadCallback adLoadCallback) {

        if (count >= LaunchPolicy.launchFullAdSlots.size()) {
            adLoadCallback.onNoMoreAds();
            return;
        }

        AdSlot adSlot = LaunchPolicy.launchFullAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewLaunchCacheFullPageAd " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_FullAds":
                AdMobFullAds.getInstance(activity).loadFullAd(activity, adSlot.adUnitId, adCallback, true);
                break;
            case "Admob_Mediation_Full_Ads":
                AdMobMediationBanner.getInstance(activity).loadFullAd(activity, adSlot.adUnitId, adCallback, true);
                break;
            case "Facebook_Full_Page_Ads":
                FacebookAds.getInstance().loadFullAd(adSlot.adUnitId, activity, adCallback, true);
                break;
            case "AppNext_Full_Ads":
                // AppNext receives true, true on the launch path, where the navigation cache
                // method passes false, false.
                AppNextAds.getInstance(activity).loadFullAd(activity, adSlot.adUnitId, adCallback, true, true);
                break;
            case "Applovin_Full_Ads":
                ApplovinBanner.getInstance(activity).loadFullAd(activity, adCallback, true);
                break;
            case "ApplovinMax_Mediation_Full_Ads":
                ApplovinMaxMediation.getInstance().loadFullAd(activity, adSlot.adUnitId, adCallback, true);
                break;
            case "Inhouse_FullAds":
                // As on the navigation path, the in-house slot reports loaded or failed based only
                // on network availability, without fetching an ad.
                if (ConsentWidget.isNetworkAvailable(activity))
                    adCallback.onFullAdLoaded();
                else
                    adCallback.onFullAdFailed(AdType.FULL_ADS_INHOUSE, "Internet issue");
                break;
            default:
                AdMobFullAds.getInstance(activity).loadFullAd(activity, LaunchPolicy.defaultFullAdId, adCallback, true);
                break;
        }
    }


    /**
     * Loads the large banner at index count from largeBannerSlots. An out-of-range index returns
     * without calling bannerCallback.
     */
    public void cacheNewBannerLarge(Activity activity, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.largeBannerSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.largeBannerSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewBannerLarge " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Banner_Large":
                // A collapsible banner anchored at the bottom is used only when the flag equals
                // "true" ignoring case, for example "TRUE". Empty or any other text gives a
                // standard banner. The flag must be non-null, since length() is called on it.
                if (LaunchPolicy.largeBannerCollapsible.length() > 0 && LaunchPolicy.largeBannerCollapsible.equalsIgnoreCase("true"))
                    AdMobBanner.getInstance(activity).loadCollapsibleBanner(activity, adSlot.adUnitId, "bottom", bannerCallback);
                else
                    AdMobBanner.getInstance(activity).loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Banner_Large":
                FacebookAds.getInstance().loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Banner_Large":
                AppNextAds.getInstance(activity).loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Banner_Large":
                ApplovinBanner.getInstance(activity).loadBanner(activity, bannerCallback);
                break;
            case "Inhouse_Banner_Large":
                // The in-house large banner uses the header loader with the "top_banner" tag, the
                // same call as the header in-house slot.
                new InhouseAds().loadHeaderBanner(activity, "top_banner", bannerCallback);
                break;
            default:
                AdMobBanner.getInstance(activity).loadBanner(activity, LaunchPolicy.defaultBannerId, bannerCallback);
                break;
        }
    }

    /**
     * Loads the header banner at index count from headerBannerSlots. Compared with the large
     * banner, its provider names have no "_Large" suffix, and it adds the AdMob and Applovin MAX
     * mediation banners.
     */
    public void cacheNewBannerHeader(Activity activity, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.headerBannerSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.headerBannerSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewBannerHeader " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {

            case "Admob_Banner":
                // Same rule as the other banner flags, but the collapsible header banner is
                // anchored at "top" and reads headerBannerCollapsible.
                if (LaunchPolicy.headerBannerCollapsible.length() > 0 && LaunchPolicy.headerBannerCollapsible.equalsIgnoreCase("true"))
                    AdMobBanner.getInstance(activity).loadCollapsibleBanner(activity, adSlot.adUnitId, "top", bannerCallback);
                else
                    AdMobBanner.getInstance(activity).loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Banner":
                FacebookAds.getInstance().loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Banner":
                AppNextAds.getInstance(activity).loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Banner":
                ApplovinBanner.getInstance(activity).loadBanner(activity, bannerCallback);
                break;
            case "Admob_Mediation_Banner":
                AdMobMediationBanner.getInstance(activity).loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Banner":
                ApplovinMaxMediation.getInstance().loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Inhouse_Banner":
                new InhouseAds().loadHeaderBanner(activity, "top_banner", bannerCallback);
                break;

            default:
                AdMobBanner.getInstance(activity).loadBanner(activity, LaunchPolicy.defaultBannerId, bannerCallback);
                break;
        }
    }


    /**
     * Loads the footer banner at index count from footerBannerSlots, using the same provider names
     * as the header. It differs in its collapsible flag, in the "bottom" anchor and in the
     * in-house footer loader with the "bottom_banner" tag.
     */
    public void cacheNewBannerFooter(Activity activity, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.footerBannerSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.footerBannerSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewBannerFooter " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {

            case "Admob_Banner":
                if (LaunchPolicy.footerBannerCollapsible.length() > 0 && LaunchPolicy.footerBannerCollapsible.equalsIgnoreCase("true"))
                    AdMobBanner.getInstance(activity).loadCollapsibleBanner(activity, adSlot.adUnitId, "bottom", bannerCallback);
                else
                    AdMobBanner.getInstance(activity).loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Banner":
                FacebookAds.getInstance().loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Banner":
                AppNextAds.getInstance(activity).loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Banner":
                ApplovinBanner.getInstance(activity).loadBanner(activity, bannerCallback);
                break;
            case "Admob_Mediation_Banner":
                AdMobMediationBanner.getInstance(activity).loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Banner":
                ApplovinMaxMediation.getInstance().loadBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Inhouse_Banner":
                new InhouseAds().loadFooterBanner(activity, "bottom_banner", bannerCallback);
                break;
            default:
                AdMobBanner.getInstance(activity).loadBanner(activity, LaunchPolicy.defaultBannerId, bannerCallback);
                break;
        }
    }

    /**
     * Loads the rectangle banner at index count from rectangleBannerSlots. The AdMob case and the
     * fallback both go through AdMobFullAds.loadRectangleBanner rather than AdMobBanner; the
     * fallback uses defaultRectangleBannerId.
     */
    public void cacheNewBannerRectangle(Activity activity, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.rectangleBannerSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.rectangleBannerSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewBannerRectangle " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Banner_Rectangle":
                AdMobFullAds.getInstance(activity).loadRectangleBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Inhouse_Banner_Rectangle":
                new InhouseAds().loadRectangleBanner(activity, "banner_rectangle", bannerCallback);
                break;
            case "ApplovinMax_Mediation_Banner_Rect":
                ApplovinMaxMediation.getInstance().loadRectangleBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Admob_Mediation_Banner_Rect":
                AdMobMediationBanner.getInstance(activity).loadRectangleBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Banner_Rectangle":
                FacebookAds.getInstance().loadRectangleBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Banner_Rectangle":
                AppNextAds.getInstance(activity).loadRectangleBanner(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Banner_Rectangle":
                ApplovinBanner.getInstance(activity).loadRectangleBanner(activity, bannerCallback);
                break;
            default:
                AdMobFullAds.getInstance(activity).loadRectangleBanner(activity, LaunchPolicy.defaultRectangleBannerId, bannerCallback);
                break;
        }
    }

    /**
     * Loads the large native ad at index count from largeNativeSlots. The AdMob and AdMob
     * mediation loaders are given true here and false in the medium method, so that flag is what
     * separates large from medium for them.
     */
    public void cacheNewNativeLarge(Activity activity, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.largeNativeSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.largeNativeSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNativeLarge " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Native_Large":
                AdMobNative.getInstance(activity).loadNative(activity, adSlot.adUnitId, true, bannerCallback);
                break;
            case "Admob_Mediation_Native_Large":
                AdMobNativeMediation.getInstance(activity).loadNative(activity, adSlot.adUnitId, true, bannerCallback);
                break;
            case "Facebook_Native_Large":
                // FacebookAds.loadNative takes its arguments as activity, flag, id, callback, a
                // different order from the AdMob native loaders.
                FacebookAds.getInstance().loadNative(activity, true, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Native_Large":
                AppNextAds.getInstance(activity).loadLargeNative(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Native_Large":
                ApplovinBanner.getInstance(activity).loadLargeNative(activity, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Native_Large":
                ApplovinMaxMediation.getInstance().loadLargeNative(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Inhouse_Large":
                new InhouseAds().loadLargeNative(activity, "native_large", bannerCallback);
                break;
            default:
                AdMobNative.getInstance(activity).loadNative(activity, LaunchPolicy.defaultLargeNativeId, true, bannerCallback);
                break;
        }
    }


    /**
     * Loads the medium native ad at index count from mediumNativeSlots. It mirrors the large
     * native method with false as the AdMob flag and the medium loaders for the other providers.
     */
    public void cacheNewNativeMedium(Activity activity, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.mediumNativeSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.mediumNativeSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNativeMedium " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Native_Medium":
                AdMobNative.getInstance(activity).loadNative(activity, adSlot.adUnitId, false, bannerCallback);
                break;
            case "Facebook_Native_Medium":
                FacebookAds.getInstance().loadNative(activity, false, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Native_Medium":
                AppNextAds.getInstance(activity).loadMediumNative(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Native_Medium":
                ApplovinBanner.getInstance(activity).loadMediumNative(activity, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Native_Mid":
                ApplovinMaxMediation.getInstance().loadMediumNative(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Admob_Mediation_Native_Mid":
                AdMobNativeMediation.getInstance(activity).loadNative(activity, adSlot.adUnitId, false, bannerCallback);
                break;
            case "Inhouse_Medium":
                new InhouseAds().loadMediumNative(activity, "native_medium", bannerCallback);
                break;
            default:
                AdMobNative.getInstance(activity).loadNative(activity, LaunchPolicy.defaultMediumNativeId, false, bannerCallback);
                break;
        }
    }


    /**
     * Reads the same mediumNativeSlots list and provider names as the medium method. AdMob,
     * AppNext, Applovin MAX and AdMob mediation switch to their rectangle native loaders, while
     * Facebook, Applovin and in-house make exactly the calls the medium method makes.
     */
    public void cacheNewNativeRectangle(Activity activity, int count, BannerCallback bannerCallback) {

        if (count >= LaunchPolicy.mediumNativeSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.mediumNativeSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNativeRectangle " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Native_Medium":
                AdMobNative.getInstance(activity).loadRectangleNative(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Facebook_Native_Medium":
                FacebookAds.getInstance().loadNative(activity, false, adSlot.adUnitId, bannerCallback);
                break;
            case "AppNext_Native_Medium":
                AppNextAds.getInstance(activity).loadRectangleNative(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Applovin_Native_Medium":
                ApplovinBanner.getInstance(activity).loadMediumNative(activity, bannerCallback);
                break;
            case "ApplovinMax_Mediation_Native_Mid":
                ApplovinMaxMediation.getInstance().loadRectangleNative(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Admob_Mediation_Native_Mid":
                AdMobNativeMediation.getInstance(activity).loadRectangleNative(activity, adSlot.adUnitId, bannerCallback);
                break;
            case "Inhouse_Medium":
                new InhouseAds().loadMediumNative(activity, "native_medium", bannerCallback);
                break;
            default:
                AdMobNative.getInstance(activity).loadRectangleNative(activity, LaunchPolicy.defaultMediumNativeId, bannerCallback);
                break;
        }
    }


    /**
     * Loads the rewarded ad at index count from rewardedAdSlots. Only "Admob_Rewarded_Video" is
     * handled, with null as the last argument. Any other provider name, and an out-of-range index,
     * return without calling adCallback.
     */
    public void cacheNewNavCacheRewardedAds(Activity activity, int count, AdCallback adCallback) {

        if (count >= LaunchPolicy.rewardedAdSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.rewardedAdSlots.get(count);

        Log.d("AdsHelper ", "NewEngine getNewNavCacheRewardedAds " + count + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_Rewarded_Video":
                AdMobRewarded.getInstance(activity).loadRewardedAd(activity, adSlot.adUnitId, adCallback, null);
                break;
            default:
                break;
        }
    }


    /**
     * Shows the app-open ad at index navigation from appOpenAdSlots. Only the AdMob and Applovin
     * MAX names are handled, and any other name does nothing, with no default provider. This
     * method logs at verbose level, where the others use debug.
     */
    public void showAppOpenAds(Activity activity, int navigation, AdCallback adCallback) {

        if (navigation >= LaunchPolicy.appOpenAdSlots.size()) {
            return;
        }

        AdSlot adSlot = LaunchPolicy.appOpenAdSlots.get(navigation);

        Log.v("AdsHelper ", "NewEngine showAppOpenAds navigation " + navigation + " " + adSlot.providerName + " " + adSlot.adUnitId);
        switch (adSlot.providerName) {
            case "Admob_OpenFullAds":
                AdMobAppOpen.getInstance(activity).showAd(activity, adSlot.adUnitId, adCallback);
                break;
            case "Applovin_Max_App_Open_Ads":
                AppOpenAdManager.getInstance(activity).showAd(activity, adSlot.adUnitId, adCallback);
                break;
            default:
                break;
        }
    }


    /**
     * Loads the app-open ad at index navigation, for a later showAppOpenAds call with the same
     * index. It uses the same two provider names, with true as each loader's last argument, and no
     * fallback for other names.
     */
    public void cacheAppOpenAds(Activity activity, int navigation, AdCallback adCallback) {

        if (navigation >= LaunchPolicy.appOpenAdSlots.size()) {
            return;
        }
        AdSlot adSlot = LaunchPolicy.appOpenAdSlots.get(navigation);

        Log.d("AdsHelper ", "NewEngine getAppOpenAdsCache " + navigation + " " + adSlot.providerName + " " + adSlot.adUnitId);

        switch (adSlot.providerName) {
            case "Admob_OpenFullAds":
                AdMobAppOpen.getInstance(activity).loadAd(activity, adSlot.adUnitId, adCallback, true);
                break;
            case "Applovin_Max_App_Open_Ads":
                AppOpenAdManager.getInstance(activity).loadAd(activity, adSlot.adUnitId, adCallback, true);
                break;
            default:
                break;
        }
    }


    /**
     * Destroys the Facebook and Applovin MAX wrappers, the only two providers this class releases.
     * Other providers' singletons are left as they are.
     */
    public void release() {
        FacebookAds.getInstance().destroy();
        ApplovinMaxMediation.getInstance().destroy();
    }
}
