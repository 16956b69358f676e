package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.retrofit.responce

/**
 * Property names act as JSON keys, so renaming routerlist changes parsing.
 */
data class RouterData(
    var message: String? = null,
    var routerlist: MutableList<Routerlist>? = null,
    var status: String? = null
)
