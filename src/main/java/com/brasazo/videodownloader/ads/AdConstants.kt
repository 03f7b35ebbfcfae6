/*
 * Holds read-only ad unit identifier strings in a singleton object, one per ad placement such as
 * splash, app open, banner, native and interstitial slots, so other code can refer to them by
 * name.
 */
package com.brasazo.videodownloader.ads

object AdConstants {

    /**
     * Each identifier is a val, so it cannot be reassigned at runtime once the object initializes.
     */
    val SPLASH_INTERSTITIAL_ID  = "<SPLASH_INTERSTITIAL_AD_UNIT_ID>"
    val APP_OPEN_ID  = "<APP_OPEN_AD_UNIT_ID>"
    val BANNER_ID  = "<BANNER_AD_UNIT_ID>"
    val HOME_NATIVE_ID  = "<HOME_NATIVE_AD_UNIT_ID>"
    val DOWNLOADING_INTERSTITIAL_ID  = "<DOWNLOADING_INTERSTITIAL_AD_UNIT_ID>"
    val INT_INNER_WITHOUT_CAPPING_ID  = "<INT_INNER_WITHOUT_CAPPING_AD_UNIT_ID>"
    val ONBOARDING_NATIVE_ID  = "<ONBOARDING_NATIVE_AD_UNIT_ID>"
    val DOWNLOADING_NATIVE_ID  = "<DOWNLOADING_NATIVE_AD_UNIT_ID>"
    val EXIT_NATIVE_ID  = "<EXIT_NATIVE_AD_UNIT_ID>"
    val EXIT_INTERSTITIAL_ID  = "<EXIT_INTERSTITIAL_AD_UNIT_ID>"

    val feature_native_1  = ""
    val feature_native_2  = ""
    val progress_native = ""
    val status_Saver_Native = ""
    val FULL_SCREEN_NATIVE_ID  = ""
    val ONBOARDING_BANNER_ID  = ""

}
