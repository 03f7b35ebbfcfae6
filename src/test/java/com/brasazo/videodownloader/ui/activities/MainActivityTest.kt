/*
 * Drives MainActivity through ShellTest's startMain, tap and nextStarted helpers, and checks where
 * the nav graph ends up after bottom-bar taps, back presses, the download-complete sheet and
 * clipboard links. Each test starts a fresh activity and follows every action with passTime, so
 * fragment transactions and posted work settle before the NavController's current destination is
 * read. A tab counts as highlighted only by its label's text colour. Started intents are read one
 * at a time, so each assertion consumes the start it checks.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.ui.fetch.FetchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ShellTest() {

    /** The bar's highlighted tabs, by their label ids. */
    private fun MainActivity.highlighted(): List<Int> =
        listOf(R.id.hometext, R.id.progressText, R.id.downloadsText, R.id.shortsText).filter {
            // A label is lit only when its text colour equals app_primary_color exactly. A tab
            // whose label has any other colour adds nothing, so an empty list means no tab is
            // highlighted.
            findViewById<TextView>(it).currentTextColor == getColor(R.color.app_primary_color)
        }

    @Test
    fun bottomBarSwitchesScreensAndHighlightsTheTappedTab() {
        val main = startMain()
        // With no destination extra, the shell opens on home.
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        // Each triple is the bar item tapped, the destination it must reach and the labels
        // expected lit afterwards. The video hub expects an empty list because its label is not
        // among the four that highlighted reads. Home comes last, so the loop also checks leaving
        // the hub.
        val tabs = listOf(
            Triple(R.id.progress, R.id.progressFragment, listOf(R.id.progressText)),
            Triple(R.id.downloads, R.id.savedFragment, listOf(R.id.downloadsText)),
            Triple(R.id.shorts, R.id.shortsFragment, listOf(R.id.shortsText)),
            Triple(R.id.videoHub, R.id.videosHubFragment, listOf()),
            Triple(R.id.home, R.id.homeFragment, listOf(R.id.hometext)),
        )
        for ((tab, screen, lit) in tabs) {
            // tap already waits half a second, so the navigation has been committed before the
            // asserts run.
            main.tap(tab)
            assertEquals(screen, main.nav.currentDestination!!.id)
            assertEquals(lit, main.highlighted())
        }
    }

    @Test
    fun destinationsReachedOtherwiseHighlightTheirTab() {
        // The destination extra starts the shell on the saved screen. The downloads label must be
        // lit there even though its tab was never tapped.
        val main = startMain(Intent().putExtra("destination", R.id.savedFragment))
        assertEquals(R.id.savedFragment, main.nav.currentDestination!!.id)
        assertEquals(listOf(R.id.downloadsText), main.highlighted())
        // The download-complete sheet's "download more" goes home.
        MainActivity.onDownloadComplete!!("/x.mp4")
        // Half a second lets the sheet opened by the callback appear before getLatestDialog looks
        // it up.
        passTime(0.5)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDownloadMore).performClick()
        passTime(0.5)
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        assertEquals(listOf(R.id.hometext), main.highlighted())
    }

    @Test
    fun backPopsTheBrowserReturnsProgressAndSavedWhereTheyCameFromAndAsksBeforeExit() {
        val main = startMain()
        // Entering a URL in the browser bar and sending the IME go action opens the browser
        // destination.
        main.findViewById<EditText>(R.id.browser_bar).apply { setText("https://example.org/") }
            .onEditorAction(EditorInfo.IME_ACTION_GO)
        passTime(0.5)
        assertEquals(R.id.browserFragment, main.nav.currentDestination!!.id)
        // Progress opened from the browser must return to the browser on back, with home lit
        // rather than progress.
        main.tap(R.id.progress)
        main.onBackPressed()
        passTime(0.5)
        assertEquals(R.id.browserFragment, main.nav.currentDestination!!.id)
        assertEquals(listOf(R.id.hometext), main.highlighted())
        main.onBackPressed()
        passTime(0.5)
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        main.tap(R.id.downloads)
        main.onBackPressed()
        passTime(0.5)
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        assertEquals(listOf(R.id.hometext), main.highlighted())

        // Back on home shows an exit sheet instead of finishing. Cancel dismisses it and leaves
        // the activity running; a second back followed by exit finishes it.
        main.onBackPressed()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(sheet.isShowing || main.isFinishing)
        main.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aLinkOnTheClipboardOpensTheFetchScreenOnce() {
        // A supported link copied before start opens the fetch screen, with 2.5 s allowed for the
        // clipboard to be read.
        copy("https://www.facebook.com/watch/?v=123")
        startMain()
        passTime(2.5)
        val fetch = nextStarted()!!
        assertEquals(FetchActivity::class.java.name, fetch.component!!.className)
        assertEquals("https://www.facebook.com/watch/?v=123", fetch.getStringExtra("video_link"))
        assertEquals("facebook", fetch.getStringExtra("From"))
        // Pausing and resuming with the same clip must not open the fetch screen a second time.
        controller.pause().resume()
        passTime(2.5)
        assertNull(nextStarted())
        // A new link reaches the screen that is open then.
        controller.get().tap(R.id.downloads)
        // After moving to downloads on the same activity, a different link still opens the fetch
        // screen.
        copy("https://x.com/someone/status/1")
        controller.pause().resume()
        passTime(2.5)
        assertEquals("https://x.com/someone/status/1", nextStarted()!!.getStringExtra("video_link"))
    }

    @Test
    fun plainTextAndUnsupportedLinksOnTheClipboardOpenNothing() {
        // Text that merely contains a link is ignored, and so is an unsupported link read after a
        // resume.
        copy("see https://www.facebook.com/watch/?v=1")
        startMain()
        passTime(2.5)
        copy("https://www.youtube.com/watch?v=1")
        controller.pause().resume()
        passTime(2.5)
        assertNull(nextStarted())
    }

    @Test
    fun backLeavesTheShortsTabTheHubAndThePlayer() {
        val main = startMain()
        main.tap(R.id.shorts)
        main.onBackPressed()
        passTime(0.5)
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        assertEquals(listOf(R.id.hometext), main.highlighted())
        main.tap(R.id.videoHub)
        // The player is reached through the hub's navigation action. Back must then return to the
        // hub with the bottom bar visible.
        main.nav.navigate(R.id.action_videosHubFragment_to_dailyMotionPlayer)
        passTime(0.5)
        main.onBackPressed()
        passTime(0.5)
        assertEquals(R.id.videosHubFragment, main.nav.currentDestination!!.id)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottomNav).visibility)
        // A second back leaves the hub for home and lights the home label.
        main.onBackPressed()
        passTime(0.5)
        assertEquals(R.id.homeFragment, main.nav.currentDestination!!.id)
        assertEquals(listOf(R.id.hometext), main.highlighted())
    }
}
