/*
 * A reduced address with width, height, uri and URL list, lacking size, hash and key fields.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class Play_url(
    val width: String,
    val height: String,
    val uri: String,
    val url_list: List<String>
)
