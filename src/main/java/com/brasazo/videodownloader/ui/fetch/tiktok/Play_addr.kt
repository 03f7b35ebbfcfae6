/*
 * Holds one video address record: size, hash and dimension fields kept as strings, plus candidate
 * URLs.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class Play_addr(
    val data_size: String,
    val file_hash: String,
    val file_cs: String,
    val uri: String,
    val url_list: List<String>,
    val width: String,
    val height : String,
    val url_url_key : String
)
