/*
 * Drives the home screen of MainActivity through the ShellTest helpers: startMain, copy, tap and
 * nextStarted, which gives the next started intent or null. Links from the clipboard or the field
 * go to FetchActivity in "video_link", and site shortcuts either start FetchActivity with a "From"
 * source or open the browser at a fixed page. The browser bar turns text into a URL or a Google
 * search and refuses YouTube, empty text and actions other than GO. The trending row is filled
 * from the app API into the shared ShortsFragment.shorts list, and one test counts "ShortsFrag"
 * log lines so that a return to home handles at most two trending results.
 */
package com.brasazo.videodownloader.ui.home

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brasazo.videodownloader.LocalServer
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.passTimeUntil
import com.brasazo.videodownloader.ui.activities.MainActivity
import com.brasazo.videodownloader.ui.activities.PremiumActivity
import com.brasazo.videodownloader.ui.activities.ShellTest
import com.brasazo.videodownloader.ui.activities.ShortsFragment
import com.brasazo.videodownloader.ui.fetch.FetchActivity
import com.brasazo.videodownloader.whatsapp.WAActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : ShellTest() {

    /** MainActivity on home, after its own clipboard check on resume has passed. */
    private fun home(appApi: String = "${LocalServer.base}/"): MainActivity = startMain(appApi = appApi).also { passTime(1.5) }

    /**
     * Shorthand that looks up an EditText on this activity by id.
     */
    private fun MainActivity.text(id: Int) = findViewById<EditText>(id)

    /**
     * Id of the current nav destination; it throws if there is none.
     */
    private val MainActivity.destination get() = nav.currentDestination!!.id
    /**
     * The "url" argument the browser destination was opened with.
     */
    private val MainActivity.browserUrl get() = nav.currentBackStackEntry!!.arguments!!.getString("url")

    @Test
    fun pasteAndDownloadOpensTheFetchScreenWithASupportedLink() {
        val main = home()
        copy("https://www.instagram.com/reel/abc/")
        // The paste icon at the field's end.
        val field = main.text(R.id.linkField)
        // A single ACTION_UP one pixel inside the right edge, which is enough for the field's end
        // icon to paste.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.right - 1f, 5f, 0))
        passTime(0.5)
        assertEquals("Copied from clipboard", ShadowToast.getTextOfLatestToast())
        assertEquals("https://www.instagram.com/reel/abc/", field.text.toString())
        main.tap(R.id.downloadHome)
        passTime(1.0)
        // The download button starts FetchActivity with the pasted link as "video_link".
        val fetch = nextStarted()!!
        assertEquals(FetchActivity::class.java.name, fetch.component!!.className)
        assertEquals("https://www.instagram.com/reel/abc/", fetch.getStringExtra("video_link"))
    }

    @Test
    fun withAnEmptyClipboardTheFieldIsUsedAndAnEmptyFieldSaysSo() {
        val main = home()
        main.tap(R.id.downloadHome)
        passTime(1.0)
        // With an empty clipboard and empty field, one tap shows two toasts: the clipboard notice,
        // then the invalid URL one.
        assertEquals(2, ShadowToast.shownToastCount())
        assertTrue(ShadowToast.showedToast("Clipboard is empty"))
        assertEquals("Please enter a valid Url", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())
        // A YouTube link in the field starts nothing; a TikTok one starts FetchActivity with it.
        main.text(R.id.linkField).setText("https://www.youtube.com/watch?v=1")
        main.tap(R.id.downloadHome)
        passTime(1.0)
        assertNull(nextStarted())
        main.text(R.id.linkField).setText("https://www.tiktok.com/@a/video/1")
        main.tap(R.id.downloadHome)
        passTime(1.0)
        assertEquals("https://www.tiktok.com/@a/video/1", nextStarted()!!.getStringExtra("video_link"))
    }

    @Test
    fun siteShortcutsOpenTheFetchScreenWithTheirSourceOrTheBrowserAtTheirPage() {
        val main = home()
        val fetchSources = listOf(R.id.facebook to "facebook", R.id.instagram to "instagram", R.id.twitter to "twitter", R.id.pinterest to "tiktok")
        // Each of these shortcuts must start FetchActivity with its source in "From".
        for ((shortcut, source) in fetchSources) {
            main.tap(shortcut)
            val fetch = nextStarted()!!
            assertEquals(FetchActivity::class.java.name, fetch.component!!.className)
            assertEquals(source, fetch.getStringExtra("From"))
        }
        main.tap(R.id.whatsapp)
        assertEquals(WAActivity::class.java.name, nextStarted()!!.component!!.className)

        val pages = listOf(R.id.fbWatch to "https://m.facebook.com/watch/", R.id.instareels to "https://www.instagram.com/reels/", R.id.tumbler to "https://www.watch-movies.com.pk/")
        for ((shortcut, page) in pages) {
            // A double tap opens the page once.
            main.findViewById<View>(shortcut).performClick()
            main.tap(shortcut)
            assertEquals(R.id.browserFragment, main.destination)
            assertEquals(page, main.browserUrl)
            main.onBackPressed()
            passTime(0.5)
            assertEquals(R.id.homeFragment, main.destination)
        }
    }

    @Test
    fun browserBarOpensAUrlOrASearchButNotYoutube() {
        val main = home()
        // Types text into the browser bar and sends the given editor action, GO by default.
        fun go(text: String, action: Int = EditorInfo.IME_ACTION_GO) {
            main.text(R.id.browser_bar).apply { setText(text) }.onEditorAction(action)
            passTime(0.5)
        }
        go("https://example.org/page")
        assertEquals("https://example.org/page", main.browserUrl)
        main.onBackPressed()
        passTime(0.5)
        go("funny cats")
        // Text that is not a URL becomes a Google search with spaces encoded as %20.
        assertEquals("https://www.google.com/search?q=funny%20cats", main.browserUrl)
        main.onBackPressed()
        passTime(0.5)
        // A YouTube URL, empty text and the DONE action must each leave the app on home.
        go("https://www.youtube.com/watch?v=1")
        go("")
        go("https://example.org/page", EditorInfo.IME_ACTION_DONE)
        assertEquals(R.id.homeFragment, main.destination)
    }

    @Test
    fun trendingRowLoadsFromTheAppApiAndATapOpensShorts() {
        val main = home()
        val row = main.findViewById<RecyclerView>(R.id.home_shorts_rv)
        // Two items from the app API: they fill the shared ShortsFragment.shorts list, whose first
        // url points at the local server's video.
        assertTrue(passTimeUntil(10.0) { row.adapter?.itemCount == 2 })
        assertEquals(listOf("color bars", "7301234567890"), ShortsFragment.shorts.map { it.name })
        assertEquals("${LocalServer.base}/media/fun/color-bars.mp4", ShortsFragment.shorts[0].url)
        row.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        passTime(0.5)
        assertEquals(R.id.shortsFragment, main.destination)
    }

    @Test
    fun withoutTheAppApiTheTrendingRowStaysEmpty() {
        // The list is static and may still hold a previous test's items, so it is cleared before
        // the app API is pointed at an unreachable port.
        ShortsFragment.shorts.clear()
        val main = home(appApi = "http://127.0.0.1:9/")
        passTime(1.0)
        assertEquals(0, main.findViewById<RecyclerView>(R.id.home_shorts_rv).adapter?.itemCount ?: 0)
        assertEquals(R.id.homeFragment, main.destination)
    }

    @Test
    fun settingsPremiumAndHowToOpen() {
        val main = home()
        main.tap(R.id.settings)
        assertEquals(R.id.settingsFragment, main.destination)
        main.tap(R.id.settings_back)
        main.tap(R.id.premium)
        assertEquals(PremiumActivity::class.java.name, nextStarted()!!.component!!.className)
        main.tap(R.id.howTouse)
        assertEquals(R.id.shortsActivity, main.destination)
        main.onBackPressed()
        passTime(0.5)
        main.tap(R.id.tv_see_more)
        assertEquals(R.id.shortsFragment, main.destination)
    }

    @Test
    fun eachReturnToHomeHandlesTheTrendingRowOnce() {
        val main = home()
        val row = main.findViewById<RecyclerView>(R.id.home_shorts_rv)
        assertTrue(passTimeUntil(10.0) { row.adapter?.itemCount == 2 })
        // Three round trips first, so results of earlier returns can pile up if each return adds
        // another handler.
        repeat(3) {
            main.tap(R.id.settings)
            main.tap(R.id.settings_back)
        }
        passTime(1.0)
        // Only logs from the next return are counted.
        ShadowLog.clear()
        main.tap(R.id.settings)
        main.tap(R.id.settings_back)
        // Each handling of a trending result logs its size once: on return, at most the result
        // held and the one the return fetches.
        fun handled() = ShadowLog.getLogsForTag("ShortsFrag").count { Regex("Trending Videos Success: \\d+").matches(it.msg) }
        assertTrue(passTimeUntil(10.0) { handled() > 0 })
        passTime(1.0)
        // At most the result already held and the one fetched on return, and the row must still
        // show two items, not duplicates.
        assertTrue("handled ${handled()} times", handled() <= 2)
        assertEquals(2, row.adapter?.itemCount)
    }
}
