/*
 * Shows ImageViewer's dialog for an image file from the server's media copy in a bare activity,
 * waits for the photo view to get a drawable, then checks that its back button closes the dialog.
 */
package com.brasazo.videodownloader.util

import android.view.View
import android.widget.ImageView
import com.brasazo.videodownloader.LocalServer
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.passTimeUntil
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AppCompatActivity

@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {

    @Test
    fun showsTheImageFileAndBackCloses() {
        // Reading LocalServer.media first starts the shared server, which copies stubs/media into
        // a temporary folder; only the file's path is used here.
        val path = File(LocalServer.media, "fun/color-bars.jpg").absolutePath
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ImageViewer.showImageDialog(activity, path)
        // The dialog is read right after the call, so showImageDialog must show it before
        // returning.
        val dialog = ShadowDialog.getLatestDialog()
        val photo = dialog.findViewById<ImageView>(R.id.photoView)
        // Polls the drawable between 50 ms steps of real and looper time, for at most 100 steps (5
        // seconds).
        assertTrue(passTimeUntil(5.0) { photo.drawable != null })

        dialog.findViewById<View>(R.id.backBtn).performClick()
        assertFalse(dialog.isShowing)
    }
}
