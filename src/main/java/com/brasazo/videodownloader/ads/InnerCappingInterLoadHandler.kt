/*
 * Completion callback that forwards its stored arguments to
 * InterstitialHelper.showInterstitialInnerWithCappingAd once a load succeeds and showAd is true.
 */
package com.brasazo.videodownloader.ads

import android.app.Activity

internal class InnerCappingInterLoadHandler(
    private val showAd: Boolean,
    private val activity: Activity,
    private val canShowLoading: Boolean,
    private val useCapping: Boolean,
    private val screenName: String,
    private val listener: InterstitialHelper.InterstitialAdShowListener
) : (Boolean) -> Unit {

    override fun invoke(isLoaded: Boolean) {
        if (isLoaded && showAd) {
            InterstitialHelper.showInterstitialInnerWithCappingAd(activity, canShowLoading, useCapping, screenName, listener)
        } else if (!isLoaded) {
            LoadingDialog.hideLoadingDialog(activity)
            listener.onInterstitialAdNull()
        }
    }
}
