/*
 * Drives downloads end to end under Robolectric. A ClipServer on the loopback address serves a
 * page and its video, and the page link is opened in FetchActivity, either directly or from
 * MainActivity. The first entry of the quality bottom sheet is tapped, and the test then waits on
 * the download rows, the files in the per-site folders and the "Download Completed" notification.
 * setUp points settings at LocalServer, starts the test WorkManager and empties both the downloads
 * root and the Room tables, so no test sees another's rows or files. The last test runs
 * DownloadWorker.doWork directly, and every test that builds a ClipServer stores it in clips so
 * the After method can stop it.
 */
package com.brasazo.videodownloader.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import com.brasazo.videodownloader.ui.activities.ShellTest
import com.brasazo.videodownloader.ui.fetch.FetchActivity
import com.brasazo.videodownloader.ui.video_player.VideoPlayer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class DownloadWorkerTest : ShellTest() {
    private val context = RuntimeEnvironment.getApplication()
    private val video = "${LocalServer.base}/media/fun/color-bars.mp4"
    /**
     * The bytes a served clip must match, read once per test instance from LocalServer's media
     * folder.
     */
    private val clipBytes = File(LocalServer.media, "fun/color-bars.mp4").readBytes()
    /**
     * Root of the per-site download folders; setUp deletes it whole before each test, so listFiles
     * on a site folder sees only this test's files.
     */
    private val downloads = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My All Videos")
    private val folder = File(downloads, "Facebook")
    /**
     * A getter, so each access calls getInstance for the current context instead of holding one
     * DAO in a field.
     */
    private val dao get() = VideoDownloaderRoomDB.getInstance(context).downloadItemDao()
    /**
     * Set by each test that serves clips, so wifiSettingOff can shut that server down even when an
     * assertion has failed.
     */
    private var clips: ClipServer? = null

    @Before
    fun setUp() {
        LocalServer.pointTheSettingsAtIt()
        // The test WorkManager must be in place before any DownloadWorker is enqueued; the first
        // test later counts the work by tag on it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        downloads.deleteRecursively()
        // Room refuses queries on the main thread, hence the IO dispatcher; clearing all tables
        // leaves no earlier row for isSameTask to find.
        runBlocking(Dispatchers.IO) { VideoDownloaderRoomDB.getInstance(context).clearAllTables() }
    }

    @After
    fun wifiSettingOff() {
        // downloadOnlyWifi is a static flag seen by every test, so it is reset here even when the
        // Wi-Fi test fails midway.
        MainActivity.downloadOnlyWifi = false
        // stop opens the gate before shutting the server, so a handler still blocked on it
        // finishes instead of waiting out its 30 seconds.
        clips?.stop()
    }

    @Test
    fun tappingAQualityDownloadsTheFileAndShowsTheCompleteSheet() {
        // The clip's second half is held back until the row has been seen: a whole download can
        // otherwise fall between two refreshes of the observed query.
        val clips = ClipServer(clipBytes, held = true).also { clips = it }
        fetch(clips.link("facebook"))
        val rows = mutableListOf<List<DownloadItem>>()
        // Every emission of the query is kept, so the test can check both the row present during
        // the download and the empty list after it.
        dao.getAllDownloads().observeForever { rows.add(it) }
        tapTheFirstQuality()
        assertTrue(passTimeUntil(10.0) { rows.any { it.isNotEmpty() } })
        // The one row is keyed by the clip's own URL, not by the page link that was fetched.
        assertEquals(clips.video, rows.first { it.isNotEmpty() }.single().fileUrl)
        // Only now is the second half of the clip sent, letting the download finish.
        clips.release()

        // The complete sheet is recognised by its play button.
        assertTrue(passTimeUntil(20.0) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnPlayVideo) != null })
        val file = folder.listFiles()!!.single()
        // The name is the site plus digits: facebook-1712.mp4 matches, facebook.mp4 does not.
        assertTrue(file.name, file.name.matches(Regex("facebook-\\d+\\.mp4")))
        assertArrayEquals(clipBytes, file.readBytes())
        // A finished download leaves no row, so the latest emission is an empty list.
        assertTrue(passTimeUntil(5.0) { rows.last().isEmpty() })
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosByTag(DownloadWorker::class.java.name).get().size)

        assertTrue(passTimeUntil(5.0) { completed().isNotEmpty() })
        // The extra half second gives any duplicate completion notification time to appear before
        // single() requires exactly one.
        passTime(0.5)
        val done = completed().single()
        // The tap target is read from the PendingIntent through its shadow, without sending it.
        val tap = shadowOf(done.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // The notification's intent must open MainActivity on the saved-files destination.
        assertEquals(R.id.savedFragment, Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination?.id)

        // Empties the started-activity queue so the next one read is the one the play button
        // starts.
        shadowOf(context).clearNextStartedActivities()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPlayVideo).performClick()
        val player = shadowOf(context).nextStartedActivity
        assertEquals(VideoPlayer::class.java.name, player.component?.className)
        // The player is handed the clip's URL as VIDEO_PATH, not the saved file's path.
        assertEquals(clips.video, player.getStringExtra("VIDEO_PATH"))
    }

    @Test
    fun aHomeTileOpensAnEmptyFetchScreenWhosePastedLinkDownloads() {
        val clips = ClipServer(clipBytes).also { clips = it }
        startMain().tap(R.id.facebook)
        // The home tile's started intent is built into a real FetchActivity, whose link field must
        // start empty.
        val fetch = Robolectric.buildActivity(FetchActivity::class.java, nextStarted()).setup().get()
        assertEquals("", fetch.findViewById<EditText>(R.id.linkField).text.toString())
        // copy puts the link on the clipboard; the paste button fills the field and the download
        // button loads the page.
        copy(clips.link("facebook"))
        fetch.findViewById<View>(R.id.pasteBtn).performClick()
        fetch.findViewById<View>(R.id.downloadBtn).performClick()
        tapTheFirstQuality()
        assertTrue(passTimeUntil(20.0) { completed().size == 1 })
        assertArrayEquals(clipBytes, folder.listFiles()!!.single().readBytes())
    }

    @Test
    fun anXLinkFromHomeGivesThePopupAndAFileUnderTwitter() {
        val clips = ClipServer(clipBytes).also { clips = it }
        val main = startMain().also { passTime(1.5) }
        copy(clips.link("x.com"))
        main.tap(R.id.downloadHome)
        passTime(1.0)
        val fetch = Robolectric.buildActivity(FetchActivity::class.java, nextStarted()).setup().get()
        // The page link carries from=x.com, which the fetch screen titles Twitter; the file then
        // lands in the Twitter folder.
        assertEquals("Twitter", fetch.findViewById<TextView>(R.id.title).text.toString())
        tapTheFirstQuality()
        assertTrue(passTimeUntil(20.0) { completed().size == 1 })
        val file = File(downloads, "Twitter").listFiles()!!.single()
        assertTrue(file.name, file.name.matches(Regex("twitter-\\d+\\.mp4")))
        assertArrayEquals(clipBytes, file.readBytes())
    }

    @Test
    fun aLargeDownloadRepeatedAlwaysEndsWithNoRowLeft() {
        // 4 shl 20 is 4,194,304 bytes; filling with (i * 31) as a byte makes a truncated or
        // shifted copy differ from the source.
        val bytes = ByteArray(4 shl 20) { (it * 31).toByte() }
        val clips = ClipServer(bytes).also { clips = it }
        for (times in 1..4) {
            fetch(clips.link("facebook"))
            tapTheFirstQuality()
            // Completion notifications stay posted, so round n waits for n of them rather than
            // one.
            assertTrue("download $times", passTimeUntil(20.0) { completed().size == times })
            // isSameTask gives null once no row for the URL remains, so every round ends with its
            // row removed.
            assertNull(runBlocking(Dispatchers.IO) { dao.isSameTask(clips.video) })
        }
        // All four downloads must stay as separate full-size files, none overwriting another.
        assertEquals(4, folder.listFiles()!!.count { it.length() == bytes.size.toLong() })
    }

    @Test
    fun wifiOnlyOffWifiRetriesAndAUrlAlreadyDownloadingIsNotStartedAgain() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val cellular = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) }
        // The active network is given cellular transport only, so a Wi-Fi-only download must not
        // run.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, cellular)
        MainActivity.downloadOnlyWifi = true
        // With Wi-Fi required and none present, doWork asks for a retry and adds no row for the
        // URL.
        assertEquals(Result.retry(), work())
        assertEquals(null, runBlocking(Dispatchers.IO) { dao.isSameTask(video) })

        MainActivity.downloadOnlyWifi = false
        // A row for the same URL already exists, with progress 9.
        runBlocking(Dispatchers.IO) { dao.insertDownloadItem(DownloadItem(video, "facebook-1.mp4", video, 512, 5289, 9, 1, 1)) }
        // The worker still reports success, but the row keeps progress 9 and no facebook-2.mp4 is
        // written: the download is not started a second time.
        assertEquals(Result.success(), work())
        assertEquals(9, runBlocking(Dispatchers.IO) { dao.isSameTask(video) }?.progress)
        assertFalse(File(folder, "facebook-2.mp4").exists())
    }

    private fun work() = runBlocking(Dispatchers.IO) {
        // Builds the worker outside WorkManager with the url, fileName and destinationPath inputs,
        // and runs doWork once on the IO dispatcher.
        TestListenableWorkerBuilder<DownloadWorker>(context)
            .setInputData(workDataOf("url" to video, "fileName" to "facebook-2.mp4", "destinationPath" to folder.path))
            .build().doWork()
    }

    /**
     * The page link goes in as the video_link extra; setup runs the activity through its start-up.
     */
    private fun fetch(link: String) =
        Robolectric.buildActivity(FetchActivity::class.java, Intent(context, FetchActivity::class.java).putExtra("video_link", link)).setup()

    private fun tapTheFirstQuality() {
        // Waits until the quality list shows three entries, then taps the first.
        assertTrue(passTimeUntil(10.0) { qualities()?.childCount == 3 })
        qualities()!!.getChildAt(0).performClick()
    }

    /**
     * Null while the latest dialog is not a BottomSheetDialog, so the wait above keeps polling.
     */
    private fun qualities() = (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.findViewById<RecyclerView>(R.id.qualitylayout)

    /**
     * Only notifications titled Download Completed count; all others are filtered out.
     */
    private fun completed() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { it.extras.getString(Notification.EXTRA_TITLE) == "Download Completed" }

    /**
     * A page whose link carries the site (?from=<site>) and its video [video] of [bytes]; when
     * [held], the video's second half is sent only after [release].
     */
    private class ClipServer(bytes: ByteArray, held: Boolean = false) {
        /**
         * A count of 0 lets await return at once, so a clip that is not held is sent whole without
         * a pause.
         */
        private val gate = CountDownLatch(if (held) 1 else 0)
        /**
         * Port 0 lets the system pick a free port, read back below to build base.
         */
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // The page names a relative video source, which the app must resolve against base to
            // reach /clip.mp4.
            createContext("/clip.html") { ex -> ex.respond("<video src=\"/clip.mp4\"></video>".toByteArray()) }
            createContext("/clip.mp4") { ex -> ex.respond(bytes, gate) }
            // A cached pool serves the page while a held video blocks its own thread.
            executor = Executors.newCachedThreadPool()
            start()
        }
        private val base = "http://127.0.0.1:${server.address.port}"
        val video = "$base/clip.mp4"

        fun link(site: String) = "$base/clip.html?from=$site"

        fun release() = gate.countDown()

        fun stop() {
            release()
            server.stop(0)
        }

        /**
         * use closes the exchange once the body is written, ending the response.
         */
        private fun HttpExchange.respond(body: ByteArray, gate: CountDownLatch = CountDownLatch(0)) = use {
            // The full length is declared up front, so a client waiting on the gate sees an open,
            // unfinished body.
            sendResponseHeaders(200, body.size.toLong())
            // For 10 bytes, bytes 0 to 4 go out and are flushed; for 11 bytes, the first 5 go now
            // and the other 6 after the gate.
            responseBody.write(body, 0, body.size / 2)
            responseBody.flush()
            // The wait ends after 30 seconds at most, and the second half is written either way.
            gate.await(30, TimeUnit.SECONDS)
            responseBody.write(body, body.size / 2, body.size - body.size / 2)
        }
    }
}
