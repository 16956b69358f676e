/*
 * Launch screen that shows the start-up full ad and then hands over to MainActivity. onCreate arms
 * a timeout and asks AdsHelper for slot 0, and each failure callback moves on to the next launch
 * slot. A close, running past the last slot, or the timeout all end in openMain, which acts only
 * once.
 */
package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.engine

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdType
import app.ads.AdsHelper
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity.MainActivity
import config.LaunchPolicy
import listener.AdCallback

/**
 * Shows the launch ad, trying the launch slots in order, then opens the dashboard when the ad
 * closes or every slot fails; after AD_WAIT_MS it opens the dashboard in any case.
 */
class TransLaunchFullAdsActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the first openMain; any later callback or the timer then does nothing.
     */
    private var opened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler.postDelayed({ openMain() }, AD_WAIT_MS)
        showSlot(0)
    }

    private fun showSlot(slot: Int) {
        // Example: with two launch slots that both fail, slot 1's failure calls showSlot(2), which
        // opens the dashboard.
        if (slot >= LaunchPolicy.launchFullAdSlots.size) return openMain()
        AdsHelper.getInstance().showFullAdsOnLaunch(this, slot, object : AdCallback {
            override fun onFullAdClosed() = openMain()
            override fun onAdClosed() = openMain()
            override fun onFullAdFailed(type: AdType?, error: String?) = showSlot(slot + 1)
            override fun onAdFailed(type: AdType?, error: String?) = showSlot(slot + 1)
            override fun onAdError(type: AdType?, error: String?) = showSlot(slot + 1)
        })
    }

    private fun openMain() {
        if (opened) return
        opened = true
        // Cancels the pending timeout, so the handler keeps no runnable that refers to this
        // finishing activity.
        handler.removeCallbacksAndMessages(null)
        // Forwards the launch intent's extras to MainActivity.
        startActivity(Intent(this, MainActivity::class.java).putExtras(intent))
        finish()
    }

    private companion object {
        const val AD_WAIT_MS = 5000L
    }
}
