/*
 * Load callback for the download interstitial. It stores the result in
 * InterstitialHelper.mInterstitialAdDownload, or null on failure, clears isAdLoading and posts a
 * loaded or fail analytic. It then hands the outcome to onAdStatusListener as true or false.
 */
package com.brasazo.videodownloader.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialDownloadLoadCallback(
    private val activity: Activity,
    private val screenName: String,
    private val onAdStatusListener: (Boolean) -> Unit,
    private val adId: String
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        InterstitialHelper.mInterstitialAdDownload = null
        InterstitialHelper.isAdLoading = false
        InterstitialHelper.postAnalytic(activity, "${screenName.lowercase()}_inter_fail")
        Log.e("interstitial_ad_log", "Interstitial Ad Failed to load with error ${adError.message}")
        // The listener runs last, after the slot and flag are updated, so whatever it triggers
        // sees the final state; on false the slot is already null.
        onAdStatusListener.invoke(false)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        InterstitialHelper.mInterstitialAdDownload = interstitialAd
        InterstitialHelper.isAdLoading = false
        InterstitialHelper.postAnalytic(activity, "${screenName.lowercase()}_Interstitial_ad_loaded")
        Log.e("interstitial_ad_log", "onDemand Download Interstitial AD Loaded with $adId")
        onAdStatusListener.invoke(true)
    }
}
