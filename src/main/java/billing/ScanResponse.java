/*
 * Keeps which subscription tiers the user owns as six boolean keys in the private "billing_plans"
 * preferences file; a key never written reads false. EngineAppApplication copies these into
 * LaunchPolicy's plan flags at start, so a setter alone changes the ad gate only from the next
 * start unless LaunchPolicy is set too.
 */
package billing;

import android.content.Context;
import android.content.SharedPreferences;

/** The plan store: one owned flag per tier, kept in SharedPreferences. */
public class ScanResponse {
    private final SharedPreferences prefs;

    public ScanResponse(Context ctx) {
        prefs = ctx.getSharedPreferences("billing_plans", Context.MODE_PRIVATE);
    }

    private void put(String key, boolean value) {
        // apply() writes to disk in the background, while reads through this prefs object see the
        // new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isWeekly() { return prefs.getBoolean("weekly", false); }
    public void setWeekly(boolean v) { put("weekly", v); }
    public boolean isMonthly() { return prefs.getBoolean("monthly", false); }
    public void setMonthly(boolean v) { put("monthly", v); }
    public boolean isQuarterly() { return prefs.getBoolean("quarterly", false); }
    public void setQuarterly(boolean v) { put("quarterly", v); }
    public boolean isHalfYear() { return prefs.getBoolean("halfYear", false); }
    public void setHalfYear(boolean v) { put("halfYear", v); }
    public boolean isYearly() { return prefs.getBoolean("yearly", false); }
    public void setYearly(boolean v) { put("yearly", v); }
    public boolean isPro() { return prefs.getBoolean("pro", false); }
    public void setPro(boolean v) { put("pro", v); }
}
