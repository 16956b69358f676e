/*
 * Process-wide, mutable ad and plan configuration read by AdsHelper and by the launch and plan
 * screens. Every field starts at a default and can be replaced at run time, as the tests do by
 * swapping whole slot lists. EngineAppApplication copies the plan flags from ScanResponse.
 * shouldOpenMain combines those flags with the launch and session counters to decide whether the
 * launch ad is due.
 */
package config

import ads.applovin.ConsentWidget
import android.content.Context
import model.AdSlot

/**
 * The app's ad and plan configuration with working defaults: the ad slot lists AdsHelper reads,
 * the default unit ids, the intervals, the owned-plan flags and the plan page texts.
 */
object LaunchPolicy {
    /**
     * Unit ids used in place of a slot's own id; AdsTest expects a full-ad slot with an
     * unrecognised provider name to load defaultFullAdId instead.
     */
    @JvmField var defaultFullAdId = "ca-app-pub-3940256099942544/1033173712"
    @JvmField var defaultBannerId = "ca-app-pub-3940256099942544/6300978111"
    @JvmField var defaultRectangleBannerId = "ca-app-pub-3940256099942544/6300978111"
    @JvmField var defaultLargeNativeId = "ca-app-pub-3940256099942544/2247696110"
    @JvmField var defaultMediumNativeId = "ca-app-pub-3940256099942544/2247696110"

    /**
     * Each list is indexed by the slot number callers pass to AdsHelper; an index past the end
     * makes no request, and TransLaunchFullAdsActivity treats it as the end of the launch chain.
     */
    @JvmField var fullAdSlots: List<AdSlot> = listOf(AdSlot("Admob_FullAds", defaultFullAdId, "", ""))
    @JvmField var launchFullAdSlots: List<AdSlot> = listOf(AdSlot("Admob_FullAds", defaultFullAdId, "", ""))
    @JvmField var headerBannerSlots: List<AdSlot> = listOf(AdSlot("Admob_Banner", defaultBannerId, "", ""))
    @JvmField var footerBannerSlots: List<AdSlot> = listOf(AdSlot("Admob_Banner", defaultBannerId, "", ""))
    @JvmField var largeBannerSlots: List<AdSlot> = listOf(AdSlot("Admob_Banner_Large", defaultBannerId, "", ""))
    @JvmField var rectangleBannerSlots: List<AdSlot> = listOf(AdSlot("Admob_Banner_Rectangle", defaultRectangleBannerId, "", ""))
    @JvmField var largeNativeSlots: List<AdSlot> = listOf(AdSlot("Admob_Native_Large", defaultLargeNativeId, "", ""))
    @JvmField var mediumNativeSlots: List<AdSlot> = listOf(AdSlot("Admob_Native_Medium", defaultMediumNativeId, "", ""))
    @JvmField var rewardedAdSlots: List<AdSlot> = listOf(AdSlot("Admob_Rewarded_Video", "ca-app-pub-3940256099942544/5224354917", "", ""))
    @JvmField var appOpenAdSlots: List<AdSlot> = listOf(AdSlot("Admob_OpenFullAds", "ca-app-pub-3940256099942544/9257395921", "", ""))

    /**
     * Numbers and booleans are kept as strings and parsed where they are used, for example through
     * ConsentWidget.toInt for the intervals and the threshold.
     */
    @JvmField var fullAdInterval = "3"
    /**
     * Example with the defaults: at launch count 1, which is below interval 2, the launch ad is
     * skipped. At launch 2 with SessionTracker.count 2, which is above threshold 1, shouldOpenMain
     * returns false when no plan is owned and ads are on.
     */
    @JvmField var launchFullAdInterval = "2"
    @JvmField var launchSessionThreshold = "1"
    @JvmField var headerBannerCollapsible = "false"
    @JvmField var footerBannerCollapsible = "false"
    @JvmField var largeBannerCollapsible = "false"
    @JvmField var navInhouseSource = ""
    @JvmField var navInhouseLink = ""
    @JvmField var launchInhouseSource = ""
    @JvmField var launchInhouseLink = ""

    /**
     * Owned-plan flags, all false until EngineAppApplication restores them; any one of them being
     * true makes isPremiumUser true.
     */
    @JvmField var pro = false
    @JvmField var weekly = false
    @JvmField var monthly = false
    @JvmField var quarterly = false
    @JvmField var halfYear = false
    @JvmField var yearly = false

    @JvmField var premiumPromptFlag = "1"
    @JvmField var showPremiumFlag = "1"
    @JvmField var manageSubsFlag = "true"
    @JvmField var showOriginalPrice: String? = "true"
    @JvmField var originalPriceMode: String? = "price"
    @JvmField var reportEnabled: String? = "true"
    @JvmField var reportKeyA = ""
    @JvmField var reportKeyB = ""
    @JvmField var reportKeyC = ""
    @JvmField var titleText = "Go Premium"
    @JvmField var subtitleText = "Remove ads and unlock every feature"
    @JvmField var planImageUrl = ""

    /** True when any plan is owned (EngineAppApplication loads the flags from the plan store). */
    @JvmStatic
    fun isPremiumUser(ctx: Context?) = pro || yearly || halfYear || quarterly || monthly || weekly

    /**
     * Same answer as isPremiumUser, and ctx is not read.
     */
    @JvmStatic
    fun hasFreeAccess(ctx: Context?) = isPremiumUser(ctx)

    @JvmStatic
    fun shouldOpenWebView(ctx: Context?) = isPremiumUser(ctx)

    /** False only when the launch ad is due: ads on, no plan owned, both launch gates passed. */
    @JvmStatic
    fun shouldOpenMain(ctx: Context): Boolean = isPremiumUser(ctx) || !SessionFlags.showAds ||
            launchFullAdSlots.isEmpty() ||
            ConsentWidget.getLaunchCount(ctx) < ConsentWidget.toInt(launchFullAdInterval) ||
            SessionTracker.count <= ConsentWidget.toInt(launchSessionThreshold)
}
