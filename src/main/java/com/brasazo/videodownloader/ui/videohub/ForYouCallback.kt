/*
 * Routes a trending-video response into one of the shared VideosHubFragment lists, picked by the
 * channel name given at construction. postValue is used, so the new list reaches observers such as
 * DailyMoListViewModel's only later, on the main thread. Errors and failures are logged under the
 * for_you_list tag and do not change any list.
 */
package com.brasazo.videodownloader.ui.videohub

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForYouCallback(  private val channelName: String,
) : Callback<VideoResponse> {
    override fun onResponse(call: Call<VideoResponse>, response: Response<VideoResponse>) {
        if (response.isSuccessful) {
            val videoResponse = response.body()
            videoResponse?.list?.let {
               // "videogames" feeds the gaming list. Any name outside these five cases drops the
               // list without logging.
               when(channelName){
                   "tech"-> VideosHubFragment.tech.postValue(it)
                   "shortfilms"-> VideosHubFragment.shortFilms.postValue(it)
                   "videogames"-> VideosHubFragment.gaming.postValue(it)
                   "fun"-> VideosHubFragment.funList.postValue(it)
                   "news"-> VideosHubFragment.news.postValue(it)
               }
            }
        } else {
            Log.e("for_you_list","Error: ${response.code()}")
        }
    }

    override fun onFailure(call: Call<VideoResponse>, t: Throwable) {
        Log.e("for_you_list","Failed to fetch videos: ${t.message}")
    }
}
