package com.brasazo.videodownloader.ui.videohub

/**
 * One video of a Dailymotion list. Property names are the API's field names, the same ones
 * DailymotionService asks for.
 */
data class DailyMotionVideo(
    val id: String,
    val title: String,
    val views_total: Int,
    val owner: String,
    val channel: String,
    val thumbnail_720_url: String
)
