/*
 * Robolectric tests of the real AdsHelper with its provider classes shadowed. The AdMob full-ad
 * shadow records each call and fails it at once, while the other shadows only record. Each test
 * sets LaunchPolicy slot lists, drives AdsHelper by slot index, and compares the recorded provider
 * calls and callback events with expected lists. setUp saves the lists the tests change and
 * tearDown restores them. The last test runs TransLaunchFullAdsActivity through the same shadows.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.applovin.ConsentWidget;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.ads.AdType;
import app.ads.AdsHelper;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.MainActivity;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.engine.TransLaunchFullAdsActivity;
import config.LaunchPolicy;
import config.SessionTracker;
import java.util.ArrayList;
import java.util.List;
import listener.AdCallback;
import listener.BannerCallback;
import model.AdSlot;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import provider.AdMobBanner;
import provider.AdMobFullAds;
import provider.FacebookAds;
import start.Host;

/** Ads (issue 9): AdsHelper's dispatch and fallbacks, the launch gate, app-open errors, launch ad. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "provider.", shadows = {AdsTest.AdMobFullAdsCalls.class,
    AdsTest.AdMobBannerCalls.class, AdsTest.FacebookCalls.class})
public class AdsTest {
  /** Provider calls as "provider.method unitId", recorded by the shadows below. */
  static final List<String> calls = new ArrayList<>();

  // Every AdMob full-ad load or show fails synchronously with "no ad", so each request yields one
  // fullFailed event and a launch chain moves on to its next slot.
  @Implements(AdMobFullAds.class)
  public static class AdMobFullAdsCalls {
    @Implementation
    protected void loadFullAd(Activity a, String id, AdCallback cb, boolean launch) {
      calls.add("admob.load " + id);
      cb.onFullAdFailed(AdType.FULL_ADS_ADMOB, "no ad");
    }

    @Implementation
    protected void showFullAd(Activity a, String id, AdCallback cb, boolean launch) {
      calls.add("admob.show " + id + (launch ? " launch" : ""));
      cb.onFullAdFailed(AdType.FULL_ADS_ADMOB, "no ad");
    }

    /**
     * Records only and never calls back, so rectangle requests add no events.
     */
    @Implementation
    protected void loadRectangleBanner(Activity a, String id, BannerCallback cb) {
      calls.add("admob.rect " + id);
    }
  }

  @Implements(AdMobBanner.class)
  public static class AdMobBannerCalls {
    @Implementation
    protected void loadBanner(Activity a, String id, BannerCallback cb) {
      calls.add("admob.banner " + id);
    }

    @Implementation
    protected void loadCollapsibleBanner(Activity a, String id, String pos, BannerCallback cb) {
      calls.add("admob.collapsible " + id + " " + pos);
    }
  }

  // Records the load but never calls back, so a Facebook slot adds a call and no event.
  @Implements(FacebookAds.class)
  public static class FacebookCalls {
    @Implementation
    protected void loadFullAd(String id, Activity a, AdCallback cb, boolean launch) {
      calls.add("facebook.load " + id);
    }
  }

  private final List<String> events = new ArrayList<>();
  // Turns each callback into a string so a test can compare exact order and arguments.
  private final AdCallback cb = new AdCallback() {
    @Override public void onAdLoaded() { events.add("loaded"); }
    @Override public void onAdClosed() { events.add("closed"); }
    @Override public void onAdFailed(AdType t, String e) { events.add("failed " + t + " " + e); }
    @Override public void onAdError(AdType t, String e) { events.add("error " + t + " " + e); }
    @Override public void onFullAdLoaded() { events.add("fullLoaded"); }
    @Override public void onFullAdClosed() { events.add("fullClosed"); }
    @Override public void onFullAdFailed(AdType t, String e) { events.add("fullFailed " + t + " " + e); }
  };
  private final BannerCallback banner = new BannerCallback() {
    @Override public void onBannerLoaded(View v) { events.add("banner"); }
    @Override public void onBannerFailed(AdType t, String e) { events.add("bannerFailed " + t); }
  };

  private Application app;
  private Activity act;
  private final AdsHelper ads = AdsHelper.getInstance();
  // Saved in setUp and restored in tearDown, because LaunchPolicy is shared across tests.
  private List<? extends AdSlot> full, launch, header, rect, rewarded, appOpen;
  private String collapsible;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    act = Robolectric.buildActivity(Activity.class).setup().get();
    // Robolectric creates the shadow instances, so they record into this static list, which must
    // be emptied for each test.
    calls.clear();
    full = LaunchPolicy.fullAdSlots;
    launch = LaunchPolicy.launchFullAdSlots;
    header = LaunchPolicy.headerBannerSlots;
    rect = LaunchPolicy.rectangleBannerSlots;
    rewarded = LaunchPolicy.rewardedAdSlots;
    appOpen = LaunchPolicy.appOpenAdSlots;
    collapsible = LaunchPolicy.headerBannerCollapsible;
  }

  @After
  public void tearDown() {
    LaunchPolicy.fullAdSlots = full;
    LaunchPolicy.launchFullAdSlots = launch;
    LaunchPolicy.headerBannerSlots = header;
    LaunchPolicy.rectangleBannerSlots = rect;
    LaunchPolicy.rewardedAdSlots = rewarded;
    LaunchPolicy.appOpenAdSlots = appOpen;
    LaunchPolicy.headerBannerCollapsible = collapsible;
  }

  private static AdSlot slot(String provider, String id) {
    return new AdSlot(provider, id, "", "");
  }

  @Test
  public void fullAdSlotsGoToTheirProviderOrFallBackToAdMob() {
    LaunchPolicy.fullAdSlots = List.of(slot("Admob_FullAds", "unit-a"),
        slot("Facebook_Full_Page_Ads", "unit-f"), slot("admob_fullads", "unit-x"), slot("Applovin_Full_Ads", "unit-l"));
    for (int i = 0; i < 5; i++) ads.cacheNewNavCacheFullPageAd(act, i, cb);
    // The lower-case AdMob name loads defaultFullAdId rather than unit-x, and index 4 makes no
    // call.
    assertEquals(List.of("admob.load unit-a", "facebook.load unit-f",
        "admob.load " + LaunchPolicy.defaultFullAdId), calls);
    // The Facebook slot adds no event because its shadow never calls back; the AppLovin slot
    // reports a FULL_ADS_APPLOVIN failure with no recorded provider call.
    assertEquals(List.of("fullFailed FULL_ADS_ADMOB no ad", "fullFailed FULL_ADS_ADMOB no ad",
        "fullFailed FULL_ADS_APPLOVIN no ad"), events);
    calls.clear();
    events.clear();
    ads.showFullAds(act, 2, cb);
    ads.showFullAds(act, 4, cb);
    // Showing slot 2 uses the same fallback id; slot 4 is past the end and gives neither a call
    // nor an event.
    assertEquals(List.of("admob.show " + LaunchPolicy.defaultFullAdId), calls);
    assertEquals(1, events.size());
  }

  @Test
  public void forcedFallbackShowsOnlyOnceTheCounterReachesTheInterval() {
    LaunchPolicy.fullAdSlots = List.of(slot("Unknown", "unit-x"));
    int interval = ConsentWidget.toInt(LaunchPolicy.fullAdInterval);
    // One below the interval: the forced show is held back, with no call and no event.
    ConsentWidget.setFullAdCount(app, interval - 1);
    ads.showForcedFullAds(act, 0, cb);
    assertTrue(calls.isEmpty());
    assertTrue(events.isEmpty());
    ConsentWidget.setFullAdCount(app, interval);
    // At the interval the unknown provider falls back to defaultFullAdId, slot 1 is past the end,
    // and the counter ends at 0.
    ads.showForcedFullAds(act, 0, cb);
    ads.showForcedFullAds(act, 1, cb);
    assertEquals(List.of("admob.show " + LaunchPolicy.defaultFullAdId), calls);
    assertEquals(0, ConsentWidget.getFullAdCount(app));
  }

  @Test
  public void bannersAndOtherSlotsDispatchAndFallBackAsWritten() {
    // Upper-case "TRUE" still makes slot 0 request a collapsible banner at "top".
    LaunchPolicy.headerBannerCollapsible = "TRUE";
    LaunchPolicy.headerBannerSlots = List.of(slot("Admob_Banner", "b-1"), slot("Admob_Banner_Large", "b-2"));
    LaunchPolicy.rectangleBannerSlots = List.of(slot("Admob_Banner", "r-1"));
    for (int i = 0; i < 3; i++) ads.cacheNewBannerHeader(act, i, banner);
    ads.cacheNewBannerRectangle(act, 0, banner);
    // Slot 1's large-banner name in the header list falls back to defaultBannerId, slot 2 makes no
    // call, and the rectangle slot uses defaultRectangleBannerId instead of r-1.
    assertEquals(List.of("admob.collapsible b-1 top", "admob.banner " + LaunchPolicy.defaultBannerId,
        "admob.rect " + LaunchPolicy.defaultRectangleBannerId), calls);

    // A rewarded name other than "Admob_Rewarded_Video", and app-open calls on slot 1 and past the
    // end, must all stay silent.
    LaunchPolicy.rewardedAdSlots = List.of(slot("Admob_Rewarded", "w-1"));
    LaunchPolicy.appOpenAdSlots = List.of(slot("Admob_OpenFullAds", "o-1"), slot("Max_App_Open", "o-2"));
    ads.cacheNewNavCacheRewardedAds(act, 0, cb);
    ads.cacheAppOpenAds(act, 1, cb);
    ads.showAppOpenAds(act, 1, cb);
    ads.showAppOpenAds(act, 2, cb);
    assertTrue(events.toString(), events.isEmpty());
    // Showing the AdMob app-open slot, which was never cached, reports an error rather than a
    // fullFailed event.
    ads.showAppOpenAds(act, 0, cb);
    assertEquals(List.of("error FULL_OPEN_ADS_ADMOB no ad"), events);

    List<String> ends = new ArrayList<>();
    LaunchPolicy.launchFullAdSlots = List.of(slot("Admob_FullAds", "l-1"));
    // Index 1 of a one-slot launch list: only onNoMoreAds fires.
    ads.cacheNewLaunchFullPageAd(act, 1, cb, new listener.AdLoadCallback() {
      @Override public void onAdLoaded() { ends.add("loaded"); }
      @Override public void onAdFailed() { ends.add("failed"); }
      @Override public void onNoMoreAds() { ends.add("noMore"); }
    });
    assertEquals(List.of("noMore"), ends);
  }

  @Test
  public void inhouseFullAdLoadsOnlyWithNetwork() throws Exception {
    LaunchPolicy.fullAdSlots = List.of(new AdSlot("Inhouse_FullAds", "", "src", "link"));
    // With a Wi-Fi connection the in-house ad loads without any provider call; offline, the same
    // slot fails with "Internet issue".
    Host.wifi(app, "HomeNet", 23);
    ads.cacheNewNavCacheFullPageAd(act, 0, cb);
    Host.offline(app);
    ads.cacheNewNavCacheFullPageAd(act, 0, cb);
    assertEquals(List.of("fullLoaded", "fullFailed FULL_ADS_INHOUSE Internet issue"), events);
    assertTrue(calls.isEmpty());
  }

  @Test
  public void launchAdIsGatedByLaunchAndSessionCounts() {
    LaunchPolicy.launchFullAdSlots = List.of(slot("Admob_FullAds", "l-1"));
    int interval = ConsentWidget.toInt(LaunchPolicy.launchFullAdInterval);
    int sessions = ConsentWidget.toInt(LaunchPolicy.launchSessionThreshold);
    // With the defaults (interval 2, threshold 1) the rows are launch 1/session 2, launch
    // 2/session 1 and launch 2/session 2. Only the last is due, because the ad needs a launch
    // count of at least the interval and a session count above the threshold.
    int[][] cases = {{interval - 1, sessions + 1}, {interval, sessions}, {interval, sessions + 1}};
    for (int[] c : cases) {
      ConsentWidget.setLaunchCount(app, c[0]);
      SessionTracker.count = c[1];
      events.clear();
      calls.clear();
      ads.showFullAdsOnLaunch(act, 0, cb);
      boolean due = c == cases[2];
      // A launch ad that is not due reports fullClosed without asking a provider, so the launch
      // screen goes straight on; a due one shows l-1 and fails through the shadow.
      assertEquals(due ? List.of("fullFailed FULL_ADS_ADMOB no ad") : List.of("fullClosed"), events);
      assertEquals(due ? List.of("admob.show l-1 launch") : List.of(), calls);
      assertEquals(!due, LaunchPolicy.shouldOpenMain(app));
    }
    events.clear();
    // Slot 1 is past the one-slot list, so nothing is reported.
    ads.showFullAdsOnLaunch(act, 1, cb);
    assertTrue(events.isEmpty());
  }

  @Test
  public void appLovinAppOpenReportsIdNullAndNotInitialized() {
    LaunchPolicy.appOpenAdSlots = List.of(slot("Applovin_Max_App_Open_Ads", ""),
        slot("Applovin_Max_App_Open_Ads", "max-1"));
    ads.showAppOpenAds(act, 0, cb);
    ads.cacheAppOpenAds(act, 0, cb);
    ads.showAppOpenAds(act, 1, cb);
    ads.cacheAppOpenAds(act, 1, cb);
    ads.showAppOpenAds(act, 1, cb);
    // Both slot 0 calls report "Id null"; showing slot 1 reports "Not Initialized" before and
    // after caching it, and caching it reports "no ad". Messages are trimmed before comparing.
    assertEquals(List.of("error APP_OPEN_ADS_APPLOVIN Id null", "error APP_OPEN_ADS_APPLOVIN Id null",
        "error APP_OPEN_ADS_APPLOVIN Not Initialized", "error APP_OPEN_ADS_APPLOVIN no ad",
        "error APP_OPEN_ADS_APPLOVIN Not Initialized"), events.stream().map(String::trim).toList());
  }

  private Intent launchScreenGoesOn() throws Exception {
    Activity screen = Host.start(new Intent(app, TransLaunchFullAdsActivity.class));
    // Lets posted work run, then checks that MainActivity was started next and that the launch
    // screen is finishing.
    Host.idle(100);
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(screen.isFinishing());
    return next;
  }

  @Test
  public void launchScreenGoesOnToMainWhenTheAdClosesOrFails() throws Exception {
    // Launch count 1 is below the default interval, so the gate answers fullClosed and no provider
    // is called.
    ConsentWidget.setLaunchCount(app, 1);
    SessionTracker.count = 1;
    launchScreenGoesOn();
    assertTrue(calls.isEmpty());
    // Now the ad is due: l-1 fails, the "Other" slot falls back to defaultFullAdId with the launch
    // flag and fails too, and showSlot(2) runs past the end and opens MainActivity.
    LaunchPolicy.launchFullAdSlots = List.of(slot("Admob_FullAds", "l-1"), slot("Other", "l-2"));
    ConsentWidget.setLaunchCount(app, 5);
    SessionTracker.count = 5;
    launchScreenGoesOn();
    assertEquals(List.of("admob.show l-1 launch", "admob.show " + LaunchPolicy.defaultFullAdId + " launch"), calls);
  }
}
