package com.brasazo.videodownloader.ads

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the preloaded splash interstitial. Hops to the main thread and is a no-op when
 * no splash ad is currently loaded.
 */
internal fun showSplashInterstitialOnMain(activity: Activity) {
    // The coroutine switches to Main because show() must run there. The null check is made at that
    // moment, not when this is called.
    CoroutineScope(Dispatchers.IO).launch {
        withContext(Dispatchers.Main) {
            if (InterstitialHelper.mInterstitialAdSplash != null) {
                InterstitialHelper.mInterstitialAdSplash!!.show(activity)
            }
        }
    }
}
