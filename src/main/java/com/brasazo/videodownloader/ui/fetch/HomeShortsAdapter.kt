/*
 * Shows trending videos as thumbnail tiles in a RecyclerView and passes taps to an optional
 * listener. Callers replace the whole list through setNewData, which drops duplicates and redraws
 * every row. For each row, onBindViewHolder loads the thumbnail with Glide and sets a click
 * handler that reports the item and its position.
 */
package com.brasazo.videodownloader.ui.fetch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.databinding.ItemHomeTrendingBinding
import javax.inject.Inject

class HomeShortsAdapter @Inject constructor() : RecyclerView.Adapter<HomeShortsAdapter.ViewHolder>() {
    var onShortSelectListener: OnShortSelectListener? = null

    /**
     * Read by getItemCount and onBindViewHolder; change it through setNewData so the adapter
     * redraws.
     */
    var videos: MutableList<TrendingVideo> = mutableListOf()

    class ViewHolder(val binding: ItemHomeTrendingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemHomeTrendingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = videos[position]

        when (holder.binding) {
            is ItemHomeTrendingBinding -> {
                Glide.with(holder.itemView.context)
                    .load(item.thumbnail)
                    .override(200)
                    .placeholder(R.color.shimmer_color)
                    .into(holder.binding.holderImage)
                holder.itemView.setOnClickListener {
                    // The position is the one captured when this row was last bound.
                    onShortSelectListener?.onVideoClick(item, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    fun setNewData(list: List<TrendingVideo>) {
        videos.clear()
        // distinct keeps the first of any items that are equal.
        videos.addAll(list.distinct())
        notifyDataSetChanged()
    }

    interface OnShortSelectListener {
        fun onVideoClick(video: TrendingVideo, position: Int)
    }

}
