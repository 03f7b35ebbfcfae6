/*
 * Shows DailyMotionVideo entries in a RecyclerView, one row per video with title, view count,
 * owner and a thumbnail loaded by Glide, and hands the tapped video to the caller's callback. The
 * adapter reads and edits the caller's mutable list directly, so its size drives getItemCount.
 * addVideos appends and announces only the new range, while setNewList swaps the whole contents
 * and redraws every row.
 */
package com.brasazo.videodownloader.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.ui.videohub.DailyMotionVideo

class DailyMotionVideoAdapter(
    private val videos: MutableList<DailyMotionVideo>,
    private val onVideoClick: (DailyMotionVideo) -> Unit
) : RecyclerView.Adapter<DailyMotionVideoAdapter.VideoViewHolder>() {

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val videoThumbnail: ImageView = view.findViewById(R.id.videoThumbnail)
        val videoTitle: TextView = view.findViewById(R.id.videoTitle)
        val videosViews: TextView = view.findViewById(R.id.videoViews)
        val videoChannelName: TextView = view.findViewById(R.id.channelName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_dalymotion, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]

        holder.videoTitle.text = video.title
        // The count is shown as a raw number with a suffix, so views_total 1200 appears as "1200
        // views".
        holder.videosViews.text = "${video.views_total} views"
        holder.videoChannelName.text = video.owner
        Glide.with(holder.videoThumbnail.context)
            .load(video.thumbnail_720_url)
            .into(holder.videoThumbnail)

        // The listener is set again on each bind, so a recycled row always reports the video it
        // was last bound to.
        holder.itemView.setOnClickListener { onVideoClick(video) }
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    fun addVideos(newVideos: List<DailyMotionVideo>) {
        // The start is read before addAll so it points at the first new row: with 10 videos and 5
        // new ones, rows 10 to 14 are announced as inserted.
        val startPosition = videos.size
        videos.addAll(newVideos)
        notifyItemRangeInserted(startPosition, newVideos.size)
    }
    fun setNewList(newVideos: List<DailyMotionVideo>) {
        videos.clear()
        videos.addAll(newVideos)
        notifyDataSetChanged()
    }
}
