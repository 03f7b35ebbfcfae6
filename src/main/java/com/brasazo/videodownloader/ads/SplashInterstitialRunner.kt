package com.brasazo.videodownloader.ads

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun runSplashInterstitial(
        context: Activity,
        screenName: String,
        mInterstitialAdListener: InterstitialHelper.InterstitialAdShowListener,
    ) {
        LoadingDialog.hideLoadingDialog(context)
        // While an app-open ad is showing, or with no splash ad loaded, this ad is skipped and the
        // listener gets onInterstitialAdNull; the loading dialog is hidden either way.
        if (InterstitialHelper.mInterstitialAdSplash != null && !AppConstants.isAppOpenAdShowing) {
            Log.e("interstitial_ad_log", "Showing Splash Interstitial Ad with ID: ${InterstitialHelper.mInterstitialAdSplash?.adUnitId} on $screenName")
            // The callback is attached before the delayed show, so every full-screen event from
            // this ad reaches the listener.
            InterstitialHelper.mInterstitialAdSplash?.fullScreenContentCallback =
                SplashInterstitialCallback(context, mInterstitialAdListener, screenName)

            // Short delay before showing the ad on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                delay(150L)
                withContext(Dispatchers.Main) {
                    showSplashInterstitialOnMain(context)

                }
            }


        } else {
            mInterstitialAdListener.onInterstitialAdNull()
        }
        LoadingDialog.hideLoadingDialog(context)

    }
