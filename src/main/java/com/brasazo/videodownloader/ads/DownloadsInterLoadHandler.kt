/*
 * Completion callback for an on-demand download ad load. It always clears the loading flag. On
 * success it hands the same arguments to InterstitialHelper.runDownloadsInterstitial; on failure
 * it hides the loading dialog and tells the listener no ad exists.
 */
package com.brasazo.videodownloader.ads

import android.app.Activity

internal class DownloadsInterLoadHandler(
    private val activity: Activity,
    private val listener: InterstitialHelper.InterstitialAdShowListener,
    private val canShowLoading: Boolean,
    private val screenName: String,
    private val adId: String
) : (Boolean) -> Unit {

    override fun invoke(isLoaded: Boolean) {
        InterstitialHelper.isLoadingInterstitialAd = false
        if (isLoaded) {
            InterstitialHelper.runDownloadsInterstitial(activity, listener, canShowLoading, screenName, adId)
        } else {
            LoadingDialog.hideLoadingDialog(activity)
            listener.onInterstitialAdNull()
        }
    }
}
