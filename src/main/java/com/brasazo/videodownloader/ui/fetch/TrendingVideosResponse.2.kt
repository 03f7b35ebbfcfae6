package com.brasazo.videodownloader.ui.fetch

/**
 * Keeps data order; an empty data list yields an empty list.
 */
fun TrendingVideosResponse.getVideos(): List<TrendingVideo> {
    return this.data.map {
        TrendingVideo(
            it.id, it.name, it.url, it.thumbnail, it.category, it.downloads
        )
    }
}
