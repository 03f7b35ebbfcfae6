/*
 * Launches FetchActivity with a link in the "video_link" extra, after pointing the settings at
 * LocalServer, and checks what the screen does with it. Supported links should open a quality
 * bottom sheet whose rows popupRows reads as "quality text" strings, in list order. A YouTube link
 * should bring up a refusal dialog, and failing answers should show "Try Again Later" and close
 * the loading dialog. Launching with no link lets the paste button be tested against an empty and
 * then a filled clipboard.
 */
package com.brasazo.videodownloader.ui.fetch

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.brasazo.videodownloader.LocalServer
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.passTimeUntil
import com.brasazo.videodownloader.showsText
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FetchActivityTest {
    private val base = LocalServer.base

    @Before
    fun pointTheSettingsAtTheServer() = LocalServer.pointTheSettingsAtIt()

    @Test
    fun facebookLinkOpensTheQualityPopupWithHdSdAndMp3() {
        // A local page tagged ?from=facebook; the title reads "Facebook" and three rows are
        // expected in this order.
        val activity = fetch("$base/pages/color-bars.html?from=facebook")
        assertEquals("Facebook", activity.findViewById<TextView>(R.id.title).text)
        assertTrue(passTimeUntil(10.0) { popupRows().size == 3 })
        // Each expected string is a row's quality text, a space, and the text beside it.
        assertEquals(listOf("HD 720p", "SD 480p", "MP3 Audio"), popupRows())
    }

    @Test
    fun tiktokLinkOpensThePopupWithItsLinks() {
        fetch("https://www.tiktok.com/@someone/video/7301234567890")
        // Four rows, checked in the order the popup lists them.
        assertTrue(passTimeUntil(10.0) { popupRows().size == 4 })
        assertEquals(listOf("HD No watermark", "HD Watermarked", "HD 720p", "MP3 Audio"), popupRows())
    }

    @Test
    fun youtubeLinkIsRefused() {
        fetch("https://www.youtube.com/watch?v=abc")
        // The refusal is the latest AlertDialog; its OK button must close it.
        val refusal = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("We are sorry we can't handle this link due to terms and policies",
            refusal.findViewById<TextView>(R.id.dialogMessage).text)
        refusal.findViewById<View>(R.id.oky_btn).performClick()
        assertFalse(refusal.isShowing)
    }

    @Test
    fun apiErrorSaysTryAgainLater() {
        // A page the server does not have stands for an API error; the message should appear
        // somewhere in the window and the loading dialog should be closed.
        val activity = fetch("$base/pages/none.html?from=facebook")
        assertTrue(passTimeUntil(10.0) { activity.window.decorView.showsText("Try Again Later") })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun pasteButtonFillsTheFieldFromTheClipboard() {
        // With no link the screen just waits, so the paste button can be tried on an empty and
        // then a filled clipboard.
        val activity = fetch(null)
        val paste = activity.findViewById<View>(R.id.pasteBtn)
        paste.performClick()
        assertEquals("Clipboard is empty", ShadowToast.getTextOfLatestToast())
        activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/reel/abc"))
        paste.performClick()
        assertEquals("https://www.instagram.com/reel/abc", activity.findViewById<EditText>(R.id.linkField).text.toString())
    }

    private fun fetch(link: String?): FetchActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FetchActivity::class.java)
        // The extra is left out entirely for null, not set to an empty value.
        if (link != null) intent.putExtra("video_link", link)
        return Robolectric.buildActivity(FetchActivity::class.java, intent).setup().get()
    }

    /** The rows of the quality popup on screen: the quality and the text beside it. */
    private fun popupRows(): List<String> {
        // Empty when the latest dialog is not the bottom sheet or its list is not there yet, so
        // callers can poll.
        val popup = ShadowDialog.getLatestDialog() as? BottomSheetDialog ?: return emptyList()
        val rows = popup.findViewById<RecyclerView>(R.id.qualitylayout) ?: return emptyList()
        // Reads only the rows laid out on screen, in child order.
        return rows.children.map { "${it.findViewById<TextView>(R.id.hdsdQuality).text} ${it.findViewById<TextView>(R.id.size).text}" }.toList()
    }

    @Test
    fun aTiktokLinkTheApiCannotReadSaysTryAgainLater() {
        // A TikTok link whose answer cannot be read must end like an API error: message shown and
        // dialog closed.
        val activity = fetch("https://www.tiktok.com/@someone/video/removed")
        assertTrue(passTimeUntil(10.0) { activity.window.decorView.showsText("Try Again Later") })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
