/*
 * Load callback for the general interstitial slot, InterstitialHelper.mInterstitialAd. Success
 * stores the ad, failure clears it, and both paths clear isAdLoading and post an analytic. It
 * takes no status listener, so callers learn the result only by reading the shared slot later.
 */
package com.brasazo.videodownloader.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialLoadCallback(
    private val activity: Activity,
    private val screenName: String,
    private val adId: String
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // A failed load empties the slot, so any ad held there from an earlier load is dropped as
        // well.
        InterstitialHelper.mInterstitialAd = null
        InterstitialHelper.isAdLoading = false
        InterstitialHelper.postAnalytic(activity, "${screenName.lowercase()}_inter_fail")
        Log.i("interstitial_ad_log", "Interstitial Ad Failed to load with error ${adError.message}")
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        InterstitialHelper.mInterstitialAd = interstitialAd
        InterstitialHelper.isAdLoading = false
        InterstitialHelper.postAnalytic(activity, "${screenName.lowercase()}_Interstitial_ad_loaded")
        Log.i("interstitial_ad_log", "onAdLoaded: Interstitial AD Loaded with $adId")
    }
}
