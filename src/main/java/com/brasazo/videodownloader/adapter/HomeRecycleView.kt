/*
 * Shows one page for each layout resource id in linearList. Each bind inflates that layout fresh
 * into a FrameLayout taken from linear_parent. Only the pages at positions 0 and 1 get click
 * wiring: a tap on a platform tile passes that tile's view id to onClick, so the caller can tell
 * platforms apart by R.id. The layouts at those two positions must contain every id looked up
 * here.
 */
package com.brasazo.videodownloader.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.brasazo.videodownloader.R

class HomeRecycleView (val context: Context, val linearList: List<Int> , val onClick:(Int)->Unit):
    RecyclerView.Adapter<HomeRecycleView.HomeViewHolder>(){
    inner class HomeViewHolder(val item: View):RecyclerView.ViewHolder(item) {

        /**
         * The cast assumes linear_parent's root is a FrameLayout; any other root throws when the
         * holder is created.
         */
        val parent = item as FrameLayout
        fun bind(position: Int){
            // Clearing first keeps a recycled holder from stacking its old page under the new one.
            parent.removeAllViews()
            // With a null root, the page's own layout_* attributes are ignored, and addView gives
            // it FrameLayout's default match_parent size.
            parent.addView(
                View.inflate(
                    context,
                    linearList[position],
                    null
                )
            )
            if (position == 0) {

                // These lookups are not null-checked, so a layout without one of these ids throws
                // when its listener is set.
                val facebook = parent.findViewById<LinearLayout>(R.id.facebook)
                val instagram = parent.findViewById<LinearLayout>(R.id.instagram)
                val fbWatch = parent.findViewById<LinearLayout>(R.id.fbWatch)
                val instareels = parent.findViewById<LinearLayout>(R.id.instareels)
                val pinterest = parent.findViewById<LinearLayout>(R.id.pinterest)
                val whatsapp = parent.findViewById<LinearLayout>(R.id.whatsapp)
                val twitter = parent.findViewById<LinearLayout>(R.id.twitter)
                val tumbler = parent.findViewById<LinearLayout>(R.id.tumbler)
                facebook.setOnClickListener {
                    onClick(R.id.facebook)
                }
                twitter.setOnClickListener {
                    onClick(R.id.twitter)
                }
                tumbler.setOnClickListener {
                    onClick(R.id.tumbler)
                }
                instagram.setOnClickListener {
                    onClick(R.id.instagram)
                }
                instareels.setOnClickListener {
                    onClick(R.id.instareels)
                }
                whatsapp.setOnClickListener {
                    onClick(R.id.whatsapp)
                }
                pinterest.setOnClickListener {
                    onClick(R.id.pinterest)
                }
                fbWatch.setOnClickListener {
                    onClick(R.id.fbWatch)
                }
            }

            // The second page also uses the twitter and tumbler ids, so onClick gets the same ids
            // from either page.
            if (position ==1){
                val twitter = parent.findViewById<LinearLayout>(R.id.twitter)
                val tumbler = parent.findViewById<LinearLayout>(R.id.tumbler)
                val imdb = parent.findViewById<LinearLayout>(R.id.imdb)
                val vimeo = parent.findViewById<LinearLayout>(R.id.vimeo)
                twitter.setOnClickListener {
                    onClick(R.id.twitter)
                }
                tumbler.setOnClickListener {
                    onClick(R.id.tumbler)
                }
                imdb.setOnClickListener {
                    onClick(R.id.imdb)
                }
                vimeo.setOnClickListener {
                    onClick(R.id.vimeo)
                }
            }
        }
    }
  override  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        return HomeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.linear_parent,parent,false))

    }

    override fun getItemCount(): Int {
        return linearList.size
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        holder.bind(position)
    }
}
