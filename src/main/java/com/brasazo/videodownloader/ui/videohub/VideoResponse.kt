/*
 * Holds one page of DailyMotionVideo results, with its page number and total.
 */
package com.brasazo.videodownloader.ui.videohub

data class VideoResponse(
    val list: List<DailyMotionVideo>,
    val page: Int,
    val total: Int
)
