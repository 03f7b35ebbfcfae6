/*
 * Shows the stored download interstitial only when one is loaded and neither an app-open ad nor
 * another interstitial is on screen. Otherwise it hides the dialog, resets the loading flag and
 * reports onInterstitialAdNull.
 */
package com.brasazo.videodownloader.ads

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun showDownloadsInterstitial(activity: Activity, screenName: String, interstitialAdShowListener: InterstitialHelper.InterstitialAdShowListener?, adId: String) {
    if (InterstitialHelper.mInterstitialAdDownload != null && !AppConstants.isAppOpenAdShowing && !AppConstants.isInterstitialAdShowing) {
        LoadingDialog.hideLoadingDialog(activity)
        Log.e("interstitial_ad_log", "Showing Download Interstitial Ad with ID: ${InterstitialHelper.mInterstitialAdDownload?.adUnitId} on $screenName")

        // The callback is attached before show, so every event of this showing, including the
        // impression that empties the slot, reaches DownloadsInterFullScreenCallback.
        InterstitialHelper.mInterstitialAdDownload?.fullScreenContentCallback = DownloadsInterFullScreenCallback(interstitialAdShowListener, activity, screenName, adId)

        // Wait briefly off the main thread, then show the ad on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            delay(150)

            withContext(Dispatchers.Main) {
                // The slot is read again after the 150 ms wait; if it was emptied in the meantime,
                // the ?. call skips show and no listener is told.
                InterstitialHelper.mInterstitialAdDownload?.show(activity)
            }
        }
    } else {
        LoadingDialog.hideLoadingDialog(activity)
        InterstitialHelper.isLoadingInterstitialAd = false
        interstitialAdShowListener?.onInterstitialAdNull()
        Log.i("interstitial_ad_log", "Ad is null or already showing, cancelling show request")
    }
}
