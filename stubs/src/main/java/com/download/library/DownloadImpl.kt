// Small working replacement for the Downloader library (com.download.library): downloads a URL into
// a file over HttpURLConnection on a background thread, reports to a DownloadListenerAdapter, and
// cancels by URL.
package com.download.library

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

class DownloadImpl private constructor(private val context: Context) {
    private val running = ConcurrentHashMap<String, ResourceRequest>()

    fun url(url: String) = ResourceRequest(this, url)

    /** Stops the running download of [url]; its listener gets STATUS_CANCELED and a failed result. */
    fun cancel(url: String) {
        running[url]?.canceled = true
    }

    internal fun start(request: ResourceRequest, file: File, listener: DownloadListenerAdapter) {
        val url = request.url
        running[url] = request
        Thread {
            val begin = SystemClock.elapsedRealtime()
            val error = try {
                download(request, file) { done, total ->
                    main.post { listener.onProgress(url, done, total, SystemClock.elapsedRealtime() - begin) }
                }
                null
            } catch (t: Throwable) {
                file.delete()
                t
            }
            running.remove(url, request)
            val status = when {
                error == null -> STATUS_SUCCESSFUL
                request.canceled -> STATUS_CANCELED
                else -> STATUS_ERROR
            }
            main.post {
                listener.onDownloadStatusChanged(request, status)
                listener.onResult(error, Uri.fromFile(file), url, request)
            }
        }.start()
    }

    private fun download(request: ResourceRequest, file: File, progress: (Long, Long) -> Unit) {
        if (!request.force) {
            val cm = context.getSystemService(ConnectivityManager::class.java)
            val wifi = cm?.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            if (!wifi) throw IOException("Not on Wi-Fi and the download is not forced")
        }
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for ${request.url}")
            val total = connection.contentLengthLong.coerceAtLeast(0)
            file.parentFile?.mkdirs()
            var done = 0L
            var lastPercent = -1L
            var lastTime = 0L
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        if (request.canceled) throw IOException("The download was canceled")
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        val now = SystemClock.elapsedRealtime()
                        val percent = if (total > 0) done * 100 / total else -1
                        if (percent != lastPercent || (total == 0L && now - lastTime >= 1000)) {
                            lastPercent = percent
                            lastTime = now
                            progress(done, total)
                        }
                    }
                }
            }
            if (total > 0 && done != total) throw IOException("Got $done of $total bytes")
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val STATUS_SUCCESSFUL = 1005
        const val STATUS_CANCELED = 1006
        const val STATUS_ERROR = 1007

        private val main = Handler(Looper.getMainLooper())

        @Volatile
        private var instance: DownloadImpl? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadImpl =
            instance ?: synchronized(this) {
                instance ?: DownloadImpl(context.applicationContext).also { instance = it }
            }
    }
}
