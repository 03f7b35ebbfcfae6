/*
 * Holds one media entry's details as immutable values: width, height, aspect ratio, bitrates and
 * sample rate may be null, while every string field and the formats list are non-null.
 */
package com.brasazo.videodownloader.ui.fetch

data class VideoItem(
    val _type: String,
    val id: String,
    val title: String,
    val ext: String,
    val format: String,
    val format_id: String,
    val format_note: String,
    val width: Int?,
    val height: Int?,
    val aspect_ratio: Double?,
    val resolution: String,
    val dynamic_range: String,
    val tbr: Double?,
    val abr: Double?,
    val vbr: Double?,
    val asr: Int?,
    val acodec: String,
    val vcodec: String,
    val protocol: String,
    val formats: List<Format>,
    val thumbnail: String
)
