/*
 * Handles the full-screen events of the splash interstitial that
 * InterstitialHelper.mInterstitialAdSplash holds, and it receives them only once it is set as that
 * ad's fullScreenContentCallback. It keeps shared state in step. It empties that slot after an
 * impression, or when showing fails because the ad was already shown. It sets
 * AppConstants.isInterstitialAdShowing to true when the ad shows and back to false on dismissal or
 * failure. It stores the dismissal time in interstitialTimeElapsed.
 */
package com.brasazo.videodownloader.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import java.util.Calendar
import java.util.Locale

/**
 * [FullScreenContentCallback] for the preloaded splash interstitial. Forwards the
 * impression/dismiss/failure events to the listener and posts the matching analytics.
 */
internal class SplashInterstitialCallback(
    private val activity: Activity,
    private val interstitialAdShowListener: InterstitialHelper.InterstitialAdShowListener?,
    private val screenName: String,
) : FullScreenContentCallback() {

    override fun onAdImpression() {
        super.onAdImpression()

        // With the slot emptied, showSplashInterstitialOnMain does nothing until a new splash ad
        // is stored there.
        InterstitialHelper.mInterstitialAdSplash = null
        LoadingDialog.hideLoadingDialog(activity)
        interstitialAdShowListener?.onInterstitialAdImpression()
        InterstitialHelper.postAnalytic(
            activity,
            screenName.lowercase(Locale.ROOT) + "_Interstitial_ad_display"
        )
        Log.e(
            "interstitial_ad_log",
            "onAdImpression: Splash Interstitial Ad Impression Received"
        )
        AppConstants.isInterstitialAdShowing = true
    }

    override fun onAdClicked() {
        super.onAdClicked()

        InterstitialHelper.postAnalytic(
            activity,
            screenName.lowercase(Locale.ROOT) + "_inter_clicked"
        )
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        // The listener is told before the flag is cleared and the time is stored, so during this
        // call isInterstitialAdShowing still reads true.
        interstitialAdShowListener?.onInterstitialAdDismissed()
        LoadingDialog.hideLoadingDialog(activity)
        // Wall-clock milliseconds of the dismissal, kept in shared state.
        InterstitialHelper.interstitialTimeElapsed =
            Calendar.getInstance().timeInMillis
        Log.e(
            "interstitial_ad_log",
            "onAdDismissedFullScreenContent: Interstitial Ad is Dismissed"
        )
        InterstitialHelper.postAnalytic(
            activity,
            screenName.lowercase(Locale.ROOT) + "_Interstitial_ad_dismissed"
        )
        AppConstants.isInterstitialAdShowing = false
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.e("interstitial_ad_log", "onAdShowedFullScreenContent: Ad Shown")
        AppConstants.isInterstitialAdShowing = true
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
        // A failed show reaches the listener as onInterstitialAdNull, the same signal as having no
        // ad, so the caller can go on either way.
        interstitialAdShowListener?.onInterstitialAdNull()
        Log.e(
            "InterstitialHelper",
            "onAdFailedToShowFullScreenContent: " + adError.code
        )
        // Only error code 1 or an "Ad was already shown" message drop the splash ad; on any other
        // failure it stays loaded for a later attempt.
        if (adError.code == 1 || adError.message.contains("Ad was already shown")) {
            InterstitialHelper.mInterstitialAdSplash = null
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
