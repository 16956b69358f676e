/*
 * Sets up the device state the app reads under Robolectric, and starts activities as the system
 * would. The network helpers set the shadow Wi-Fi and connectivity managers for Wi-Fi, mobile data
 * or no network, and allowLocation grants the permissions and turns location on; tests call these
 * before starting an activity. launch, start and follow all go through controller, which installs
 * the app's content providers once per Application and then builds and sets up the activity. idle
 * advances the main looper, and texts walks the visible view tree for displayed text.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** What the phone itself provides under Robolectric: its network state, permissions, launcher. */
public final class Host {
  public static final int LOOPBACK_GATEWAY = 0x0100007f; // 127.0.0.1, as DhcpInfo holds it

  private Host() {}

  /** Wi-Fi "ssid" connected, this phone at 127.0.0.{last}, the router at 127.0.0.1. */
  public static void wifi(Application app, String ssid, int last) throws java.io.IOException {
    WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    wifi.setWifiEnabled(true);
    // The connection gets the given SSID, a fixed BSSID, and a MAC and address ending in last. For
    // last 23, the MAC ends in 17 and the address is 127.0.0.23.
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID(ssid);
    shadowOf(info).setBSSID("02:00:00:00:00:01");
    shadowOf(info).setMacAddress("02:00:00:00:00:" + String.format("%02x", last));
    shadowOf(info).setInetAddress(java.net.InetAddress.getByAddress(new byte[] {127, 0, 0, (byte) last}));
    shadowOf(wifi).setConnectionInfo(info);
    DhcpInfo dhcp = new DhcpInfo();
    dhcp.ipAddress = 0x7f | (last << 24);
    dhcp.gateway = LOOPBACK_GATEWAY;
    dhcp.netmask = 0x00ffffff;
    shadowOf(wifi).setDhcpInfo(dhcp);
    // The connectivity manager must also report an active Wi-Fi network, not only the Wi-Fi
    // manager.
    network(app, ConnectivityManager.TYPE_WIFI, NetworkCapabilities.TRANSPORT_WIFI);
  }

  /** Mobile data only (Wi-Fi off). */
  public static void mobile(Application app) {
    ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    network(app, ConnectivityManager.TYPE_MOBILE, NetworkCapabilities.TRANSPORT_CELLULAR);
  }

  /** No network at all. */
  public static void offline(Application app) {
    ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    // With no active network info, the app sees no connection at all.
    shadowOf(cm).setActiveNetworkInfo(null);
    shadowOf(cm).setDefaultNetworkActive(false);
  }

  private static void network(Application app, int type, int transport) {
    ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
    // A connected, available network of the given type, with subtype 0.
    NetworkInfo ni = ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
    shadowOf(cm).setActiveNetworkInfo(ni);
    // The network is stored both as the active network and under its type, so lookups by type find
    // it too.
    shadowOf(cm).setNetworkInfo(type, ni);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addTransportType(transport);
    // The capabilities go on whatever network the manager now reports as active, and they carry
    // only the one transport given.
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  /** Location on and the scan's permissions granted, as a user who allowed them. */
  public static void allowLocation(Application app) {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
    // Location must be switched on as well as permitted.
    shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
  }

  /** Starts the manifest's launcher activity as the phone's launcher does. */
  public static Activity launch(Application app) throws ClassNotFoundException {
    Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return start(main);
  }

  /**
   * Holds the Application whose providers were last installed. Robolectric makes a new Application
   * for each test, so comparing by identity installs the providers once per test.
   */
  private static Application withProviders;

  /** Starts the activity an intent names, as the system would (its app's providers first). */
  public static Activity start(Intent intent) throws ClassNotFoundException {
    return controller(intent).get();
  }

  /** As start, but hands back the lifecycle's controller, to pause and resume the activity. */
  public static ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    if (app != withProviders) {
      withProviders = app;
      try {
        // The manifest's providers are read, and each is created under its authority before any
        // activity starts, as the system does when the app's process starts.
        PackageInfo info = app.getPackageManager()
            .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo p : info.providers) {
          Robolectric.setupContentProvider(
              Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
      } catch (PackageManager.NameNotFoundException e) {
        // A lookup failure for the app's own package is rethrown as an unchecked error.
        throw new IllegalStateException(e);
      }
    }
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls =
        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // setup drives the activity through create, start, resume and visible, so its views are laid
    // out when it returns.
    return Robolectric.buildActivity(cls, intent).setup();
  }

  /** Lets {@code ms} of the main looper's time pass. */
  public static void idle(long ms) {
    // Runs the tasks posted to the main looper that fall due within the next ms, advancing its
    // clock by that amount.
    ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
  }

  /** Follows the next activity that {@code from} started, if any. */
  public static Activity follow(Activity from) throws ClassNotFoundException {
    // Taking the intent removes it from the started list, so each started activity is followed
    // only once; the result is null when nothing was started.
    Intent next = shadowOf(from).getNextStartedActivity();
    return next == null ? null : start(next);
  }

  /** The texts a user sees on the activity's screen. */
  public static List<String> texts(Activity activity) {
    List<String> out = new ArrayList<>();
    collect(activity.getWindow().getDecorView(), out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // isShown also checks every ancestor, so a hidden branch is skipped whole.
    if (!v.isShown()) return;
    // Empty texts are left out, and texts are gathered depth-first in child order.
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      out.add(((TextView) v).getText().toString());
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
  }
}
