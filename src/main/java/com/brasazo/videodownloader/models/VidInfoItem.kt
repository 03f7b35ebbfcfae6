/*
 * Gson fills each link and its nullable quality label from the JSON keys baseURL and qualitylable.
 */
package com.brasazo.videodownloader.models

import com.google.gson.annotations.SerializedName

data class VidInfoItem(
    @SerializedName("baseURL")
    val baseURL: String,
    @SerializedName("qualitylable")
    var qualitylable: String?
)
