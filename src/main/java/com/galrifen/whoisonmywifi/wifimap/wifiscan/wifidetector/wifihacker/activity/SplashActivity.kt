/*
 * Runs the launch screen. It sets night mode from AppPreferences, starts a SplashTimer that
 * triggers ad loading, and waits for two signals: the splash timer (splashTimerDone) and the ad
 * load result (adCallbackDone). When AppPrefs has ads enabled, the start button appears once both
 * have arrived, and the user must tick the privacy box to go on. When ads are disabled, the screen
 * moves on by itself. proceedToNext either opens LanguageActivity for a result or starts
 * MainActivity or TransLaunchFullAdsActivity and finishes. A 6000 ms handler backs up both paths
 * in case a callback never arrives.
 */
package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import app.device.AppPreferences
import app.device.DeviceBrandHelper
import app.device.invisibleView
import app.device.showView
import app.ui.binding.ActivitySplashBinding
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.base.BaseActivity
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.engine.TransLaunchFullAdsActivity
import prefs.AppPrefs
import consent.SplashTimer
import java.sql.DriverManager
import listener.AdLoadCallback
import listener.SplashListener
import config.LaunchPolicy
import ads.applovin.ConsentWidget
import extras.IntentExtras
import container.AdContainerView
import ads.AdManager

class SplashActivity : BaseActivity() , SplashListener {
    private var binding: ActivitySplashBinding? = null
    private var appPrefs: AppPrefs? = null

    private var privacyCheckBox: CheckBox? = null

    /**
     * Created only when ads are disabled. It runs fallbackRunnable, and so proceedToNext, 6000 ms
     * after loadBannerAd.
     */
    private var fallbackHandler: Handler? = null
    private val fallbackRunnable = Runnable {
        proceedToNext()
    }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. Only RESULT_OK clears the flags and continues; any other result leaves the
     * splash on screen.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            Log.d("MyLog ", " A13 : 234567890")
            if (result.resultCode == RESULT_OK) {
                Log.d("FullAdsActivity ", " A13 : 12345678")


                clearFlagsAndProceed()
            }
        }

    /**
     * Set only by the direct-navigation branch of proceedToNext. It stops the timer, the callbacks
     * and the fallback from each starting a screen.
     */
    private var navigated = false

    /**
     * Click extras are forwarded only when both click_type and click_value are present. If
     * starting fails, the target is started again without them.
     */
    private fun startTarget(target: Class<*>) {
        val clickType = intent.getStringExtra("click_type")
        val clickValue = intent.getStringExtra("click_value")

        try {
            if (clickType != null && clickValue != null) {
                startWithClick(target, clickType, clickValue)
            } else {
                startActivity(Intent(this, target).putExtra(IntentExtras.get().key, IntentExtras.get().value))

            }
        } catch (e: Exception) {
            startActivity(Intent(this, target).putExtra(IntentExtras.get().key, IntentExtras.get().value))

        }

    }

    /**
     * The LanguageActivity branch is taken only while ads are enabled and the flag value is
     * "true". On RESULT_OK, clearFlagsAndProceed sets both to false, so this second call takes the
     * else branch.
     */
    private fun proceedToNext() {
        if (appPrefs?.isAdsEnabled() == true &&
            appPrefs?.getFlagValue().equals("true")
        ) {
            launcher.launch(
                Intent(
                    this,
                    LanguageActivity::class.java
                ).putExtra("COME_FROM", true)
            )
        } else {
            if (navigated) return // Already navigated
            navigated = true

            // LaunchPolicy decides the target: true opens MainActivity, false opens
            // TransLaunchFullAdsActivity.
            val shouldOpenMain = LaunchPolicy.shouldOpenMain(this)
            val targetActivity =
                if (shouldOpenMain) MainActivity::class.java else TransLaunchFullAdsActivity::class.java

            startTarget(targetActivity)
            finish() // Finish this activity after starting the next
        }
    }

    private fun startWithClick(target: Class<*>, type: String, value: String) {
        val intent = Intent(this, target).apply {
            putExtra("click_type", type)
            putExtra("click_value", value)
            putExtra(IntentExtras.get().key, IntentExtras.get().value)

        }
        startActivity(intent)

    }

    /**
     * Both values are reset before proceeding so that proceedToNext cannot send the user back to
     * LanguageActivity.
     */
    private fun clearFlagsAndProceed() {
        appPrefs?.setAdsEnabled(false)
        appPrefs?.setFlagValue("false")
        proceedToNext()
    }

    /**
     * Each one-shot event sets its own flag. Whichever event arrives second sees the other flag as
     * true and acts.
     */
    private var splashTimerDone = false
    private var adCallbackDone = false
    private var timeoutHandler: Handler? = null
    /**
     * Posted only when ads are enabled. The first clause alone then shows the start button after
     * 6000 ms, even if ad or timer callbacks are still pending.
     */
    private val timeoutRunnable = Runnable {
        if (appPrefs?.isAdsEnabled() == true || !adCallbackDone || !splashTimerDone) {
            showStartButton(true)
        }
    }

    private fun handleSplashEnd() {
        splashTimerDone = true
        // appPrefs is assigned in initListeners before SplashTimer starts, and the !! depends on
        // that order.
        if (appPrefs!!.isAdsEnabled() && adCallbackDone) {
            binding?.layoutStart?.visibility = View.VISIBLE
        }
        if (!appPrefs!!.isAdsEnabled() && adCallbackDone) {
            proceedToNext()
        }
    }

    /**
     * Marks the ad step as done even on failure. With ads on and the timer finished it offers the
     * start button; with ads off it proceeds.
     */
    private fun handleAdFailed() {
        Log.d(
            "Alex SplashActivity",
            "openDashboardThroughFullAdsCacheFailed \$isBannerLoaded"
        )
        adCallbackDone = true

        if (appPrefs!!.isAdsEnabled() && splashTimerDone) {
            showStartButton(true)
        }
        if (!appPrefs!!.isAdsEnabled() && splashTimerDone) {
            try {
                proceedToNext()
            } catch (e: Exception) {
                e.printStackTrace()
                DriverManager.println("Alex SplashActivity exception splash 1 \$e")
            }
        }
    }

    /**
     * Like handleAdFailed, but it also cancels whichever 6000 ms backup is pending once it acts.
     */
    private fun handleAdLoaded() {
        adCallbackDone = true

        if (appPrefs?.isAdsEnabled() == true && splashTimerDone) {
            showStartButton(true)
            try {
                timeoutHandler?.removeCallbacks(timeoutRunnable)
            } catch (e: Exception) {
                println("exception splash 1 $e")
            }
        }
        if (!appPrefs?.isAdsEnabled()!! && splashTimerDone) {
            try {
                proceedAndCancelFallback()
            } catch (e: Exception) {
                println("exception splash 1 $e")
            }
        }

    }

    /**
     * Cancelling the fallback after navigating stops the 6000 ms runnable from calling
     * proceedToNext later.
     */
    private fun proceedAndCancelFallback() {
        proceedToNext()
        try {
            fallbackHandler?.removeCallbacks(fallbackRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the ad load, mounts the ad view in bannerAds, and posts the 6000 ms backup that
     * matches the current ads setting.
     */
    private fun loadBannerAd() {



        AdManager.getInstance().loadAd(this, object : AdLoadCallback {
            override fun onAdLoaded() {
                handleAdLoaded()
            }

            override fun onAdFailed() {
                handleAdFailed()
            }
        })
        val adContainerView = AdContainerView(this, this)
        val adView = AdManager.getInstance().getAdView(this,this)
        adContainerView.addView(adView)

        binding?.bannerAds?.removeAllViews()
        binding?.bannerAds?.addView(adContainerView)
        // Without ads, navigation is forced after 6000 ms even if no ad callback arrives. The
        // navigated guard keeps this from starting a second screen. With ads, the start button is
        // offered then instead.
        if (!appPrefs!!.isAdsEnabled()) {
            fallbackHandler = Handler()
            fallbackHandler?.postDelayed(fallbackRunnable, 6000)
        } else {
            timeoutHandler = Handler()
            timeoutHandler?.postDelayed(timeoutRunnable, 6000)
        }
    }

    private fun showStartButton(show: Boolean) {
        Log.d("TAG", "showButtonAfterAdsLoad: $show")
        binding?.layoutStart?.let {
                if (show) {
                    it.showView()
                } else {
                    it.invisibleView()
                }

        }
    }

    /**
     * After 1500 ms on the main looper, the timer is marked done and the pending backup is
     * cancelled. For example, with ads off and an ad callback at 800 ms, this proceeds at 1500 ms
     * and the 6000 ms fallback never fires.
     */
    override fun onSplashStart() {
        Handler(Looper.getMainLooper()).postDelayed({
            splashTimerDone = true
            if (appPrefs?.isAdsEnabled() == true && adCallbackDone) {
                showStartButton(true)
                try {
                    timeoutHandler?.removeCallbacks(timeoutRunnable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!appPrefs?.isAdsEnabled()!! && adCallbackDone) {
                proceedToNext()
                try {
                    fallbackHandler?.removeCallbacks(fallbackRunnable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }, 1500)
    }

    override fun onSplashEnd() {
        handleSplashEnd()
    }

    override fun initData() {
        binding = ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View? {
        return binding?.root
    }

    override fun initListeners() {
        // A splash opened on top of an existing task closes at once instead of starting the flow
        // again.
        if (!isTaskRoot) {
            finish()
            return
        }
        DeviceBrandHelper.logEvent(this, "SPLASH")

        val appPreferences = AppPreferences(this)
        val nightMode = if (appPreferences.isCheckTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)



        navigated = false
        appPrefs = AppPrefs(this)
        // A stored flag value of "true" forces ads on, which selects the start-button and
        // LanguageActivity path.
        if (appPrefs?.getFlagValue()?.equals("true") == true) {
            appPrefs?.setAdsEnabled(true)
        }
        SplashTimer(this) {
            Log.d("ConsentRequestHandler", "Splash goForCaching ")
            loadBannerAd()
        }

        privacyCheckBox = findViewById(R.id.cbPrivacy)
        binding?.layoutStart?.setOnClickListener {
            DeviceBrandHelper.logEvent(this, "SPLASH_LETS_START")
            // Only an unchecked box blocks the user. If cbPrivacy is not found, isChecked == false
            // is false, so the tap proceeds.
            if (privacyCheckBox?.isChecked == false) {
                showPrivacyToast()
            } else {
                proceedToNext()
            }
        }
        val layoutTnc = findViewById<LinearLayout>(R.id.layout_tnc)
        val consentWidget = ConsentWidget()
        consentWidget.setupConsent(this, layoutTnc, appPrefs!!.isAdsEnabled())

        // Without ads, the checkbox and start button are hidden and navigation happens on its own.
        if (!appPrefs!!.isAdsEnabled()) {
            privacyCheckBox?.visibility = View.GONE
            showStartButton(false)
        }
    }

}
