/*
 * Declares Retrofit suspend endpoints. The two TikTok calls take the full URL at call time, and
 * the two listing calls use paths relative to the base URL with an x-access-token header. Each
 * call returns the raw Response, so callers must check success and a possibly null body.
 */
package com.brasazo.videodownloader.ui.fetch

import com.brasazo.videodownloader.ui.fetch.tiktok.GetDataTiktokMethodFour
import com.brasazo.videodownloader.ui.fetch.tiktok.TiktokVideo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Url

interface DownloaderApi {

    /**
     * The url argument replaces or resolves against the base URL, and the User-Agent, Cookie and
     * Referer headers come from the caller.
     */
    @GET
    suspend fun hitTikTok(
        @Url url: String,
        @Header("User-Agent") userAgent: String,
        @Header("Cookie") cookie: String,
        @Header("Referer") referer: String,
    ): Response<TiktokVideo>

    /**
     * The cookie parameter is sent as the api-key header, not as a Cookie.
     */
    @GET
    suspend fun hitTikTok2(
        @Url url: String,
        @Header("User-Agent") userAgent: String,
        @Header("api-key") cookie: String,
    ): Response<GetDataTiktokMethodFour>

    @GET("videodownloader/api/videos/gettrendingvideos/{numVideos}")
    suspend fun getTrendingVideos(
        @Header("x-access-token") token: String,
        @Path(value = "numVideos", encoded = true) numVideos: Int
    ): Response<TrendingVideosResponse>

    /**
     * With encoded = true, categoryName is inserted without URL-escaping, so the caller must
     * pre-encode spaces or slashes; the trailing 5000 is fixed.
     */
    @GET("videodownloader/api/videos/getvideosbycategory/{category}/5000")
    suspend fun getVideosByCategory(
        @Header("x-access-token") token: String,
        @Path(value = "category", encoded = true) categoryName: String
    ): Response<TrendingVideosResponse>
}
