/*
 * Tests the dashboard's navigation drawer, the language picker, the theme switch and the exit
 * dialog. Each test starts offline and drains the started activity left by the permission request,
 * so tap's getNextStartedActivity returns only what the tapped control launched. tap opens the
 * drawer without animation, clicks a control, then steps the drawer's scroll with short idles
 * until the closing slide finishes, and asserts that it closed. The theme test prunes AppCompat's
 * static list of delegates by reflection, so a night-mode change recreates only the current
 * dashboard.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.device.AppPreferences;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.LanguageActivity;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.MainActivity;
import engine.app.inapp.BillingListActivityGrid;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import prefs.AppPrefs;
import start.Host;

/** Issue 7: the dashboard's drawer, the language screen and the theme switch. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
  private Application app;
  /**
   * Set by dashboard(), and read by tap and press's callers, so dashboard() must run first in each
   * test.
   */
  private Activity main;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    Host.offline(app);
  }

  private Activity dashboard() throws Exception {
    main = Host.start(new Intent(app, MainActivity.class));
    while (shadowOf(main).getNextStartedActivity() != null) { } // the permission request
    return main;
  }

  /** Taps a dashboard control with the drawer open; the drawer must close; returns what started. */
  private Intent tap(int id) {
    // The drawer is opened without animation so the click happens with it fully open. A tap that
    // shows a dialog instead of starting a screen returns null, as rate does.
    DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
    drawer.openDrawer(GravityCompat.START, false);
    main.findViewById(id).performClick();
    for (int i = 0; i < 50; i++) { // what drawing frames do on a phone: run the slide
      drawer.computeScroll();
      Host.idle(16);
    }
    assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    return shadowOf(main).getNextStartedActivity();
  }

  /** Robolectric leaves earlier tests' activities in AppCompat's night-mode list: keep only this one. */
  @SuppressWarnings("unchecked")
  private void onlyThisActivityFollowsNightMode() throws Exception {
    // sActivityDelegates is a private static field. removeIf drops every weak reference that is
    // not this dashboard's delegate, including cleared ones, since their get() is null.
    Field active = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
    active.setAccessible(true);
    AppCompatDelegate own = ((AppCompatActivity) main).getDelegate();
    ((Collection<WeakReference<AppCompatDelegate>>) active.get(null)).removeIf(r -> r.get() != own);
  }

  private static View tick(RecyclerView list, int row) {
    return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.language_selected);
  }

  private static void press(int button) {
    AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(d.isShowing());
    d.getButton(button).performClick();
    // The short idle lets the click's dialog handling run before the caller checks the result.
    Host.idle(10);
  }

  @Test
  public void languageFromDrawerMovesTickAndRestartsHomeInThatLanguage() throws Exception {
    // Position 1 is saved first, so the picker opens on Hindi with its tick shown.
    new AppPrefs(app).setLanguagePosition(1);
    dashboard();
    Intent open = tap(R.id.action_language);
    assertEquals(LanguageActivity.class.getName(), open.getComponent().getClassName());
    Activity language = Host.start(open);
    assertEquals(View.VISIBLE, language.findViewById(R.id.back_button).getVisibility());
    RecyclerView list = language.findViewById(R.id.recycler_view);
    Host.idle(100);
    assertEquals(8, list.getAdapter().getItemCount());
    View hindi = list.findViewHolderForAdapterPosition(1).itemView;
    assertEquals("Hindi", ((TextView) hindi.findViewById(R.id.country_name)).getText().toString());
    assertNotNull(((ImageView) hindi.findViewById(R.id.county_flag)).getDrawable());
    assertTrue(tick(list, 1).isShown());
    assertFalse(tick(list, 0).isShown());
    // Tapping row 3 moves the single tick from row 1 to row 3.
    list.findViewHolderForAdapterPosition(3).itemView.performClick();
    Host.idle(100);
    assertFalse(tick(list, 1).isShown());
    assertTrue(tick(list, 3).isShown());

    // Confirm saves position 3, finishes, and restarts the dashboard as a fresh task. The French
    // text on the restarted screen shows the chosen language took effect.
    language.findViewById(R.id.confirm_button).performClick();
    assertTrue(language.isFinishing());
    assertEquals(3, new AppPrefs(app).getLanguagePosition());
    Intent restart = shadowOf(language).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
        restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    assertTrue(Host.texts(Host.start(restart)).contains("Mots de passe du routeur"));

    // Opened directly, the picker's back button finishes it with RESULT_OK.
    Activity again = Host.start(new Intent(app, LanguageActivity.class));
    again.findViewById(R.id.back_button).performClick();
    assertTrue(again.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
  }

  @Test
  public void themeSwitchStartsAtSavedValueStoresAndSwitchesNightMode() throws Exception {
    dashboard();
    CompoundButton theme = main.findViewById(R.id.switchTheme);
    // The switch starts checked because the saved theme flag is on.
    assertTrue(theme.isChecked());
    onlyThisActivityFollowsNightMode();
    // Unchecking stores false and sets MODE_NIGHT_NO. A new dashboard reads the stored value and
    // starts unchecked. Pruning runs again because that dashboard registered a new delegate, and
    // checking the switch again restores MODE_NIGHT_YES.
    theme.performClick();
    assertFalse(new AppPreferences(app).isCheckTheme());
    assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    CompoundButton next = dashboard().findViewById(R.id.switchTheme);
    assertFalse(next.isChecked());
    onlyThisActivityFollowsNightMode();
    next.performClick();
    assertTrue(new AppPreferences(app).isCheckTheme());
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
  }

  @Test
  public void exitAsksAndLeavingEndsTheApp() throws Exception {
    // Back asks to exit: the negative button keeps the dashboard open, and the drawer's exit entry
    // with the positive button finishes it.
    dashboard().onBackPressed();
    assertEquals(app.getString(R.string.exit_message), ((TextView) ShadowDialog.getLatestDialog()
        .findViewById(android.R.id.message)).getText().toString());
    press(DialogInterface.BUTTON_NEGATIVE);
    assertFalse(main.isFinishing());
    tap(R.id.action_exit);
    press(DialogInterface.BUTTON_POSITIVE);
    assertTrue(main.isFinishing());
  }

  @Test
  public void rateMoreShareFeedbackAboutAndGoProStartTheirIntents() throws Exception {
    dashboard();
    String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
    // Rate first shows a dialog, so the tap starts nothing. The positive button then opens this
    // package's store page.
    assertNull(tap(R.id.action_rate));
    press(DialogInterface.BUTTON_POSITIVE);
    Intent rate = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals(store, rate.getDataString());

    Intent more = tap(R.id.action_more);
    assertEquals(Intent.ACTION_VIEW, more.getAction());
    assertEquals(app.getString(R.string.more_apps_link), more.getDataString());

    // Share wraps a SEND intent in a chooser, and its text ends with the same store link.
    Intent share = tap(R.id.action_share);
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

    Intent feedback = tap(R.id.action_feedback);
    assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
    assertEquals("mailto", feedback.getData().getScheme());

    // About and go-prime both open the plan page.
    assertEquals(BillingListActivityGrid.class.getName(), tap(R.id.action_about).getComponent().getClassName());
    assertEquals(BillingListActivityGrid.class.getName(), tap(R.id.go_prime).getComponent().getClassName());
  }
}
