package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import app.device.AppPreferences
import app.ui.binding.ActivityWebViewBinding
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.base.BaseActivity

class WebViewActivity : BaseActivity() {
    private var binding: ActivityWebViewBinding? = null

    override fun initData() {
        binding = ActivityWebViewBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View? {
        return binding?.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initListeners() {
        binding?.apply {
            val prefs = AppPreferences(this@WebViewActivity)
            val routerIp = prefs.routeIpAddress
            Log.d("WebViewActivity", "initialize: http://$routerIp")
            webView.settings.javaScriptEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.settings.builtInZoomControls = true
            webView.settings.pluginState = WebSettings.PluginState.ON
            webView.webChromeClient = ProgressChromeClient(this)
            // Loads only a non-null address, always as plain http with the value put directly
            // after the scheme.
            routerIp?.let { ip-> webView.loadUrl("http://$ip") }
        }
    }

    /**
     * Holds the activity's binding directly so it can toggle the progress bar.
     */
    class ProgressChromeClient(
        private val binding: ActivityWebViewBinding
    ) :
        WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            super.onProgressChanged(view, progress)
            // For example, a progress of 40 shows the bar and 100 hides it.
            if (progress < 100) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
