/*
 * Holds a list of Datae entries and a success flag; getVideos copies six fields of each entry into
 * a TrendingVideo.
 */
package com.brasazo.videodownloader.ui.fetch

data class TrendingVideosResponse(
    val `data`: List<Datae>,
    val success: Int
)

fun TrendingVideosResponse.getVideos(): List<TrendingVideo> {
    return this.data.map {
        TrendingVideo(
            it.id, it.name, it.url, it.thumbnail, it.category, it.downloads
        )
    }
}
