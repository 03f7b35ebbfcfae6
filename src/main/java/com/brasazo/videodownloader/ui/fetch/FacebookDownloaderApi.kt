package com.brasazo.videodownloader.ui.fetch

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Returns a Call, so the caller chooses whether to execute or enqueue it.
 */
interface FacebookDownloaderApi {

    // Sends the request as JSON to the service root
    @Headers("Content-Type: application/json")
    @POST("/")
    fun downloadFacebookVideo(@Body request: FacebookDownloadRequest): Call<FacebookDownloadResponse>

}
