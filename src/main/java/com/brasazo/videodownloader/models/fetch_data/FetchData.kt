/*
 * Fetched video details; the adapter stores duration and sid as raw JSON elements.
 */
package com.brasazo.videodownloader.models.fetch_data

data class FetchData(
    val duration: Any,
    val medias: List<Media>,
    val sid: Any,
    val source: String,
    val thumbnail: String,
    val title: String,
    val url: String
)
