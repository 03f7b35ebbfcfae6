package com.brasazo.videodownloader.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale

/**
 * Displays the preloaded inner interstitial ad unless an app-open ad is showing or none is loaded
 * (the listener then gets onInterstitialAdNull). Hides the loading dialog, attaches a
 * [FullScreenContentCallback] that forwards the standard impression/click/dismiss events, and on
 * dismissal starts loading a fresh inner ad without capping.
 */
internal fun showInnerCappingAd(
    activity: Activity,
    name: String,
    interstitialAdShowListener: InterstitialHelper.InterstitialAdShowListener?,
) {
    LoadingDialog.hideLoadingDialog(activity)
    // An app-open ad already on screen takes priority, so this ad is not shown and stays loaded
    // for a later call; with no inner ad loaded there is nothing to show. In both cases the caller
    // gets onInterstitialAdNull so it can go on.
    if (AppConstants.isAppOpenAdShowing || InterstitialHelper.mInterstitialLoadAndShowAd == null) {
        LoadingDialog.hideLoadingDialog(activity)
        interstitialAdShowListener?.onInterstitialAdNull()
        return
    }
    Log.e(
        "interstitial_ad_log",
        "Showing Inner Interstitial Ad with ID: " + InterstitialHelper.mInterstitialLoadAndShowAd?.adUnitId + " on " + name
    )
    // The callback is attached before show() so that no event is missed.
    InterstitialHelper.mInterstitialLoadAndShowAd?.fullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdImpression() {
                super.onAdImpression()

                // The reference is cleared at impression so that the same ad object cannot be
                // shown twice. A replacement is only requested on dismissal.
                InterstitialHelper.mInterstitialLoadAndShowAd = null
                LoadingDialog.hideLoadingDialog(activity)
                interstitialAdShowListener?.onInterstitialAdImpression()

                InterstitialHelper.postAnalytic(
                    activity,
                    name.lowercase(Locale.ROOT) + "_Interstitial_ad_display"
                )
                Log.e("interstitial_ad_log", "onAdImpression: Interstitial Ad Impression Received")
                AppConstants.isInterstitialAdShowing = true
            }

            override fun onAdClicked() {
                super.onAdClicked()

                InterstitialHelper.postAnalytic(
                    activity,
                    name.lowercase(Locale.ROOT) + "_inter_clicked"
                )
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                LoadingDialog.hideLoadingDialog(activity)
                // Records when the ad closed, as epoch milliseconds.
                InterstitialHelper.interstitialTimeElapsed =
                    Calendar.getInstance().timeInMillis
                Log.e(
                    "interstitial_ad_log",
                    "onAdDismissedFullScreenContent: Inner Interstitial Ad is Dismissed"
                )
                InterstitialHelper.postAnalytic(
                    activity,
                    name.lowercase(Locale.ROOT) + "_Interstitial_ad_dismissed"
                )
                // Clearing the reference before the reload means a fresh inner ad is requested
                // with the without-capping unit ID.
                InterstitialHelper.mInterstitialLoadAndShowAd = null
                InterstitialHelper.loadInterstitialInner(
                    activity,
                    AdConstants.INT_INNER_WITHOUT_CAPPING_ID,
                    "InnerScr"
                ) { }


                // The showing flag is cleared after the reload has been started; then the caller
                // goes on.
                AppConstants.isInterstitialAdShowing = false
                interstitialAdShowListener?.onInterstitialAdDismissed()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()

                Log.e("interstitial_ad_log", "onAdShowedFullScreenContent: Ad Shown")

                AppConstants.isInterstitialAdShowing = true
                // Any exception while attaching the paid-event listener is only printed, so the
                // show flow continues.
                try {
                    if (InterstitialHelper.mInterstitialAd != null) {
                        InterstitialHelper.mInterstitialAd!!.onPaidEventListener =
                            OnPaidEventListener { adValue -> }
                    }
                } catch (
                    e: Exception
                ) {
                    e.printStackTrace()
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                LoadingDialog.hideLoadingDialog(activity)
                AppConstants.isInterstitialAdShowing = false
                interstitialAdShowListener?.onInterstitialAdNull()
                Log.e("InterstitialHelper", "onAdFailedToShowFullScreenContent: " + adError.code)
                // Only error code 1 or an "already shown" message drops the ad. Other failures
                // keep it, so a later call can try to show it again.
                if (adError.code == 1 || adError.message.contains("Ad was already shown")) {
                    InterstitialHelper.mInterstitialLoadAndShowAd = null
                    Log.e(
                        "interstitial_ad_log",
                        "onAdFailedToShowFullScreenContent: triggered " + adError.code
                    )
                }
                Log.e(
                    "interstitial_ad_log",
                    "onAdFailedToShowFullScreenContent: Interstitial Ad Failed to SHOW with error: " + adError.message
                )
            }
        }
    // show() runs on the main thread after a 150 ms pause. The null check is repeated there
    // because a callback may have cleared the ad in the meantime.
    CoroutineScope(Dispatchers.IO).launch {
        delay(150)
        withContext(Dispatchers.Main) {
            if (InterstitialHelper.mInterstitialLoadAndShowAd != null) {
                InterstitialHelper.mInterstitialLoadAndShowAd!!.show(activity)
            }
        }
    }
    LoadingDialog.hideLoadingDialog(activity)
}
