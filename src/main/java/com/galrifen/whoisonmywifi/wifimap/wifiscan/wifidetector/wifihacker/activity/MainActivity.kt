/*
 * Dashboard screen that shows the current Wi-Fi connection and lists the devices found on it. A
 * scan goes through FingScanRequest, which hands a prepared request to FingClient. Progress and
 * completion come back through this activity's listener methods, and onScanComplete fills the list
 * from FingDeviceCache. On a non-network failure, fallbackToArpScan starts a local request and an
 * ArpScanTask. That task probes each address of the /24 subnet, reads MAC addresses from the ARP
 * table or `ip neigh`, and appends devices to the shared devices list. All entry points share the
 * scanning flag, so no second scan starts until the running one ends: the refresh button, Wi-Fi
 * broadcasts, and permission and activity results.
 */
package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Build
import android.provider.Settings
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.application.MainApplication
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.base.BaseActivity

import utils.Analytics
import app.device.AppPreferences
import app.device.DividerItemDecoration
import app.device.TimeUtils
import app.device.invisibleView
import app.ui.adapter.DeviceListAdapter
import app.ui.binding.ActivityMainBinding

import ads.applovin.ConsentWidget

import manager.ScanManager
import listener.ScanListener
import options.ScanOptions
import app.device.DeviceNode
import fing.FingClient
import fing.FingDeviceCache
import fing.ScanResponse
import request.FingScanRequest
import request.ScanCallback
import handler.ScanResultHandler
import handler.ScanResultHandler.ScanResultCallback
import ads.AdManager
import ads.RateDialog

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL

/**
 * Registers itself as the click listener for the drawer items and main buttons, as the theme
 * switch's checked-change listener, and as FingClient's scan and error listener.
 */
class MainActivity : BaseActivity(), ScanListener, FingClient.ScanListener,
    FingClient.ErrorListener, CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Created in initData and null before that. Every view access therefore uses safe calls and
     * does nothing while it is unset.
     */
    private var binding: ActivityMainBinding? = null
    /**
     * Created in initListeners. It is stopped when the ScanManager.REQUEST_CODE result is not OK,
     * and resumed in onResume.
     */
    private var scanManager: ScanManager? = null
    private var appPreferences: AppPreferences? = null
    /**
     * Only the ARP fallback fills this list. ArpScanTask.onPreExecute clears it and adds this
     * phone, and onProgressUpdate appends each host it finds. The Fing path shows
     * FingDeviceCache's list instead and leaves this one untouched.
     */
    private var devices: ArrayList<DeviceNode?>? = null
    /**
     * Guards against overlapping scans. Callers set it to true before startScan(); startScan with
     * no Wi-Fi connection, a network error, onScanComplete and ArpScanTask.onPostExecute reset it.
     */
    private var scanning = false
    /**
     * Registered in initListeners for connectivity and network-state broadcasts, and unregistered
     * in onDestroy. Each broadcast that carries an action re-runs updateWifiStatus, which may
     * start a scan. Exceptions are printed instead of escaping onReceive.
     */
    private val wifiReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action != null) {
                    onWifiBroadcast(this@MainActivity, context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pairs with the unregister call in onDestroy. ExitBroadcastReceiverStub does nothing on
     * receive, so this exit action has no effect here.
     */
    private fun registerExitReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            exitReceiver,
            IntentFilter("Exit_Mapper_For_App")
        )
    }

    /**
     * Links the drawer toggle to the toolbar and sends every drawer item and main button to
     * onClick. The theme switch gets its saved state before its listener is attached, so restoring
     * the theme does not fire onCheckedChanged.
     */
    private fun setupToolbar() {
        binding?.let { b ->
            setSupportActionBar(b.mainLayout.toolbar)
            val toggle = ActionBarDrawerToggle(
                this,
                binding?.drawerLayout,
                b.mainLayout.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
            )
            binding?.drawerLayout?.addDrawerListener(toggle)
            toggle.syncState()
            b.mainLayout.toolbar.setNavigationIcon(R.drawable.ic_dashboard_menu)
            b.actionRate.setOnClickListener(this)
            b.actionMore.setOnClickListener(this)
            b.actionShare.setOnClickListener(this)
            b.actionFeedback.setOnClickListener(this)
            b.actionAbout.setOnClickListener(this)
            b.actionExit.setOnClickListener(this)
            b.actionLanguage.setOnClickListener(this)
            b.mainLayout.goPrime.setOnClickListener(this)
            b.mainLayout.wifiRouter.setOnClickListener(this)
            b.switchTheme.isChecked = appPreferences?.isCheckTheme ?: false
            b.switchTheme.setOnCheckedChangeListener(this)
            b.mainLayout.wifiConnection.setOnClickListener(this)
            // Checks location first, then Wi-Fi. When Wi-Fi is on but not connected,
            // ensureWifiEnabled shows its dialog and still returns true. startScan then shows a
            // toast and clears scanning.
            b.mainLayout.refresh.setOnClickListener(View.OnClickListener {
                if (TimeUtils.isLocationEnabled(
                        this@MainActivity
                    )
                ) {
                    if (ensureWifiEnabled(this@MainActivity) && !scanning) {
                        scanning = true
                        startScan()
                    }
                } else {
                    // onActivityResult handles request code 174 by checking location again.
                    showLocationDialog(174)
                }
            })
        }
    }

    /**
     * Set at construction, so it already exists when initListeners calls registerExitReceiver.
     */
    private val exitReceiver: BroadcastReceiver = ExitBroadcastReceiverStub()
    /**
     * Picks one of three screen states: Wi-Fi on and connected, mobile data, or disconnected. Only
     * the first can start a scan, and only when the Wi-Fi name is known and no scan is running. A
     * null name shows the wait text instead. This runs from onResume and from every Wi-Fi
     * broadcast, so reconnecting triggers a fresh scan.
     */
    private fun updateWifiStatus(context: Context) {
        if (MainApplication.wifiManager?.isWifiEnabled == true && TimeUtils.isWifiConnected(
                context
            )
        ) {
            val s: String? = TimeUtils.getWifiName(context)
            if (s != null) {
                binding?.mainLayout?.wifiConnection?.text = s
                binding?.mainLayout?.wifiConnection?.let {
                    setWifiButtonIcon(it, true)
                }

                // Saves the current gateway each time a connected state is shown, before any scan
                // starts.
                loadGatewayInfo()
                if (MainApplication.wifiManager
                        ?.isWifiEnabled == true && !scanning
                ) {
                    Log.d("MainActivity", "onReceive A14 : 23456789")
                    scanning = true
                    startScan()
                }
            } else {
                binding?.mainLayout?.wifiConnection?.text =
                    resources.getString(R.string.please_wait)
                binding?.mainLayout?.wifiConnection?.let { setWifiButtonIcon(it, false) }
            }
            binding?.mainLayout?.noWifiText?.visibility = View.GONE
        } else if (TimeUtils.isMobileConnected(context)) {
            binding?.mainLayout?.wifiConnection?.text = resources.getString(R.string.mobile_data)
            binding?.mainLayout?.noWifiText?.visibility = View.VISIBLE
            binding?.mainLayout?.recycleView?.invisibleView()
            binding?.mainLayout?.countText?.text =
                "0 " + if (resources != null) resources.getString(R.string.device_connected) else null
            binding?.mainLayout?.wifiConnection?.let { setWifiButtonIcon(it, false) }
        } else {
            binding?.mainLayout?.wifiConnection?.text = resources.getString(R.string.disconnect)
            binding?.mainLayout?.noWifiText?.visibility = View.GONE
            binding?.mainLayout?.wifiConnection?.let { setWifiButtonIcon(it, false) }
            binding?.mainLayout?.recycleView?.invisibleView()
            binding?.mainLayout?.countText?.text =
                "0 " + if (resources != null) resources.getString(R.string.device_connected) else null
        }
    }

    private fun closeDrawer() {
        binding?.drawerLayout?.let { drawer ->
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
            }
        }
    }

    /**
     * Only acts when Wi-Fi is on. On API 29 and above it opens Wi-Fi settings instead of calling
     * setWifiEnabled. The !! throws if wifiManager is null.
     */
    private fun toggleWifi() {
        if (MainApplication.wifiManager?.isWifiEnabled!!) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val panelIntent =
                    Intent(Settings.ACTION_WIFI_SETTINGS)
                // onActivityResult does not handle request code 100, so returning from settings
                // starts no scan here. onResume still calls updateWifiStatus, which can start one.
                startActivityForResult(panelIntent, 100)
            } else {
                MainApplication.wifiManager
                    ?.setWifiEnabled(false)
            }
        }
    }

    /**
     * Shows a non-cancelable dialog when Wi-Fi is off or not connected, but returns the current
     * enabled state at once, before the user answers. A scan after the user enables Wi-Fi
     * therefore comes from request 173 in onActivityResult or from the Wi-Fi broadcast.
     */
    private fun ensureWifiEnabled(context: Context): Boolean {
        if (MainApplication.wifiManager?.isWifiEnabled == false || !TimeUtils.isWifiConnected(
                this
            )
        ) {
            val builder =
                MaterialAlertDialogBuilder(this, R.style.Theme_MyApp_Dialog)
            builder.setTitle(resources.getString(R.string.wifi_permission))
            builder.setMessage(resources.getString(R.string.wifi_permission_subtext))
            builder.setPositiveButton(
                android.R.string.yes,
                DialogInterface.OnClickListener { dialog, which ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        startActivityForResult(
                            Intent(Settings.ACTION_WIFI_SETTINGS),
                            173
                        )
                        dialog.dismiss()
                    } else {
                        MainApplication.wifiManager
                            ?.setWifiEnabled(true)
                    }
                })
            builder.setNegativeButton(
                android.R.string.no
            ) { dialog, which ->
                updateWifiStatus(context)
                dialog.dismiss()
            }
            builder.setCancelable(false)
            builder.show()
        }
        // The !! throws if wifiManager is null.
        return MainApplication.wifiManager?.isWifiEnabled!!
    }

    /**
     * Makes a blocking HTTP GET to a public vendor-lookup service and returns the body with its
     * lines joined, without line breaks. HttpURLConnection throws FileNotFoundException for a 404,
     * which gives "N/A"; other I/O errors give "Not Found". Any other exception reaches
     * scanSubnet's catch and ends the sweep. It is called only from ArpScanTask's background loop,
     * never on the main thread.
     */
    private fun lookupMacVendor(mac: String?): String {
        var vendor: String
        var connection: HttpURLConnection? = null
        try {
            val urlScanner = URL("http://api.macvendors.com/$mac")
            connection = urlScanner.openConnection() as HttpURLConnection
            connection.setRequestMethod("GET")
            val content = StringBuilder()
            BufferedReader(InputStreamReader(connection.getInputStream())).use { `in` ->
                var inputLine: String?
                while ((`in`.readLine().also { inputLine = it }) != null) {
                    content.append(inputLine)
                }
            }
            vendor = content.toString()
        } catch (ex: FileNotFoundException) {
            vendor = "N/A"
        } catch (e: IOException) {
            vendor = "Not Found"
        } finally {
            connection?.disconnect()
        }
        return vendor
    }

    /**
     * onResultReady hands the prepared JSON to FingClient with this activity as listener. That
     * listener receives onScanProgress, onScanComplete, onScanError and onScanException. A request
     * that cannot be made falls back to the ARP sweep, as a failed scan does.
     */
    private fun startFingScan() {
        val options: ScanOptions = ScanOptions()
        FingScanRequest(
            this,
            object : ScanCallback, ScanResultCallback {
                // Passes this object to a new ScanResultHandler as its ScanResultCallback, which
                // is how the prepared JSON can reach onResultReady.
                override fun onResult(result: Any, type: Int, isHelper: Boolean) {
                    ScanResultHandler().process(result.toString(), this)
                }

                override fun onResultReady(json: String) {
                    Analytics.instance.logEvent(this@MainActivity, "DASHBOARD_FING_REQUEST")
                    // From here on, FingClient reports to this activity's onScanProgress,
                    // onScanComplete, onScanError and onScanException.
                    FingClient.getInstance(this@MainActivity).scanNetwork(json, this@MainActivity)
                }

                override fun onError(errorMessage: String, type: Int) {
                    fallbackToArpScan(errorMessage)
                }
            },
            1
        ).startScan(options, false)
    }

    /**
     * Adds this phone as a device, with the model name, the MAC from TimeUtils and the
     * DHCP-assigned IP. It is skipped when wifiManager, the connection info or a usable SSID is
     * missing.
     */
    private fun addSelfDevice() {
        if (MainApplication.wifiManager != null) {
            val wifiInfo = MainApplication.wifiManager?.getConnectionInfo()
            if (wifiInfo != null && wifiInfo.getSSID() != null && wifiInfo.getSSID().length >= 2) {
                val self = DeviceNode()
                self.bestName = Build.MODEL
                self.macAddress = TimeUtils.getMacAddress()
                self.ipAddresses.add(
                    MainApplication.wifiManager?.getDhcpInfo()?.let {
                        TimeUtils.intToIp(it.ipAddress)
                    }
                )
                devices?.add(self)
            }
        }
    }

    /**
     * No adapter is set here. onScanComplete or ArpScanTask.onPreExecute supplies one later.
     */
    private fun setupRecyclerView() {
        binding?.let { b ->
            b.mainLayout.recycleView.addItemDecoration(DividerItemDecoration(this))
            b.mainLayout.recycleView.setHasFixedSize(true)
            b.mainLayout.recycleView.itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Startup path. If any permission is missing, it requests them with code 175, and
     * onRequestPermissionsResult then resumes the same location-then-Wi-Fi check. Otherwise it
     * checks location (code 174) and Wi-Fi before starting a scan.
     */
    private fun checkPermissionsAndWifi() {
        if (!hasPermissions(this, permissions)) {
            checkAndRequestPermissions(permissions, 175)
        } else {
            if (TimeUtils.isLocationEnabled(this)) {
                if (ensureWifiEnabled(this) && !scanning) {
                    scanning = true
                    startScan()
                }
            } else {
                showLocationDialog(174)
            }
        }
    }

    /**
     * Starts a second request of type 2 aimed at the given text and reporting through
     * ScanCallbackImpl, which ignores errors. Every caller passes an error message as the target.
     */
    private fun startLocalScan(target: String) {
        val options: ScanOptions = ScanOptions()
        val request =
            FingScanRequest(this, ScanCallbackImpl(), 2)
        request.setTarget(target)
        request.start(options, false)
    }

    /**
     * Runs the local request and a new ArpScanTask side by side. On this path, the task's
     * onPostExecute is what clears scanning.
     */
    private fun fallbackToArpScan(target: String) {
        Analytics.instance.logEvent(this, "DASHBOARD_LOCAL_REQUEST")
        startLocalScan(target)
        ArpScanTask(this).execute()
    }

    /**
     * Formatter.formatIpAddress reads the int as little-endian, so a gateway of 0x0101A8C0 is
     * saved as 192.168.1.1. Without DHCP info, null is saved.
     */
    private fun loadGatewayInfo() {
        var ipRoute: String? = null
        val dhcpInfo: DhcpInfo? = MainApplication.wifiManager?.getDhcpInfo()
        if (dhcpInfo != null) {
            val gateway = dhcpInfo.gateway
            ipRoute = Formatter.formatIpAddress(gateway)
        }
        AppPreferences(this).routeIpAddress = ipRoute
    }

    /**
     * Callers must set scanning to true first, and this method clears it only when there is no
     * connection. Otherwise it swaps the refresh button for the progress group and hands off to
     * startFingScan. The flag stays set until onScanComplete, a network error or the ARP task's
     * end.
     */
    private fun startScan() {
        if (TimeUtils.isWifiConnected(this)) {
            binding?.mainLayout?.refresh?.visibility = View.GONE
            binding?.mainLayout?.scanGroup?.visibility = View.VISIBLE
            binding?.mainLayout?.scanProgressText?.text =
                resources.getString(R.string.please_wait)
            startFingScan()
        } else {
            this.showToast("Please check your wi-fi network")
            scanning = false
        }
    }

    /**
     * When shouldShowPermissionRationale returns false, Grant opens this app's settings page,
     * because asking again would show no prompt. Otherwise Grant repeats the request with code
     * 175.
     */
    private fun showPermissionRationale(permissions: Array<String>) {
        var message: String? = null

        if (!shouldShowPermissionRationale(permissions)) {
            message = resources.getString(R.string.dont_ask_permission_header)
        } else {
            message = resources.getString(R.string.permission_header)
        }
        showConfirmDialog(
            message,
            "Grant", "Deny",
            object : BaseActivity.DialogCallback {
                override fun onPositive(dialog: DialogInterface?) {
                    if (!shouldShowPermissionRationale(permissions)) {
                        val intent = Intent()
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.setData(Uri.fromParts("package", packageName, null))
                        startActivity(intent)
                    } else {
                        checkAndRequestPermissions(permissions, 175)
                    }
                    dialog?.dismiss()
                }

                override fun onNegative(dialog: DialogInterface?) {
                    dialog?.dismiss()
                }
            })
    }

    /**
     * Must run before createContentView, which returns null without a binding.
     */
    override fun initData() {
        binding = ActivityMainBinding.inflate(layoutInflater)
    }

    override fun createContentView(): View? {
        return binding?.root
    }

    /**
     * Preferences and the device list are created before setupToolbar reads the theme, and before
     * checkPermissionsAndWifi can start a scan that fills the list.
     */
    override fun initListeners() {
        Analytics.instance.logEvent(
            this, "DASHBOARD"
        )
        if (appPreferences == null) {
            appPreferences = AppPreferences(this)
        }
        if (devices == null) {
            devices = ArrayList()
        }
        setupToolbar()
        setupRecyclerView()
        checkPermissionsAndWifi()
        val intentFilter: IntentFilter = IntentFilter()
        // Either action triggers updateWifiStatus, so a network change can start a scan.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        registerReceiver(wifiReceiver, intentFilter)
        binding?.mainLayout?.adsBanner?.addView(loadAdView())
        scanManager = ScanManager(this)
        scanManager!!.setListener(this)

        registerExitReceiver()
    }

    override fun onScanStarted() {}
    override fun onScanProgress(response: ScanResponse) {
        // Appends the raw progress value, for example the in-progress text followed by " 40".
        binding?.mainLayout?.scanProgressText?.text =
            resources.getString(R.string.scan_in_progress) + " " + response.progress
    }

    override fun onScanException(e: Exception?) {
        // A null exception gives the target text "null", because toString on a null message
        // returns that string.
        fallbackToArpScan(e?.message.toString())
    }

    /**
     * Network errors detach the listener and end the scan without a fallback, so refresh can start
     * another. Any other error starts the ARP fallback with the message as target.
     */
    override fun onScanError(isNetworkError: Boolean, message: String) {
        if (isNetworkError) {
            FingClient.getInstance(this).removeListener(this)
            binding?.mainLayout?.scanGroup?.visibility = View.GONE
            binding?.mainLayout?.refresh?.visibility = View.VISIBLE
            scanning = false
        } else {
            fallbackToArpScan(message)
        }
    }

    override fun showInterstitialAd() {
        AdManager.getInstance().showInterstitial(this)
    }

    override fun onScanComplete(response: ScanResponse) {
        // This local list hides the field of the same name. The screen shows FingDeviceCache's
        // nodes, and a count of 7 reads "7 " plus the connected-devices text.
        val devices: List<DeviceNode?> = FingDeviceCache.getInstance().getFingNodes()
        binding?.mainLayout?.scanGroup?.visibility = View.GONE
        binding?.mainLayout?.recycleView?.visibility = View.VISIBLE
        binding?.mainLayout?.countText?.text =
            devices.size.toString() + " " + resources.getString(R.string.device_connected)
        binding?.mainLayout?.recycleView?.adapter = DeviceListAdapter(this, devices)
        binding?.mainLayout?.refresh?.visibility = View.VISIBLE
        scanning = false
    }

    /**
     * 173 is the Wi-Fi settings screen, 174 the location prompt, and 530 stops scanManager and
     * shows an interstitial when the result is not OK. Like every other caller, these paths start a
     * scan only when none runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 173) {
            // Checks only that Wi-Fi is on. startScan reports when it is not yet connected and
            // clears the flag.
            if (MainApplication.wifiManager?.isWifiEnabled == true && !scanning) {
                scanning = true
                startScan()
            }
        } else if (requestCode == 174) {
            if (TimeUtils.isLocationEnabled(this)) {
                if (ensureWifiEnabled(this) && !scanning) {
                    scanning = true
                    startScan()
                }
            } else {
                showLocationDialog(174)
            }
        } else if (requestCode == ScanManager.REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                scanManager?.stop()
                showInterstitialAd()
            }
        }
    }

    /**
     * Back closes an open drawer first. Only when the drawer is closed does it pass the content
     * view to AdManager's exit ad; this method never calls super.onBackPressed.
     */
    override fun onBackPressed() {
        if (binding?.drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            binding?.drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            AdManager.getInstance().showExitAd(
                this, binding?.mainLayout?.content
            )
        }
    }

    /**
     * Saves the choice before applying it. setDefaultNightMode recreates started activities, so
     * the stored value must already be written when setupToolbar reads it again.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == R.id.switchTheme) {
            if (isChecked) {
                appPreferences?.isCheckTheme = true
                Analytics.instance.logEvent(
                    this, "APP_THEME_NIGHT_MODE_ON"
                )
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                appPreferences?.isCheckTheme = false
                Analytics.instance.logEvent(
                    this, "APP_THEME_NIGHT_MODE_OFF"
                )
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    /**
     * Every branch ends in closeDrawer, including the main-screen buttons; closeDrawer checks
     * first, so a repeated call does nothing. The Wi-Fi button requires location. With Wi-Fi off
     * it asks to enable it; with Wi-Fi on it goes through toggleWifi.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.wifi_router) {
            startActivity(Intent(this@MainActivity, RouterActivity::class.java))
            showConsentDialog()
        } else if (v?.id == R.id.wifi_connection) {
            if (TimeUtils.isLocationEnabled(
                    this
                )
            ) {
                if (MainApplication.wifiManager?.isWifiEnabled == false) {
                    if (TimeUtils.isLocationEnabled(this)) {
                        ensureWifiEnabled(this)
                    } else {
                        showLocationDialog(174)
                    }
                } else {
                    toggleWifi()
                }
            } else {
                showLocationDialog(174)
            }
        } else if (v?.id == R.id.go_prime) {
            Analytics.instance.logEvent(this, "DASHBOARD_MENU_INAPP")
            AdManager.getInstance().showProDialog(
                this,
                "Dash_Toolbar_Go_Pro"
            )
        } else if (v?.id == R.id.action_rate) {
            Analytics.instance.logEvent(this, "DASHBOARD_MENU_INAPP")
            val rateDialog: RateDialog = RateDialog()
            rateDialog.show(true, this@MainActivity)
        } else if (v?.id == R.id.action_more) {
            Analytics.instance.logEvent(this, "DASHBOARD_MENU_INAPP")
            ConsentWidget().showMore(this)
        } else if (v?.id == R.id.action_share) {
            Analytics.instance.logEvent(this, "DASHBOARD_MENU_INAPP")
            ConsentWidget().showShare(this)
        } else if (v?.id == R.id.action_feedback) {
            Analytics.instance.logEvent(this, "DASHBOARD_MENU_INAPP")
            ConsentWidget().showFeedback(this)
        } else if (v?.id == R.id.action_about) {
            Analytics.instance.logEvent(this, "DASHBOARD_MENU_INAPP")
            AdManager.getInstance().showInAppDialog(this)
        } else if (v?.id == R.id.action_exit) {
            Analytics.instance.logEvent(this, "DASHBOARD_MENU_EXIT")
            closeDrawer()
            AdManager.getInstance().showExitAd(
                this,
                binding?.mainLayout?.content
            )
        } else if (v?.id == R.id.action_language) {
            startActivity(Intent(this@MainActivity, LanguageActivity::class.java))
            showConsentDialog()
        }
        closeDrawer()
    }



    /**
     * Sets only the start drawable and clears the other three positions.
     */
    private fun setWifiButtonIcon(btnWifi: MaterialButton, isEnabled: Boolean) {
        btnWifi.setCompoundDrawablesWithIntrinsicBounds(
            if (isEnabled) ContextCompat.getDrawable(
                this,
                R.drawable.ic_wifi_enabled_icon
            ) else ContextCompat.getDrawable(this, R.drawable.ic_wifi_disable_icon),
            null, null, null
        )
    }

    /**
     * Unregisters the two receivers registered in initListeners. unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(wifiReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            exitReceiver
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 175) {
            // Only the first result is read. An empty array, as from a cancelled request, falls
            // through to the scan path as if granted.
            if (grantResults.size > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionRationale(this.permissions)
            } else {
                if (TimeUtils.isLocationEnabled(
                        this
                    )
                ) {
                    if (ensureWifiEnabled(
                            this
                        ) && !scanning
                    ) {
                        scanning = true
                        startScan()
                    }
                } else {
                    showLocationDialog(174)
                }
            }
        }
    }

    /**
     * Refreshes the Wi-Fi state each time the screen returns, which may start a scan, then resumes
     * scanManager.
     */
    override fun onResume() {
        super.onResume()
        updateWifiStatus(this)
        scanManager?.resume()
    }

    /**
     * Sweeps the subnet in the background and streams each found device to the main thread with
     * publishProgress. It holds the activity only through a weak reference, and every UI step
     * checks it again and skips when the activity is gone.
     */
    @SuppressLint("StaticFieldLeak")
    private class ArpScanTask(context: MainActivity) : AsyncTask<Void?, DeviceNode?, Void?>() {
        private val activityRef: WeakReference<MainActivity> = WeakReference(context)

        private fun getMacFromProcess(find: String): String? {
            try {
                val process = Runtime.getRuntime().exec("ip neigh")
                val `in` = BufferedReader(InputStreamReader(process.inputStream))
                var line: String?
                while ((`in`.readLine().also { line = it }) != null) {

                    if (line!!.contains("FAILED")) {
                        continue
                    }

                    val parts =
                        line!!.split("\\s+".toRegex()).toTypedArray()
                    // More than four columns guarantees that parts[4] exists.
                    if (parts.size > 4) {
                        // Basic sanity check
                        val ip = parts[0]
                        if (ip.matches("([0-9]{1,3}\\.){3}[0-9]{1,3}".toRegex())) {
                            if (find == parts[0]) {
                                System.out.println("MainActivity.getMacFromProcess " + parts[0] + " " + parts[4] + " " + parts[1])
                                `in`.close()
                                process.destroy()
                                return parts[4]
                            }
                        }

                    }
                }
                `in`.close()
                process.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return "Not Found"
        }

        /**
         * Reads the kernel ARP table, whose space-separated columns are IP, HW type, flags, HW
         * address, mask and device, so tokens[3] is the MAC. It switches to `ip neigh` only when
         * the file cannot be opened. The first row matching the IP ends the search, and a MAC that
         * is not six colon-separated pairs leaves "Not Found".
         */
        private fun getMacFromArp(find: String): String? {
            var mac: String? = "Not Found"
            val br: BufferedReader
            try {
                br = BufferedReader(FileReader("/proc/net/arp"))
            } catch (e: Exception) {
                e.printStackTrace()
                return getMacFromProcess(find)
            }
            try {
                var line: String?
                while ((br.readLine().also { line = it }) != null) {
                    val tokens =
                        line!!.split(" +".toRegex()).toTypedArray()
                    if (tokens.size >= 4) {
                        if (find == tokens[0]) {
                            val macAddress = tokens[3]
                            if (macAddress.matches("..:..:..:..:..:..".toRegex())) {
                                System.out.println("MainActivity.getMacFromArp " + tokens[0] + " " + tokens[3] + " " + tokens[5])
                                mac = macAddress
                            }
                            break
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    br.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return mac
        }

        // Probes every host of the /24 subnet of the device's Wi-Fi address
        private fun scanSubnet() {
            try {
                // If the activity is gone, the null result fails the cast, and the catch below
                // ends the sweep.
                val wifiManager =
                    activityRef.get()?.getApplicationContext()?.getSystemService(
                        Context.WIFI_SERVICE
                    ) as WifiManager
                val ip =
                    TimeUtils.intToIp(wifiManager.getConnectionInfo().getIpAddress())
                val prefix = ip.substring(0, ip.lastIndexOf(".") + 1)
                for (i in 0..254) {
                    val testIp = prefix + i
                    val address = InetAddress.getByName(testIp)
                    val ipAddress = address.getHostAddress()
                    // Each probe waits up to 100 ms, so a sweep where no host answers takes about
                    // 255 × 100 ms ≈ 25 s.
                    if (address.isReachable(100)) {
                        var mac: String? = null
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            mac = getMacFromProcess(address.getHostAddress())
                        } else {
                            mac = getMacFromArp(address.getHostAddress())
                        }
                        // The vendor is looked up only while the activity exists. Otherwise
                        // bestName is null.
                        val deviceVendor = activityRef.get()
                            ?.let { lookupVendor(it, mac) }
                        System.out.println("MainActivity.connectedDevice $deviceVendor $mac $ipAddress")
                        // A host whose MAC was not found is still published, with "Not Found" as
                        // its address.
                        if (mac != null) {
                            val deviceNode = DeviceNode()
                            deviceNode.ipAddresses.add(ipAddress)
                            deviceNode.macAddress = mac
                            deviceNode.bestName = deviceVendor
                            publishProgress(deviceNode)
                        }
                    }
                }
            } catch (th: Exception) {
                System.out.println("MainActivity.connectedDevice " + th.message)
            }
        }

        override fun doInBackground(vararg voids: Void?): Void? {
            scanSubnet()
            return null
        }

        /**
         * Runs on the main thread for each published node. It appends the node to the same list
         * the adapter was built on, updates the count (this phone plus three hosts reads "4 ..."),
         * then refreshes the whole adapter.
         */
        override fun onProgressUpdate(vararg values: DeviceNode?) {
            super.onProgressUpdate(*values)
            if (activityRef.get() != null) {
                activityRef.get()?.let { getBinding(it) }?.mainLayout?.scanProgressText?.text =
                    activityRef.get()?.getResources()?.getString(R.string.scan_in_progress)
                val deviceNode: DeviceNode? = values.get(0)
                if (deviceNode != null) {
                    activityRef.get()?.let { getDevices(it) }?.add(deviceNode)
                }
                activityRef.get()?.let { getBinding(it) }?.mainLayout?.countText?.text =
                    activityRef.get()
                        ?.let { getDevices(it) }?.size.toString() + " " + activityRef.get()
                    ?.getResources()?.getString(R.string.device_connected)
                activityRef.get()?.let { getBinding(it) }?.mainLayout?.recycleView?.getAdapter()?.notifyDataSetChanged()
            }
        }

        /**
         * The adapter wraps this list before it is cleared, so later additions appear through
         * notifyDataSetChanged. This phone is added first, so the count starts at one when Wi-Fi
         * info is available.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            if (activityRef.get() != null) {
                activityRef.get()?.let { getBinding(it) }?.mainLayout?.recycleView?.visibility =
                    View.VISIBLE
                activityRef.get()?.let { getBinding(it) }?.mainLayout?.recycleView
                    ?.setAdapter(
                        activityRef.get()
                            ?.let { DeviceListAdapter(it, getDevices(it)) })
                activityRef.get()?.let { getDevices(it) }?.clear()
                activityRef.get()?.let { addSelfDeviceFromTask(it) }
                activityRef.get()?.let { getBinding(it) }?.mainLayout?.scanProgressText?.text =
                    activityRef.get()?.getResources()?.getString(R.string.please_wait)
            }
        }

        /**
         * Clears scanning so that refresh or a broadcast can start the next scan. If the activity
         * is gone, nothing is reset.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            try {
                if (activityRef.get() != null) {
                    activityRef.get()?.let { getBinding(it) }?.mainLayout?.scanGroup?.visibility =
                        View.GONE
                    activityRef.get()?.let { getBinding(it) }?.mainLayout?.countText?.text =
                        activityRef.get()
                            ?.let { getDevices(it) }?.size.toString() + " " + activityRef.get()
                            ?.getResources()?.getString(R.string.device_connected)
                    activityRef.get()?.let { getBinding(it) }?.mainLayout?.refresh?.visibility =
                        View.VISIBLE
                    activityRef.get()?.let { setScanning(it, false) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Private bridges that let ArpScanTask and the Wi-Fi receiver reach this activity's private
     * members. Each one only forwards to the given activity.
     */
    companion object {

        private fun onWifiBroadcast(activity: MainActivity, context: Context) {
            activity.updateWifiStatus(context)
        }

        private fun getBinding(activity: MainActivity): ActivityMainBinding? {
            return activity.binding
        }

        private fun lookupVendor(activity: MainActivity, mac: String?): String {
            return activity.lookupMacVendor(mac)
        }

        private fun getDevices(activity: MainActivity): ArrayList<DeviceNode?>? {
            return activity.devices
        }

        private fun addSelfDeviceFromTask(activity: MainActivity) {
            activity.addSelfDevice()
        }

        private fun setScanning(activity: MainActivity, scanning: Boolean) {
            activity.scanning = scanning
        }

    }
}
