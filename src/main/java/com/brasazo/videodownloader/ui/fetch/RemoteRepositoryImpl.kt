package com.brasazo.videodownloader.ui.fetch

import com.brasazo.videodownloader.ui.fetch.tiktok.GetDataTiktokMethodFour
import com.brasazo.videodownloader.ui.fetch.tiktok.TiktokVideo
import retrofit2.Response

class RemoteRepositoryImpl(private val api: DownloaderApi) : RemoteRepository {

    // The feed request carries no cookie; the referer is the site the post belongs to.
    override suspend fun hitTikTok(url: String, header: String): Resource<TiktokVideo> =
        safeCall { api.hitTikTok(url, header, "", "https://www.tiktok.com/") }

    override suspend fun hitTikTok2(url: String, header: String): Resource<GetDataTiktokMethodFour> =
        safeCall { api.hitTikTok2(url, header, "") }

    override suspend fun getTrendingVideos(authorization: String, number: Int): Resource<TrendingVideosResponse> =
        safeCall { api.getTrendingVideos(authorization, number) }

    override suspend fun getTrendingVideosByCategory(authorization: String, categoryName: String): Resource<TrendingVideosResponse> =
        safeCall { api.getVideosByCategory(authorization, categoryName) }

    /**
     * A 2xx reply with a body is Success; any other status, an empty body or a thrown exception
     * is Error.
     */
    private suspend fun <T> safeCall(call: suspend () -> Response<T>): Resource<T> = try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) Resource.Success(body)
        else Resource.Error("Error ${response.code()} ${response.message()}".trim())
    } catch (e: Exception) {
        Resource.Error(e.message ?: "Error occurred")
    }
}
