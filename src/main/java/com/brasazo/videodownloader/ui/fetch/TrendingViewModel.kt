/*
 * Loads trending videos through RemoteRepository and publishes each request's progress as a
 * TrendingVideosEvent StateFlow, moving from Idle to Loading and then to Success or Failure.
 * getVideos picks the repository call by category name, runs it on the IO dispatcher inside
 * viewModelScope, and keeps the launched Job so a later call can cancel it. Observers collect
 * trendingVideos, and only this class writes the backing flow.
 */
package com.brasazo.videodownloader.ui.fetch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TrendingViewModel @Inject constructor(private val remoteRepository: RemoteRepository) : ViewModel() {

    /**
     * Holds Idle until the first getVideos call; its value is set from the IO threads the fetches
     * run on.
     */
    private val _trendingVideos: MutableStateFlow<TrendingVideosEvent> =
        MutableStateFlow(TrendingVideosEvent.Idle)
    val trendingVideos: StateFlow<TrendingVideosEvent> = _trendingVideos.asStateFlow()
    /**
     * Null before the first call; afterwards it holds the most recently launched fetch.
     */
    private var fetch: Job? = null

    /**
     * Each call cancels the fetch still running from an earlier call, so the state is set by the
     * latest request only.
     */
    fun getVideos(categoryName: String, token: String) {
        fetch?.cancel()
        // Only an exact, case-sensitive match selects the uncategorised call; any other string,
        // say "Music", goes to getTrendingVideosByCategory(token, "Music").
        if (categoryName == "New for you") {
            fetch = viewModelScope.launch(Dispatchers.IO) {
                _trendingVideos.value = TrendingVideosEvent.Loading
                when (val response = remoteRepository.getTrendingVideos(token, 100)) {
                    is Resource.Error -> {
                        _trendingVideos.value =
                            TrendingVideosEvent.Failure(response.message ?: "Error occurred")
                    }

                    is Resource.Success -> {
                        // A Success carrying null data is still shown as Failure, with the
                        // response message or the fallback text.
                        response.data?.let {
                            _trendingVideos.value =
                                TrendingVideosEvent.Success(it.getVideos())
                        } ?: run {
                            _trendingVideos.value =
                                TrendingVideosEvent.Failure(response.message ?: "Error occurred")
                        }
                    }
                }
            }
        }else{
            fetch = viewModelScope.launch(Dispatchers.IO) {
                _trendingVideos.value = TrendingVideosEvent.Loading
                when (val response = remoteRepository.getTrendingVideosByCategory(token, categoryName)) {
                    is Resource.Error -> {
                        _trendingVideos.value =
                            TrendingVideosEvent.Failure(response.message ?: "Error occurred")
                    }

                    is Resource.Success -> {
                        response.data?.let {
                            _trendingVideos.value =
                                TrendingVideosEvent.Success(it.getVideos())
                        } ?: run {
                            _trendingVideos.value =
                                TrendingVideosEvent.Failure(response.message ?: "Error occurred")
                        }
                    }
                }
            }
        }

    }

    companion object {
        private const val TAG = "TRENDING_VIEWMODEL"
    }

}
