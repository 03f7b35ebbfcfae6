/*
 * Describes one downloadable variant by its quality, resolution, ext and URL.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

data class VideoUrls(

    val quality: String,
    val resolution: String,

    val ext: String,

    val url: String


)
