/*
 * Loads AdMob native ads and places them in a caller's FrameLayout. Every public loader goes
 * through loadAndShowNativeAd. Its callback either fills a layout, the small one or the one with
 * media, through showAd, or stores the ad in howToUseAd. When no ad arrives, the inflate helpers
 * hide the container. A later successful fill makes the container visible again.
 */
package com.brasazo.videodownloader.ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.brasazo.videodownloader.databinding.LayoutNativeAdMediaBinding
import com.brasazo.videodownloader.databinding.LayoutNativeAdSmallBinding

/**
 * Native ads. Callers check the remote switches and the network; a failed load hides the
 * container.
 */
object NativeAds {

    /** The onboarding full-screen ad, read by FlowRecycleView when it binds its ad page. */
    var howToUseAd: NativeAd? = null

    /** The listener gets the ad and true on load, null and false on failure. */
    fun loadAndShowNativeAd(ctx: Context, adId: String, listener: (NativeAd?, Boolean) -> Unit) {
        // Each call builds a new loader and request, so two calls with the same id load two
        // separate ads.
        AdLoader.Builder(ctx, adId)
            .forNativeAd { nativeAd ->
                Log.d("AM_NATIVE", "onNativeAdLoaded $adId")
                // The loaded ad is non-null here, so the flag is true exactly when an ad is
                // passed.
                listener(nativeAd, true)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    Log.d("AM_NATIVE", "onAdFailedToLoad $adId ${error.message}")
                    // A failed load still calls the listener, so the inflate helpers get a null ad
                    // and hide their container.
                    listener(null, false)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun nativeNoMediaLoadAndInflate(ctx: Context, adId: String, container: FrameLayout) {
        // The loaded flag is ignored because inflateAdmobAdSmall1 already treats a null ad as
        // failure.
        loadAndShowNativeAd(ctx, adId) { nativeAd, _ -> inflateAdmobAdSmall1(ctx, container, nativeAd) }
    }

    fun downloadNativeLoadAndInflate(ctx: Context, adId: String, container: FrameLayout, listener: (Boolean) -> Unit) {
        loadAndShowNativeAd(ctx, adId) { nativeAd, loaded ->
            inflateAdmobAdSmall1(ctx, container, nativeAd)
            // Inflation runs before the listener, so the container is already filled or hidden
            // when the caller hears the result.
            listener(loaded)
        }
    }

    fun nativeWithMediaExitLoadAndInflate(ctx: Context, adId: String, container: FrameLayout) {
        // Same flow as the small layout, but uses the layout with a media view.
        loadAndShowNativeAd(ctx, adId) { nativeAd, _ -> inflateAdmobAdMedia(ctx, container, nativeAd) }
    }

    /** Only loads into howToUseAd; the onboarding pager shows it. */
    fun loadAmNativeAdHowToUse(ctx: Context, adId: String, listener: (Boolean) -> Unit) {
        loadAndShowNativeAd(ctx, adId) { nativeAd, loaded ->
            howToUseAd = nativeAd
            listener(loaded)
        }
    }

    fun inflateAdmobAdSmall1(ctx: Context, container: FrameLayout, nativeAd: NativeAd?) {
        if (nativeAd == null) {
            container.visibility = View.GONE
            return
        }
        val binding = LayoutNativeAdSmallBinding.inflate(LayoutInflater.from(ctx))
        showAd(container, binding.root, binding.txtAdTitle, binding.txtAdBody, binding.btnAdCta, binding.imgIcon, nativeAd)
    }

    fun inflateAdmobAdMedia(ctx: Context?, container: FrameLayout, nativeAd: NativeAd?) {
        if (nativeAd == null) {
            container.visibility = View.GONE
            return
        }
        // A null context falls back to the container's own context for the inflater.
        val binding = LayoutNativeAdMediaBinding.inflate(LayoutInflater.from(ctx ?: container.context))
        // The media view is registered on the ad view so setNativeAd can attach the ad's media to
        // it. Without mediaContent, no content is set.
        binding.root.mediaView = binding.mediaView
        nativeAd.mediaContent?.let { binding.mediaView.setMediaContent(it) }
        showAd(container, binding.root, binding.txtAdTitle, binding.txtAdBody, binding.btnAdCta, binding.imgIcon, nativeAd)
    }

    private fun showAd(
        container: FrameLayout, adView: NativeAdView, title: TextView, body: TextView,
        cta: Button, icon: ImageView, nativeAd: NativeAd
    ) {
        title.text = nativeAd.headline
        body.text = nativeAd.body
        cta.text = nativeAd.callToAction
        icon.setImageDrawable(nativeAd.icon?.drawable)
        // An ad without an icon collapses the icon view instead of showing an empty image.
        icon.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
        // The asset views are registered before setNativeAd so the SDK binds them to this ad.
        adView.headlineView = title
        adView.bodyView = body
        adView.callToActionView = cta
        adView.iconView = icon
        adView.setNativeAd(nativeAd)
        // Old children are removed first, so repeated loads into one container show only the
        // newest ad.
        container.removeAllViews()
        container.addView(adView)
        // Undoes a GONE left by an earlier failed load.
        container.visibility = View.VISIBLE
    }
}
