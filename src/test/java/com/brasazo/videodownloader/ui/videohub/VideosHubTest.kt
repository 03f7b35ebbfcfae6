/*
 * Drives the video hub of MainActivity against a StubServer started once for the class over a
 * temporary media folder. Before each test the server's base URL goes into the preferences and the
 * hub's shared lists are emptied. Then the activity is built, the hub opened and the cards waited
 * for. The tests act through the fragment that is on screen at that moment, reached by current,
 * view, cardTitle, row and rowTitles, so the same view id finds the new screen after each
 * navigation. tab and search fire a UI action and then wait until its result shows before the test
 * reads anything.
 */
package com.brasazo.videodownloader.ui.videohub

import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brasazo.stubs.StubServer
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.passTimeUntil
import com.brasazo.videodownloader.ui.activities.MainActivity
import java.io.File
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The video hub in MainActivity against the local server's Dailymotion-style /videos.
 * A sandbox of its own (the instrumentedPackages entry only sets it apart): RetrofitInstanceDailyMotion.api
 * keeps the first base URL it reads while the sandbox lives, and Robolectric shares one sandbox
 * among the test classes of the same configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.brasazo.videodownloader.ui.videohub"])
class VideosHubTest {

    /**
     * Rebuilt for every test by openTheHub.
     */
    private lateinit var activity: MainActivity

    @Before
    fun openTheHub() {
        // Retrofit picks the thread of enqueue callbacks once, from java.vm.name: on Android
        // ("Dalvik") the main thread, which the hub's callbacks rely on; on a JVM OkHttp's threads.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        // Class.forName initialises the class, so its choice is made while the property reads
        // "Dalvik"; the real name is put back at once so other code still sees the JVM's.
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
        // Retrofit refuses a base URL whose path does not end in '/', hence the slash after host
        // and port.
        VideoApp.sPrefs!!.putString("DAILYMOTION_BASE_URL", "$base/")
        // The hub's lists live in its companion, empty in a new process.
        val lists = with(VideosHubFragment) { listOf(tech, shortFilms, gaming, funList, news) }
        // The sandbox and so the companion outlive each test; stale titles left here would satisfy
        // the wait below before anything loaded.
        lists.forEach { it.value = emptyList() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.videoHub).performClick()
        // The cards are filled in order, the tech card last.
        val unfilled = activity.getString(R.string.videos)
        // The click navigates later, so the wait checks both that the hub is the current screen
        // and that the tech card has left its placeholder title.
        assertTrue(passTimeUntil(10.0) { current() is VideosHubFragment && cardTitle(R.id.techCard) != unfilled })
        passTime(0.5)
    }

    @Test
    fun forYouListsFillTheCardsAndPagerAndAVideoOpensThePlayer() {
        // The stub orders a channel by download count; with none counted, its stable sort keeps
        // path order. Under the starting region the US-only evening news is left out, so morning
        // news comes first.
        assertEquals("morning news", cardTitle(R.id.newsCard))
        assertEquals("night walk", cardTitle(R.id.shortFilmCard))
        assertEquals("color bars", cardTitle(R.id.FunViewCard1))
        assertEquals("pranks", cardTitle(R.id.FunViewCard2))
        assertEquals("speed run", cardTitle(R.id.gamesCard))
        assertEquals("gadget 01", cardTitle(R.id.techCard))
        assertEquals(2, view<ViewPager2>(R.id.viewPager).adapter!!.itemCount) // fun[2] and tech[4]

        view<View>(R.id.newsCard).performClick()
        passTime(0.5)
        assertTrue(current() is DailyMotionPlayer)
        assertEquals("morning news", view<TextView>(R.id.videoTitle).text.toString())
        // The shadow keeps the last URL handed to the WebView; only the video id followed by a
        // query is checked.
        assertTrue(shadowOf(view<WebView>(R.id.wvVideo)).lastLoadedUrl.contains("/morning-news?"))
        // The player screen hides the bottom navigation, and going back shows it again (checked
        // below).
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomNav).visibility)

        view<View>(R.id.backPress).performClick()
        passTime(0.5)
        assertTrue(current() is VideosHubFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNav).visibility)
    }

    @Test
    fun regionChoiceIsSavedAndTheListsReloadForIt() {
        view<View>(R.id.flag_icon).performClick()
        passTime(0.5)
        // The preference saves this list index, not a region code, as the assertion after the
        // click shows.
        val us = VideosRegionSelectFragment.regionList.indexOfFirst { it.languageName == "US" }
        row(R.id.languages_recycler, us).performClick()
        passTime(0.5)
        assertEquals(us, VideoApp.sPrefs!!.getInt("regionSelection", 0))
        assertTrue(current() is VideosHubFragment)
        // With equal counts, path order puts evening-news.us ahead of morning-news, so the news
        // card changes once the lists are fetched for the US.
        assertTrue(passTimeUntil(10.0) { cardTitle(R.id.newsCard) == "evening news" }) // a US-only video
    }

    @Test
    fun searchListsMatchesOrSaysNoneFound() {
        // The stub keeps a video only when every search word is in its title plus channel;
        // "juggling" matches one video only.
        search("juggling")
        assertEquals(listOf("juggling"), rowTitles(R.id.videoRecyclerView))
        assertEquals(View.GONE, view<View>(R.id.loading_text).visibility)

        // "nothing" appears in no title or channel, so no video matches and the hub must show its
        // none-found text.
        search("nothing like it")
        val none = view<TextView>(R.id.loading_text)
        assertEquals(View.VISIBLE, none.visibility)
        assertEquals("No videos found", none.text.toString())
    }

    @Test
    fun viewAllPagesThroughTheCategoryTenAtATime() {
        view<View>(R.id.view_all_tech).performClick()
        passTime(0.5)
        assertEquals("Tech", view<TextView>(R.id.catName).text.toString())
        val list = view<RecyclerView>(R.id.videoRecyclerView)
        assertEquals(10, list.adapter!!.itemCount)
        // Twelve tech videos exist, so a first page of ten leaves two that only come after
        // scrolling. Twelve scrolls of 2000 pixels, each followed by a tenth of a second, reach
        // the end of the list.
        repeat(12) { list.scrollBy(0, 2000); passTime(0.1) }
        assertEquals(12, list.adapter!!.itemCount)
    }

    @Test
    fun aCategoryTabListsItsChannelAndForYouComesBack() {
        val tabs = view<RecyclerView>(R.id.tabsRecyclerView)
        // "Gaming" and "Short Films" name the videogames and shortfilms folders here, each holding
        // one video.
        tab(tabs, "Gaming")
        assertEquals(listOf("speed run"), rowTitles(R.id.videoRecyclerView))
        assertEquals(View.GONE, view<View>(R.id.forYouLayout).visibility)
        tab(tabs, "Short Films")
        assertEquals(listOf("night walk"), rowTitles(R.id.videoRecyclerView))
        tab(tabs, "For You")
        assertEquals(View.VISIBLE, view<View>(R.id.forYouLayout).visibility)
        // Back on For You the cards return and the channel list is hidden.
        assertEquals(View.GONE, view<View>(R.id.videoRecyclerView).visibility)
    }

    @Test
    fun theHubsObserversEndWithItsView() {
        val status = ViewModelProvider(current())[DailyMoListViewModel::class.java].getLoadingStatus()
        // The status maps each list name to a loaded flag; the test starts only once every flag is
        // true.
        assertTrue(passTimeUntil(10.0) { status.value!!.values.all { it } })
        val oldPager = view<ViewPager2>(R.id.viewPager)
        val slides = oldPager.adapter
        view<View>(R.id.newsCard).performClick()
        passTime(0.5)
        assertTrue(current() is DailyMotionPlayer)
        // A For You list that arrives while the player shows leaves the hub's old page alone.
        VideosHubFragment.gaming.value = VideosHubFragment.gaming.value
        passTime(0.5)
        // The same adapter object means the update left the old page's pager untouched.
        assertSame(slides, oldPager.adapter)

        view<View>(R.id.backPress).performClick()
        assertTrue(passTimeUntil(10.0) { current() is VideosHubFragment && cardTitle(R.id.techCard) == "gadget 01" })
        // Clearing the log first makes the count below cover the Gaming tab alone.
        ShadowLog.clear()
        tab(view(R.id.tabsRecyclerView), "Gaming")
        assertEquals(listOf("speed run"), rowTitles(R.id.videoRecyclerView))
        // The category's list arrives once and is handled once.
        assertEquals(1, ShadowLog.getLogsForTag("listse").size)
    }

    @Test
    fun aHubThatIsGoneNoLongerFollowsTheSharedLists() {
        val status = ViewModelProvider(current())[DailyMoListViewModel::class.java].getLoadingStatus()
        assertEquals(true, status.value!!["tech"])
        // Popping the back stack leaves the hub's view model in hand, held in status, while the
        // hub itself goes.
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack()
        passTime(0.5)
        assertTrue(current() !is VideosHubFragment)
        // The tech entry must stay true after its list is emptied, which holds only if the gone
        // hub no longer reacts to the list.
        VideosHubFragment.tech.value = emptyList()
        assertEquals(true, status.value!!["tech"])
    }

    private fun tab(tabs: RecyclerView, name: String) {
        // RecyclerView returns no holder for a row that is not laid out, so each position is
        // scrolled into view before its tab name is read.
        val position = (0 until tabs.adapter!!.itemCount).first {
            tabs.scrollToPosition(it)
            passTime(0.1)
            tabs.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tabName).text == name
        }
        tabs.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // For You hides the channel list instead of showing it, so its wait always ends at once.
        passTimeUntil(10.0) { name == "For You" || view<View>(R.id.videoRecyclerView).visibility == View.VISIBLE }
        passTime(0.3)
    }

    private fun search(words: String) {
        val field = view<EditText>(R.id.home_et)
        field.setText(words)
        // onEditorAction hands GO to the field's editor action listener, as the keyboard's button
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_GO)
        passTimeUntil(10.0) { view<View>(R.id.progress_bar).visibility == View.GONE }
        passTime(1.5) // the list is rebuilt a second after the answer
    }

    private fun current(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = current().requireView().findViewById(id)

    private fun cardTitle(card: Int) = view<View>(card).findViewById<TextView>(R.id.videoTitle).text.toString()

    private fun row(list: Int, position: Int) = view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun rowTitles(list: Int): List<String> {
        val rv = view<RecyclerView>(list)
        // Each row must be laid out or row throws, so this suits lists short enough to fit on
        // screen.
        return (0 until rv.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.videoTitle).text.toString() }
    }

    companion object {
        /**
         * Set once in startServer and shared by every test of the class.
         */
        private lateinit var server: StubServer
        private lateinit var media: File
        private lateinit var base: String

        /** A folder is a channel; "evening-news.us" is a US-only video. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            media = Files.createTempDirectory("media").toFile()
            // Each video is a copy of one file. Padding the tech numbers to two digits keeps path
            // order equal to number order, so gadget-10 follows gadget-09. Every other video takes
            // the single color-bars.jpg as its thumbnail, since it is the first jpg.
            val video = File("../stubs/media/fun/color-bars.mp4")
            (listOf("shortfilms/night-walk", "videogames/speed-run", "news/morning-news", "news/evening-news.us",
                "fun/color-bars", "fun/juggling", "fun/pranks") + (1..12).map { "tech/gadget-%02d".format(it) })
                .forEach { video.copyTo(File(media, "$it.mp4")) }
            File("../stubs/media/fun/color-bars.jpg").copyTo(File(media, "fun/color-bars.jpg"))
            // Port 0 lets the system pick a free port; port() reads it back for the base URL.
            server = StubServer(0, media.toPath(), "local-app-token").apply { start() }
            base = "http://127.0.0.1:${server.port()}"
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // The server is stopped before its folder is removed.
            media.deleteRecursively()
        }
    }
}
