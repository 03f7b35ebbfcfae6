/*
 * Drives the ad code through real activities and dialogs under Robolectric. The code covered is
 * interstitials, app-open ads, banners, the exit dialog and the loading dialog. The ad state is
 * process-wide, so each test begins and ends with reset, which puts every flag, cached ad and
 * process observer back. Tests pass time with passTime and passTimeUntil, play the process
 * lifecycle by hand through ProcessLifecycleOwner's registry, and find dialogs by the view ids
 * they contain. Assertions read the cached ads and flags to tell a shown, used-up ad from one that
 * was loaded and kept.
 */
package com.brasazo.videodownloader.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.Navigation
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.passTimeUntil
import com.brasazo.videodownloader.ui.activities.LanguageActivity
import com.brasazo.videodownloader.ui.activities.MainActivity
import com.brasazo.videodownloader.ui.activities.SplashActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A sandbox of its own (the instrumentedPackages entry only sets it apart): the ad state is
 * process-wide, and the ad code's delayed coroutines of other test classes would reach it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.brasazo.videodownloader.ads"])
class AdsTest {

    @Before
    fun setUp() {
        // No remote-config server: the switches keep the values each test sets.
        VideoApp.sPrefs!!.putString("REMOTE_CONFIG_URL", "http://127.0.0.1:1/remote-config")
        // Called here as well as after each test, so state left by another class in this sandbox
        // is cleared too.
        reset()
    }

    /** The ad state is process-wide; each test starts from a fresh process's values. */
    @After
    fun reset() {
        // Ad loads succeed again unless a test sets this flag.
        StandIn.loadsFail = false
        AppConstants.isInterstitialAdShowing = false
        AppConstants.isAppOpenAdShowing = false
        // The starting capping value; only the capping test lowers it.
        AppConstants.cappingTime = 20
        AppConstants.splashInterAd = "on"
        AppConstants.exitNativeAd = "on"
        AppConstants.isAppOpenAd = "on"
        InterstitialHelper.mInterstitialAdSplash = null
        InterstitialHelper.mInterstitialLoadAndShowAd = null
        InterstitialHelper.mInterstitialAdDownload = null
        InterstitialHelper.isAdLoading = false
        // With time marked as completed, the first interstitial of a test is not held back by
        // capping.
        InterstitialHelper.isTimeCompleted = true
        InterstitialHelper.interstitialTimeElapsed = 0
        LoadingDialog.dialog = null
        AppOpenManager.appOpenAd = null
        AppOpenManager.isAppOpenAdLoading = false
        // Removes every AppOpenManager that observes the process and moves the process to stopped.
        // A later ON_RESUME then counts as a fresh return to the foreground.
        appOpenManagersWatchingTheProcess().forEach { process.removeObserver(it) }
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @Test
    fun tabTapShowsTheInnerInterstitialOverTheLoadingDialogThenTheTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The banner is loaded while the activity is created, so it is already in its container
        // here.
        assertTrue(main.findViewById<FrameLayout>(R.id.adContainerBanner).getChildAt(0) is AdView)
        main.findViewById<View>(R.id.progress).performClick()
        // At 0.3 s the loading dialog is up. After 2 s in all, the ad has been shown and dismissed
        // and the tab's destination is current.
        passTime(0.3)
        assertTrue(loadingDialogs().single().isShowing)
        passTime(1.7)
        assertFalse(loadingDialogs().single().isShowing)
        assertNull(InterstitialHelper.mInterstitialLoadAndShowAd) // shown, so used up
        assertEquals(R.id.progressFragment, main.destination())
    }

    @Test
    fun returningToTheAppShowsAnAppOpenAdBehindItsWelcomeScreen() {
        val main = launchMain()
        // Only the return from the background below shows an app-open ad.
        assertTrue(welcomeDialogs().isEmpty()) // the cold start shows none
        main.backgroundAndBack()
        assertTrue(welcomeDialogs().isNotEmpty())
        // Welcome dialogs were shown, but none is still showing, because the ad closed and took
        // its screen with it.
        assertTrue(welcomeDialogs().none { it.isShowing })
        assertNull(AppOpenManager.appOpenAd) // shown, so used up
        assertTrue(VideoApp.appOpenManager!!.openTimeElapsed > 0) // and dismissed
    }

    @Test
    fun cappingTimeHoldsTheNextInterstitialBackUntilItHasPassed() {
        // A 3 s cap: the tap 2 s after the first ad is held back with no new loading dialog and no
        // load, but it still navigates. By the third tap, 3.3 s after the first, the cap has
        // passed, so a second dialog appears and that ad is shown and used up.
        AppConstants.cappingTime = 3
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.progress).performClick()
        passTime(2.0)
        assertEquals(1, loadingDialogs().size)
        main.findViewById<View>(R.id.home).performClick()
        passTime(0.3)
        assertEquals(1, loadingDialogs().size)
        assertNull(InterstitialHelper.mInterstitialLoadAndShowAd) // not even loaded
        assertEquals(R.id.homeFragment, main.destination())
        passTime(1.0)
        main.findViewById<View>(R.id.progress).performClick()
        passTime(2.0)
        assertEquals(2, loadingDialogs().size)
        assertNull(InterstitialHelper.mInterstitialLoadAndShowAd)
    }

    @Test
    fun switchesTurnedOffKeepTheirPlacementsOut() {
        AppConstants.exitNativeAd = "off"
        AppConstants.isAppOpenAd = "off"
        AppConstants.splashInterAd = "off"
        val main = launchMain()
        // With exitNativeAd off, the exit dialog hides its ad container. Cancel closes it so the
        // next back press opens a new one.
        main.get().onBackPressed()
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.adContainer).visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        AppConstants.exitNativeAd = "on"
        main.get().onBackPressed()
        passTime(0.2)
        val exitAd = ShadowDialog.getLatestDialog().findViewById<FrameLayout>(R.id.adContainer)
        // With the switch on, the native ad's title and media view are filled into the exit
        // dialog's container.
        assertEquals("Placeholder ad", exitAd.findViewById<TextView>(R.id.txtAdTitle).text)
        assertNotNull(exitAd.findViewById<View>(R.id.mediaView))

        // With isAppOpenAd off, returning shows no welcome dialog and loads no ad.
        main.backgroundAndBack()
        assertTrue(welcomeDialogs().isEmpty())
        assertNull(AppOpenManager.appOpenAd)

        // With splashInterAd off, the splash routes on with no loading dialog and records no ad
        // time.
        startSplashAndExpectTheLanguageScreen(after = 2.5)
        assertTrue(loadingDialogs().isEmpty())
        assertEquals(0L, InterstitialHelper.interstitialTimeElapsed) // no splash ad shown
    }

    @Test
    fun failedLoadsFallBackWithoutHoldingAnyScreen() {
        StandIn.loadsFail = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A failed banner load adds nothing to the container.
        assertEquals(0, main.findViewById<FrameLayout>(R.id.adContainerBanner).childCount)
        main.onBackPressed()
        passTime(0.2)
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.adContainer).visibility)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()

        // The tab tap navigates within 1.5 s even though its interstitial failed, and no loading
        // dialog is left.
        main.findViewById<View>(R.id.progress).performClick()
        passTime(1.5)
        assertEquals(R.id.progressFragment, main.destination())
        assertTrue(loadingDialogs().isEmpty())

        var downloadGoesOn = false
        // With the download ad failing, the listener hears onInterstitialAdNull, which is what
        // lets the download go on.
        InterstitialHelper.loadAndShowDownloadsInter(main, AdConstants.DOWNLOADING_INTERSTITIAL_ID, true, false, "Download Inter",
            object : InterstitialHelper.InterstitialAdShowListener {
                override fun onInterstitialAdNull() {
                    downloadGoesOn = true
                }
            })
        passTime(0.3)
        assertTrue(downloadGoesOn)
        assertTrue(loadingDialogs().none { it.isShowing })

        // The splash still reaches the language screen on time with every load failing.
        startSplashAndExpectTheLanguageScreen(after = 2.5)
    }

    @Test
    fun interstitialsAndAppOpenAdsNeverShowOverEachOther() {
        val main = launchMain()
        // Set by hand, as if an interstitial were on screen; the returning app loads its app-open
        // ad but does not show it.
        AppConstants.isInterstitialAdShowing = true
        main.backgroundAndBack()
        assertNotNull(AppOpenManager.appOpenAd) // loaded and kept for later
        AppConstants.isInterstitialAdShowing = false

        // The other way round: the tab's interstitial loads but is not shown, capping is left
        // untouched, and navigation still happens.
        AppConstants.isAppOpenAdShowing = true
        main.get().findViewById<View>(R.id.progress).performClick()
        passTime(1.5)
        assertNotNull(InterstitialHelper.mInterstitialLoadAndShowAd) // loaded, not shown
        assertTrue(InterstitialHelper.isTimeCompleted)
        assertEquals(R.id.progressFragment, main.get().destination())

        var downloadGoesOn = false
        InterstitialHelper.loadAndShowDownloadsInter(main.get(), AdConstants.DOWNLOADING_INTERSTITIAL_ID, true, false, "Download Inter",
            object : InterstitialHelper.InterstitialAdShowListener {
                override fun onInterstitialAdNull() {
                    downloadGoesOn = true
                }
            })
        passTime(1.5)
        assertTrue(downloadGoesOn)
        // The download ad stays loaded for later while the listener is told there was none to
        // show.
        assertNotNull(InterstitialHelper.mInterstitialAdDownload)
        assertTrue(loadingDialogs().none { it.isShowing })

        // Only 0.5 s here, since no splash ad is shown; the splash ad is loaded and kept.
        startSplashAndExpectTheLanguageScreen(after = 0.5)
        assertNotNull(InterstitialHelper.mInterstitialAdSplash)
    }

    @Test
    fun bannersLoadingForTwoScreensAtOnceEachLandInTheirOwnScreen() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val firstBanner = first.findViewById<FrameLayout>(R.id.adContainerBanner)
        val secondBanner = second.findViewById<FrameLayout>(R.id.adContainerBanner)
        // Two loads back to back. After the looper idles, each container holds its own AdView,
        // built with its own activity as context.
        BannerAds.loadBannerAd(first, firstBanner, AdSize.BANNER)
        BannerAds.loadBannerAd(second, secondBanner, AdSize.BANNER)
        shadowOf(Looper.getMainLooper()).idle()
        val firstAd = firstBanner.getChildAt(0) as AdView
        assertSame(first, firstAd.context)
        assertSame(second, secondBanner.getChildAt(0).context)
        assertNotSame(firstAd, secondBanner.getChildAt(0))
    }

    @Test
    fun closingTheInnerInterstitialLetsItsCallerGoOn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Preloads the inner ad; the empty callback ignores its result.
        InterstitialHelper.loadInterstitialInner(main, AdConstants.INT_INNER_WITHOUT_CAPPING_ID, "InnerScr") { }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(InterstitialHelper.mInterstitialLoadAndShowAd)
        val heard = HeardListener()
        showInnerCappingAd(main, "InnerScr", heard)
        // Waits up to 2 s for the listener; it must hear only the dismissal, not a null.
        assertTrue(passTimeUntil(2.0) { heard.calls.isNotEmpty() })
        assertEquals(listOf("dismissed"), heard.calls)
        assertFalse(AppConstants.isInterstitialAdShowing)
    }

    @Test
    fun aSplashInterstitialLeftUnshownStillLetsTheSplashGoOn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val noAd = HeardListener()
        // With no splash ad loaded, the listener hears "null" at once.
        runSplashInterstitial(main, "splash_scr", noAd)
        assertEquals(listOf("null"), noAd.calls)

        InterstitialHelper.loadInterstitialSplashAd(main, AdConstants.SPLASH_INTERSTITIAL_ID, "Splash")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(InterstitialHelper.mInterstitialAdSplash)
        // A loaded splash ad is not shown over an app-open ad; the listener hears null and the ad
        // stays cached.
        AppConstants.isAppOpenAdShowing = true
        val underAppOpen = HeardListener()
        runSplashInterstitial(main, "splash_scr", underAppOpen)
        assertEquals(listOf("null"), underAppOpen.calls)
        assertNotNull(InterstitialHelper.mInterstitialAdSplash) // kept for later
    }

    @Test
    fun anAppOpenAdComingUpWhileTheSplashInterstitialWaitsLetsTheSplashGoOn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        InterstitialHelper.loadInterstitialSplashAd(main, AdConstants.SPLASH_INTERSTITIAL_ID, "Splash")
        shadowOf(Looper.getMainLooper()).idle()
        val heard = HeardListener()
        InterstitialHelper.showInterstitialSplash(main, true, false, "splash_scr", heard)
        // Set after the show call, while the loading dialog still waits. When the wait ends,
        // within 3 s, the listener hears null and the dialog closes.
        AppConstants.isAppOpenAdShowing = true // during the loading dialog's wait
        assertTrue(loadingDialogs().single().isShowing)
        assertTrue(passTimeUntil(3.0) { heard.calls.isNotEmpty() })
        assertEquals(listOf("null"), heard.calls)
        assertFalse(loadingDialogs().single().isShowing)
        assertNotNull(InterstitialHelper.mInterstitialAdSplash) // kept for later
    }

    /** A listener that notes which of its callbacks ran, in order. */
    private class HeardListener : InterstitialHelper.InterstitialAdShowListener {
        val calls = mutableListOf<String>()
        override fun onInterstitialAdNull() { calls += "null" }
        override fun onInterstitialAdDismissed() { calls += "dismissed" }
    }

    /**
     * getShownDialogs also lists dialogs that have since been dismissed, so tests check isShowing
     * where it matters. Loading dialogs are told apart by their progress_text view, welcome
     * dialogs by app_open_background.
     */
    private fun loadingDialogs() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.progress_text) != null }

    private fun welcomeDialogs() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.app_open_background) != null }

    /**
     * The id of the current navigation destination, or null when there is none.
     */
    private fun MainActivity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination?.id

    private fun startSplashAndExpectTheLanguageScreen(after: Double) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drops intents started earlier, so nextStartedActivity below is the splash's.
        app.clearNextStartedActivities()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        passTime(after)
        assertEquals(LanguageActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }

    /** Android's process lifecycle, which the test plays: the app comes up, goes to the background and comes back. */
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /**
     * Reads LifecycleRegistry's private observerMap by reflection and keeps its AppOpenManager
     * keys; this depends on that field's name inside androidx.
     */
    @Suppress("UNCHECKED_CAST")
    private fun appOpenManagersWatchingTheProcess(): List<AppOpenManager> =
        (LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(process) as Iterable<Map.Entry<Any, Any>>).map { it.key }.filterIsInstance<AppOpenManager>()

    /** Starts MainActivity in a started process and waits for VideoApp to build its AppOpenManager (2 s). */
    private fun launchMain(): ActivityController<MainActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The process is resumed after the activity, as on a cold start; the 3 s cover VideoApp's
        // 2 s wait before it builds its manager.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        passTime(3.0)
        // Apps of earlier tests in this JVM left their managers on the process-wide lifecycle.
        appOpenManagersWatchingTheProcess().filter { it !== VideoApp.appOpenManager }.forEach { process.removeObserver(it) }
        return main
    }

    private fun ActivityController<MainActivity>.backgroundAndBack() {
        // Backgrounds the app in the order Android does: the activity stops, then the process. The
        // 1.5 s after the return let an app-open ad show and be dismissed.
        pause().stop()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        passTime(0.5)
        start().resume()
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        passTime(1.5)
    }
}
