/*
 * Carries the same eight fields as Play_addr, but as a separate type in a different constructor
 * order.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class Play_addr_bytevc1(
    val height: String,
    val url_url_key: String,
    val data_size: String,
    val file_hash: String,
    val file_cs: String,
    val uri: String,
    val url_list: List<String>,
    val width: String
)
