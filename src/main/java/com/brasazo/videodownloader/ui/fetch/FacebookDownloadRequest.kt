/*
 * Holds the link and media type posted as a download request's body.
 */
package com.brasazo.videodownloader.ui.fetch

data class FacebookDownloadRequest(
    val url: String,
    val media_type: String
)
