/*
 * Shows saved status images and videos in a grid, loading thumbnails with Glide. fileUri is read
 * in one of two ways depending on the platform. On SDK levels above 29 it is parsed as a Uri,
 * otherwise it is treated as a plain file path. The same split decides which StorageHelper save
 * method the download button calls. Tapping the thumbnail passes the item to cb.
 */
package com.brasazo.videodownloader.adapter

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.util.StorageHelper
import com.brasazo.videodownloader.whatsapp.WAStatuses
import java.io.File

class StatusRecycleView(
    val ctx: Context ,
    private val list : List<WAStatuses> ,
    val cb: (WAStatuses) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent : ViewGroup , viewType : Int) : RecyclerView.ViewHolder {
        return StatusViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.status_videos , parent , false)
        )
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns StatusViewHolder.
     */
    override fun onBindViewHolder(holder : RecyclerView.ViewHolder , position : Int) {
        (holder as StatusViewHolder).bind(position)
    }

    override fun getItemCount() = list.size

    inner class StatusViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val imageView : ImageView = view.findViewById(R.id.imageview)
        val playButton : ImageButton = view.findViewById(R.id.playBtn)
        val downloadBtn : ImageButton = view.findViewById(R.id.downloadStatus)
        /**
         * The listeners capture the position value passed at bind time, so they act on that index
         * of list until the row is bound again.
         */
        fun bind(position : Int) {
            // A ".mp4" suffix is the only signal used to show the play overlay. For example,
            // "a.mp4" shows it and "a.jpg" hides it with GONE.
            if (list[position].fileUri.endsWith(".mp4")) {
                playButton.visibility = View.VISIBLE
            } else {
                playButton.visibility = View.GONE
            }

            // SDK_INT > 29 means API 30 or later. There, fileUri is expected to be a Uri string,
            // and on older levels a file path.
            if ( Build.VERSION.SDK_INT> 29 ){
                Glide.with(ctx).load(Uri.parse(list[position].fileUri)).into(imageView)

            }
            else
                Glide.with(ctx).load(list[position].fileUri)
                    .into(imageView)
            downloadBtn.setOnClickListener {
                if (Build.VERSION.SDK_INT> 29 ) {
                    StorageHelper.savefile(ctx, Uri.parse(list[position].fileUri))
                }else{
                    StorageHelper.saveFil(ctx, File(list[position].fileUri))
                }
            }

            imageView.setOnClickListener {
                cb(list[position])
            }
        }
    }

}
