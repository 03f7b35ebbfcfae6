/*
 * Stores a uri, a list of URLs, and width and height, with every value except the list kept as a
 * string.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class Origin_cover(
    val uri: String,
    val url_list: List<String>,
    val width: String,
    val height: String
)
