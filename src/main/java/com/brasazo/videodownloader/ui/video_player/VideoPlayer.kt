/*
 * A full-screen activity that plays one media item with ExoPlayer and lets the user share it.
 * onCreate reads the path from the VIDEO_PATH extra and shows the audio view for paths ending in
 * mp3. It then parses the path into a Uri and builds the player before wiring the back and share
 * buttons. The player lives from onCreate to onDestroy: onPause only pauses it, while
 * releasePlayer stores the position, item index and play-when-ready flag, then releases the player
 * and clears the reference.
 */
package com.brasazo.videodownloader.ui.video_player

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.brasazo.videodownloader.databinding.ActivityVideoPlayerBinding
import com.brasazo.videodownloader.util.StorageHelper
import java.io.File

class VideoPlayer : AppCompatActivity() {
    private val binding by lazy {
        ActivityVideoPlayerBinding.inflate(layoutInflater)
    }

    val KEY_PLAYER_POSITION = "KEY_PLAYER_POSITION"
    val KEY_PLAYER_PLAY_WHEN_READY = "KEY_PLAYER_PLAY_WHEN_READY"

    private lateinit var videoPath: String
    private var player: ExoPlayer? = null
    private var playbackPosition = 0L
    private var currentItem = 0
    private var playWhenReady = true


    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing extra becomes the text "null" through toString() rather than a null value, so
        // videoPath is always set before shareVideo or the Uri parse reads it.
        videoPath = intent?.extras?.getString("VIDEO_PATH").toString()

        // Only the suffix is checked, so "clip.mp3" shows the audio view while the player still
        // loads the same uri.
        if(videoPath.endsWith("mp3")){
            binding.audioView.visibility = View.VISIBLE
        }

        val uri: Uri = Uri.parse(videoPath)
        initializePlayer(uri)
        this.window?.statusBarColor = Color.BLACK
        binding.apply {
            backBtn.setOnClickListener {
                this@VideoPlayer.finish()
            }

            btnShare.setOnClickListener {
                shareVideo(uri, it)
            }
        }
    }


    private fun shareVideo(videoPath: Uri?, v: View) {
        // A file on disk goes through the FileProvider; a content:// item keeps its uri.
        if (File(this.videoPath).isFile) {
            StorageHelper.shareImage(this@VideoPlayer, file = File(this.videoPath))
        } else if (videoPath != null) {
            StorageHelper.shareImage(this@VideoPlayer, videoPath ,null)
        }
    }

    private fun initializePlayer(videoPath: Uri) {
        // Seek back and seek forward both move by 10000 ms, which is ten seconds.
        player = ExoPlayer.Builder(this)
            .setSeekBackIncrementMs(10000)
            .setSeekForwardIncrementMs(10000)
            .build()

        binding.videoPlayer.player = player

        val mediaItem = MediaItem.fromUri(videoPath)
        player!!.addMediaItem(mediaItem)
        player!!.prepare()
        player!!.playWhenReady = true
    }

    private fun releasePlayer() {
        // When no player exists nothing is saved or released, so a second call only sets the field
        // to null again.
        player?.let { exoplayer ->
            playbackPosition = exoplayer.currentPosition
            currentItem = exoplayer.currentMediaItemIndex
            playWhenReady = exoplayer.playWhenReady
            exoplayer.release()
        }
        player = null
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
    }

}
