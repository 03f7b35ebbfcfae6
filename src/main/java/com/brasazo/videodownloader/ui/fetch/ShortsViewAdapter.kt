/*
 * Binds a list of TrendingVideo items into two kinds of rows: video player rows, and native ad
 * rows for items named "ad". Playback follows window attachment rather than binding. Attaching a
 * player row builds and starts its ExoPlayer, and detaching releases it. The fields exoPlayer,
 * previousPlayer and shortLoaded are shared by all rows and tie these callbacks together. Share,
 * download and ad loading are handed to OnShortSelectListener.
 */
package com.brasazo.videodownloader.ui.fetch

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.databinding.ItemShortsNativeAdBinding
import com.brasazo.videodownloader.databinding.ItemShortsPlayerBinding
import com.brasazo.videodownloader.ui.activities.MainActivity

/**
 * Only one ExoPlayer plays at a time: attaching a player row pauses the current one and builds a
 * new one for that row. A row's player is released when that row detaches.
 */
class ShortsViewAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list indexed by adapter position in every callback; it is only replaced through
     * setNewData.
     */
    private var videos: MutableList<TrendingVideo> = mutableListOf()
    /**
     * Shared across all rows. Building a row's player clears it, and the current player's
     * STATE_READY sets it. Taps on the video are ignored while it is false.
     */
    private var shortLoaded = false
    var activity: MainActivity? = null
    /**
     * Player of the most recently attached player row; taps pause and resume this one, and a
     * detach may hand the role back to previousPlayer.
     */
    var exoPlayer: ExoPlayer? = null
    /** The player paused by the last attach, which plays again if the newly attached row detaches first. */
    private var previousPlayer: ExoPlayer? = null
    /**
     * One flag for the whole adapter, so tapping like on one row flips the state that every other
     * row's button reads next; each row's icon changes only when that row itself is tapped.
     */
    var dummyLike: Boolean? = false
    /**
     * Ad request mark: binding position mark + 3 calls loadNativeShorts. Starting at -1, the first
     * request is at position 2. A false result moves the mark to position + 2, so the next request
     * comes at position 7; a true result leaves the mark unchanged.
     */
    private var lastAdPosition: Int? = -1
    var onShortSelectListener: OnShortSelectListener? = null


    class ViewHolder(val binding: ItemShortsPlayerBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ViewHolderAd(val binding: ItemShortsNativeAdBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The adapter itself calls loadNativeShorts, shareVideo and downloadVideo from its rows.
     */
    interface OnShortSelectListener {
        fun clickCategory(hashTag: String)
        fun onVideoClick(video: TrendingVideo, position: Int)
        fun loadNativeShorts(actionListener: (isFilled: Boolean) -> Unit)
        fun moreCategories()
        fun shareVideo(video: TrendingVideo)
        fun downloadVideo(video: TrendingVideo)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 inflates a player row; any other type, which getItemViewType gives as -1 for
        // items named "ad", inflates an ad row.
        return if (viewType == 1) ViewHolder(
            ItemShortsPlayerBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
        else ViewHolderAd(
            ItemShortsNativeAdBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = videos[position]
        // Checked on every bind, so binding the trigger position again requests again; a null mark
        // requests on every bind.
        if ((lastAdPosition != null && position == lastAdPosition!! + 3) || lastAdPosition == null)
            onShortSelectListener?.loadNativeShorts {
                if (!it)
                    lastAdPosition = position + 2
            }

        Log.d("ONBIND", "onBindViewHolder: called")

        // Ad rows bind nothing here.
        if (holder is ViewHolderAd) {
        } else if (holder is ViewHolder) {
            // Taps act on exoPlayer, the player of the last attached row, and only once a player
            // has reached STATE_READY.
            holder.binding.exoplayerview.setOnClickListener {
                if (shortLoaded) {
                    // The icon appears at full opacity and fades out over 1000 ms, then
                    // onAnimationEnd hides it so it no longer covers the video.
                    val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
                    alphaAnimation.duration = 1000L

                    alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                            // no-op
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                            holder.binding.pause.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                            // no-op
                        }

                    })

                    if (exoPlayer?.isPlaying == true) {
                        exoPlayer?.pause()

                        // The icon shows the new state: a play arrow after pausing, a pause symbol
                        // after resuming.
                        holder.binding.pause.setImageResource(R.drawable.outline_play_arrow_24)
                        holder.binding.pause.visibility = View.VISIBLE
                        holder.binding.pause.startAnimation(alphaAnimation)
                    } else {
                        exoPlayer?.play()
                        holder.binding.pause.setImageResource(R.drawable.pause_outline_24)

                        holder.binding.pause.visibility = View.VISIBLE
                        holder.binding.pause.startAnimation(alphaAnimation)
                    }
                }
            }
            // Downloads are shown in thousands with one decimal: 2500 gives "2.5k" and 999 gives
            // "1.0k"; the decimal separator follows the default locale.
            holder.binding.textView341.text = String.format("%.1fk", item.downloads / 1000.0)
            holder.binding.holderTitle.text =item.name

            holder.binding.shortShare.setOnClickListener {
                onShortSelectListener?.shareVideo(item)
            }

            holder.binding.textView34.setOnClickListener {
                if (dummyLike == true) {
                    holder.binding.textView34.setImageResource(R.drawable.thumb_up)
                    dummyLike = false
                } else {
                    holder.binding.textView34.setImageResource(R.drawable.thumb_up_orng)
                    dummyLike = true
                }
            }


            holder.binding.downloadVid.setOnClickListener {
                onShortSelectListener?.downloadVideo(item)
            }


        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is ViewHolder) {
            // Attach, not bind, drives playback, so the player is built for the row actually
            // entering the window.
            val shortItem = videos[holder.absoluteAdapterPosition]
            // The old player is paused before a new one is built, so two videos never play at
            // once; its row may still be on screen, so it is released only when that row detaches.
            if (exoPlayer != null) {
                exoPlayer?.pause()
            }
            previousPlayer = exoPlayer
            exoPlayer = null
            shortLoaded = false
            // The row goes back to its loading look: shimmer and progress are shown, and the
            // title, details, action views and ripple stay hidden until STATE_READY.
            holder.binding.pause.visibility = View.GONE
            holder.binding.shortsShimmer.visibility = View.VISIBLE
            holder.binding.shortsPlayerProgress.visibility = View.VISIBLE
            holder.binding.holderTitle.visibility = View.GONE
            holder.binding.holderDetails.visibility = View.GONE
            holder.binding.textView34.visibility = View.GONE
            holder.binding.textView341.visibility = View.GONE
            holder.binding.shortShare.visibility = View.GONE
            holder.binding.rippleBg.visibility = View.GONE

            exoPlayer = ExoPlayer.Builder(holder.itemView.context).build().also { exo ->

                holder.binding.exoplayerview.player = exo
                val mediaItem = MediaItem.fromUri(
                    shortItem.url
                )
                exo.setMediaItem(mediaItem)
                // REPEAT_MODE_ALL loops the single item, and playWhenReady starts it as soon as it
                // is ready without a separate play call.
                exo.repeatMode = Player.REPEAT_MODE_ALL
                exo.playWhenReady = true
                exo.addListener(object : Player.Listener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        Log.i("EXO_TAG", "onPlayerStateChanged: $playbackState")

                        // Each time this player becomes ready, including after rebuffering, the
                        // row's views are revealed and the ripple starts. Because shortLoaded is
                        // shared, this enables taps for whichever player is current.
                        if (playbackState == ExoPlayer.STATE_READY) {
                            shortLoaded = true
                            holder.binding.shortsShimmer.visibility = View.GONE
                            holder.binding.shortsPlayerProgress.visibility = View.GONE
                            holder.binding.holderTitle.visibility = View.VISIBLE
                            holder.binding.holderDetails.visibility = View.VISIBLE
                            holder.binding.textView34.visibility = View.VISIBLE
                            holder.binding.textView341.visibility = View.VISIBLE
                            holder.binding.shortShare.visibility = View.VISIBLE
                            holder.binding.rippleBg.visibility = View.VISIBLE
                            holder.binding.rippleBg.startRippleAnimation()
                        }


                        super.onPlayerStateChanged(playWhenReady, playbackState)
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        Log.i("EXO_TAG", "onPlayerError: ${error.message}")
                        Log.d("EXO_TAG", "onPlayerError: ${shortItem.url}")

                    }
                })
                // prepare starts loading the media; until it is called the player stays idle and
                // never reaches STATE_READY.
                exo.prepare()
            }
        }

    }


    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        if (holder is ViewHolder) {
            // The row's own player is released. If it was the current one (the row was dragged
            // partly onto the screen and back), the player it paused plays again.
            holder.binding.rippleBg.stopRippleAnimation()

            // The player is taken from the view rather than from exoPlayer, so the row releases
            // its own player even after a newer row has taken over.
            val player = holder.binding.exoplayerview.player
            player?.stop()
            player?.release()
            // A released player must not be restarted later as the fallback.
            if (player === previousPlayer) previousPlayer = null
            if (player === exoPlayer) {
                exoPlayer = previousPlayer
                previousPlayer = null
                exoPlayer?.play()
            }
            holder.binding.pause.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun getItemViewType(position: Int): Int {
        // Items named "ad" are ad slots and get view type -1.
        return if (videos[position].name == "ad") {
            -1
        } else {
            1
        }
    }


    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it, and every row is rebound.
     */
    fun setNewData(list: List<TrendingVideo>) {
        videos.clear()
        videos.addAll(list)
        this.notifyDataSetChanged()
    }

}
