// Small working replacement for the Downloader library (com.download.library): the download
// callbacks, all on the main thread, in this order: onProgress (each whole percent, or each second
// while the length is unknown, reported then as 0), onDownloadStatusChanged, onResult.
package com.download.library

import android.net.Uri

open class DownloadListenerAdapter {
    open fun onProgress(url: String?, downloaded: Long, length: Long, usedTime: Long) {}

    /** [throwable] is null on success; [path] is the written file. The return value is not used. */
    open fun onResult(throwable: Throwable?, path: Uri?, url: String?, extra: Extra?): Boolean = false

    /** Called once at the end with DownloadImpl.STATUS_SUCCESSFUL, STATUS_CANCELED or STATUS_ERROR. */
    open fun onDownloadStatusChanged(extra: Extra?, currentStatus: Int) {}
}
