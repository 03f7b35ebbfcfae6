/*
 * Exercises the saved-files screen under Robolectric against real files. Before each test, three
 * files from LocalServer's media are copied into per-site folders under the downloads root,
 * backdated 30, 20 and 10 minutes, so the newest-first order is known. Tests host SavedFragment,
 * wait on the rows its RecyclerView has laid out, act through row menus, dialogs and toasts, and
 * then check the files on disk. Share checks read the content URI the chooser received through the
 * ContentResolver, as a receiving app would, and one test reads SavedFileModel directly.
 */
package com.brasazo.videodownloader.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.RecyclerView
import com.brasazo.videodownloader.LocalServer
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.crashesDuring
import com.brasazo.videodownloader.host
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.passTimeUntil
import com.brasazo.videodownloader.savedfiles.SaveFiles
import com.brasazo.videodownloader.savedfiles.SavedFileModel
import com.brasazo.videodownloader.ui.fetch.tiktok.shareDocumentFile
import com.brasazo.videodownloader.ui.video_player.VideoPlayer
import java.io.File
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SavedFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val root = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My All Videos")
    private lateinit var video: File
    private lateinit var picture: File
    private lateinit var song: File

    @Before
    fun downloadedFiles() {
        // Clearing the root first leaves exactly the three files below, whatever an earlier test
        // renamed or added.
        root.deleteRecursively()
        val now = System.currentTimeMillis()
        // Copies a media file under root and backdates it by age minutes: age 30 sets now minus
        // 1,800,000 ms.
        fun saved(path: String, media: String, age: Long) = File(root, path).also {
            File(LocalServer.media, media).copyTo(it, overwrite = true)
            it.setLastModified(now - age * 60_000)
        }
        video = saved("Facebook/facebook-1.mp4", "fun/color-bars.mp4", 30)
        picture = saved("Instagram/instagram-2.jpg", "fun/color-bars.jpg", 20)
        song = saved("Facebook/audio-3.mp3", "tone.mp3", 10)
    }

    @Test
    fun filesAreListedNewestFirstBySiteAndOpenInThePlayerOrTheImageViewer() {
        val view = host(SavedFragment()).requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerViewFiles)
        assertTrue(passTimeUntil(5.0) { list.names().size == 3 })
        // audio-3 is newest (10 minutes) and facebook-1 oldest (30), so the order follows modified
        // time, not name, site or type.
        assertEquals(listOf("audio-3.mp3", "instagram-2.jpg", "facebook-1.mp4"), list.names())

        // The site filters keep only their own folder: Instagram shows the picture, while Facebook
        // shows the song and the video, still newest first.
        view.findViewById<View>(R.id.instvideos).performClick()
        assertTrue(passTimeUntil(5.0) { list.names() == listOf("instagram-2.jpg") })
        view.findViewById<View>(R.id.facevideos).performClick()
        assertTrue(passTimeUntil(5.0) { list.names() == listOf("audio-3.mp3", "facebook-1.mp4") })

        // A video row starts VideoPlayer with the file's absolute path.
        list.row("facebook-1.mp4").findViewById<View>(R.id.parentLayout).performClick()
        val player = shadowOf(context).nextStartedActivity
        assertEquals(VideoPlayer::class.java.name, player.component?.className)
        assertEquals(video.absolutePath, player.getStringExtra("VIDEO_PATH"))

        view.findViewById<View>(R.id.all).performClick()
        assertTrue(passTimeUntil(5.0) { list.names().size == 3 })
        list.row("instagram-2.jpg").findViewById<View>(R.id.parentLayout).performClick()
        // A picture opens in a showing dialog with a photoView instead of starting the player.
        assertTrue(ShadowDialog.getLatestDialog().run { isShowing && findViewById<View>(R.id.photoView) != null })
    }

    @Test
    fun renameKeepsTheExtensionAndRefusesABlankName() {
        val list = savedList()
        list.choose("facebook-1.mp4", "Rename")
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming with the field blank shows a toast and changes nothing; the dialog stays
        // open.
        dialog.findViewById<View>(R.id.renameBtn).performClick()
        assertEquals("Please enter a valid name", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing && video.exists())

        // The rename field has the id linkField; only the base name is typed, and the .mp4
        // extension is kept.
        dialog.findViewById<EditText>(R.id.linkField).setText("holiday")
        dialog.findViewById<View>(R.id.renameBtn).performClick()
        assertEquals("File renamed", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing || video.exists())
        assertTrue(File(video.parentFile, "holiday.mp4").exists())
        // holiday.mp4 stays in the oldest place, so the renamed file keeps its modified time.
        assertTrue(passTimeUntil(5.0) { list.names() == listOf("audio-3.mp3", "instagram-2.jpg", "holiday.mp4") })
    }

    @Test
    fun renameRefusesTheNameOfAnotherFileInTheFolder() {
        // The oldest, so the three rows that fit the screen stay as they are.
        val other = File(video.parentFile, "holiday.mp4").also { song.copyTo(it); it.setLastModified(video.lastModified() - 60_000) }
        val list = host(SavedFragment()).requireView().findViewById<RecyclerView>(R.id.recyclerViewFiles)
        // itemCount counts all four files, while names sees only the rows laid out, hence both
        // checks.
        assertTrue(passTimeUntil(5.0) { list.adapter?.itemCount == 4 && "facebook-1.mp4" in list.names() })
        list.choose("facebook-1.mp4", "Rename")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.linkField).setText("holiday")
        dialog.findViewById<View>(R.id.renameBtn).performClick()
        // A name already taken in the folder is refused: the original stays, the dialog stays
        // open, and the other file's bytes are untouched.
        assertEquals("File renamed failed", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing && video.exists())
        assertArrayEquals(song.readBytes(), other.readBytes())
    }

    @Test
    fun leavingTheScreenWhileTheListLoadsLeavesTheAppUp() {
        // The fragment is removed right after being hosted, while its list may still be loading;
        // no throwable may surface as the load completes.
        assertEquals(emptyList<Throwable>(), crashesDuring {
            val saved = host(SavedFragment())
            saved.parentFragmentManager.beginTransaction().remove(saved).commitNow()
            passTime(1.0)
        })
    }

    @Test
    fun theSourceFoldersListWhenOnlySomeOfThemExist() {
        // A fb source folder directly under external storage's Downloads path, holding one clip;
        // the other source folders are not created.
        val fb = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/My All Videos/fb")
        val clip = File(fb, "clip.mp4").also { video.copyTo(it) }
        try {
            val model = SavedFileModel()
            model.getAllFiles()
            // getAllFiles has filled allVideoFiles by the time it returns, and the missing folders
            // add nothing, so the list is just the clip.
            assertEquals(listOf(SaveFiles(clip.absolutePath)), model.allVideoFiles.value)
        } finally {
            // Deleted even when the assertion fails, because setUp clears only root.
            fb.deleteRecursively()
        }
    }

    @Test
    fun deleteAsksThenRemovesTheFile() {
        val list = savedList()
        list.choose("audio-3.mp3", "Delete")
        val ask = ShadowDialog.getLatestDialog()
        // Cancel leaves the file, so the menu is opened a second time for the real delete.
        ask.findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(song.exists())
        list.choose("audio-3.mp3", "Delete")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteBtn).performClick()
        assertFalse(song.exists())
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast())
        // The deleted file drops out of the list, and the other two keep their order.
        assertTrue(passTimeUntil(5.0) { list.names() == listOf("instagram-2.jpg", "facebook-1.mp4") })
    }

    @Test
    fun shareHandsAContentStreamOfTheSavedVideoThePictureAndThePlayingVideo() {
        // As on a device, the public folders lie inside external storage (the FileProvider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        val list = savedList()
        list.choose("facebook-1.mp4", "Share")
        // A share from the row menu.
        assertArrayEquals(video.readBytes(), sharedBytes())

        list.row("instagram-2.jpg").findViewById<View>(R.id.parentLayout).performClick()
        // A share from the picture dialog's button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnShare).performClick()
        assertArrayEquals(picture.readBytes(), sharedBytes())

        list.row("facebook-1.mp4").findViewById<View>(R.id.parentLayout).performClick()
        val player = Robolectric.buildActivity(VideoPlayer::class.java, shadowOf(context).nextStartedActivity).setup().get()
        // A share from the player built from the intent the row started.
        player.findViewById<View>(R.id.btnShare).performClick()
        assertArrayEquals(video.readBytes(), sharedBytes())

        // A saved file handed over as a DocumentFile, with an app there to receive shared files.
        val receiver = ComponentName("com.example.receiver", "com.example.receiver.Receive")
        shadowOf(context.packageManager).addActivityIfNotPresent(receiver)
        val sharedFiles = IntentFilter(Intent.ACTION_SEND, "*/*").apply { addCategory(Intent.CATEGORY_DEFAULT) }
        // The filter takes ACTION_SEND of any type in the default category, so a share intent
        // resolves to the added receiver.
        shadowOf(context.packageManager).addIntentFilterForActivity(receiver, sharedFiles)
        shareDocumentFile(player, DocumentFile.fromFile(video), true)
        assertArrayEquals(video.readBytes(), sharedBytes())
    }

    /** The stream the latest share handed the chooser, read as a receiving app reads it. */
    private fun sharedBytes(): ByteArray {
        // Each share here goes through a chooser, whose EXTRA_INTENT holds the ACTION_SEND;
        // reading nextStartedActivity also removes it from the queue.
        val send = shadowOf(context).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream must be a content URI, so its bytes are read through the resolver rather than
        // from a path.
        assertEquals("content", stream.scheme)
        return context.contentResolver.openInputStream(stream)!!.use { it.readBytes() }
    }

    /** The Saved screen's list, once it shows the three saved files. */
    private fun savedList(): RecyclerView {
        val list = host(SavedFragment()).requireView().findViewById<RecyclerView>(R.id.recyclerViewFiles)
        // Waits until all three saved files have rows before a test acts on them.
        assertTrue(passTimeUntil(5.0) { list.names().size == 3 })
        return list
    }

    /**
     * Reads only the rows currently attached as children, not the adapter's full count.
     */
    private fun RecyclerView.names() = children.map { it.findViewById<TextView>(R.id.fileName).text.toString() }.toList()

    /**
     * single fails when no row or more than one row shows that name.
     */
    private fun RecyclerView.row(name: String) = children.single { it.findViewById<TextView>(R.id.fileName).text == name }

    /** Opens the row's menu and picks [title]. */
    private fun RecyclerView.choose(name: String, title: String) {
        row(name).findViewById<View>(R.id.menu).performClick()
        // Lets the popup appear; its menu is then the latest popup window's ListView, whose items
        // are MenuItems matched by title.
        passTime(0.1)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val position = (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).title == title }
        // Clicks the item by position with no view, and the pause after lets the chosen action
        // run.
        menu.performItemClick(null, position, 0)
        passTime(0.1)
    }
}
