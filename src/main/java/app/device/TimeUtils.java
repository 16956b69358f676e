/*
 * Static helpers for time spans, location and connection state, the current SSID, the wlan0
 * hardware address, and IPv4 formatting. Each system service it looks up may come back null, and
 * each helper then returns false or null, or the hardware-address method its fallback string.
 * Nothing is cached, so every call queries the system again.
 */
package app.device;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static long toMillis(long seconds) {
        // TimeUnit saturates on overflow, so a huge seconds value gives Long.MAX_VALUE instead of
        // wrapping.
        return TimeUnit.SECONDS.toMillis(seconds);
    }

    public static long daysBetween(long now, long then) {
        // Both arguments are in milliseconds, and the result truncates toward zero. A gap of
        // 90,000,000 ms gives 1 day, while hoursBetween gives 25. A then later than now gives a
        // negative result.
        return TimeUnit.MILLISECONDS.toDays(now - then);
    }

    public static long hoursBetween(long now, long then) {
        return TimeUnit.MILLISECONDS.toHours(now - then);
    }

    public static long minutesBetween(long now, long then) {
        return TimeUnit.MILLISECONDS.toMinutes(now - then);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        // From API 28 the single system switch decides. Older versions count location as on if
        // either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return lm.isLocationEnabled();
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only the active network is checked. Wi-Fi being associated in the background does not
        // count if mobile is the active network.
        return info != null && info.isConnected() && info.getType() == type;
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    /** The SSID without its quotes, or null while the system hides it. */
    public static String getWifiName(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.isEmpty() || WifiManager.UNKNOWN_SSID.equals(ssid)) return null;
        // Strips the quotes only when both ends carry one and the string is longer than one
        // character. "\"Home\"" becomes Home, while a lone quote is returned as is.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The hardware address of wlan0, or the placeholder Android reports when it is hidden. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = nif.getHardwareAddress();
                // A wlan0 with no readable address ends the search and falls through to the
                // fallback.
                if (mac == null) break;
                StringBuilder sb = new StringBuilder();
                // For byte arguments, %X prints negative values as unsigned, so a byte of -1
                // becomes FF.
                for (byte b : mac) sb.append(String.format("%02X:", b));
                // Drops the trailing colon; six bytes give 17 characters.
                if (sb.length() > 0) sb.setLength(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /** An address as WifiManager gives it (first octet in the lowest byte) in dotted form. */
    public static String intToIp(int ip) {
        // The first octet is in the low byte, so 0x0101A8C0 gives 192.168.1.1. Masking with 0xFF
        // after >> also undoes the sign extension when the top byte is 0x80 or more.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + ((ip >> 24) & 0xFF);
    }
}
