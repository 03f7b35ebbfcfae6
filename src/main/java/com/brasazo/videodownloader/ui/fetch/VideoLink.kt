/*
 * Holds one link's URL with its extension, quality labels and video flag.
 */
package com.brasazo.videodownloader.ui.fetch

data class VideoLink(
    val extension: String,
    val is_video: Boolean,
    val quality: String,
    val quality_info: String,
    val url: String
)
