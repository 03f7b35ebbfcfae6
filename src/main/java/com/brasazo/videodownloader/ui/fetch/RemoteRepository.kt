/*
 * Declares suspending calls that fetch TikTok video data in two shapes, or trending videos by
 * count or by category name, each wrapped in a Resource.
 */
package com.brasazo.videodownloader.ui.fetch

import com.brasazo.videodownloader.ui.fetch.tiktok.GetDataTiktokMethodFour
import com.brasazo.videodownloader.ui.fetch.tiktok.TiktokVideo

interface RemoteRepository {
    suspend fun hitTikTok(url: String, header: String): Resource<TiktokVideo>
    suspend fun hitTikTok2(url: String , header: String) : Resource<GetDataTiktokMethodFour>
    suspend fun getTrendingVideos(authorization: String, number: Int): Resource<TrendingVideosResponse>
    suspend fun getTrendingVideosByCategory(authorization: String, categoryName: String): Resource<TrendingVideosResponse>
}
