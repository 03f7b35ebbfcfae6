/*
 * Describes a fetched video: metadata, cookies, HTTP headers, post link, VideoLink list and nested
 * VideoDetails, with duration as a Double.
 */
package com.brasazo.videodownloader.ui.fetch

data class VideoInfo(
    val cookies: String,
    val description: String,
    val details: VideoDetails,
    val duration: Double,
    val extractor: String,
    val http_headers: Map<String, String>,
    val post_link: String,
    val thumbnail: String,
    val title: String,
    val video_links: List<VideoLink>
)
