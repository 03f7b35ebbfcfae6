/*
 * Binds a list of SaveFiles into thumbnails. Each row loads the file path into an image with
 * Glide, shows a play badge for .mp4 paths and reports taps through clickFun.
 */
package com.brasazo.videodownloader.savedfiles

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brasazo.videodownloader.R

class SavedFileRecycleView(
    val context: Context,
    val list: List<SaveFiles>,
    val clickFun: (SaveFiles) -> Unit,
) :
    RecyclerView.Adapter<SavedFileRecycleView.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView = LayoutInflater.from(context).inflate(R.layout.saved_files, null, false )
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val viewContainer: ImageView = itemView.findViewById(R.id.viewContainer)
        val playMedia: ImageView = itemView.findViewById(R.id.play)
        fun bind(position: Int) {
            // Both branches set the visibility because a recycled holder keeps the previous row's
            // state; INVISIBLE still reserves the badge's space.
            if (list[position].path.endsWith(".mp4")) {
                playMedia.visibility = View.VISIBLE
            }
            else{
                playMedia.visibility = View.INVISIBLE
            }

            // Above Q (API 29) the path is loaded as is. On Q and below, Glide is asked for the
            // frame at 2,000,000 microseconds, which is 2 seconds into the video.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
                Glide.with(context).
                load(list[position].path)
                    .into(viewContainer)
            }
            else
            {
                // Older versions need an explicit video frame for the thumbnail
                Glide.with(context)
                    .load(list[position].path)
                    .frame(2000000)
                    .into(viewContainer)
            }



            // A tap passes the bound SaveFiles to clickFun.
            viewContainer.setOnClickListener {
            clickFun.invoke(list[position])
            }
        }
    }
}
