/*
 * Exercises the main dashboard under Robolectric: its Wi-Fi, mobile-data and disconnected states,
 * the device sweep, the refresh control, and the location permission and rationale flow. Each test
 * sets the network state with Host helpers before the activity starts. Scan starts are counted
 * from log lines tagged "Analytics" whose message ends with an event name. The sweep runs on its
 * own thread and posts results to the main looper, so untilScanEnds alternates short sleeps with
 * looper idles and treats a visible refresh control as the end of the scan.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.device.AppPreferences;
import app.device.DeviceNode;
import app.device.TimeUtils;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import start.Host;

/** Issue 4: the dashboard's Wi-Fi states, the refused scan's ARP fallback, the permission branch. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
  private Application app;
  private String connected;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // The count label is expected as "<n> <this string>", for example "0 " plus this string when
    // nothing is listed.
    connected = app.getString(R.string.device_connected);
  }

  private Activity dashboard() throws Exception {
    return Host.start(new Intent(app, MainActivity.class));
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static long events(String name) {
    // Matching on a leading space plus the name counts only messages whose last word is exactly
    // the event. Counts add up across every event logged in the test.
    return ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.endsWith(" " + name)).count();
  }

  /** The sweep runs on a real thread: let it post to the main looper until refresh shows (~4 s). */
  static void untilScanEnds(Activity a) throws InterruptedException {
    View refresh = a.findViewById(R.id.refresh);
    // The 60 s deadline fails the test with a message instead of hanging. Each 20 ms sleep gives
    // the sweep thread time to post, and the idle then runs what it posted.
    for (long end = System.currentTimeMillis() + 60000; refresh.getVisibility() != View.VISIBLE; ) {
      assertTrue("sweep did not end", System.currentTimeMillis() < end);
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private static DeviceNode row(RecyclerView list, int i) {
    // Reads the DeviceNode that the adapter attached to the row's view as its tag.
    return (DeviceNode) list.getChildAt(i).getTag();
  }

  private static boolean icon(Activity a, int drawable) {
    // Index 0 of getCompoundDrawables is the left drawable. Its creating resource id tells the
    // enabled icon from the disabled one.
    Drawable d = ((TextView) a.findViewById(R.id.wifi_connection)).getCompoundDrawables()[0];
    return shadowOf(d).getCreatedFromResId() == drawable;
  }

  @Test
  public void refusedScanListsThisPhoneFirstThenSweptHosts() throws Exception {
    Host.wifi(app, "HomeNet", 23);
    Host.allowLocation(app);
    Activity a = dashboard();
    assertEquals("HomeNet", text(a, R.id.wifi_connection));
    assertTrue(icon(a, R.drawable.ic_wifi_enabled_icon));
    assertEquals("127.0.0.1", new AppPreferences(app).getRouteIpAddress());
    assertEquals(View.GONE, a.findViewById(R.id.refresh).getVisibility());
    assertTrue(a.findViewById(R.id.tvScanProgress).isShown());
    assertTrue(text(a, R.id.tvScanProgress).matches(
        app.getString(R.string.please_wait) + "|" + app.getString(R.string.scan_in_progress)));
    // A connectivity broadcast while a scan runs must not start another, so both request counts
    // stay at one.
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, events("DASHBOARD_FING_REQUEST"));
    assertEquals(1, events("DASHBOARD_LOCAL_REQUEST"));

    untilScanEnds(a);
    assertFalse(a.findViewById(R.id.tvScanProgress).isShown());
    RecyclerView list = a.findViewById(R.id.recycleView);
    int n = list.getAdapter().getItemCount();
    // The phone itself is row 0, and more than one row means at least one swept host was added.
    assertTrue("swept hosts: " + n, n > 1);
    assertEquals(n + " " + connected, text(a, R.id.tvCount));
    DeviceNode self = row(list, 0);
    assertEquals(Build.MODEL, self.bestName);
    assertEquals(TimeUtils.getMacAddress(), self.macAddress);
    assertEquals("127.0.0.23", self.ipAddresses.get(0));
    assertEquals(Build.MODEL, ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    DeviceNode host = row(list, 1);
    assertTrue(host.ipAddresses.get(0).matches("127\\.0\\.0\\.\\d+"));
    // loopback has no ARP entry, and the vendor host is pointed at 127.0.0.1, where nothing answers
    assertEquals("Not Found", host.macAddress);
    assertEquals("Not Found", host.bestName);
    assertEquals("Not Found", ((TextView) list.getChildAt(1).findViewById(R.id.tv_mac)).getText().toString());
    assertEquals(1, events("DASHBOARD_FING_REQUEST"));
  }

  @Test
  public void refreshStartsAScanOnlyWhenNoneRuns() throws Exception {
    Host.wifi(app, "HomeNet", 23);
    Host.allowLocation(app);
    Activity a = dashboard();
    View refresh = a.findViewById(R.id.refresh);
    refresh.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, events("DASHBOARD_FING_REQUEST"));
    untilScanEnds(a);
    // Once the first scan ends, refresh starts a second local sweep: that is two local requests in
    // all, with refresh hidden and progress shown until it ends.
    refresh.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, events("DASHBOARD_LOCAL_REQUEST"));
    assertEquals(View.GONE, refresh.getVisibility());
    assertTrue(a.findViewById(R.id.tvScanProgress).isShown());
    untilScanEnds(a);
  }

  @Test
  public void networkErrorEndsTheScanSoRefreshStartsAnother() throws Exception {
    Host.wifi(app, "HomeNet", 23);
    Host.allowLocation(app);
    MainActivity a = (MainActivity) dashboard();
    untilScanEnds(a);
    View refresh = a.findViewById(R.id.refresh);
    refresh.performClick(); // the scan SDK's answer is still on its way
    // The error arrives before the scan answer, so no local sweep follows: the local count stays
    // at the first scan's one. Progress hides and refresh returns.
    a.onScanError(true, "offline");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, events("DASHBOARD_LOCAL_REQUEST"));
    assertFalse(a.findViewById(R.id.tvScanProgress).isShown());
    assertEquals(View.VISIBLE, refresh.getVisibility());
    refresh.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Three requests: the first scan's, the one the error ended and this new one.
    assertEquals(3, events("DASHBOARD_FING_REQUEST"));
    untilScanEnds(a);
  }

  @Test
  public void backFromWifiSettingsStartsOneScan() throws Exception {
    Host.mobile(app);
    Host.allowLocation(app);
    ActivityController<? extends Activity> c = Host.controller(new Intent(app, MainActivity.class));
    Activity a = c.get();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent settings = shadowOf(a).getNextStartedActivity();
    assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());
    // Mimics leaving for settings, joining Wi-Fi, and coming back with a result and then resume.
    // Both callbacks run, yet only one scan may start.
    c.pause().stop();
    Host.wifi(app, "HomeNet", 23);
    c.restart();
    shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
    c.resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, events("DASHBOARD_FING_REQUEST"));
    untilScanEnds(a);
  }

  /** Wi-Fi on but not yet joined: the start that finds no network leaves no scan running. */
  @Test
  public void wifiOnButNotJoinedScansOnceJoined() throws Exception {
    Host.mobile(app);
    Host.allowLocation(app);
    ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    Activity a = dashboard();
    assertEquals("Please check your wi-fi network", ShadowToast.getTextOfLatestToast());
    Host.wifi(app, "HomeNet", 23);
    // Once joined, the connectivity broadcast starts exactly one scan.
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, events("DASHBOARD_FING_REQUEST"));
    untilScanEnds(a);
  }

  @Test
  public void mobileDataAndDisconnectedShowNoDevices() throws Exception {
    Host.allowLocation(app);
    Host.mobile(app);
    Activity a = dashboard();
    assertEquals(app.getString(R.string.mobile_data), text(a, R.id.wifi_connection));
    assertTrue(icon(a, R.drawable.ic_wifi_disable_icon));
    assertTrue(Host.texts(a).contains(app.getString(R.string.no_wifi)));
    assertFalse(a.findViewById(R.id.recycleView).isShown());
    assertEquals("0 " + connected, text(a, R.id.tvCount));
    assertEquals(0, events("DASHBOARD_FING_REQUEST"));
    AlertDialog wifiOff = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(wifiOff.isShowing());
    assertEquals(app.getString(R.string.wifi_permission_subtext),
        ((TextView) wifiOff.findViewById(android.R.id.message)).getText().toString());

    // Going offline with location services off shows the location dialog instead of the Wi-Fi one.
    // Unlike mobile data, tvNoWifi is gone here, and no scan starts in either case.
    Host.offline(app);
    shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
    Activity b = dashboard();
    assertEquals(app.getString(R.string.location_permission_subtext),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    assertEquals(app.getString(R.string.disconnect), text(b, R.id.wifi_connection));
    assertEquals(View.GONE, b.findViewById(R.id.tvNoWifi).getVisibility());
    assertFalse(b.findViewById(R.id.recycleView).isShown());
    assertEquals("0 " + connected, text(b, R.id.tvCount));
    assertEquals(0, events("DASHBOARD_FING_REQUEST"));
  }

  @Test
  public void deniedPermissionShowsRationaleThatAsksAgainOrOpensSettings() throws Exception {
    // Location is not allowed here, so the start requests permissions with code 175.
    Host.mobile(app);
    Activity a = dashboard();
    ShadowActivity sa = shadowOf(a);
    ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
    assertEquals(175, asked.requestCode);
    assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    // Drains every started activity so later checks see only what the rationale's Grant starts.
    while (sa.getNextStartedActivity() != null) { }
    int[] denied = new int[asked.requestedPermissions.length];
    java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

    // When the platform says a rationale should show, Grant requests again: a new request object
    // with the same code.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
    a.onRequestPermissionsResult(175, asked.requestedPermissions, denied);
    assertEquals(app.getString(R.string.permission_header), clickGrant());
    assertNotSame(asked, sa.getLastRequestedPermission());
    assertEquals(175, sa.getLastRequestedPermission().requestCode);
    while (sa.getNextStartedActivity() != null) { }

    // When no rationale is due, the dialog uses the do-not-ask header, and Grant opens this app's
    // details settings instead of asking again.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
    a.onRequestPermissionsResult(175, asked.requestedPermissions, denied);
    assertEquals(app.getString(R.string.dont_ask_permission_header), clickGrant());
    Intent settings = sa.getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
  }

  /** Clicks Grant on the rationale dialog and returns the message it showed. */
  private static String clickGrant() {
    // Fails unless the dialog is showing with a "Grant" positive button, and checks that it closes
    // after the click.
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    String msg = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    assertEquals("Grant", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(d.isShowing());
    return msg;
  }
}
