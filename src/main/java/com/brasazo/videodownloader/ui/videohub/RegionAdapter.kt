/*
 * Shows a list of regions, each with its name and a flag image loaded by Glide, and marks one row
 * as selected. The selected index is kept in VideoApp.sPrefs under regionSelection, not in the
 * adapter. A click stores the new index, rebinds every row so the old and new highlights swap, and
 * then passes the index to the callback.
 */
package com.brasazo.videodownloader.ui.videohub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import java.util.ArrayList

class RegionAdapter(
    private val ctx: Context,
    val list: ArrayList<RegionNames>,
    private val onLanguageClick: (Int) -> Unit
) : RecyclerView.Adapter<RegionAdapter.ViewHolder>() {

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageName: TextView = itemView.findViewById(R.id.tvLanguageName)
        val itemLanguage: ConstraintLayout = itemView.findViewById(R.id.item_language)
        val languageFlag: ImageView = itemView.findViewById(R.id.ivLanguageFlag)
        val icLanguage: ImageView = itemView.findViewById(R.id.ic_lang_selected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.languageName.text = list[position].languageName

        // Load the language flag using Glide
        val flagUrl = "https://flagcdn.com/48x36/${list[position].languageCode}.png"
        Glide.with(ctx).load(flagUrl).into(holder.languageFlag)

        // Get the saved selected position
        val savedPosition = VideoApp.sPrefs?.getInt("regionSelection",0) ?: 0
        // A null sPrefs gives index 0, as does the default passed to getInt. Rows match by
        // data-class equality, so every entry equal to the saved one in all three fields is drawn
        // as selected.
        val selectedLanguage = list[savedPosition]

        // Handle click events
        holder.itemLanguage.setOnClickListener {
            // Update the selected position in preferences
            VideoApp.sPrefs?.putInt("regionSelection", position)

            // Update the RecyclerView to reflect the changes
            notifyItemRangeChanged(0, list.size)

            // Trigger the lambda callback
            onLanguageClick(position)
        }

        // Set background based on whether the language is selected
        if (selectedLanguage == list[position]) {
            // Both branches set visibility and background, because a recycled holder may still
            // show the previous row's state.
            holder.icLanguage.visibility = View.VISIBLE
            holder.itemLanguage.setBackgroundResource(R.drawable.card_simple_bg_green)
        } else {
            holder.icLanguage.visibility = View.GONE
            holder.itemLanguage.setBackgroundResource(R.drawable.card_simple_bg)
        }
    }
}
