/*
 * Keeps app-wide ad state in a companion object: flags for whether a full-screen ad is showing, a
 * capping value, "on"/"off" switches per placement, and an error-logging helper.
 */
package com.brasazo.videodownloader.ads

import android.util.Log

class AppConstants {
    companion object{

        /**
         * These are plain vars with no synchronization, readable and writable by any caller.
         */
        var isInterstitialAdShowing:Boolean =false
        var isAppOpenAdShowing: Boolean = false
        var cappingTime = 20

        // on/off switches for each ad placement
        var splashInterAd ="on"
        var languageScrAd ="on"
        var onboardingFullScreenNative ="on"
        var playerNative ="on"
        var shortsNative ="on"
        var homeScrNative ="on"
        var exitNativeAd="on"
        var downloadNative ="on"
        var downloadInter ="on"
        var isAppOpenAd ="on"

        var featureNative_1 = "on"
        var featureNative_2 = "on"
        var progressNative = "on"
        var statusSaverNative = "on"

        /**
         * Forwards to Log.e, so the message is logged at error priority under the given tag.
         */
        fun errorLog(tag: String, msg: String) {
            Log.e(tag, msg)
        }
    }
}
