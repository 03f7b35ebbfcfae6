/*
 * Runs one WorkManager download: it reads the URL, file name and folder from inputData, starts a
 * transfer through VideoApp.downloadImp and suspends until a callback settles the outcome. The
 * Room database records the download and its progress. A low-priority notification shows the
 * percentage, and a separate tap-to-open notification marks completion. A CompletableDeferred
 * joins the library callbacks to the coroutine: whichever of onProgress at 100, onResult or status
 * 8192 completes it first decides the Result, and later completions are ignored.
 */
package com.brasazo.videodownloader.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.database.VideoDownloaderRoomDB
import com.brasazo.videodownloader.models.DownloadItem
import com.brasazo.videodownloader.ui.activities.MainActivity
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    val notificationManager: NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val CHANNEL_ID = "download_channel"

    override suspend fun doWork(): Result {

        // A missing url, fileName or destinationPath ends the work as failure with no retry.
        val fileUrl = inputData.getString("url") ?: return Result.failure()
        val fileName = inputData.getString("fileName") ?: return Result.failure()
        val destinationPath = inputData.getString("destinationPath") ?: return Result.failure()
        createNotificationChannel()
        val file = File(destinationPath, fileName)
        // When the wifi-only setting is on and the device isn't on wifi, retry lets WorkManager
        // run the work again later under its backoff policy.
        if (MainActivity.downloadOnlyWifi) {
            if (!isOnWifi()) {
                return Result.retry()
            }
        }

        val db = VideoDownloaderRoomDB.getInstance(applicationContext)
        var isTaskEntered = db.downloadItemDao().isSameTask(fileUrl)
        // Any existing record for this URL ends the work as success without starting a second
        // transfer.
        if (isTaskEntered != null) {
            return Result.success()
        }
        // The millisecond time is truncated to 32 bits and may be negative. It serves as the
        // notification id and is stored as notificationID.
        val id = System.currentTimeMillis().toInt()
        // Images are not tracked in the download list
        if (!fileUrl.contains(".webp") && !fileUrl.contains(".jpg")) {
            // The image test matches the substring anywhere in the URL, so ".jpg" in a query
            // string also skips the record.
            db.downloadItemDao().insertDownloadItem(
                DownloadItem(
                    fileName = fileName,
                    downloadID = fileUrl,
                    fileUrl = fileUrl,
                    progress = 0,
                    downloadedBytes = 0,
                    totalByte = 0,
                    status = 1,
                    notificationID = id
                )
            )
        }
        val completableDeferred = CompletableDeferred<Result>()
        // One write at a time, in the order the progress came, so no earlier percentage lands
        // after 100 and the row is removed every time.
        val progressWrites = Dispatchers.IO.limitedParallelism(1)
        VideoApp.downloadImp.url(fileUrl).target(file.absolutePath).setForceDownload(true)
            .enqueue(object : DownloadListenerAdapter() {
                override fun onProgress(
                    url: String?,
                    downloaded: Long,
                    length: Long,
                    usedTime: Long
                ) {
                    // A zero length gives no percentage, so nothing is reported. The product is
                    // formed in Long before toInt: 512 of 2048 bytes gives 51200 / 2048 = 25.
                    if (length != 0L) {
                        val progress: Int = (downloaded * 100 / length).toInt()
                        // The notification updates at once on the callback's thread, while the
                        // database write waits its turn on progressWrites.
                        updateNotification(id, progress)
                        CoroutineScope(progressWrites).launch {
                            db.downloadItemDao()
                                .updateProgress(progress, downloaded, length, url!!)
                            // At 100 these steps run in order inside the same serialized
                            // coroutine: deleteItem with the progress value, removing the ongoing
                            // notification, calling MainActivity.onDownloadComplete if it is set,
                            // posting the completion notification, then resolving success.
                            if (progress == 100) {
                                db.downloadItemDao().deleteItem(progress)
                                notificationManager.cancel(id)
                                MainActivity.onDownloadComplete?.invoke(url)
                                showDownloadCompleteNotification()
                                completableDeferred.complete(Result.success())
                            }
                        }
                    }


                }

                override fun onResult(
                    throwable: Throwable?,
                    path: Uri?,
                    url: String?,
                    extra: Extra?
                ): Boolean {
                    // No throwable means the download finished: success; any throwable resolves
                    // the worker as failure, unless a success has already completed the deferred.
                    completableDeferred.complete(if (throwable == null) Result.success() else Result.failure())
                    return true
                }

                override fun onDownloadStatusChanged(extra: Extra?, currentStatus: Int) {
                    // Status 8192 is handled as completion: it posts the completed notification
                    // and resolves success.
                    if (currentStatus == 8192) {
                        showDownloadCompleteNotification()
                        completableDeferred.complete(Result.success())
                    }
                }
            })

        // The worker stays suspended here until a callback completes the deferred; await is
        // cancellable, so stopping the work ends the wait.
        return completableDeferred.await()


    }

    /**
     * Reusing the same id replaces the earlier notification, so the percentage updates in one
     * entry, and setOngoing keeps it from being swiped away.
     */
    private fun updateNotification(id: Int, progress: Int) {
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.download_new)
            .setContentTitle("Downloading")
            .setProgress(100, progress, false)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        notificationManager.notify(id, notification.build())
    }

    /**
     * Tapping opens MainActivity at savedFragment of nav_graph through a deep link. setAutoCancel
     * removes the notification on tap, and the time-based id gives each completion its own entry.
     */
    private fun showDownloadCompleteNotification() {

        val pendingIntent: PendingIntent = NavDeepLinkBuilder(applicationContext)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_graph)
            .setDestination(R.id.savedFragment)
            .createPendingIntent()

        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Download Completed")
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        notificationManager.notify(System.currentTimeMillis().toInt(), notification.build())
    }

    private fun createNotificationChannel() {
        // Channels exist only from Android O. Creating a channel that already exists changes only
        // its name, so this runs on every doWork before any notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Download Notifications",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun isOnWifi(): Boolean {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val netInfo = connectivityManager.getNetworkCapabilities(activeNetwork)
        // No active network, or no capabilities for it, counts as not on wifi.
        if (netInfo != null) {
            return netInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
        return false

    }
}
