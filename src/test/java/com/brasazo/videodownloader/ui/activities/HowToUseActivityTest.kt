/*
 * Walks HowToUseActivity's onboarding pager with AppConstants.onboardingFullScreenNative and
 * StandIn.loadsFail set per test; both are shared statics, so restore puts them back after every
 * test. The page count is read from the indicator's first child, and the title from the pager's
 * inner RecyclerView, which gives null on a page without titleText. Finishing onboarding on a
 * first visit writes IS_FISRT as false and starts MainActivity, while a later visit with the flag
 * already false only finishes the activity.
 */
package com.brasazo.videodownloader.ui.activities

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.passTime
import com.google.android.gms.ads.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HowToUseActivityTest {
    /**
     * Getters, so each use reads the current application shadow and the current shared
     * preferences.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    private val prefs get() = VideoApp.sPrefs!!
    private lateinit var activity: HowToUseActivity
    /**
     * Looked up on each access, so it follows whichever activity start() built last.
     */
    private val pager get() = activity.findViewById<ViewPager2>(R.id.viewpager)!!
    private val next get() = activity.findViewById<View>(R.id.next)!!

    @After
    fun restore() {
        AppConstants.onboardingFullScreenNative = "on"
        StandIn.loadsFail = false
    }

    @Test
    fun nextGoesThroughThePagesAndTheLastOneOpensMain() {
        start()
        // With the onboarding full-screen native on (the served default), its page sits between the two.
        assertEquals(3, dots())
        assertEquals("Support multiple platforms", title())
        next.performClick()
        passTime(1.0)
        // Page 1 is the ad page: it has no title and hides the next button.
        assertEquals(1, pager.currentItem)
        assertNull(title())
        assertEquals(View.GONE, next.visibility)
        // Set directly, since next is hidden on the ad page.
        pager.currentItem = 2
        passTime(1.0)
        assertEquals("Watch trending videos", title())
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
        // IS_FISRT is read with a default of true, so false shows it was written.
        assertFalse(prefs.getBoolean("IS_FISRT", true))
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTheAdPageTwoPagesSkipEndsItAndALaterVisitOnlyCloses() {
        AppConstants.onboardingFullScreenNative = "off"
        start()
        assertEquals(2, dots())
        next.performClick()
        passTime(1.0)
        assertEquals("Watch trending videos", title())
        // Reaching the last page starts nothing by itself; skip does.
        assertNull(app.nextStartedActivity)
        activity.findViewById<View>(R.id.skip)!!.performClick()
        assertFalse(prefs.getBoolean("IS_FISRT", true))
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)

        // A second visit, now with IS_FISRT false: skip finishes without starting MainActivity.
        start()
        activity.findViewById<View>(R.id.skip)!!.performClick()
        assertNull(app.nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withTheAdPageOnButNoAdLoadedEachPageShowsOnce() {
        // With no cached ad and loads failing, the ad page drops out and leaves two pages.
        NativeAds.howToUseAd = null
        StandIn.loadsFail = true
        start()
        assertEquals(2, dots())
        assertEquals("Support multiple platforms", title())
        next.performClick()
        passTime(1.0)
        assertEquals(1, pager.currentItem)
        assertEquals("Watch trending videos", title())
        // The last page keeps next visible, and tapping it ends onboarding just as on the ad-page
        // path.
        assertEquals(View.VISIBLE, next.visibility)
        next.performClick()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    private fun start() {
        activity = Robolectric.buildActivity(HowToUseActivity::class.java).setup().get()
    }

    /**
     * Counts the dots in the indicator's first child, one per page.
     */
    private fun dots() = (activity.findViewById<ViewGroup>(R.id.defaultIndicator)!!.getChildAt(0) as ViewGroup).childCount

    /** The title of the page showing, null on the ad page. */
    private fun title() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
        ?.itemView?.findViewById<TextView>(R.id.titleText)?.text?.toString()
}
