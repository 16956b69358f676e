/*
 * Scan callback that passes each result's string form to a new ScanResultHandler and ignores all
 * errors.
 */
package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.activity

import request.ScanCallback
import handler.ScanResultHandler

class ScanCallbackImpl : ScanCallback {
    override fun onResult(result: Any?, type: Int, isHelper: Boolean) {
        ScanResultHandler().handle(result.toString())
    }

    override fun onError(message: String?, type: Int) {
        // no-op
    }
}
