/*
 * Shows the downloads waiting in the queue, one row per `Queue` entry with its thumbnail and file
 * name. The list is held by reference, so the row count always follows `itemList.size`.
 */
package com.brasazo.videodownloader.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.models.Queue
import java.util.ArrayList

class QueueRecycleView(
    val context: Context, val itemList: ArrayList<Queue>,
    val clickFun: (id: Int) -> Unit
) :
    RecyclerView.Adapter<QueueRecycleView.MyViewHolder>() {

    /**
     * Only the thumbnail and name views are looked up, once per inflated row.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageViewProgress: ImageView = itemView.findViewById(R.id.img_progress)
        val name: TextView = itemView.findViewById(R.id.fileName)

        init {
            itemView.setOnClickListener {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.waiting_layout, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = itemList[position]

        // The thumbnail from `fileUrl` is loaded at 100x100 pixels, and the placeholder shows
        // until it arrives.
        Glide.with(context).load(item.fileUrl).placeholder(R.drawable.vid_placeholder)
            .apply(RequestOptions().override(100, 100)).into(holder.imageViewProgress)
        holder.name.text = item.fileName
    }

    override fun getItemCount(): Int {
        return itemList.size
    }


}
