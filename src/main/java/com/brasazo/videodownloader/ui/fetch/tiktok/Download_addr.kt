/*
 * Stores a uri, a list of candidate URLs, a data size, and width and height, with the numbers kept
 * as strings.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class Download_addr(
    val height: String,
    val data_size: String,
    val uri: String,
    val url_list: List<String>,
    val width: String
)
