/*
 * Typed getters and setters over the private "app_prefs" file. Each setter applies asynchronously.
 * Each getter supplies its own default when the key is absent: ads off, flag "true", language
 * position 0, and MainActivity as the home class.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.MainActivity;

/**
 * App settings in SharedPreferences. The flag reads "true" until the first launch stores "false".
 */
public class AppPrefs {
    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public boolean isAdsEnabled() {
        return prefs.getBoolean("ads_enabled", false);
    }

    public void setAdsEnabled(boolean enabled) {
        prefs.edit().putBoolean("ads_enabled", enabled).apply();
    }

    public String getFlagValue() {
        return prefs.getString("flag_value", "true");
    }

    public void setFlagValue(String value) {
        prefs.edit().putString("flag_value", value).apply();
    }

    public int getLanguagePosition() {
        return prefs.getInt("language_position", 0);
    }

    public void setLanguagePosition(int position) {
        prefs.edit().putInt("language_position", position).apply();
    }

    /** The activity a language change restarts into. */
    public String getHomeClassName() {
        // Falls back to MainActivity's class name while no "home_class" value is stored; this
        // class has no setter for that key.
        return prefs.getString("home_class", MainActivity.class.getName());
    }

    public void setRestart(String value) {
        prefs.edit().putString("restart", value).apply();
    }
}
