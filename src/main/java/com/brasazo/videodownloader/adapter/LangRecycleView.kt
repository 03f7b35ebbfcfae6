/*
 * Lists languages as single-choice rows, each with a flag, a name and a radio button. At
 * construction it marks as selected every item whose language equals the stored APP_LOCALE
 * preference, which defaults to "en", and clears the rest. After that, the selection lives only in
 * the items' isSelected flags. bind reads these flags for styling, and a tap changes them. A tap
 * on an unselected row moves the flag to that row, redraws the old and new rows and passes the new
 * language code to selectedPair.
 */
package com.brasazo.videodownloader.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.models.LanguageItem

class LangRecycleView(val ctx:Context,val languageList: ArrayList<LanguageItem>,val selectedPair:(String)->Unit):
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    init {
        // If sPrefs is null, the safe call yields null and toString turns it into "null", so every
        // item is left unselected unless one's language equals that text.
        val appLocale=VideoApp.sPrefs?.getString("APP_LOCALE", "en").toString()
        for(i in languageList){
            if (appLocale==i.language)
                i.isSelected=true
            else
                i.isSelected=false
        }
    }
    inner class LangViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val radioChecked = item.findViewById<MaterialRadioButton>(R.id.radioChecked)
        private val lagName: TextView = item.findViewById<TextView>(R.id.languageName)
        private val btn = item.findViewById<MaterialCardView>(R.id.language)
        private val flagIcon: ImageView = item.findViewById<ImageView>(R.id.flag_icon)
        private val background = item.findViewById<LinearLayout>(R.id.main_layout)

        fun bind(item: LanguageItem) {
            lagName.setText(item.displayName)
            Glide.with(ctx)
                .load("https://flagcdn.com/48x36/${item.countryCode.lowercase()}.png")
                .into(flagIcon)
            radioChecked.isChecked = item.isSelected
            // Every branch sets both background and text colour, so a recycled row never keeps the
            // look of its last item.
            if (item.isSelected) {
                background.setBackgroundResource(R.drawable.round_orange)
                lagName.setTextColor(ctx.resources.getColor(R.color.white))
            } else {
                background.setBackgroundResource(R.drawable.round_white)
                lagName.setTextColor(ctx.resources.getColor(R.color.black))
            }

            btn.setOnClickListener {
                // This is read before any flags change, so it still points at the row being
                // deselected.
                val previousSelectedItem = getSelectedPosition()
                // A tap on the row that is already selected does nothing, so selectedPair fires
                // only on a real change.
                if (!item.isSelected) {
                    // No item may be selected yet
                    if (previousSelectedItem != -1) {
                        languageList.get(previousSelectedItem).isSelected = false
                    }
                    // adapterPosition is the holder's current index. For example, with row 2
                    // selected, a tap on row 5 clears row 2, sets row 5, redraws both and reports
                    // row 5's language.
                    languageList.get(adapterPosition).isSelected = true
                    if (previousSelectedItem != -1) {
                        notifyItemChanged(previousSelectedItem)
                    }
                    notifyItemChanged(adapterPosition)
                    selectedPair(item.language)
                }
            }


        }
        /**
         * A linear scan that returns the first selected index, or -1 when no item is selected, as
         * after a null preference.
         */
        private fun getSelectedPosition(): Int {
            for (i in 0 until languageList.size) {
                if (languageList.get(i).isSelected) {
                    return i
                }
            }
            return -1
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LangViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.lang_item,parent,false))
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as LangViewHolder
        holderItem.bind(languageList.get(position))
    }
}
