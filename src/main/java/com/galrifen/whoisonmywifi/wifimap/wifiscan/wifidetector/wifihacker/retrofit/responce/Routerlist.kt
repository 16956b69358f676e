package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.retrofit.responce

/**
 * Property names act as JSON keys, so passwrod must match the payload key exactly.
 */
data class Routerlist(
    var brand: String? = null,
    var passwrod: String? = null,
    var type: String? = null,
    var username: String? = null
)
