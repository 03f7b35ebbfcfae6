/*
 * Carries one extraction result: the initial URL, a status, text metadata, a thumbnail, an
 * optional cookie defaulting to empty, and the downloadable links.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class VideoApiData(
    val initialUrl : String,

    val status: String,

    val description: String,


    val extractor: String,

    val title: String,

    val thumbnail: String,

    val duration: String,

    val cookie: String = "",


    val downloadLinks: List<VideoUrls>,

    var isFirst: Boolean = true,

    ) {
    companion object {

        /**
         * These are the expected values for status, which is a plain String.
         */
        const val STATUS_SUCCESS = "status_success"
        const val STATUS_ERROR = "status_error"
    }
}
