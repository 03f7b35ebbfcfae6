/*
 * Loads Google Mobile Ads banners into a FrameLayout container. loadBannerAd builds an AdView and
 * stores it and its request in companion-object fields that every caller shares. It adds the view
 * to the container only once the load succeeds. loadAndShowAdMediumRect keeps its AdView local and
 * reports the outcome through a Boolean callback.
 */
package com.brasazo.videodownloader.ads

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAds {
    companion object {

        /**
         * Each loadBannerAd call replaces this field, so getAdView returns only the most recently
         * created banner.
         */
        private var adView: AdView? = null

        fun getAdView(): AdView? {
            return adView
        }

        fun setAdView(adView: AdView?) {
            this.adView = adView
        }

        private var adRequest: AdRequest? = null

        fun getAdRequest(): AdRequest? {
            return adRequest
        }

        fun setAdRequest(adRequest: AdRequest?) {
            this.adRequest = adRequest
        }


        fun loadBannerAd(context: Context, container: FrameLayout, adSize: AdSize) {

            val adView = AdView(context)
            setAdView(adView)
            // The container is shown before the load starts and onAdFailedToLoad never hides it,
            // so it stays visible even when no ad arrives.
            container.visibility = View.VISIBLE
            getAdView()?.adUnitId = AdConstants.BANNER_ID
            getAdView()?.setAdSize(adSize)
            // The request is stored here so that the !! at the loadAd call finds a non-null value.
            setAdRequest(AdRequest.Builder().build())
            getAdView()?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.d("AM_BANNER", "onAdLoaded ${AdConstants.BANNER_ID}")
                    container.visibility = View.VISIBLE
                    // Clearing first keeps a single banner in the container when a load succeeds
                    // again.
                    container.removeAllViews()
                    // This adds the AdView of this call, even if loadBannerAd ran again (for another
                    // screen) before this load finished.
                    container.addView(adView)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    Log.d("AM_BANNER", "onAdFailedToLoad")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Log.d("AM_BANNER", "onAdImpression")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.d("AM_BANNER", "onAdClosed")
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Log.d("AM_BANNER", "onAdOpened")
                }
            }

            getAdView()?.loadAd(getAdRequest()!!)
        }

        /**
         * Leaves the shared fields untouched. The listener receives true after the view has been
         * added, and false on failure.
         */
        fun loadAndShowAdMediumRect(ctx: Context, container: FrameLayout, adUnitId: String, listener: (Boolean) -> Unit) {
            val adView = AdView(ctx)
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
            adView.adUnitId = adUnitId
            val adRequest: AdRequest = AdRequest.Builder().build()
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adView.visibility = View.VISIBLE
                    container.removeAllViews()
                    container.addView(adView)
                    listener(true)
                }

                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    // A failed view was never added to the container, so hiding it leaves the
                    // container's current content in place.
                    adView.visibility = View.GONE
                    listener(false)
                }

            }

            adView.loadAd(adRequest)
        }
    }
}
