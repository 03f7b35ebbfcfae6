/*
 * Pairs a status code, held as a string, with a list of AwemeDetail entries.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class TiktokVideo(
    val status_code: String,
    val aweme_list: List<AwemeDetail>
)
