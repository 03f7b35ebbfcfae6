package com.brasazo.videodownloader.util

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.brasazo.videodownloader.LocalServer
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.passTimeUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AppCompatActivity

@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {

    @Test
    fun showsTheImageFileSharesItAndBackCloses() {
        val path = File(LocalServer.media, "fun/color-bars.jpg").absolutePath
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ImageViewer.showImageDialog(activity, path)
        val dialog = ShadowDialog.getLatestDialog()
        val photo = dialog.findViewById<ImageView>(R.id.photoView)
        assertTrue(passTimeUntil(5.0) { photo.drawable != null })

        dialog.findViewById<View>(R.id.btnShare).performClick()
        val send = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Uri.parse(path), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        dialog.findViewById<View>(R.id.backBtn).performClick()
        assertFalse(dialog.isShowing)
    }
}
