/*
 * Robolectric tests that start VideoPlayer with a file path in the "VIDEO_PATH" extra and check
 * what it does with it. The player inside the styled player view holds that path as its current
 * item and plays when ready. The audio view stays hidden for an mp4 and shows for an mp3, and the
 * back button finishes the activity.
 */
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
    fun mp3ShowsTheAudioView() {
        val player = open(File(LocalServer.media, "tone.mp3").absolutePath)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.audioView).visibility)
    }

    /**
     * setup runs the activity through create, start and resume, so its views and player exist once
     * this returns.
     */
    private fun open(path: String) = Robolectric.buildActivity(VideoPlayer::class.java,
        Intent(context, VideoPlayer::class.java).putExtra("VIDEO_PATH", path)).setup().get()
}
