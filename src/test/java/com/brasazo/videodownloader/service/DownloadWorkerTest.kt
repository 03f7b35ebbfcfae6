package com.brasazo.videodownloader.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.brasazo.videodownloader.LocalServer
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.database.VideoDownloaderRoomDB
import com.brasazo.videodownloader.models.DownloadItem
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.passTimeUntil
import com.brasazo.videodownloader.ui.activities.MainActivity
import com.brasazo.videodownloader.ui.fetch.FetchActivity
import com.brasazo.videodownloader.ui.video_player.VideoPlayer
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val video = "${LocalServer.base}/media/fun/color-bars.mp4"
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My All Videos/Facebook")
    private val dao get() = VideoDownloaderRoomDB.getInstance(context).downloadItemDao()

    @Before
    fun setUp() {
        LocalServer.pointTheSettingsAtIt()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        folder.deleteRecursively()
        runBlocking(Dispatchers.IO) { VideoDownloaderRoomDB.getInstance(context).clearAllTables() }
    }

    @After
    fun wifiSettingOff() {
        MainActivity.downloadOnlyWifi = false
    }

    @Test
    fun tappingAQualityDownloadsTheFileAndShowsTheCompleteSheet() {
        val intent = Intent(context, FetchActivity::class.java).putExtra("video_link", "${LocalServer.base}/pages/color-bars.html?from=facebook")
        Robolectric.buildActivity(FetchActivity::class.java, intent).setup()
        assertTrue(passTimeUntil(10.0) { qualities()?.childCount == 3 })
        val rows = mutableListOf<List<DownloadItem>>()
        dao.getAllDownloads().observeForever { rows.add(it) }
        qualities()!!.getChildAt(0).performClick()

        assertTrue(passTimeUntil(20.0) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnPlayVideo) != null })
        val file = folder.listFiles()!!.single()
        assertTrue(file.name, file.name.matches(Regex("facebook-\\d+\\.mp4")))
        assertArrayEquals(File(LocalServer.media, "fun/color-bars.mp4").readBytes(), file.readBytes())
        assertTrue(passTimeUntil(5.0) { rows.last().isEmpty() })
        assertEquals(video, rows.first { it.isNotEmpty() }.single().fileUrl)
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosByTag(DownloadWorker::class.java.name).get().size)

        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun completed() = notifications.allNotifications.filter { it.extras.getString(Notification.EXTRA_TITLE) == "Download Completed" }
        assertTrue(passTimeUntil(5.0) { completed().isNotEmpty() })
        passTime(0.5)
        val done = completed().single()
        val tap = shadowOf(done.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        assertEquals(R.id.savedFragment, Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination?.id)

        shadowOf(context).clearNextStartedActivities()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPlayVideo).performClick()
        val player = shadowOf(context).nextStartedActivity
        assertEquals(VideoPlayer::class.java.name, player.component?.className)
        assertEquals(video, player.getStringExtra("VIDEO_PATH"))
    }

    @Test
    fun wifiOnlyOffWifiRetriesAndAUrlAlreadyDownloadingIsNotStartedAgain() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val cellular = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, cellular)
        MainActivity.downloadOnlyWifi = true
        assertEquals(Result.retry(), work())
        assertEquals(null, runBlocking(Dispatchers.IO) { dao.isSameTask(video) })

        MainActivity.downloadOnlyWifi = false
        runBlocking(Dispatchers.IO) { dao.insertDownloadItem(DownloadItem(video, "facebook-1.mp4", video, 512, 5289, 9, 1, 1)) }
        assertEquals(Result.success(), work())
        assertEquals(9, runBlocking(Dispatchers.IO) { dao.isSameTask(video) }.progress)
        assertFalse(File(folder, "facebook-2.mp4").exists())
    }

    private fun work() = runBlocking(Dispatchers.IO) {
        TestListenableWorkerBuilder<DownloadWorker>(context)
            .setInputData(workDataOf("url" to video, "fileName" to "facebook-2.mp4", "destinationPath" to folder.path))
            .build().doWork()
    }

    private fun qualities() = (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.findViewById<RecyclerView>(R.id.qualitylayout)
}
