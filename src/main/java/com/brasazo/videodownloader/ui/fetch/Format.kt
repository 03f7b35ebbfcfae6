package com.brasazo.videodownloader.ui.fetch

/**
 * Only tbr, abr, asr and container may be null; every other field is required.
 */
data class Format(
    val url: String,
    val ext: String,
    val format: String,
    val format_id: String,
    val format_note: String,
    val resolution: String,
    val tbr: Double?, // Total bitrate (optional)
    val abr: Double?, // Audio bitrate (optional)
    val asr: Int?,    // Audio sample rate (optional)
    val acodec: String,
    val vcodec: String,
    val container: String?, // Format container (optional)
    val protocol: String
)
