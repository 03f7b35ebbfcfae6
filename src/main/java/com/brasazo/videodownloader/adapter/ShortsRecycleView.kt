/*
 * Plays a vertical feed of short videos, one player per row, streamed over HTTP through a shared
 * on-disk cache. The constructor creates the cache, and each bind builds a fresh ExoPlayer that is
 * prepared but paused. The RecyclerView lifecycle then drives the player in order: attaching to
 * the window rewinds and plays, detaching pauses, recycling releases it, and detaching the adapter
 * from its RecyclerView releases the last created player and the cache.
 */
package com.brasazo.videodownloader.adapter

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.brasazo.videodownloader.databinding.DummyTestBinding
import com.brasazo.videodownloader.models.ExoplayerIem
import com.brasazo.videodownloader.models.ShortItem
import java.io.File

class ShortsRecycleView(
    val context: Context,
    val list: List<ShortItem>
) : RecyclerView.Adapter<ShortsRecycleView.ShortsViewHolder>() {

    interface OnVidePreparedListener {
        fun onVideoPrepared(exoplyaerItem: ExoplayerIem)
    }

    /**
     * Caches the bound views so that onBindViewHolder can set text and attach a player to the
     * PlayerView without looking up views again.
     */
    inner class ShortsViewHolder(val binding: DummyTestBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val videoPlayer: PlayerView = binding.videoFrame
        val title: TextView = binding.profilename
        val profileDp: ShapeableImageView = binding.profileDp
        val likesCount: TextView = binding.likesCount
    }

    /**
     * The companion is shared by every adapter instance, so exoPlayer always refers to whichever
     * player was built most recently, across all rows.
     */
    companion object {
        var exoPlayer: ExoPlayer? = null
        var sCache: SimpleCache? = null
    }

    /**
     * Each new adapter opens a SimpleCache in cacheDir/media and replaces sCache. The LRU evictor
     * drops the least recently used data once the cache is over 100 * 1024 * 1024 = 104,857,600
     * bytes.
     */
    init {
        val cacheSize: Long = 100 * 1024 * 1024 // 100 MB cache size
        val evictor = LeastRecentlyUsedCacheEvictor(cacheSize)
        val databaseProvider = StandaloneDatabaseProvider(context)
        sCache = SimpleCache(File(context.cacheDir, "media"), evictor, databaseProvider)
    }

    /**
     * Inflates with attachToParent false, because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortsViewHolder {
        val layoutInflator = LayoutInflater.from(parent.context)
        val binding = DummyTestBinding.inflate(layoutInflator, parent, false)
        return ShortsViewHolder(binding)
    }

    override fun getItemCount() = list.size

    @OptIn(UnstableApi::class)
    override fun onBindViewHolder(holder: ShortsViewHolder, position: Int) {

        Log.d("YT Shorts", "Binding position: $position")

        val data = list[position]

        holder.title.text = data.title

        holder.likesCount.text = data.likesCount

        //create a new trackselector , to limit the quality of the video
        val trackSelector = DefaultTrackSelector(context)

        // Each bind gets its own track selector, capped at SD video size, so one row's quality
        // limit does not depend on another row's player.
        val parameters = trackSelector.buildUponParameters()
            // Set preferred video quality to SD
            .setMaxVideoSizeSd()
        trackSelector.setParameters(parameters)

        //create the exo player object


        exoPlayer = ExoPlayer.Builder(context!!)
            .setTrackSelector(trackSelector)
            .build()

        // Binding the player to the holder's view lets the attach, detach and recycle callbacks
        // reach it through holder.videoPlayer.player rather than through the shared companion
        // field.
        holder.videoPlayer.player = exoPlayer

        //set the mediaSource using the url to play the video
        val mediaItem = MediaItem.fromUri(Uri.parse(data.url))

        // HTTP reads may follow redirects between http and https. This factory is only the
        // upstream source behind the cache.
        val dataSourceFactory =
            DefaultDataSourceFactory(
                context, DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            )
        // Use CacheDataSourceFactory with SimpleCache
        val cacheSourceFactory = CacheDataSource.Factory()
            .setCache(sCache!!)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)


        // Progressive loading reads the URL as a single file. Bytes pass through
        // cacheSourceFactory, so a row that is scrolled back into view can replay from disk, and
        // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a cache error.
        exoPlayer!!.setMediaSource(
            ProgressiveMediaSource.Factory(cacheSourceFactory).createMediaSource(
                mediaItem
            )
        )
        exoPlayer!!.playWhenReady = false //this is set back to play when the view is attached
        // REPEAT_MODE_ONE loops the single clip forever until it is paused or released.
        exoPlayer!!.repeatMode = ExoPlayer.REPEAT_MODE_ONE
        exoPlayer!!.prepare()
    }

    /**
     * Every time a row reappears, its clip restarts at 0. If the player holds an error from an
     * earlier load, calling prepare() again retries the load.
     */
    override fun onViewAttachedToWindow(holder: ShortsViewHolder) {
        super.onViewAttachedToWindow(holder)
        // This is called when the view holder is about to be displayed.
        // Start the video from the beginning when displayed.
        holder.videoPlayer.player?.apply {
            seekTo(0)
            playWhenReady = true
            if (this@apply.playerError != null)
                this@apply.prepare()
        }
    }

    /**
     * Only the player currently held in the companion and the shared cache are released here.
     * Players still attached to other holders are released in onViewRecycled.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Log.d("Yt Shorts", "Player Released onDetach")
        //Release the player
        exoPlayer?.release()
        sCache?.release()
    }

    /**
     * After release() the holder's player can no longer be used, so the next onBindViewHolder for
     * this holder builds a new one.
     */
    override fun onViewRecycled(holder: ShortsViewHolder) {
        super.onViewRecycled(holder)
        Log.d("YT Shorts", "View recycled")
        holder.videoPlayer.player?.apply {
            release()
        }
    }

    /**
     * Pausing keeps the player and its buffer, so a row that is detached but not yet recycled can
     * resume when it is attached again.
     */
    override fun onViewDetachedFromWindow(holder: ShortsViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.videoPlayer.player?.pause()
    }
}
