/*
 * Tests WAActivity and WAViewModel over a temporary folder. StorageProvider registers under the
 * system's external storage documents authority, so the .Statuses tree URI and its children
 * resolve to files there. Each test copies sample files into that folder and starts the screen
 * through start. The permission request that comes first is answered with a denial, so the screen
 * goes on to the folder picker or to a folder URI already saved in the preferences. Some tests
 * also call WAViewModel directly, reading real paths under external storage without a tree.
 */
package com.brasazo.videodownloader.whatsapp

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.crashesDuring
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.passTimeUntil
import com.brasazo.videodownloader.ui.video_player.VideoPlayer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WAActivityTest {

    @get:Rule
    val storage = TemporaryFolder()
    private lateinit var statuses: File
    /**
     * Its document id, after "primary:" is stripped, is the path of statuses under the provider's
     * root.
     */
    private val tree = DocumentsContract.buildTreeDocumentUri(StorageProvider.AUTHORITY, "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses")

    @Before
    fun hostStorage() {
        // Set before the provider is created, since each test brings its own temporary folder.
        StorageProvider.root = storage.root
        statuses = File(storage.root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").apply { mkdirs() }
        // Robolectric registers the provider under this authority, so resolver calls on tree URIs
        // reach it.
        Robolectric.buildContentProvider(StorageProvider::class.java).create(StorageProvider.AUTHORITY)
    }

    @Test
    fun grantedFolderListsPhotosAndVideosWhichOpenTheirViewers() {
        File("../stubs/media/fun/color-bars.jpg").copyTo(File(statuses, "a.jpg"))
        File("../stubs/media/fun/color-bars.mp4").copyTo(File(statuses, "b.mp4"))
        val wa = start().get()
        // start has already taken the permission request off the queue, so the next activity
        // started for a result is the folder picker.
        val picker = shadowOf(wa).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        shadowOf(wa).receiveResult(picker, Activity.RESULT_OK, Intent().setData(tree))
        passTime(1.0)
        // The chosen tree is kept as a string under STATUS_FOLDER_URI, which the next test relies
        // on to skip the picker.
        assertEquals(tree.toString(), VideoApp.sPrefs!!.getString(Constants.STATUS_FOLDER_URI))

        val grid = wa.findViewById<RecyclerView>(R.id.rvStatus)
        // Only a.jpg shows on the photo tab; b.mp4 appears only once the videos tab is chosen.
        assertEquals(1, grid.adapter!!.itemCount)
        val thumbnail = grid.getChildAt(0).findViewById<ImageView>(R.id.imageview)
        assertTrue("thumbnail drawn", passTimeUntil(5.0) { thumbnail.drawable != null })
        thumbnail.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val photo = ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.photoView)
        // A photo opens in a dialog, whose picture arrives later, so the test waits for it.
        assertTrue("photo drawn", passTimeUntil(5.0) { photo.drawable != null })

        wa.findViewById<View>(R.id.videos).performClick()
        passTime(0.3)
        assertEquals(1, grid.adapter!!.itemCount)
        grid.getChildAt(0).findViewById<View>(R.id.imageview).performClick()
        val player = shadowOf(wa).nextStartedActivity
        assertEquals(VideoPlayer::class.java.name, player.component?.className)
        // A video goes to VideoPlayer with the file's path in the extra it reads.
        assertTrue(player.getStringExtra("VIDEO_PATH")!!.endsWith("b.mp4"))
    }

    @Test
    fun keptFolderIsReadAgainWithoutAskingAndATabWithNoneSaysSo() {
        File("../stubs/media/fun/color-bars.jpg").copyTo(File(statuses, "a.jpg"))
        // The folder also holds a .nomedia file, yet the grid below counts one item.
        File(statuses, ".nomedia").createNewFile()
        VideoApp.sPrefs!!.putString(Constants.STATUS_FOLDER_URI, tree.toString())
        val screen = start()
        passTime(1.0)
        // With a saved folder no picker is started at all.
        assertNull(shadowOf(screen.get()).nextStartedActivityForResult)
        assertEquals(1, screen.get().findViewById<RecyclerView>(R.id.rvStatus).adapter!!.itemCount)

        screen.get().findViewById<View>(R.id.videos).performClick()
        passTime(0.3)
        val message = screen.get().findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // The trailing space is part of the message as the screen shows it.
        assertEquals("No video status available ", message.text.toString())

        // Turned, the screen lists the statuses once more, not twice.
        screen.recreate()
        // The new instance asks for the permission again, and that request must be answered before
        // its grid fills.
        refuseStorage(screen.get())
        passTime(1.0)
        assertEquals(1, screen.get().findViewById<RecyclerView>(R.id.rvStatus).adapter!!.itemCount)
    }

    @Test
    fun statusesGoneWhenTheScreenTurnsLeaveItsGridEmpty() {
        File("../stubs/media/fun/color-bars.jpg").copyTo(File(statuses, "a.jpg"))
        VideoApp.sPrefs!!.putString(Constants.STATUS_FOLDER_URI, tree.toString())
        val screen = start()
        assertTrue(passTimeUntil(5.0) { screen.get().findViewById<RecyclerView>(R.id.rvStatus).adapter?.itemCount == 1 })

        // Deleted before turning, so a grid carried over from the old instance would still show
        // one item.
        File(statuses, "a.jpg").delete()
        screen.recreate()
        refuseStorage(screen.get())
        assertTrue(passTimeUntil(5.0) { screen.get().findViewById<RecyclerView>(R.id.rvStatus).adapter?.itemCount == 0 })
    }

    @Test
    fun aStatusFolderReadWithoutATreeListsWhatItHoldsNow() {
        val folder = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").apply { mkdirs() }
        val status = File(folder, "a.jpg").also { File("../stubs/media/fun/color-bars.jpg").copyTo(it) }
        val model = WAViewModel()
        // getStatus returns the job that reads the folder; joining it and then idling the main
        // looper lets the result land before the list is read.
        runBlocking { model.getStatus()!!.join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(WAStatuses("a.jpg", status.absolutePath)), model.statusList.value)

        status.delete()
        runBlocking { model.getStatus()!!.join() }
        shadowOf(Looper.getMainLooper()).idle()
        // A second read replaces the list, not adds to it, so the deleted file leaves it empty.
        assertEquals(emptyList<WAStatuses>(), model.statusList.value)
    }

    @Test
    fun aMissingBusinessStatusFolderLeavesTheAppUp() {
        // No business statuses folder is created here, so the read meets a missing folder.
        assertEquals(emptyList<Throwable>(), crashesDuring { runBlocking { WAViewModel().getWABusinessStatus()!!.join() } })
    }

    @Test
    fun anInterruptedPermissionRequestLeavesTheScreenUp() {
        assertEquals(emptyList<Throwable>(), crashesDuring {
            val wa = Robolectric.buildActivity(WAActivity::class.java).setup().get()
            // The system cancelled the request: empty results, which the screen reads without a folder.
            wa.onRequestPermissionsResult(100, emptyArray(), IntArray(0))
            passTime(0.5)
        })
    }

    private fun start(): ActivityController<WAActivity> =
        Robolectric.buildActivity(WAActivity::class.java).setup().also { refuseStorage(it.get()) }

    /** Android 13 and later refuse READ_EXTERNAL_STORAGE to this app at once; the screen goes on to the folder. */
    private fun refuseStorage(wa: WAActivity) {
        val ask = shadowOf(wa).nextStartedActivityForResult.intent
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.action)
        shadowOf(wa).receiveResult(ask, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
    }
}

/**
 * The host's external storage documents provider over a temporary folder as "primary:": answers
 * the DocumentsContract tree URIs (a document, its children) the way the system provider does.
 */
class StorageProvider : ContentProvider() {
    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"
        lateinit var root: File
    }

    /**
     * Strips "primary:" from the document id and resolves the rest under root.
     */
    private fun file(uri: Uri) = File(root, DocumentsContract.getDocumentId(uri).removePrefix("primary:"))

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val id = DocumentsContract.getDocumentId(uri)
        // A children query lists the folder sorted and gives each child the id "<parent
        // id>/<name>", so a.jpg under the tree has the tree's id plus "/a.jpg". list() is null for
        // a path that is not a folder, and the !! then throws.
        val ids = if (uri.lastPathSegment == "children") file(uri).list()!!.sorted().map { "$id/$it" } else listOf(id)
        // Without a projection, only id and display name are returned; RowBuilder.add by column
        // name skips any column the projection lacks.
        return MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME)).apply {
            ids.forEach { newRow().add(Document.COLUMN_DOCUMENT_ID, it).add(Document.COLUMN_DISPLAY_NAME, it.substringAfterLast('/')) }
        }
    }

    /**
     * Opens read-only whatever mode is asked for.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
