/*
 * Exercises the router password screen against a local test server. Each test starts the server on
 * a free port, points the app at it through the app.server.url property, and prepares the cache
 * file and the last fetch time kept in preferences. The screen decides from the cache's age and
 * content whether to read the file or GET the list, and the tests count server GETs to tell which
 * one happened. Results can arrive from other threads, so checks go through until, which
 * alternates real sleeps with main looper idling until a condition holds or 300 rounds pass.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.device.AppPreferences;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.MainActivity;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.RouterActivity;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.WebViewActivity;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
  /**
   * One hour in milliseconds; the fetch ages below are multiples of it.
   */
  private static final long HOUR = 3600_000L;
  /**
   * A one-entry cache whose brand never appears in the server's list, so seeing that brand shows
   * the file was used.
   */
  private static final String CACHE = "{\"routerlist\":[{\"brand\":\"CacheBrand\",\"type\":\"10.0.0.1\","
      + "\"username\":\"cu\",\"passwrod\":\"cp\"}]}";
  private AppServer server;
  private Application app;
  private AppPreferences prefs;
  private File cache;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the system pick a free port, and url() then gives the base address the app is
    // pointed at.
    server = AppServer.start(0);
    System.setProperty("app.server.url", server.url());
    app = RuntimeEnvironment.getApplication();
    prefs = new AppPreferences(app);
    // The cache file the screen reads and writes, under the app's files directory.
    cache = new File(app.getFilesDir(), "RouterData/router.text");
  }

  @After
  public void tearDown() {
    // Clearing the property keeps one test's server address from leaking into the next test.
    System.clearProperty("app.server.url");
    server.stop();
  }

  @Test
  public void dashboardRouterButtonFetchesListFromServer() throws Exception {
    // The dashboard runs on mobile data with location granted.
    Host.mobile(app);
    Host.allowLocation(app);
    Activity main = Host.start(new Intent(app, MainActivity.class));
    main.findViewById(R.id.wifi_router).performClick();
    Activity router = Host.follow(main);
    assertTrue(router instanceof RouterActivity);
    long before = System.currentTimeMillis();
    // The wait ends only when the count line shows all 8 entries and the cache file has been
    // written.
    until(() -> Host.texts(router).contains("Total passwords 8") && cache.length() > 0);
    List<String> texts = Host.texts(router);
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("TP-Link", "192.168.0.1", "admin", "Netgear", "password")));
    // Exactly one GET: the screen fetched once and did not fetch again after caching.
    assertEquals(1, server.routerGets());
    assertTrue(read().contains("Huawei") && read().contains("cisco"));
    // The fetch can begin before the variable before is read, hence the 5000 ms slack on the
    // stored fetch time.
    assertTrue(prefs.getLastFetchTime() >= before - 5000 && prefs.getLastFetchTime() <= System.currentTimeMillis());
  }

  @Test
  public void cacheAgeDecidesBetweenFileAndServer() throws Exception {
    // Within a day, and between one and two days: the cache file, no GET.
    for (long hours : new long[] {2, 36}) {
      // 2 h is under a day, and 36 h falls between one and two days. Both ages must use the file,
      // so the GET count stays at zero.
      write(CACHE);
      prefs.setLastFetchTime(System.currentTimeMillis() - hours * HOUR);
      Activity a = open();
      until(() -> brands(a).equals(Arrays.asList("CacheBrand")));
      assertTrue(Host.texts(a).containsAll(Arrays.asList("10.0.0.1", "cu", "cp", "Total passwords 1")));
      // The pause gives any stray fetch time to reach the server before the count is checked.
      Thread.sleep(200);
      assertEquals(0, server.routerGets());
    }
    // After two days: fetched again, the cache replaced.
    prefs.setLastFetchTime(System.currentTimeMillis() - 50 * HOUR);
    Activity late = open();
    until(() -> brands(late).contains("TP-Link") && read().contains("Netgear"));
    assertEquals(1, server.routerGets());
    assertFalse(read().contains("CacheBrand"));
    // The new fetch time is written back, so it is now less than an hour old.
    assertTrue(System.currentTimeMillis() - prefs.getLastFetchTime() < HOUR);
    // Within a day but the file is blank: fetched.
    write("");
    Activity blank = open();
    // The count reaches 2 because the earlier GET in this test is counted too.
    until(() -> server.routerGets() == 2 && brands(blank).contains("TP-Link"));
  }

  /** An error answer, and a list whose entry lacks its password: the loader hides, nothing changes. */
  @Test
  public void serverErrorOrBadListHidesLoaderAndKeepsList() throws Exception {
    // A second server answers 200 with one entry that lacks its password field. The first URL
    // instead points under a missing path on the app server, which gives the error answer.
    HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    bad.createContext("/", ex -> {
      byte[] body = "{\"routerlist\":[{\"brand\":\"NoPassword\",\"type\":\"10.0.0.1\"}]}".getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(200, body.length);
      ex.getResponseBody().write(body);
      ex.close();
    });
    bad.start();
    try {
      for (String url : new String[] {server.url() + "missing/", "http://127.0.0.1:" + bad.getAddress().getPort() + "/"}) {
        System.setProperty("app.server.url", url);
        write(CACHE);
        // A fetch time 72 hours old forces the screen to try the server rather than the cache.
        long old = System.currentTimeMillis() - 72 * HOUR;
        prefs.setLastFetchTime(old);
        // The log is cleared first, so a line from an earlier round cannot end the wait. The wait
        // ends on a RouterActivity log line starting with "on", the sign that a response callback
        // has run.
        ShadowLog.clear();
        Activity a = open();
        until(() -> ShadowLog.getLogsForTag("RouterActivity").stream().anyMatch(l -> l.msg.startsWith("on")));
        Host.idle(100);
        // Nothing from the bad answer is applied: the loader is hidden, the list is empty, and the
        // cache text and fetch time are unchanged.
        assertEquals(View.GONE, a.findViewById(R.id.loader_group).getVisibility());
        assertEquals(0, recycler(a).getAdapter().getItemCount());
        assertEquals(CACHE, read().trim());
        assertEquals(old, prefs.getLastFetchTime());
      }
    } finally {
      bad.stop(0);
    }
  }

  @Test
  public void searchFiltersListAndLeavingFirstTabClearsIt() throws Exception {
    // A fetch time of 0 is far more than two days old, which forces a fresh fetch of the 8
    // entries.
    prefs.setLastFetchTime(0);
    RouterActivity a = open();
    until(() -> recycler(a).getAdapter().getItemCount() == 8);
    TabLayout tabs = a.findViewById(R.id.tab_layout);
    assertEquals("Router password", tabs.getTabAt(0).getText().toString());
    assertEquals("Guide", tabs.getTabAt(1).getText().toString());
    EditText search = a.findViewById(R.id.search_view);
    // The search field stays hidden until the search button is pressed.
    assertFalse(search.isShown());
    a.findViewById(R.id.search_button).performClick();
    Host.idle(50);
    assertTrue(search.isShown());
    // Each query must leave exactly the listed brand. Case is ignored, surrounding spaces are
    // trimmed, and a match can come from a field other than the brand.
    filter(a, "tp-LINK", "TP-Link");
    filter(a, "192.168.100", "Huawei");
    filter(a, "ROOT", "Huawei");
    filter(a, "1234", "ZyXEL");
    filter(a, " Cisco ", "Cisco");
    // Clearing the text restores the full list of 8.
    a.findViewById(R.id.clear_search_text).performClick();
    until(() -> recycler(a).getAdapter().getItemCount() == 8);
    filter(a, "netgear", "Netgear");
    // The list reference is taken while the first tab is showing, so its count can still be read
    // after the switch.
    RecyclerView list = recycler(a);
    ((ViewPager2) a.findViewById(R.id.view_pager)).setCurrentItem(1, false);
    // Moving to the guide tab must empty and hide the search field, hide the search button, and
    // restore the unfiltered list.
    Host.idle(100);
    assertEquals("", search.getText().toString());
    assertFalse(search.isShown());
    assertFalse(a.findViewById(R.id.search_button).isShown());
    assertTrue(Host.texts(a).contains(a.getString(R.string.guide_title)));
    until(() -> list.getAdapter().getItemCount() == 8);
  }

  @Test
  public void rowTapOpensAdminPageOrAsksForWifi() throws Exception {
    write(CACHE);
    prefs.setLastFetchTime(System.currentTimeMillis());
    Activity a = open();
    // A fetch time of now keeps the one-entry cache file in use, so exactly one row appears.
    until(() -> recycler(a).getChildCount() == 1);
    recycler(a).getChildAt(0).performClick();
    // With no router address saved, a tap only shows this toast and starts nothing.
    assertEquals("Please connect to wifi ", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(a).getNextStartedActivity());
    // Once a router address is saved, the same tap opens the admin page in WebViewActivity.
    prefs.setRouteIpAddress("127.0.0.1");
    recycler(a).getChildAt(0).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
  }

  /**
   * Starts the router screen and lets 50 ms pass. The unchecked cast lets a caller take the result
   * as RouterActivity.
   */
  private <T extends Activity> T open() throws Exception {
    @SuppressWarnings("unchecked")
    T a = (T) Host.start(new Intent(app, RouterActivity.class));
    Host.idle(50);
    return a;
  }

  private void filter(Activity a, String query, String... expected) {
    ((EditText) a.findViewById(R.id.search_view)).setText(query);
    until(() -> brands(a).equals(Arrays.asList(expected)));
  }

  private static RecyclerView recycler(Activity a) {
    return a.findViewById(R.id.router_recycler_view);
  }

  /**
   * Returns the brand names of the rows currently laid out, in order, or an empty list while the
   * list view is not found.
   */
  private static List<String> brands(Activity a) {
    List<String> out = new ArrayList<>();
    RecyclerView r = recycler(a);
    if (r == null) return out;
    for (int i = 0; i < r.getChildCount(); i++) {
      out.add(((TextView) r.getChildAt(i).findViewById(R.id.brand_name)).getText().toString());
    }
    return out;
  }

  private void write(String text) throws Exception {
    // The RouterData directory may not exist yet, so it is created before writing.
    cache.getParentFile().mkdirs();
    Files.write(cache.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * A missing or unreadable file reads as empty, so until can poll it before the file is first
   * written.
   */
  private String read() {
    try {
      return cache.exists() ? new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8) : "";
    } catch (java.io.IOException e) {
      return "";
    }
  }

  /**
   * Polls done up to 300 times. Each round runs 20 ms of main looper time and sleeps 20 ms of real
   * time so that other threads can progress. A final check fails with "timed out" if the condition
   * still does not hold.
   */
  private static void until(BooleanSupplier done) {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      Host.idle(20);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    assertTrue("timed out", done.getAsBoolean());
  }
}
