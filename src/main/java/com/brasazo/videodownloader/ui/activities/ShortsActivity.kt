/*
 * Shows a vertical pager of short videos from Constants.shortsArray and keeps playback in step
 * with the fragment lifecycle. The static exoPlayer and sCache on ShortsRecycleView are paused on
 * pause, set to play on resume, and released when the view is destroyed, and the app cache
 * directory is wiped at that point too. Entries in exoplayerList are matched to the visible page
 * by position and released in onDestroy.
 */
package com.brasazo.videodownloader.ui.activities

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.adapter.ShortsRecycleView
import com.brasazo.videodownloader.databinding.ActivityShortsBinding
import com.brasazo.videodownloader.models.ExoplayerIem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ShortsActivity : Fragment() {

    /**
     * Inflated lazily on first access in onCreateView and then kept, so a recreated view reuses
     * the same binding.
     */
    private val binding: ActivityShortsBinding by lazy {
        ActivityShortsBinding.inflate(layoutInflater)
    }

    private var exoplayerList = ArrayList<ExoplayerIem>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        this.binding.viewpagershorts.adapter =
            ShortsRecycleView(requireContext(), Constants.shortsArray)

        this.binding.viewpagershorts.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        return this.binding.root
    }

    override fun onPause() {
        super.onPause()
        ShortsRecycleView.exoPlayer?.apply {
            pause()
        }
        ShortsRecycleView.exoPlayer?.playWhenReady = false

        // indexOfFirst returns -1 when no entry holds the current page's position, for example
        // when the list is empty, and then nothing is touched.
        var currentPlayerIndex =
            exoplayerList.indexOfFirst { it.position == binding.viewpagershorts.currentItem }
        if (currentPlayerIndex != -1) {
            exoplayerList[currentPlayerIndex].exoplayer.pause()
            exoplayerList[currentPlayerIndex].exoplayer.playWhenReady = false
        }


    }

    override fun onResume() {
        super.onResume()
        ShortsRecycleView.exoPlayer?.apply {
            playWhenReady = true
        }


        var currentPlayerIndex =
            exoplayerList.indexOfFirst { it.position == binding.viewpagershorts.currentItem }
        if (currentPlayerIndex != -1) {
            exoplayerList[currentPlayerIndex].exoplayer.playWhenReady = true
            exoplayerList[currentPlayerIndex].exoplayer.play()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        ShortsRecycleView.exoPlayer?.release()
        ShortsRecycleView.exoPlayer = null

        // The cache is released on a background dispatcher in a new scope that is not tied to the
        // fragment, so it can finish after the view is gone.
        CoroutineScope(Dispatchers.Default).launch {
            ShortsRecycleView.sCache?.release()
            ShortsRecycleView.sCache = null
        }

        this.binding.viewpagershorts.adapter = null
        // deleteRecursively removes the whole cache directory, the directory itself included, and
        // returns false if any file stays; only success is logged.
        val dir = File(requireContext().cacheDir.path)
        if (dir.deleteRecursively()) {
            Log.d("Shorts", "Cache Deleted")
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (exoplayerList.isNotEmpty()) {
            // Each stored player is stopped, emptied of its media items and released.
            exoplayerList.forEach {
                it.exoplayer.apply {
                    this.stop()
                    this.clearMediaItems()
                    this.release()
                }
            }
        }
    }

}
