/*
 * Models the states of loading trending videos: idle, loading, success with videos, or failure
 * with a message.
 */
package com.brasazo.videodownloader.ui.fetch

sealed class TrendingVideosEvent{
    class Failure(val error:String): TrendingVideosEvent()
    object Loading: TrendingVideosEvent()
    class Success(val videos: List<TrendingVideo>): TrendingVideosEvent()
    object Idle: TrendingVideosEvent()
}
