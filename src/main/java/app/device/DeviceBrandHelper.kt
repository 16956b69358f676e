/*
 * Turns free-text vendor and operating-system strings into drawable resource ids and display names
 * for showing devices. Vendors are matched exactly against the names of the Vendor enum constants,
 * while OS strings are matched by substring. getOsIcon and getOsName test the OS keywords in the
 * same order, so a given string gets a matching icon and name. Event logging is passed straight
 * through to PurchaseLauncher.
 */
package app.device

import android.content.Context

import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R

import purchase.PurchaseLauncher

object DeviceBrandHelper {

    /**
     * Compares case-sensitively against enum constant names, so "Samsung" gives ic_samsung but
     * "samsung" or "SAMSUNG" gives ic_os_default. Vendor constants without a branch here, such as
     * Intex, Lava or Celkon, also fall through to the default icon.
     */
    fun getVendorIcon(vendor: String): Int {
        if (vendor == Vendor.Acer.name) {
            return R.drawable.ic_acer
        } else if (vendor == Vendor.Apple.name) {
            return R.drawable.ic_os_apple
        } else if (vendor == Vendor.Asus.name) {
            return R.drawable.ic_asus
        } else if (vendor == Vendor.AVITA.name) {
            return R.drawable.ic_avita
        } else if (vendor == Vendor.BlackBerry.name) {
            return R.drawable.ic_blackberry
        } else if (vendor == Vendor.Dell.name) {
            return R.drawable.ic_dell
        } else if (vendor == Vendor.Google.name) {
            return R.drawable.ic_google
        } else if (vendor == Vendor.Honor.name) {
            return R.drawable.ic_honor
        } else if (vendor == Vendor.HTC.name) {
            return R.drawable.ic_htc
        } else if (vendor == Vendor.Huawei.name) {
            return R.drawable.ic_huawei
        } else if (vendor == Vendor.Infinix.name) {
            return R.drawable.ic_infinix
        } else if (vendor == Vendor.Lenovo.name) {
            return R.drawable.ic_lenovo
        } else if (vendor == Vendor.LG.name) {
            return R.drawable.ic_lg
        } else if (vendor == Vendor.Xiaomi.name) {
            return R.drawable.ic_mi
        } else if (vendor == Vendor.Micromax.name) {
            return R.drawable.ic_micromax
        } else if (vendor == Vendor.Microsoft.name) {
            return R.drawable.ic_microsoft
        } else if (vendor == Vendor.Motorola.name) {
            return R.drawable.ic_motorola
        } else if (vendor == Vendor.Nokia.name) {
            return R.drawable.ic_nokia
        } else if (vendor == Vendor.OnePlus.name) {
            return R.drawable.ic_oneplus
        } else if (vendor == Vendor.Oppo.name) {
            return R.drawable.ic_oppo
        } else if (vendor == Vendor.Panasonic.name) {
            return R.drawable.ic_panasonic
        } else if (vendor == Vendor.Realme.name) {
            return R.drawable.ic_realme
        } else if (vendor == Vendor.Samsung.name) {
            return R.drawable.ic_samsung
        } else if (vendor == Vendor.Sony.name) {
            return R.drawable.ic_sony
        } else if (vendor == Vendor.Toshiba.name) {
            return R.drawable.ic_toshiba
        } else if (vendor == Vendor.Vaio.name) {
            return R.drawable.ic_vaio
        } else if (vendor == Vendor.Vivo.name) {
            return R.drawable.ic_vivo
        } else {
            return R.drawable.ic_os_default
        }
    }

    /**
     * Branches are tried top to bottom and the first substring hit wins; only the capitalised and
     * all-lowercase spellings are tested. For example, "Windows 10" contains "Window" and gives
     * ic_os_window, but "WINDOWS 10" matches nothing and gives ic_os_default.
     */
    fun getOsIcon(os: String): Int {
        return when {
            os.contains("Android") || os.contains("android") -> {
                R.drawable.ic_os_android
            }

            os.contains("Window") || os.contains("window") -> {
                R.drawable.ic_os_window
            }

            // Chrome is recognised but gets the same icon as an unmatched string.
            os.contains("Chrome") || os.contains("chrome") -> {
                R.drawable.ic_os_default
            }

            os.contains("iOS") || os.contains("ios") -> {
                R.drawable.ic_os_apple
            }

            else -> {
                R.drawable.ic_os_default
            }
        }
    }

    /**
     * Uses the same keywords in the same order as getOsIcon. For example, "android 13" returns
     * "Android", and a string with no keyword returns "Not Found".
     */
    fun getOsName(os: String): String {
        if (os.contains("Android") || os.contains("android")) {
            return "Android"
        } else if (os.contains("Window") || os.contains("window")) {
            return "Windows"
        } else if (os.contains("Chrome") || os.contains("chrome")) {
            return "Chrome"
        } else if (os.contains("iOS") || os.contains("ios")) {
            return "iOS"
        }

        return "Not Found"
    }

    fun logEvent(context: Context, event: String) {
        PurchaseLauncher.logEvent(context, event)
    }
}
