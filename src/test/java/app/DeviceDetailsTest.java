/*
 * Tests the details screen opened for one DeviceNode: which rows and icons show for the fields
 * that are set, and the check-router action. Without a plan, check-router shows an upgrade prompt.
 * With a plan, it loads the saved router address in a web view, or shows a toast when none is
 * saved. Plans are owned only through buyPlan, which reuses BillingTest's page and taps with an OK
 * billing response. Screens are reached through Host.follow, which returns the activity the
 * previous one started, or null when it started none.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import ads.applovin.ConsentWidget;
import app.device.AppPreferences;
import app.device.DeviceNode;
import app.device.TimeUtils;
import com.android.billingclient.api.BillingClient;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.DeviceDetailsActivity;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.MainActivity;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.WebViewActivity;
import config.LaunchPolicy;
import config.SessionFlags;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.Host;

/** Issue 5: the tapped device's details, the check-router branches, the router's admin page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailsTest {
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // With ads enabled, tapping the prompt's go-premium control is expected to count one full ad.
    SessionFlags.showAds = true;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static boolean shown(Activity a, int id) {
    return a.findViewById(id).getVisibility() == View.VISIBLE;
  }

  private static int icon(Activity a, int id) {
    return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  /** Opens the details screen the way the list does. */
  private Activity details(DeviceNode d) throws Exception {
    // A bare activity stands in for the device list, so Companion.start builds the same intent the
    // list would.
    Activity from = Robolectric.setupActivity(Activity.class);
    DeviceDetailsActivity.Companion.start(from, d);
    return Host.follow(from);
  }

  private static DeviceNode node(String name, String ip, String mac) {
    DeviceNode d = new DeviceNode();
    d.bestName = name;
    d.ipAddresses.add(ip);
    d.macAddress = mac;
    return d;
  }

  /** Owns a plan the only way a test may: a purchase the billing stand-in is told to accept. */
  private static void buyPlan() throws Exception {
    // Buys the plan preselected on card 0. The assertion confirms that LaunchPolicy now counts the
    // user as premium.
    Activity page = BillingTest.openPage(false);
    BillingClient.setNextResponse(BillingClient.OK);
    BillingTest.tap(page.findViewById(R.id.purchaseButtonId));
    assertTrue(LaunchPolicy.isPremiumUser(page));
  }

  /** Taps "check router" and returns the screen it opened, or null. */
  private static Activity check(Activity a) throws Exception {
    // The click is followed by a looper idle so any dialog or started activity exists before
    // Host.follow looks.
    a.findViewById(R.id.check_container).performClick();
    idle();
    return Host.follow(a);
  }

  @Test
  public void tappedDeviceOpensItsDetailsThenTheRouterPage() throws Exception {
    Host.wifi(app, "HomeNet", 23);
    Host.allowLocation(app);
    // The plan is bought before the dashboard opens, so check-router goes straight to the web view
    // instead of the prompt.
    buyPlan();
    Activity main = Host.start(new Intent(app, MainActivity.class));
    DashboardTest.untilScanEnds(main);
    RecyclerView list = main.findViewById(R.id.recycleView);
    list.getChildAt(0).performClick();
    Activity d = Host.follow(main);
    assertTrue(d instanceof DeviceDetailsActivity);
    assertEquals(Build.MODEL, text(d, R.id.best_name_text));
    assertEquals("127.0.0.23", text(d, R.id.ip_text));
    assertEquals(TimeUtils.getMacAddress(), text(d, R.id.mac_text));

    WebViewActivity web = (WebViewActivity) check(d);
    WebView view = web.findViewById(R.id.webView);
    assertEquals("http://127.0.0.1", shadowOf(view).getLastLoadedUrl());
    View bar = web.findViewById(R.id.progressBar);
    // The progress bar shows at 40 and hides at 100.
    view.getWebChromeClient().onProgressChanged(view, 40);
    assertEquals(View.VISIBLE, bar.getVisibility());
    view.getWebChromeClient().onProgressChanged(view, 100);
    assertEquals(View.GONE, bar.getVisibility());

    shadowOf(d).clickMenuItem(android.R.id.home);
    assertTrue(d.isFinishing());
  }

  @Test
  public void rowsFollowWhatTheDeviceHolds() throws Exception {
    DeviceNode full = node("Kitchen iPad", "127.0.0.5", "aa:bb:cc:dd:ee:05");
    full.bestMake = "Apple";
    full.bestModel = "iPad";
    full.bestOs = "iOS 17";
    full.deviceType = "MOBILE";
    // lastSeen is in seconds. Three hours and two minutes ago shows as "(3h)", so leftover minutes
    // are dropped.
    full.lastSeen = System.currentTimeMillis() / 1000 - 3 * 3600 - 120;
    Activity a = details(full);
    assertEquals("Kitchen iPad", text(a, R.id.best_name_text));
    // Make and model are joined with a slash. For the OS, the name row shows "iOS" while the value
    // row keeps the full "iOS 17".
    assertEquals("Apple/iPad", text(a, R.id.make_model_text));
    assertEquals("Online since (3h)", text(a, R.id.online_since_text));
    assertEquals("Apple", text(a, R.id.make_text));
    assertEquals("iPad", text(a, R.id.model_value_text));
    assertEquals("iOS 17", text(a, R.id.os_value_text));
    assertEquals("iOS", text(a, R.id.os_name_text));
    assertEquals("127.0.0.5", text(a, R.id.ip_text));
    assertEquals("aa:bb:cc:dd:ee:05", text(a, R.id.mac_text));
    for (int id : new int[] {R.id.fing_layout, R.id.make_model_text, R.id.details_row, R.id.make_row,
        R.id.model_row, R.id.os_row, R.id.ip_row}) {
      assertTrue(a.getResources().getResourceEntryName(id), shown(a, id));
    }
    assertEquals(R.drawable.ic_fing_mobile, icon(a, R.id.type_icon));
    assertEquals(R.drawable.ic_os_apple, icon(a, R.id.make_icon));

    // With an empty name the unknown string shows, and with no lastSeen the online label is empty.
    // The make, model and OS rows hide, and the generic type icon is used.
    Activity b = details(node("", "127.0.0.9", "aa:bb:cc:dd:ee:09"));
    assertEquals(app.getString(R.string.unknown), text(b, R.id.best_name_text));
    assertEquals("127.0.0.9", text(b, R.id.ip_text));
    assertEquals("aa:bb:cc:dd:ee:09", text(b, R.id.mac_text));
    assertEquals("", text(b, R.id.online_since_text));
    for (int id : new int[] {R.id.make_model_text, R.id.details_row, R.id.make_row, R.id.model_row, R.id.os_row}) {
      assertFalse(b.getResources().getResourceEntryName(id), shown(b, id));
    }
    assertEquals(R.drawable.ic_fing_generic, icon(b, R.id.type_icon));
  }

  @Test
  public void checkRouterShowsThePromptWithoutAPlanAndNeedsAGatewayWithOne() throws Exception {
    Activity a = details(node("tv", "127.0.0.7", "aa:bb:cc:dd:ee:07"));
    new AppPreferences(app).setRouteIpAddress("127.0.0.1");
    // Without a plan, check-router starts nothing and shows the prompt.
    assertNull(check(a));
    AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(prompt.isShowing());
    prompt.findViewById(R.id.go_premium).performClick();
    idle();
    assertEquals(1, ConsentWidget.getFullAdCount(app));
    prompt.findViewById(R.id.not_now).performClick();
    idle();
    assertFalse(prompt.isShowing());
    // not_now closes the prompt and still starts no screen.
    assertNull(Host.follow(a));

    buyPlan();
    assertTrue(check(a) instanceof WebViewActivity);
    // With a plan but no saved route address, nothing opens and a toast asks for Wi-Fi.
    new AppPreferences(app).setRouteIpAddress(null);
    assertNull(check(a));
    assertEquals("Please connect to wifi ", ShadowToast.getTextOfLatestToast());
  }
}
