/*
 * Builds the DailymotionService client once, on the first access to api, using a base URL read
 * from VideoApp.sPrefs.
 */
package com.brasazo.videodownloader.ui.videohub

import com.brasazo.videodownloader.VideoApp
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstanceDailyMotion {
    /**
     * This is the default for the DAILYMOTION_BASE_URL lookup. Retrofit requires a base URL to end
     * with a slash.
     */
    private const val BASE_URL = "https://api.dailymotion.com/"

    val api: DailymotionService by lazy {
        Retrofit.Builder()
            .baseUrl(VideoApp.sPrefs?.getString("DAILYMOTION_BASE_URL", BASE_URL).toString())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DailymotionService::class.java)
    }
}
