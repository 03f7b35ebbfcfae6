/*
 * Binds each download in progress to a row showing its thumbnail, file name, downloaded and total
 * byte counts, a progress bar and a percentage. The list is kept by reference, so the caller
 * changes `itemList` and notifies the adapter for rows to update. The cancel icon first removes
 * the download's notification and then hands the download's ID to `clickFun`, leaving the actual
 * cancelling to the caller.
 */
package com.brasazo.videodownloader.adapter

import android.app.NotificationManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.models.DownloadItem
import com.brasazo.videodownloader.util.Downloader
import java.util.ArrayList

class ProgressRecycleView(
    val context: Context, val itemList: ArrayList<DownloadItem>,
    val clickFun: (id: String) -> Unit
) :
    RecyclerView.Adapter<ProgressRecycleView.MyViewHolder>() {

    /**
     * Looks up every child view once per inflated row, so later rebinds of a recycled row only set
     * values.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageViewProgress: ImageView = itemView.findViewById(R.id.img_progress)
        val progressBar: LinearProgressIndicator = itemView.findViewById(R.id.progressBar)
        val persentage: TextView = itemView.findViewById(R.id.txt_persentage)
        val name: TextView = itemView.findViewById(R.id.fileName)
        val downloadedBytes: TextView = itemView.findViewById(R.id.downloadedBytes)
        val totalBytes: TextView = itemView.findViewById(R.id.totalMbs)
        val cancelDownload: ImageView = itemView.findViewById(R.id.deleteItem)

        init {
            itemView.setOnClickListener {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(context)
                .inflate(R.layout.progressbar_list_view, parent, false)
        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = itemList[position]

        // Glide shows the placeholder until the thumbnail from `fileUrl` has loaded, and loads it
        // at 50x50 pixels rather than full size.
        Glide.with(context).load(item.fileUrl).placeholder(R.drawable.vid_placeholder)
            .apply(RequestOptions().override(50, 50)).into(holder.imageViewProgress)

        holder.name.text = item.fileName
        holder.downloadedBytes.text = Downloader.formatContentLength(item.downloadedBytes)
        // The leading slash makes the two size texts read together as "downloaded/total".
        holder.totalBytes.text = "/" + Downloader.formatContentLength(item.totalByte)

        // The listener is set again on every bind so that it captures the item now shown in this
        // recycled row rather than an earlier one.
        holder.cancelDownload.setOnClickListener {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.cancel(item.notificationID)
            clickFun(item.downloadID)
        }

        // The bar animates to the new value, and the text repeats it, so a progress of 42 shows
        // "42%".
        holder.progressBar.setProgress(item.progress, true)
        holder.persentage.text = "${item.progress}%"
    }

    override fun getItemCount(): Int {
        return itemList.size
    }


}
