package com.brasazo.videodownloader.ads

object AppUtil {
    /** Cleared when an interstitial is dismissed; nothing in the app sets it. */
    var isFromFullScreen = false
}
