/*
 * Lists the quality options for one file and starts a download when the user taps one. A tap
 * records the row's position, rebinds every row, and passes the chosen item to `selectedItem`. 100
 * ms later, on the main thread, it calls `DownloadPopup.onDownloadClick` with a file name. An mp3
 * entry gets a new time-stamped audio name, and any other entry gets the `fileName` the adapter
 * was built with. `bind` turns `formatedSize` into a label and a resolution text, and
 * `qualityName` can replace that resolution text.
 */
package com.brasazo.videodownloader.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.models.QualityItem
import com.brasazo.videodownloader.ui.DownloadPopup

class QualityRecycleView(
    val ctx: Context,
    private val qualityList: List<QualityItem>,
    val fileName: String,
    val selectedItem: (QualityItem) -> Unit
) : RecyclerView.Adapter<QualityRecycleView.QualityViewHolder>() {

    /**
     * Index of the row tapped last, set in the click listener and starting at 0.
     */
    var selectedItemPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quality_item, parent, false)
        return QualityViewHolder(view)
    }

    override fun onBindViewHolder(holder: QualityViewHolder, position: Int) {
        val qitem = qualityList[position]
        holder.bind(qitem, position)


        holder.itemQuality.setOnClickListener {
            selectedItemPosition = position
            // Rebinds every row, not only the tapped one and the one tapped before it.
            notifyDataSetChanged()
            selectedItem(qitem)

            // Start the download shortly after the selection is applied
            Handler(Looper.getMainLooper()).postDelayed({
                // The name is built when the delayed task runs, so at 1700000000000 ms it would be
                // "audio-1700000000000.mp3".
                val audioFileName = "audio-${System.currentTimeMillis()}.mp3"
                if (qitem.formatedSize == "mp3") {
                    // `onDownloadClick` is nullable, and the safe call makes the tap start nothing
                    // when no handler is set.
                    DownloadPopup.onDownloadClick?.invoke(audioFileName)
                } else {
                    DownloadPopup.onDownloadClick?.invoke(fileName)
                }
            }, 100)
        }
    }

    override fun getItemCount(): Int = qualityList.size

    inner class QualityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val qualityName: TextView = itemView.findViewById(R.id.hdsdQuality)
        private val qualityValue: TextView = itemView.findViewById(R.id.resoultion)
        private val size: TextView = itemView.findViewById(R.id.size)
        val itemQuality: LinearLayout = itemView.findViewById(R.id.itemQuality)

        fun bind(qualityItem: QualityItem, position: Int) {
            // This view shows the file name, the same on every row, not a resolution.
            qualityValue.text = fileName
            // A null or unknown `formatedSize` falls into `else` and is shown as HD / 720p.
            when (qualityItem.formatedSize) {
                "HD" -> {
                    qualityName.text = "HD"
                    size.text = "720p"
                }

                "SD" -> {
                    qualityName.text = "SD"
                    size.text = "480p"
                }

                "mp3" -> {
                    qualityName.text = "MP3"
                    size.text = "Audio"

                }

                else -> {
                    qualityName.text = "HD"
                    size.text = "720p"
                }
            }
            // These checks run after the `when`, so a `qualityName` containing "No" or "Watermark"
            // replaces the resolution text with the full name. "No" is tested first, and a null
            // `qualityName` matches neither check.
            if (qualityItem.qualityName?.contains("No") == true) {
                size.text = qualityItem.qualityName
            } else if (qualityItem.qualityName?.contains("Watermark") == true) {
                size.text = qualityItem.qualityName
            } else if (qualityItem.formatedSize == null) {
                if (qualityItem.size != -1L) {
                    if (qualityItem.size.toString() == "0") {

                    } else {

                    }
                }
            }
        }
    }
}
