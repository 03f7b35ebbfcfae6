/*
 * Matches Play_addr's eight fields, but its constructor order differs, so positional arguments and
 * destructuring differ.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class Play_addr_h264(
    val url_url_key: String,
    val data_size: String,
    val file_hash: String,
    val file_cs: String,
    val uri: String,
    val url_list: List<String>,
    val width: String,
    val height: String
)
