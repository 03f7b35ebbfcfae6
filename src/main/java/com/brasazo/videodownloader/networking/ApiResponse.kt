/*
 * Models a request's three outcomes: any payload, an error message, or loading.
 */
package com.brasazo.videodownloader.networking

sealed class ApiResponse {
    data class Success(val data: Any) : ApiResponse()
    data class Error(val error: String) : ApiResponse()
    data class Loading(val data: Boolean) : ApiResponse()
}
