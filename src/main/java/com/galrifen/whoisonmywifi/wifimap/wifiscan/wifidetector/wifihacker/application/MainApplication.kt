package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.application

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import androidx.appcompat.app.AppCompatDelegate
import app.device.AppPreferences
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R
import engine.app.EngineAppApplication
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor

/**
 * Subclasses of EngineAppApplication must call super.onCreate() first, so the base setup runs
 * before the theme, the Wi-Fi manager and the font setup here.
 */
class MainApplication : EngineAppApplication() {
    
    override fun onCreate() {
        super.onCreate()
        // Set before any activity starts, so the first screen already uses it. True forces dark
        // and false forces light; the system setting is never followed.
        if (AppPreferences(this).isCheckTheme) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // Taken from applicationContext so the static field holds no activity. Until this runs,
        // readers of wifiManager see null.
        wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

  
        // Views inflated through contexts wrapped by ViewPumpContextWrapper default to
        // fonts/Regular.ttf unless they set the fontPath attribute.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder().setDefaultFontPath("fonts/Regular.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                ).build()
        )

    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var wifiManager: WifiManager? = null
            private set
    }
}
