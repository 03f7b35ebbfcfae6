// Small working replacement for the Downloader library (com.download.library): one download,
// built with DownloadImpl.url(url).target(path)...enqueue(listener).
package com.download.library

import java.io.File

class ResourceRequest internal constructor(private val downloader: DownloadImpl, url: String) : Extra(url) {
    private var file: File? = null
    internal var force = false
    @Volatile
    internal var canceled = false

    /** The file the download is written to (its folder is created). */
    fun target(path: String) = apply { file = File(path) }

    /** Without force, a download runs only on Wi-Fi; otherwise it fails. */
    fun setForceDownload(force: Boolean) = apply { this.force = force }

    fun enqueue(listener: DownloadListenerAdapter) {
        downloader.start(this, checkNotNull(file) { "target(path) was not set" }, listener)
    }
}
