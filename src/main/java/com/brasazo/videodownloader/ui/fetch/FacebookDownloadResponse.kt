/*
 * Holds the single video link read back from a download request's reply.
 */
package com.brasazo.videodownloader.ui.fetch

data class FacebookDownloadResponse(
    val video_url: String
)
