package app;

import static org.junit.Assert.*;

import ads.AdManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import billing.ScanResponse;
import com.android.billingclient.api.BillingClient;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;
import config.LaunchPolicy;
import engine.app.inapp.BillingListActivityGrid;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.Host;

/** The plan page (issue 8): plans, the tier ladder, unpaid and test-made purchases, reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class BillingTest {
  private Application app;
  private AppServer server;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    server = AppServer.start(0);
    // The property is set only after start, so it carries the url the running server reports.
    System.setProperty("app.server.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("app.server.url");
    BillingClient.setNextResponse(BillingClient.BILLING_UNAVAILABLE);
  }

  /**
   * Shared with DeviceDetailsTest. about=true goes through the in-app dialog. Otherwise the pro
   * dialog is used with the source "Dash_Toolbar_Go_Pro", and the unpaid test later expects that
   * source in every report. Host.follow returns the activity that `from` started, which must be
   * the grid page.
   */
  static Activity openPage(boolean about) throws Exception {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    if (about) AdManager.getInstance().showInAppDialog(from);
    else AdManager.getInstance().showProDialog(from, "Dash_Toolbar_Go_Pro");
    Activity page = Host.follow(from);
    assertTrue(page instanceof BillingListActivityGrid);
    Host.idle(300);
    return page;
  }

  private static RecyclerView list(Activity page) {
    return page.findViewById(R.id.plansListId);
  }

  private static View card(Activity page, int pos) {
    // findViewHolderForAdapterPosition gives null for a card that is not laid out. The tall
    // w411dp-h1600dp screen lets all six cards lay out, as the child count check in the first test
    // confirms.
    return list(page).findViewHolderForAdapterPosition(pos).itemView;
  }

  private static String button(Activity page) {
    return ((Button) page.findViewById(R.id.purchaseButtonId)).getText().toString();
  }

  static void tap(View v) {
    v.performClick();
    Host.idle(200);
  }

  /**
   * Polls up to 100 times with 50 ms sleeps, about 5 s, until at least count /report bodies have
   * arrived. Each pass rebuilds the list from the server's full post log, so it holds every report
   * and never doubles one. On timeout it returns fewer, and callers assert the size with the
   * bodies as the message.
   */
  private List<String> reports(int count) throws InterruptedException {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < 100 && out.size() < count; i++) {
      Thread.sleep(50);
      out.clear();
      for (AppServer.Post p : server.posts()) if (p.path.equals("/report")) out.add(p.body);
    }
    return out;
  }

  @Test
  public void pageShowsEveryPlanAndPreselectsTheFirst() throws Exception {
    Activity page = openPage(false);
    List<String> texts = Host.texts(page);
    assertTrue(texts.toString(), texts.containsAll(List.of(LaunchPolicy.titleText, LaunchPolicy.subtitleText,
        "1.49 USD", "3.99 USD", "9.99 USD", "17.99 USD", "29.99 USD", "49.99 USD",
        "3 days free trial", "Popular", "Best value", "2.99 USD")));
    assertEquals(6, list(page).getAdapter().getItemCount());
    assertEquals(6, list(page).getChildCount());
    assertTrue(((CheckBox) card(page, 0).findViewById(R.id.planPurchaseChk)).isChecked());
    assertFalse(((CheckBox) card(page, 1).findViewById(R.id.planPurchaseChk)).isChecked());
    // Card 0 is preselected, so the button names its price and period. Tapping card 4 moves both
    // the check and the label to the yearly plan.
    assertEquals("Buy 1.49 USD / week", button(page));
    tap(card(page, 4));
    assertEquals("Buy 29.99 USD / year", button(page));
    assertTrue(((CheckBox) card(page, 4).findViewById(R.id.planPurchaseChk)).isChecked());
    assertFalse(((CheckBox) card(page, 0).findViewById(R.id.planPurchaseChk)).isChecked());
  }

  @Test
  public void purchaseButtonFollowsTheTierLadder() throws Exception {
    // Marks the monthly plan as owned before the page opens. The about path then opens with the
    // button reading "Subscribed".
    LaunchPolicy.monthly = true;
    Activity page = openPage(true);
    assertEquals("Subscribed", button(page));
    // Card 2 offers an upgrade. Card 1 only raises a toast and leaves the label as it was. Going
    // back to card 0 restores "Subscribed".
    tap(card(page, 2));
    assertEquals("Upgrade Subscription", button(page));
    tap(card(page, 1));
    assertEquals("You are already a premium member", ShadowToast.getTextOfLatestToast());
    assertEquals("Upgrade Subscription", button(page));
    tap(card(page, 0));
    assertEquals("Subscribed", button(page));
  }

  @Test
  public void unpaidPurchaseOwnsNothingAndIsReported() throws Exception {
    Activity page = openPage(false);
    tap(card(page, 4));
    tap(page.findViewById(R.id.purchaseButtonId));
    // The first tap ran with the default unavailable response. This second tap is cancelled by the
    // user.
    BillingClient.setNextResponse(BillingClient.USER_CANCELED);
    tap(page.findViewById(R.id.purchaseButtonId));
    // Two taps give four reports: Attempt and Failed from the first, Attempt and UserCancel from
    // the second. All four name the yearly sku chosen on card 4.
    List<String> bodies = reports(4);
    assertEquals(bodies.toString(), 4, bodies.size());
    String all = String.join("\n", bodies);
    for (String status : new String[] {"Attempt", "Failed", "UserCancel"}) {
      assertTrue(all, all.contains("\"status\":\"" + status + "\""));
    }
    assertTrue(all, bodies.stream().allMatch(b -> b.contains("\"sku\":\"sub_yearly\"")
        && b.contains("\"source\":\"Dash_Toolbar_Go_Pro\"")));
    // A failed or cancelled purchase leaves nothing owned in either store, shows no dialog and
    // keeps the yearly label.
    assertFalse(new ScanResponse(app).isYearly());
    assertFalse(LaunchPolicy.yearly);
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals("Buy 29.99 USD / year", button(page));
  }

  @Test
  public void testPurchaseMarksPlanOwnedAndActive() throws Exception {
    Activity page = openPage(false);
    tap(card(page, 2));
    // Only an OK response makes a purchase succeed. Ownership is then written both to ScanResponse
    // and to LaunchPolicy's quarterly flag.
    BillingClient.setNextResponse(BillingClient.OK);
    tap(page.findViewById(R.id.purchaseButtonId));
    assertTrue(new ScanResponse(app).isQuarterly());
    assertTrue(LaunchPolicy.quarterly);
    Dialog dlg = ShadowDialog.getLatestDialog();
    assertTrue(dlg.isShowing());
    assertEquals("You have been upgraded to Quarterly successfully.",
        ((TextView) dlg.findViewById(R.id.upgradeMessage)).getText().toString());
    // reports(2) covers the Attempt and the Success posted by this one purchase.
    assertTrue(String.join("\n", reports(2)).contains("\"status\":\"Success\""));
    tap(dlg.findViewById(R.id.dialogOkLayout));
    // Dismissing the upgrade dialog through its OK layout finishes the page.
    assertTrue(page.isFinishing());

    page = openPage(false);
    // On reopening, the owned card 2 shows the active badge instead of a checkbox. The cheaper
    // cards 0 and 1 are dimmed to half alpha, while card 3 stays fully opaque and, when tapped,
    // offers an upgrade.
    assertEquals(View.VISIBLE, card(page, 2).findViewById(R.id.btn_active).getVisibility());
    assertEquals(View.GONE, card(page, 2).findViewById(R.id.planPurchaseChk).getVisibility());
    assertEquals(0.5f, card(page, 0).getAlpha(), 0f);
    assertEquals(0.5f, card(page, 1).getAlpha(), 0f);
    assertEquals(1f, card(page, 3).getAlpha(), 0f);
    assertEquals(View.GONE, card(page, 3).findViewById(R.id.btn_active).getVisibility());
    tap(card(page, 3));
    assertEquals("Upgrade Subscription", button(page));
  }
}
