/*
 * Drives the launcher activity through two paths. On a first launch, the privacy box must be
 * ticked before the start button leads to a language choice, and that choice's result sends the
 * splash on to the dashboard in the chosen language. On a later launch with saved preferences, the
 * splash moves to the dashboard on its own timer and never shows the box or the button. The
 * network is off throughout, and time moves only as Host.idle lets the main looper run.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.LanguageActivity;
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import prefs.AppPrefs;
import start.Host;

/** Issues 2 and 3: the launcher's splash, the first-run language choice, the later launch. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  private Application app;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Every test starts with no network at all, so the splash always takes its offline path.
    Host.offline(app);
  }

  @Test
  public void firstLaunchShowsTermsThenLanguageThenDashboardInThatLanguage() throws Exception {
    // Dark mode must already be the default before any activity is launched.
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    Activity splash = Host.launch(app);
    assertTrue(Host.texts(splash).contains(app.getString(R.string.splash_title)));
    CheckBox box = splash.findViewById(R.id.cbPrivacy);
    View start = splash.findViewById(R.id.layoutStart);
    assertTrue(box.isShown());
    assertFalse(box.isChecked());
    assertFalse(start.isShown());
    Host.idle(1600);
    assertFalse(start.isShown()); // the timer is in, the ad callback not yet
    Host.idle(900);
    // The extra 900 ms brings the total to 2500 ms, by which point the start button has appeared.
    assertTrue(start.isShown());

    start.performClick();
    assertEquals(app.getString(R.string.please_read_and_accept), ShadowToast.getTextOfLatestToast());
    // Without the tick, the start button only shows a toast: nothing is started and the splash
    // stays open.
    assertNull(shadowOf(splash).peekNextStartedActivity());
    assertFalse(splash.isFinishing());

    box.performClick();
    start.performClick();
    Intent toLanguage = shadowOf(splash).getNextStartedActivity();
    assertEquals(LanguageActivity.class.getName(), toLanguage.getComponent().getClassName());
    // The COME_FROM extra marks this first-run entry, and the language screen then hides its back
    // button.
    assertTrue(toLanguage.getBooleanExtra("COME_FROM", false));
    Activity language = Host.start(toLanguage);
    assertEquals(View.GONE, language.findViewById(R.id.back_button).getVisibility());
    // The idle lets the list bind its rows, so that position 3 has a view holder to click. That
    // position gives the French text asserted at the end.
    Host.idle(100);
    RecyclerView list = language.findViewById(R.id.recycler_view);
    list.findViewHolderForAdapterPosition(3).itemView.performClick();
    language.findViewById(R.id.confirm_button).performClick();
    assertTrue(language.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());

    // The result is delivered by hand, as the system would do once the language screen finishes.
    // The flag checks and the finishing check below depend on it.
    shadowOf(splash).receiveResult(toLanguage, Activity.RESULT_OK, shadowOf(language).getResultIntent());
    AppPrefs prefs = new AppPrefs(app);
    assertEquals("false", prefs.getFlagValue());
    assertFalse(prefs.isAdsEnabled());
    assertTrue(splash.isFinishing());
    Activity main = Host.follow(splash);
    assertTrue(main instanceof MainActivity);
    assertTrue(Host.texts(main).contains("Mots de passe du routeur"));
  }

  @Test
  public void laterLaunchMovesOnToDashboardByItselfInSavedLanguage() throws Exception {
    AppPrefs prefs = new AppPrefs(app);
    prefs.setFlagValue("false");
    // The flag "false" marks the first run as done, and position 6 is the language whose Spanish
    // text the last assertion expects.
    prefs.setLanguagePosition(6);
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The click extras must reach the dashboard unchanged, as the check near the end confirms.
    Activity splash = Host.start(launcher.putExtra("click_type", "open").putExtra("click_value", "scan"));
    assertFalse(splash.findViewById(R.id.cbPrivacy).isShown());
    assertFalse(splash.findViewById(R.id.layoutStart).isShown());
    Host.idle(1000);
    // At 1000 ms the splash has not moved on. By 2500 ms it has, with the start button still
    // hidden.
    assertNull(shadowOf(splash).peekNextStartedActivity());
    Host.idle(1500);
    assertFalse(splash.findViewById(R.id.layoutStart).isShown());
    Activity main = Host.follow(splash);
    assertTrue(main instanceof MainActivity);
    assertTrue(splash.isFinishing());
    assertEquals("scan", main.getIntent().getStringExtra("click_value"));
    assertTrue(Host.texts(main).contains("Contraseñas del Router"));
  }
}
