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

/**
 * Shows Dailymotion video cards with a thumbnail, title, view count and channel. The list is
 * capped at five items, and each card passes its video to onClick when tapped.
 */
class VideoPagerAdapter( private val videos : List<DailyMotionVideo> , private val onClick: (DailyMotionVideo) -> Unit ) :
    RecyclerView.Adapter<VideoPagerAdapter.VideoViewHolder>() {

    override fun onCreateViewHolder(parent : ViewGroup , viewType : Int) : VideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewpager , parent , false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder : VideoViewHolder , position : Int) {
        val video = videos[position]
        // Loads the 720-pixel thumbnail URL with the row's own context, so Glide's requests follow
        // that view's lifecycle.
        Glide.with(holder.itemView.context).load(video.thumbnail_720_url).into(holder.videoThumbnail)
        holder.videoTitle.text = video.title
        // The total view count is shown with a plain suffix, for example 1200 becomes "1200
        // views".
        holder.videoViews.text = "${video.views_total} views"
        holder.channelName.text = video.channel

        // Set the click listener
        holder.itemView.setOnClickListener {
            onClick(video) // Use the onClick callback directly
        }
    }

    /**
     * Only the first five entries are ever bound. With 8 videos the count is 5, and with 3 videos
     * it is 3.
     */
    override fun getItemCount() = videos.size.coerceAtMost(5) // Display up to 5 videos

    class VideoViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val videoThumbnail : ImageView = itemView.findViewById(R.id.videoThumbnail)
        val videoTitle : TextView = itemView.findViewById(R.id.videoTitle)
        val videoViews : TextView = itemView.findViewById(R.id.videoViews)
        val channelName : TextView = itemView.findViewById(R.id.channelName)
    }
}
