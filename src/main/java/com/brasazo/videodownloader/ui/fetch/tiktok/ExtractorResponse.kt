/*
 * Models a fetch as one of four closed states: idle, loading, success carrying VideoApiData, or
 * failure carrying an error string, so a `when` over it needs no else branch.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

sealed class ExtractorResponse {
    object Idle : ExtractorResponse()
    object Loading : ExtractorResponse()
    class Success(var data: VideoApiData) : ExtractorResponse()
    class Failure(var error: String) : ExtractorResponse()
}
