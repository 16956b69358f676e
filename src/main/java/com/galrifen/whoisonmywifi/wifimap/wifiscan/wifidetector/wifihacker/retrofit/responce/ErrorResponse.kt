package com.galrifen.whoisonmywifi.wifimap.wifiscan.wifidetector.wifihacker.retrofit.responce

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by key; a missing key leaves null despite the non-null types.
 */
data class ErrorResponse(
    @SerializedName("status")
    var status: String,
    @SerializedName("message")
    var message: String,
    )
