/*
 * Broadcast receiver whose onReceive ignores every intent, so registering it causes no action at
 * all.
 */
package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ExitBroadcastReceiverStub : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // No-op placeholder
    }
}
