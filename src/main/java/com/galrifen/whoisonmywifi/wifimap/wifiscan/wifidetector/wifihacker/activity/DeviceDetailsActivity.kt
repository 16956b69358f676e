/*
 * Shows the details of one network device passed in through the launching intent. start() stores
 * the DeviceNode as a serializable extra along with a true flag. initListeners reads both back and
 * fills the detail layout through bindFingData only when the flag is set and the node is non-null.
 * The view binding is created in initData, and every later method reaches it through safe calls,
 * so they depend on that inflation having happened first. The check button goes either to the web
 * view screen or to a premium dialog, depending on LaunchPolicy.
 */
package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import ads.AdManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.base.BaseActivity
import config.LaunchPolicy
import app.ui.binding.DeviceDetailsBinding
import app.ui.binding.PremiumPromptBinding
import app.device.DeviceNode
import app.device.AppPreferences
import app.device.DeviceBrandHelper
import app.device.TimeUtils

class DeviceDetailsActivity : BaseActivity() {

    private var binding: DeviceDetailsBinding? = null

    /**
     * Each nullable field is handled on its own. Model, make, OS and IP hide their rows when
     * absent, while a null name, lastSeen or macAddress leaves those views as laid out.
     */
    private fun bindFingData(device: DeviceNode) {

        Log.d(
            "DeviceDetailsActivity",
            "initFingData A13 : >>00" + device.bestModel + " " + device.bestMake
        )

        // A null name leaves the text untouched. An empty one shows the localized unknown label
        // instead.
        device.bestName?.let {
            if (it.isEmpty()) {
                binding?.bestNameText?.text = getString(R.string.unknown)
            } else{
                binding?.bestNameText?.text = device.bestName
            }

        }

        device.bestModel?.let {
            // This first value of the combined line is overwritten below whenever the make is
            // non-null.
            binding?.makeModelText?.text = it
            binding?.modelText?.text = device.bestModel
            binding?.modelRow?.visibility = View.VISIBLE
            binding?.modelValueText?.text = device.bestModel
        } ?: run { binding?.modelRow?.visibility = View.GONE }

        device.bestMake?.let {
            binding?.makeRow?.visibility = View.VISIBLE
            binding?.makeText?.text = it
            binding?.makeIcon?.setImageResource(
                DeviceBrandHelper.getVendorIcon(device.bestMake)
            )

            if (device.bestModel != null) {
                // The combined make/model line is hidden only when both values are empty
                if (device.bestModel.isEmpty() && device.bestMake.isEmpty()) {
                    binding?.makeModelText?.visibility = View.GONE
                } else {
                    binding?.makeModelText?.visibility = View.VISIBLE
                }

                // With make "A" and model "B" the line reads "A/B". With a null model, only the
                // make is shown.
                binding?.makeModelText?.text = "$it/${device.bestModel}"
            } else {
                binding?.makeModelText?.text = it
            }
        } ?: run {
            // A null make also hides the combined line, even though the model branch above already
            // filled its text.
            binding?.makeRow?.visibility = View.GONE
            binding?.makeModelText?.visibility = View.GONE
        }

        // The details row needs both make and model to be non-null. Empty strings still count as
        // present.
        if (device.bestModel != null && device.bestMake != null) {
            binding?.detailsRow?.visibility = View.VISIBLE
        } else {
            binding?.detailsRow?.visibility = View.GONE
        }


        // Any type string other than these five leaves the icon as laid out.
        device.deviceType?.let { type ->
            when (type) {
                "PRINTER" -> {
                    binding?.typeIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_fing_printer))
                }
                "MOBILE" -> {
                    binding?.typeIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_fing_mobile))
                }
                "LAPTOP" -> {
                    binding?.typeIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_fing_laptop))
                }
                "COMPUTER" -> {
                    binding?.typeIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_fing_desktop))
                }
                "ROUTER" -> {
                    binding?.typeIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_fing_router))
                }
            }
        }

        // Shows the largest non-zero unit: days, then hours, then minutes
        device.lastSeen?.let {
            // Each difference is taken against a fresh current time.
            val date = TimeUtils.toMillis(it)
            val days = TimeUtils.daysBetween(System.currentTimeMillis(), date)
            val hours = TimeUtils.hoursBetween(System.currentTimeMillis(), date)
            val minutes = TimeUtils.minutesBetween(System.currentTimeMillis(), date)
            // For example, days 0 and hours 3 gives "(3h)". Days 0 and hours 0 with minutes 12
            // gives "(12m)".
            if (days == 0L) {
                if (hours == 0L) {
                    binding?.onlineSinceText?.text = "Online since (${minutes}m)"
                } else {
                    binding?.onlineSinceText?.text = "Online since (${hours}h)"
                }
            } else {
                binding?.onlineSinceText?.text = "Online since (${days}d)"
            }
        }

        device.bestOs?.let {
            binding?.osRow?.visibility = View.VISIBLE

            binding?.osText?.text = device.bestOs
            binding?.osValueText?.text = device.bestOs
            // The readable OS name and its icon are both derived from the raw OS string by the
            // brand helper.
            binding?.osNameText?.text = DeviceBrandHelper.getOsName(it)
            binding?.osIcon?.setImageResource(
                DeviceBrandHelper.getOsIcon(it)
            )
        } ?: run {
            binding?.osRow?.visibility = View.GONE
        }



        // Only the first address is shown. A null or empty list hides the row.
        if (device.ipAddresses != null && device.ipAddresses.size > 0) {
            binding?.ipRow?.visibility = View.VISIBLE
            binding?.ipText?.text = device.ipAddresses[0]
        } else {
            binding?.ipRow?.visibility = View.GONE
        }

        device.macAddress?.let {
            binding?.macText?.text = it
        }
    }


    override fun initData() {
        // createContentView returns the root of this binding, so it stays null if this has not
        // run.
        binding = DeviceDetailsBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View? {
        return binding?.root
    }

    override fun initListeners() {
        DeviceBrandHelper.logEvent(this, "DETAIL_PAGE")


        // A missing extra defaults to false, which leaves the device layout at its layout
        // visibility.
        val fromFing = intent.getBooleanExtra("key_from_fing", false)
        setSupportActionBar(binding?.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // Cast to a nullable type, so a missing extra yields null instead of a cast failure.
        val deviceNode = intent.getSerializableExtra("key_fing_data") as DeviceNode?

        if (fromFing) {
            if (deviceNode != null) {
                binding?.fingLayout?.visibility = View.VISIBLE
                bindFingData(deviceNode)
            }
        }

        binding?.container?.addView(loadAdView())
        // The clicked view is passed along but not used by onCheckClick.
        binding?.checkContainer?.setOnClickListener { onCheckClick(it) }

        showConsentDialog()
    }

    /**
     * The policy check wins first. After it, the premium flag must equal exactly "1" to show the
     * dialog, and every other value opens the web view.
     */
    private fun onCheckClick(view: View) {
        if (LaunchPolicy.shouldOpenWebView(this)) {
            openWebView()
        } else if (LaunchPolicy.premiumPromptFlag.equals("1")) {
            showPremiumDialog()
        } else {
            openWebView()
        }
    }

    private fun showPremiumDialog() {
        val premiumBinding = PremiumPromptBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(this)
        builder.setBackground(
            ContextCompat.getDrawable(
                this, R.drawable.premium_dialog_bg
            )
        )
        builder.setView(premiumBinding.root)
        val dialog = builder.create()
        // The dialog is shown before its buttons get listeners, and they capture this dialog
        // instance.
        dialog.show()

        premiumBinding.goPremium.setOnClickListener { view -> onPremiumUpgradeClick(view) }
        premiumBinding.notNow.setOnClickListener { view -> onDialogCloseClick(dialog, view) }
    }

    private fun onPremiumUpgradeClick(view: View) {
        // The premium dialog stays open after this call, since only the not-now button dismisses
        // it.
        AdManager.getInstance().showInterstitial(this, "DeviceDetailsActivity")

    }

    private fun onDialogCloseClick(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun openWebView() {
        val routeIP = AppPreferences(this).routeIpAddress

        // The web view screen opens only when a router IP is stored in preferences. A null value
        // shows a toast instead.
        if (routeIP != null) {
            startActivity(Intent(this, WebViewActivity::class.java))
        } else {
            Toast.makeText(this, "Please connect to wifi ", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow is routed through back handling, and the superclass still receives the
        // item afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(activity: Context, device: DeviceNode) {
            val intent = Intent(activity, DeviceDetailsActivity::class.java)
            intent.putExtra("key_fing_data", device)
            // This true flag is what makes initListeners display the node.
            intent.putExtra("key_from_fing", true)
            activity.startActivity(intent)
        }
    }
}
