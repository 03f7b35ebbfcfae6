/*
 * Reads the size of a remote file with an HTTP HEAD request, and turns a byte count into a short
 * label in B, KB or MB, with 1024 as the step between units.
 */
package com.brasazo.videodownloader.util

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

object Downloader {

    @JvmStatic
    suspend fun getFileSizeOfUrl(url: String): Long{
        var connection: URLConnection? = null
        // Any failure returns -1, such as a bad URL, a scheme that fails the HttpURLConnection
        // cast, or a network error. contentLengthLong also gives -1 when the server sends no
        // length.
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connect()
            connection.contentLengthLong
        } catch (e: Exception){
            -1
        } finally { if (connection is HttpURLConnection) (connection).disconnect() }
    }



    /**
     * Examples: 1536 gives "1.50 KB" and 1048576 gives "1.00 MB". A negative size such as -1 falls
     * through to "-1 B".
     */
    fun formatContentLength(contentLength: Long): String {
        return if (contentLength >= 1024L * 1024) {
            val mbSize = contentLength.toFloat() / (1024 * 1024)
            String.format("%.2f MB", mbSize)
        } else if (contentLength >= 1024) {
            val kbSize = contentLength.toFloat() / 1024
            String.format("%.2f KB", kbSize)
        } else {
            String.format("%d B", contentLength)
        }
    }
}
