/*
 * Renders a row of tab labels and highlights the selected one. The selected index is not stored in
 * the adapter but in VideosHubFragment.selectedPosition, which is shared. A click moves that index
 * to the tapped row and redraws the old and new rows. It then passes the tab's name to onClick.
 */
package com.brasazo.videodownloader.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.ui.videohub.VideosHubFragment

class TabsAdapter(
    private val ctx : Context,
    private val tabNames : List<String> ,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<TabsAdapter.TabViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tabs, parent, false)
        return TabViewHolder(view)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tabName = tabNames[position]
        // The highlight is recomputed from the shared index on every bind, so a recycled row never
        // keeps a stale selected style.
        holder.bind(tabName, position == VideosHubFragment.selectedPosition)
    }

    override fun getItemCount(): Int = tabNames.size

    inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tabName: TextView = itemView.findViewById(R.id.tabName)

        fun bind(name: String, isSelected: Boolean) {
            tabName.text = name
            // Background and text color are both set in every branch, so either state fully
            // overwrites what a reused view showed before.
            tabName.setBackgroundResource(if (isSelected) R.drawable.tab_selected_background else R.drawable.tab_unselected_background)
            // Set text color based on selection state
            tabName.setTextColor(ctx.getColor(if (isSelected)R.color.white else R.color.interest_text_color))

            // Example: tab 0 is selected and tab 2 is tapped. selectedPosition becomes 2, rows 0
            // and 2 rebind, row 0 turns unselected and row 2 selected. Tapping the tab that is
            // already selected notifies the same row twice.
            itemView.setOnClickListener {
                // Update the adapter's selected position
                val previousSelectedPosition = VideosHubFragment.selectedPosition
                VideosHubFragment.selectedPosition = adapterPosition
                notifyItemChanged(previousSelectedPosition)
                notifyItemChanged(VideosHubFragment.selectedPosition)

                // Perform the onClick action
                onClick(name)
            }
        }
    }


}
