package com.brasazo.videodownloader.ui.fetch

/**
 * Wraps the data list together with the integer success value.
 */
data class TrendingVideosResponse(
    val `data`: List<Datae>,
    val success: Int
)
