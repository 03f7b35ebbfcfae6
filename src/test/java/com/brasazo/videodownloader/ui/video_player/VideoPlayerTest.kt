package com.brasazo.videodownloader.ui.video_player

import android.content.Intent
import android.net.Uri
import android.view.View
import com.brasazo.videodownloader.LocalServer
import com.brasazo.videodownloader.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun playsTheVideoPathAndBackCloses() {
        val path = File(LocalServer.media, "fun/color-bars.mp4").absolutePath
        val player = open(path)
        val exo = player.findViewById<StyledPlayerView>(R.id.videoPlayer).player!!
        assertEquals(Uri.parse(path), exo.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(exo.playWhenReady)
        assertEquals(View.GONE, player.findViewById<View>(R.id.audioView).visibility)
        player.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun mp3ShowsTheAudioViewAndShareSendsTheFile() {
        val path = File(LocalServer.media, "tone.mp3").absolutePath
        val player = open(path)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.audioView).visibility)
        player.findViewById<View>(R.id.btnShare).performClick()
        val send = shadowOf(context).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.parse(path), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    private fun open(path: String) = Robolectric.buildActivity(VideoPlayer::class.java,
        Intent(context, VideoPlayer::class.java).putExtra("VIDEO_PATH", path)).setup().get()
}
