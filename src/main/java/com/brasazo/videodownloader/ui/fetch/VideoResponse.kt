/*
 * Groups an id, type and state string with a list of VideoItem results.
 */
package com.brasazo.videodownloader.ui.fetch

data class VideoResponse(
    val id: String,
    val type: String,
    val state: String,
    val result: List<VideoItem>
)
