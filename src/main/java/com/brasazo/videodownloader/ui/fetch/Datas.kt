/*
 * Wraps a single VideoInfo under the video_info property.
 */
package com.brasazo.videodownloader.ui.fetch

data class Datas(
    val video_info: VideoInfo
)
