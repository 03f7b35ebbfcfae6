/*
 * Holds the video hub's list state: a selected-tab list filled by fetchVideos, and a map of
 * per-channel loaded flags derived from five shared LiveData lists in VideosHubFragment. The init
 * block puts a forever observer on each shared list. Every emission sets that channel's flag to
 * whether the list is non-empty, and onCleared removes those observers. fetchVideosForYou hands
 * its result to ForYouCallback, which posts into the shared lists, so the flags change through the
 * same observers.
 */
package com.brasazo.videodownloader.ui.videohub

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DailyMoListViewModel : ViewModel() {
    private val _selectedList = MutableLiveData<List<DailyMotionVideo>>()
    val selectedTabList: LiveData<List<DailyMotionVideo>> get() = _selectedList

    var dailymotionService: DailymotionService = RetrofitInstanceDailyMotion.api

    /**
     * Starts with the same five keys that the init block passes to observeList, all set to false.
     */
    private val _loadingStatus = MutableLiveData<Map<String, Boolean>>(
        mapOf(
            "tech" to false,
            "shortfilms" to false,
            "gaming" to false,
            "fun" to false,
            "news" to false
        )
    )

    fun getLoadingStatus(): LiveData<Map<String, Boolean>> = _loadingStatus
    private lateinit var currentStatus: Map<String, Boolean>
    /**
     * Each entry pairs a list with its own observer, so onCleared removes exactly what observeList
     * added.
     */
    private val listObservers = mutableListOf<Pair<LiveData<List<DailyMotionVideo>>, Observer<List<DailyMotionVideo>>>>()

    init {
        _selectedList.value = ArrayList()
        observeList(VideosHubFragment.tech, "tech")
        observeList(VideosHubFragment.shortFilms, "shortfilms")
        observeList(VideosHubFragment.gaming, "gaming")
        observeList(VideosHubFragment.funList, "fun")
        observeList(VideosHubFragment.news, "news")
    }

    private fun observeList(listLiveData: LiveData<List<DailyMotionVideo>>, channelName: String) {
        // observeForever fires without a lifecycle owner, so each observer is kept and removed in
        // onCleared. An empty list marks that channel as not loaded.
        val observer = Observer<List<DailyMotionVideo>> {
            updateLoadingStatus(channelName, it.isNotEmpty())
        }
        listLiveData.observeForever(observer)
        listObservers.add(listLiveData to observer)
    }

    override fun onCleared() {
        super.onCleared()
        listObservers.forEach { (listLiveData, observer) -> listLiveData.removeObserver(observer) }
    }

    fun fetchVideos(channelName: String, country: String) {
        val call = dailymotionService.getTrendingVideos(channelName, country = country)
        // Retrofit on Android delivers these callbacks on the main thread, which is why onResponse
        // can assign value directly.
        call.enqueue(object : Callback<VideoResponse> {
            override fun onResponse(call: Call<VideoResponse>, response: Response<VideoResponse>) {
                if (response.isSuccessful) {
                    val videoResponse = response.body()
                    // A null body or null list leaves the selected list unchanged, while an empty
                    // list still replaces it.
                    videoResponse?.list?.let {
                        _selectedList.value = it
                    }
                    println("Videos: ${videoResponse?.list}")
                } else {
                    // A non-2xx response leaves the list unchanged and only prints the status
                    // code.
                    println("Error: ${response.code()}")
                }
            }

            override fun onFailure(call: Call<VideoResponse>, t: Throwable) {
                println("Failed to fetch videos: ${t.message}")
            }
        })
    }

    fun fetchVideosForYou( channelName: String,  country: String) {
        val call = dailymotionService.getTrendingVideos(channelName, country = country)
        call.enqueue(ForYouCallback(channelName))
    }

    private fun updateLoadingStatus(channelName: String, isLoaded: Boolean) {
        Log.e("for_you_list","${channelName} observeList:${isLoaded} ")
        // If the LiveData holds no value, the update starts from the all-false map.
        currentStatus = _loadingStatus.value?: mapOf(
            "tech" to false,
            "shortfilms" to false,
            "gaming" to false,
            "fun" to false,
            "news" to false
        )
        // For example, with every flag false, ("tech", true) yields a copy in which only tech is
        // true. A name that is not already a key is added as a new entry.
        val updatedStatus = currentStatus.toMutableMap().apply {
            this[channelName] = isLoaded
        }
        // Set at once (the list observers run on the main thread), so the next list's update reads
        // this map rather than an older one while a posted value waits.
        _loadingStatus.value = updatedStatus
    }
}
