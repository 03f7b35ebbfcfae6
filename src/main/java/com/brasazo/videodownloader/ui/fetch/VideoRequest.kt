/*
 * Pairs a URL with a type string that defaults to "info" when omitted.
 */
package com.brasazo.videodownloader.ui.fetch

data class VideoRequest(
    val url: String,
    val type: String = "info"
)
