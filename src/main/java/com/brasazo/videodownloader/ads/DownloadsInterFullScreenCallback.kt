/*
 * Reacts to each full-screen event of the download interstitial by keeping the shared flags in
 * InterstitialHelper and AppConstants in step and passing events on to the optional listener. An
 * impression empties the stored download ad slot. A dismissal stamps the time, lowers the showing
 * flag and requests a fresh ad. A failure to show resets the flags and reports that no ad is
 * available. Impression, click and dismissal each post an analytic event named from the lowercased
 * screen name.
 */
package com.brasazo.videodownloader.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Calendar

internal class DownloadsInterFullScreenCallback(
    private val interstitialAdShowListener: InterstitialHelper.InterstitialAdShowListener?,
    private val activity: Activity,
    private val screenName: String,
    private val adId: String
) : FullScreenContentCallback() {

    override fun onAdImpression() {
        super.onAdImpression()
        // Emptying the slot at impression means a later showDownloadsInterstitial call finds null
        // and reports onInterstitialAdNull instead of trying this ad again.
        InterstitialHelper.mInterstitialAdDownload = null
        InterstitialHelper.isLoadingInterstitialAd = false
        interstitialAdShowListener?.onInterstitialAdImpression()
        InterstitialHelper.postAnalytic(activity, "${screenName.lowercase()}_Interstitial_ad_display")
        Log.e("interstitial_ad_log", "onAdImpression: Interstitial Ad Impression Received")
        // The flag is also set in onAdShowedFullScreenContent, so it is raised whichever of the
        // two events arrives first.
        AppConstants.isInterstitialAdShowing = true
    }

    override fun onAdClicked() {
        super.onAdClicked()
        InterstitialHelper.postAnalytic(activity, "${screenName.lowercase()}_inter_clicked")
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        interstitialAdShowListener?.onInterstitialAdDismissed()
        // Stores the moment of dismissal in epoch milliseconds into interstitialTimeElapsed.
        InterstitialHelper.interstitialTimeElapsed = Calendar.getInstance().timeInMillis
        AppConstants.isInterstitialAdShowing = false
        InterstitialHelper.isLoadingInterstitialAd = false
        Log.e("interstitial_ad_log", "onAdDismissedFullScreenContent: Download Interstitial Ad is Dismissed")
        InterstitialHelper.postAnalytic(activity, "${screenName.lowercase()}_Interstitial_ad_dismissed")

        // Requests the next ad with the same ad unit and screen name right after dismissal, so one
        // may be ready for the next request.
        InterstitialHelper.loadInterstitialAd(activity, adId, screenName)
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.e("interstitial_ad_log", "onAdShowedFullScreenContent: Ad Shown")
        AppConstants.isInterstitialAdShowing = true
        try {
            InterstitialHelper.mInterstitialAd?.setOnPaidEventListener { adValue: AdValue ->
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Both flags are reset before the listener hears onInterstitialAdNull, so a new show
        // attempt from the listener is not turned away by a stale showing flag.
        AppConstants.isInterstitialAdShowing = false
        InterstitialHelper.isLoadingInterstitialAd = false
        interstitialAdShowListener?.onInterstitialAdNull()
        Log.e("InterstitialHelper", "onAdFailedToShowFullScreenContent: ${adError.code}")
        // The download slot is cleared only for error code 1 or an already-shown message; any
        // other show failure leaves the ad stored for a later attempt.
        if (adError.code == 1 || adError.message.contains("Ad was already shown")) {
            InterstitialHelper.mInterstitialAdDownload = null
            Log.e("interstitial_ad_log", "onAdFailedToShowFullScreenContent: triggered ${adError.code}")
        }

        Log.e("interstitial_ad_log", "onAdFailedToShowFullScreenContent: Interstitial Ad Failed to SHOW with error: ${adError.message}")
    }
}
