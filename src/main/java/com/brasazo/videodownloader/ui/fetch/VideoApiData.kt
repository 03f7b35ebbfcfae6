/*
 * Carries one extracted video: its source URL, status, display metadata, an optional cookie and
 * its download links.
 */
package com.brasazo.videodownloader.ui.fetch

import com.brasazo.videodownloader.ui.fetch.tiktok.VideoUrls

data class VideoApiData(
    val initialUrl: String,
    val status: String,
    val description: String,
    val extractor: String,
    val title: String,
    val thumbnail: String,
    val duration: String,
    val cookie: String = "",
    val downloadLinks: List<VideoUrls>,
    var isFirst: Boolean = true
) {
    /**
     * status is a plain String, so these two values are a convention the type does not enforce.
     */
    companion object {
        const val STATUS_SUCCESS = "status_success"
        const val STATUS_ERROR = "status_error"
    }
}
