package com.brasazo.videodownloader.ui.fetch

/**
 * Outcome of a repository call: Success carries the data, Error carries a message.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String) : Resource<T>(message = message)
}
