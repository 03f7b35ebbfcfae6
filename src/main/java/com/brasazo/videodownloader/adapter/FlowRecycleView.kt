/*
 * Feeds a how-to-use RecyclerView from a list of FlowItem and can place one native ad at position
 * 1. getItemViewType chooses the ad slot only when the remote flag is "on", NativeAds.howToUseAd
 * is loaded and the network is up. getItemCount and onBindViewHolder both ask it again, so all
 * three must give the same answer or the index shift goes wrong. Page rows show an image, a title
 * and a body. Ad rows render the shared NativeAds.howToUseAd into their container.
 */
package com.brasazo.videodownloader.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.OnboardingAdLayoutBinding
import com.brasazo.videodownloader.models.FlowItem

class FlowRecycleView(val context: Context,val list: List<FlowItem>):RecyclerView.Adapter<ViewHolder>(){
    companion object {
        private const val TYPE_PAGER_ITEM = 0
        private const val TYPE_AD_VIEW = 1
    }
    class FlowViewHolder(view: View):ViewHolder(view){
        val imageView: ImageView = view.findViewById(R.id.flowItemImg)
        val title: TextView = view.findViewById(R.id.titleText)
        val body: TextView = view.findViewById(R.id.bodyText)
    }
    class ViewHolderAd(val binding: OnboardingAdLayoutBinding) : ViewHolder(binding.getRoot())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        /**
         * The view type comes from getItemViewType, so only position 1 can get the ad layout.
         */
        if (viewType == TYPE_AD_VIEW) {
            val binding = OnboardingAdLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            viewHolder = ViewHolderAd(binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.how_to_use_item,parent,false)
            viewHolder = FlowViewHolder(view)
        }

        return viewHolder
    }
    /**
     * One extra slot is counted when position 1 is an ad (see getItemViewType). Any exception falls
     * back to the plain list size.
     */
    override fun getItemCount(): Int {
        var listSize: Int
        try {
            listSize =
                if (getItemViewType(1) == TYPE_AD_VIEW) list.size + 1 else list.size
        } catch (exception: Exception) {
            exception.printStackTrace()
            listSize = list.size
        }

        return listSize
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With three items and the ad slot active, the count is 4, and positions 0, 2 and 3 read
        // list indexes 0, 1 and 2.
        var newPosition = position
        if (getItemViewType(position) == TYPE_PAGER_ITEM) {

            // Items after the ad slot are shifted back by one; without an ad slot none are.
            newPosition = if(position<=1 || getItemViewType(1) != TYPE_AD_VIEW){
                position
            }else{
                position-1
            }

            // The cast is safe only because the type check above chose a page row, which
            // onCreateViewHolder built as a FlowViewHolder.
            val viewHolder = holder as FlowViewHolder
            Glide.with(context).load(list[newPosition].imageResource).into(viewHolder.imageView)
            viewHolder.title.setText(list[newPosition].titleText)
            viewHolder.body.setText(list[newPosition].bodyText)
        } else if (getItemViewType(position) == TYPE_AD_VIEW) {
            val viewHolder = holder as ViewHolderAd
            // The ad is checked again at bind time; if it is gone by then, the container stays as
            // it was inflated.
            if (NativeAds.howToUseAd != null) {
                showNativeAd(
                        context, viewHolder.binding.adContainer,
                    NativeAds.howToUseAd

                )
            }
        }
    }
    override fun getItemViewType(position: Int): Int {
        var viewType = TYPE_PAGER_ITEM
        try {
            // Every condition must hold for the ad slot, and an exception thrown by any of them
            // leaves the plain page type.
            if (position == 1 && AppConstants.onboardingFullScreenNative == "on" && NativeAds.howToUseAd != null  && InterstitialHelper.isNetworkAvailable(context)) {
                viewType = TYPE_AD_VIEW
            }
        } catch (e: Exception) {
        }
        return viewType
    }
    /**
     * This only forwards to NativeAds.inflateAdmobAdMedia, which fills the given FrameLayout with
     * the native ad.
     */
    fun showNativeAd(
        context: Context?,
        admob: FrameLayout,
        admobnative: NativeAd?
    ) {
        NativeAds.inflateAdmobAdMedia(context, admob, admobnative)
    }
}
