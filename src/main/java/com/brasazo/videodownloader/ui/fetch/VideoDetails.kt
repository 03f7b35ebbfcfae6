/*
 * Holds a video's account name and its comment and like counts.
 */
package com.brasazo.videodownloader.ui.fetch

data class VideoDetails(
    val account_name: String,
    val comment_count: Int,
    val like_count: Int
)
