/*
 * One downloadable variant: file URL, quality, extension, size, and audio or video availability.
 */
package com.brasazo.videodownloader.models.fetch_data

data class Media(
    val audioAvailable: Boolean,
    val cached: Boolean,
    val chunked: Boolean,
    val extension: String,
    val formattedSize: String,
    val quality: String,
    val size: Int,
    val url: String,
    val videoAvailable: Boolean
)
