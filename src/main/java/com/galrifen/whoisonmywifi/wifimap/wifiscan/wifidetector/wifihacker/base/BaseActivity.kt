package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.base

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ads.AdManager
import app.device.getLanguages
import app.device.setAppLocale
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import prefs.AppPrefs

/**
 * onCreate calls the hooks in a fixed order: initData, then createContentView, then initListeners.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * ACCESS_WIFI_STATE is granted at install, so only the two location permissions can prompt the
     * user.
     */
    val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_WIFI_STATE
    )

    abstract fun createContentView(): View?
    abstract fun initData()
    abstract fun initListeners()

    override fun attachBaseContext(newBase: Context?) {
        // Throws if newBase is null. Wrapping here puts the font interceptor into every inflation
        // in the activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appPrefs = AppPrefs(this)
        // languagePosition indexes getLanguages(); an out-of-range saved value throws. The locale
        // is set before the layout is built, so inflated strings use it.
        val currentLanguage = getLanguages(this)[appPrefs.languagePosition]
        setAppLocale(currentLanguage.languageCountryCode, appPrefs.languagePosition, true)

        // The view does not exist yet, so initData must not touch views. initListeners runs after
        // setContentView and can.
        initData()
        setContentView(createContentView())
        initListeners()
    }

    interface DialogCallback {
        fun onPositive(dialog: DialogInterface?)
        fun onNegative(dialog: DialogInterface?)
    }

    open fun showConfirmDialog(
        message: String,
        positiveText: String?,
        negativeText: String?,
        callback: DialogCallback
    ) {
        val builder = MaterialAlertDialogBuilder(this, R.style.Theme_MyApp_Dialog)
        builder.setIcon(R.drawable.app_icon)
        builder.setMessage("$message")
        builder.setCancelable(true)
        builder.setPositiveButton(positiveText) { dialog, which ->
            onPositiveClick(
                callback,
                dialog,
                which
            )
        }
        builder.setNegativeButton(negativeText) { dialog, which ->
            onNegativeClick(
                callback,
                dialog,
                which
            )
        }
        val dialog: Dialog = builder.create()
        try {
            // Outside touches do not close the dialog, but Back still cancels it, and cancelling
            // calls neither callback.
            dialog.setCanceledOnTouchOutside(false)
            // If show fails or the activity is finishing, nothing appears and the caller is not
            // told.
            if (!isFinishing) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPositiveClick(callback: DialogCallback, dialog: DialogInterface, which: Int) {
        callback.onPositive(dialog)
    }

    private fun onNegativeClick(callback: DialogCallback, dialog: DialogInterface, which: Int) {
        callback.onNegative(dialog)
    }

    open fun loadAdView(): View = AdManager.getInstance().getAdView(this)
    open fun showPrivacyToast() = Toast.makeText(this,resources.getString(R.string.please_read_and_accept),Toast.LENGTH_SHORT).show()

    open fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
        // Below API 23, permissions are granted at install, so this returns true. An empty array
        // also returns true. A null context throws only on API 23+ with a non-empty array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context!!,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * At the first missing permission, the whole array is requested, not only the missing ones.
     * The answer arrives in onRequestPermissionsResult with requestCode.
     */
    open fun checkAndRequestPermissions(permissions: Array<String>, requestCode: Int): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Request the permissions.
                ActivityCompat.requestPermissions(this, permissions, requestCode)
                return false
            }
        }
        return true
    }

    /**
     * True if any permission needs a rationale; an empty array gives false.
     */
    open fun shouldShowPermissionRationale(permissions: Array<String>): Boolean {
        var shouldShow = false
        for (permission in permissions) {
            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            if (shouldShow) break
        }
        return shouldShow
    }

    open fun showLocationDialog(requestCode: Int) {
        val alertDialog = MaterialAlertDialogBuilder(this, R.style.Theme_MyApp_Dialog)
        alertDialog.setTitle(resources.getString(R.string.location_permission))
        alertDialog.setMessage(resources.getString(R.string.location_permission_subtext))
        alertDialog.setPositiveButton(
            android.R.string.yes
        ) { dialog, which ->
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
            dialog.dismiss()
        }

        alertDialog.setNegativeButton(
            android.R.string.no
        ) { dialog, which -> dialog.dismiss() }
        // Back cannot close it; the user must pick yes or no.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    open fun showConsentDialog() {
        AdManager.getInstance().showConsentDialog(this, false)
    }
    open fun showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
