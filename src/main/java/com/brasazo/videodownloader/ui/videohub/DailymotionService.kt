/*
 * Declares two Retrofit GET calls on the "videos" path: one lists a channel by trending order, one
 * searches by relevance. Each returns a Call that the caller executes or enqueues.
 */
package com.brasazo.videodownloader.ui.videohub

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Dailymotion video lists. Each call asks only for the fields DailyMotionVideo holds.
 */
interface DailymotionService {

    /**
     * country comes after the defaulted parameters and has no default, so callers pass it by name.
     */
    @GET("videos")
    fun getTrendingVideos(
        @Query("channel") channel: String,
        @Query("fields") fields: String = FIELDS,
        @Query("sort") sort: String = "trending",
        @Query("limit") limit: Int = 50,
        @Query("country") country: String,
    ): Call<VideoResponse>

    @GET("videos")
    fun searchVideos(
        @Query("search") query: String,
        @Query("fields") fields: String = FIELDS,
        @Query("sort") sort: String = "relevance",
        @Query("limit") limit: Int = 50,
    ): Call<VideoResponse>

    companion object {
        // Comma-separated with no spaces. Gson maps each field to a DailyMotionVideo property of
        // the same name.
        const val FIELDS = "id,title,views_total,owner,channel,thumbnail_720_url"
    }
}
