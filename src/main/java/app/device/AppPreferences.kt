/*
 * Stores three app settings in the default SharedPreferences: the time of the last server fetch, a
 * route IP address and a theme flag. Each property reads the stored value on every get, and writes
 * it on every set through one shared editor.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class AppPreferences(context: Context?) {
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * This one editor is created once and reused by every setter; apply() commits in memory at
     * once and writes to disk in the background.
     */
    private val editor: SharedPreferences.Editor = preferences.edit()

    companion object {
        private const val KEY_LAST_FETCH_DATA_FROM_SERVER = "KEY_LAST_FETCH_DATA_FROM_SERVER"
        private const val KEY_ROUTE_IP_ADDRESS = "KEY_ROUTE_IP_ADDRESS"
        private const val KEY_CHECK_THEME = "KEY_CHECK_THEME"
    }

    /**
     * Reads 0 when no fetch time has ever been stored.
     */
    var lastFetchTime: Long
        get() = preferences.getLong(KEY_LAST_FETCH_DATA_FROM_SERVER, 0L)
        set(value) {
            editor.putLong(KEY_LAST_FETCH_DATA_FROM_SERVER, value)
            editor.apply()
        }

    var routeIpAddress: String?
        get() = preferences.getString(KEY_ROUTE_IP_ADDRESS, null)
        set(value) {
            editor.putString(KEY_ROUTE_IP_ADDRESS, value)
            editor.apply()
        }


    /**
     * Reads true until a value is first stored.
     */
    var isCheckTheme: Boolean
        get() = preferences.getBoolean(KEY_CHECK_THEME, true)
        set(value) {
            editor.putBoolean(KEY_CHECK_THEME, value)
            editor.apply()
        }

}
