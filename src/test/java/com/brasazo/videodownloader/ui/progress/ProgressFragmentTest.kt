/*
 * Fills the Room database with download records, hosts ProgressFragment, and checks what its list
 * shows. Each row is read as file name, percentage, downloaded and total text joined by spaces.
 * Cancelling a row must remove it from the list and its record from the database, and cancel the
 * notification whose id matches the record. With no records, the empty layout must be shown. The
 * @Before method clears all tables so each test starts from no downloads.
 */
package com.brasazo.videodownloader.ui.progress

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.database.VideoDownloaderRoomDB
import com.brasazo.videodownloader.host
import com.brasazo.videodownloader.models.DownloadItem
import com.brasazo.videodownloader.passTimeUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgressFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Used from Dispatchers.IO inside runBlocking, so database work does not run on the main
     * thread.
     */
    private val dao = VideoDownloaderRoomDB.getInstance(context).downloadItemDao()

    @Before
    fun noDownloads() = runBlocking(Dispatchers.IO) { VideoDownloaderRoomDB.getInstance(context).clearAllTables() }

    @Test
    fun runningDownloadsAreListedWithProgressAndCancelRemovesOne() {
        runBlocking(Dispatchers.IO) {
            // Expected rows show 512 B of 2.00 KB (2048 bytes) at 25%, and 1536 of 1536 at 99%, so
            // the percentage comes from the stored field rather than from the byte counts.
            dao.insertDownloadItem(DownloadItem("http://h/a.mp4", "facebook-1.mp4", "http://h/a.mp4", 512, 2048, 25, 1, 11))
            dao.insertDownloadItem(DownloadItem("http://h/b.mp4", "tiktok-2.mp4", "http://h/b.mp4", 1536, 1536, 99, 1, 12))
        }
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Posted with id 11, which matches the first record's last field; it must be gone once
        // that download is cancelled.
        context.getSystemService(NotificationManager::class.java).notify(11, Notification())
        val list = host(ProgressFragment()).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(passTimeUntil(5.0) { list.childCount == 2 })
        assertEquals(listOf("facebook-1.mp4 25% 512 B /2.00 KB", "tiktok-2.mp4 99% 1.50 KB /1.50 KB"), list.rows())

        list.getChildAt(0).findViewById<View>(R.id.deleteItem).performClick()
        assertTrue(passTimeUntil(5.0) { list.childCount == 1 })
        assertEquals(listOf("tiktok-2.mp4 99% 1.50 KB /1.50 KB"), list.rows())
        // The cancelled link must no longer be found as a task.
        assertEquals(null, runBlocking(Dispatchers.IO) { dao.isSameTask("http://h/a.mp4") })
        assertEquals(0, notifications.size())
    }

    @Test
    fun noDownloadsShowTheEmptyState() {
        val view = host(ProgressFragment()).requireView()
        assertTrue(passTimeUntil(5.0) { view.findViewById<View>(R.id.emptylayout).visibility == View.VISIBLE })
        // Empty state shown and no rows in the list.
        assertEquals(0, view.findViewById<RecyclerView>(R.id.recyclerView).childCount)
    }

    /**
     * Joins each laid-out row's four texts with spaces, in screen order.
     */
    private fun RecyclerView.rows() = children.map { row ->
        listOf(R.id.fileName, R.id.txt_persentage, R.id.downloadedBytes, R.id.totalMbs).joinToString(" ") { row.findViewById<TextView>(it).text }
    }.toList()
}
