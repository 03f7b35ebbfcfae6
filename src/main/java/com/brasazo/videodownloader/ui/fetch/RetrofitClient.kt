package com.brasazo.videodownloader.ui.fetch

import com.brasazo.videodownloader.VideoApp
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client of the backup download service that FacebookDownloaderApi posts to.
 */
object RetrofitClient {
    // Retrofit needs the base URL to end with "/".
    private const val BASE_URL = "https://api.example/"

    val apiService: FacebookDownloaderApi by lazy {
        Retrofit.Builder()
            .baseUrl(VideoApp.sPrefs?.getString("FB_API_BASE_URL", BASE_URL).toString())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FacebookDownloaderApi::class.java)
    }
}
