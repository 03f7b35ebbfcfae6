/*
 * Exercises the shorts screen inside MainActivity against a StubServer that is started once per
 * class over a temporary copy of stubs/media. Three extra copies of one clip give the app API the
 * four shorts the tests expect. Each test builds a fresh MainActivity pointed at that server and
 * waits until Home's shorts row has items. Shorts reach the fragment through the static
 * ShortsFragment.shorts list that Home fills, or, when that list is empty, through the fragment's
 * own trending request. Helpers find the primary fragment under the nav host and its pager,
 * adapter and pages. Each step is followed by passTime so player and pager callbacks run.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brasazo.stubs.StubServer
import com.brasazo.videodownloader.AppModule
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.passTimeUntil
import com.brasazo.videodownloader.ui.DownloadPopup
import com.brasazo.videodownloader.ui.fetch.RemoteRepository
import com.brasazo.videodownloader.ui.fetch.RemoteRepositoryImpl
import com.brasazo.videodownloader.ui.fetch.ShortsViewAdapter
import com.brasazo.videodownloader.ui.fetch.TrendingVideosEvent
import com.brasazo.videodownloader.ui.fetch.TrendingViewModel
import com.brasazo.videodownloader.ui.home.HomeFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.job
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The shorts screen in MainActivity, with the trending shorts of the local server's app API. */
@RunWith(RobolectricTestRunner::class)
class ShortsFragmentTest {

    /**
     * A fresh activity for each test, built in startOnHome.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startOnHome() {
        // The API base is written to the prefs before the activity is built, so the app talks to
        // this class's server.
        VideoApp.sPrefs!!.putString("API_BASE_URL", "$base/")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fails the test early if Home's shorts row is still empty after 10 s.
        assertTrue(passTimeUntil(10.0) { (view<RecyclerView>(R.id.home_shorts_rv).adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun homeShortsPlayInAVerticalPagerAndBackLeaves() {
        // A copy of what Home handed over. It is compared later with the pager's item count and
        // with the first item's url and name.
        val handedOver = ShortsFragment.shorts.toList()
        assertEquals(4, handedOver.size)
        val homeRow = view<RecyclerView>(R.id.home_shorts_rv)
        homeRow.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        passTime(0.5)

        assertTrue(current() is ShortsFragment)
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, pager().orientation)
        assertEquals(handedOver.size, pager().adapter!!.itemCount)
        val player = adapter().exoPlayer!!
        assertEquals(handedOver[0].url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        val title = page(0).findViewById<TextView>(R.id.holder_title) // shown once the player is ready
        assertTrue(passTimeUntil(10.0) { title.visibility == View.VISIBLE })
        assertEquals(handedOver[0].name, title.text.toString())

        view<View>(R.id.shorts_back).performClick()
        passTime(0.5)
        assertTrue(current() is HomeFragment)
        // Leaving the screen must stop the player it held.
        assertFalse(player.isPlaying)
    }

    @Test
    fun shareSendsTheLinkDownloadHandsItToThePopupAndLikeToggles() {
        openShorts()
        val short = ShortsFragment.shorts[0]
        page(0).findViewById<View>(R.id.shortShare).performClick()
        // Share starts a chooser straight from the activity, and the text of the intent it wraps
        // is the short's url.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertEquals(short.url, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        page(0).findViewById<View>(R.id.download_vid).performClick()
        passTime(0.5)
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        // The popup is set to the Shorts folder and proposes a name of video-, digits and .mp4,
        // for example video-1712.mp4.
        assertEquals("Shorts", DownloadPopup.folderName)
        assertTrue(popup.findViewById<TextView>(R.id.filename).text.matches(Regex("video-\\d+\\.mp4")))
        popup.dismiss()

        // Each tap swaps the like icon between the two thumb drawables, compared by their source
        // resource id.
        val like = page(0).findViewById<ImageView>(R.id.textView34)
        like.performClick()
        assertEquals(R.drawable.thumb_up_orng, shadowOf(like.drawable).createdFromResId)
        like.performClick()
        assertEquals(R.drawable.thumb_up, shadowOf(like.drawable).createdFromResId)
    }

    @Test
    fun withNothingHandedOverTheFragmentLoadsTheTrendingShortsItself() {
        // Emptying the handed-over list makes the fragment fetch trending shorts itself. A fifth
        // file copied into fun raises the expected count to five, which shows the pager was filled
        // from the server rather than from Home's four.
        ShortsFragment.shorts.clear()
        val added = File(media, "fun/zebra-run.mp4")
        File(media, "fun/color-bars.mp4").copyTo(added)
        try {
            openShorts()
            assertTrue(passTimeUntil(10.0) { pager().adapter!!.itemCount == 5 })
            assertEquals(View.GONE, view<View>(R.id.layout_loading).visibility)
        } finally {
            added.delete()
        }
    }

    @Test
    fun oneAdPageComesBetweenTheShortsAndShowsTheNativeAd() {
        openShorts()
        // Swipes at most three times and stops as soon as the current page is the ad page.
        repeat(3) { if (!onAdPage()) swipeUp() } // binding the third short asks for an ad
        assertTrue(onAdPage())
        // Sorted in descending order, the view types must be four 1s and one -1: exactly one ad
        // page among the four shorts.
        assertEquals(listOf(1, 1, 1, 1, -1), (0 until adapter().itemCount).map { adapter().getItemViewType(it) }.sorted().reversed())
        // The ad holder is looked up at the current item in the pager's inner RecyclerView. A
        // filled native container with its loading view gone shows that the ad was placed.
        val ad = (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager().currentItem) as ShortsViewAdapter.ViewHolderAd
        assertTrue(ad.binding.admobNativeContainer.childCount > 0)
        assertEquals(View.GONE, ad.binding.loadingAd.visibility)
    }

    @Test
    fun withTheShortsAdSwitchedOffNoAdPageComes() {
        // shortsNative is a static switch, so the finally block turns it back on for later tests.
        AppConstants.shortsNative = "off"
        try {
            openShorts()
            repeat(3) { swipeUp() }
            // Three swipes reach index 3, the last of four items, because no ad row was inserted.
            assertEquals(3, pager().currentItem)
            assertEquals(4, adapter().itemCount)
        } finally {
            AppConstants.shortsNative = "on"
        }
    }

    /**
     * -1 is the view type the ad page reports, as the ad test's sorted list shows.
     */
    private fun onAdPage() = adapter().getItemViewType(pager().currentItem) == -1

    @Test
    fun withoutNetworkThePlaceholderShows() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With the default network marked inactive, the fragment shows its placeholder, hides the
        // loading view and never sets a pager adapter.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        openShorts()
        assertEquals(View.VISIBLE, view<View>(R.id.no_internet_ph).visibility)
        assertEquals(View.GONE, view<View>(R.id.layout_loading).visibility)
        assertNull(pager().adapter)
    }

    /**
     * Waits until the shorts fragment is primary and has either shown the placeholder or received
     * items, then allows one more second for posted work to settle.
     */
    private fun openShorts() {
        activity.findViewById<View>(R.id.shorts).performClick()
        passTimeUntil(10.0) {
            current() is ShortsFragment &&
                (view<View>(R.id.no_internet_ph).visibility == View.VISIBLE || (pager().adapter?.itemCount ?: 0) > 0)
        }
        passTime(1.0)
    }

    /**
     * A fake drag of 60% of the pager's height upward, then release. The swipe tests rely on this
     * moving to the next page.
     */
    private fun swipeUp() {
        pager().beginFakeDrag()
        pager().fakeDragBy(-pager().height * 0.6f)
        pager().endFakeDrag()
        passTime(1.0)
    }

    /**
     * The screen on show is the nav host's primary navigation fragment.
     */
    private fun current(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = current().requireView().findViewById(id)

    private fun pager() = view<ViewPager2>(R.id.vp_shorts)

    private fun adapter() = pager().adapter as ShortsViewAdapter

    /**
     * ViewPager2's first child is its internal RecyclerView. The holder is null, and the !! fails,
     * when that position has not been laid out.
     */
    private fun page(position: Int): ViewGroup =
        (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup

    companion object {
        /**
         * Shared by every test in the class: created in startServer and removed in stopServer.
         */
        private lateinit var server: StubServer
        private lateinit var media: File
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            media = Files.createTempDirectory("media").toFile()
            // The path is relative to the working directory the tests run from.
            File("../stubs/media").copyRecursively(media)
            val video = File(media, "fun/color-bars.mp4")
            // Copies of color-bars under new names add three more shorts across the fun and news
            // folders.
            listOf("fun/cat-jump", "news/city-lights", "fun/dance-step").forEach { video.copyTo(File(media, "$it.mp4")) }
            // Port 0 lets the system choose a free port, which port() reports for the base URL.
            server = StubServer(0, media.toPath(), "local-app-token").apply { start() }
            base = "http://127.0.0.1:${server.port()}"
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            media.deleteRecursively()
        }
    }

    @Test
    fun aTapPausesTheLoopingShortAfterTheNextRowIsPrefetched() {
        openShorts()
        val title = page(0).findViewById<TextView>(R.id.holder_title)
        assertTrue(passTimeUntil(10.0) { title.visibility == View.VISIBLE })
        // What the recycler does when it prefetches the next row: creates and binds it, not attached.
        adapter().bindViewHolder(adapter().createViewHolder(pager().getChildAt(0) as RecyclerView, 1), 1)
        // The tap on page 0's player view must pause the first short even though the second row
        // was bound after it, which shows the tap reached the right player.
        page(0).findViewById<View>(R.id.exoplayerview).performClick()
        assertFalse(adapter().exoPlayer!!.playWhenReady)
    }

    @Test
    fun draggingPartlyOntoTheNextShortAndBackKeepsTheCurrentOnePlaying() {
        openShorts()
        val first = adapter().exoPlayer!!
        pager().beginFakeDrag()
        pager().fakeDragBy(-pager().height * 0.3f)
        passTime(0.2)
        assertNotSame(first, adapter().exoPlayer) // the next short is attached, with a player of its own
        // Dragging back the same distance and releasing returns to page 0. Page 0's view must then
        // hold the adapter's current player, which is out of idle and set to play.
        pager().fakeDragBy(pager().height * 0.3f)
        pager().endFakeDrag()
        passTime(1.0)
        assertEquals(0, pager().currentItem)
        val player = adapter().exoPlayer!!
        assertSame(player, page(0).findViewById<StyledPlayerView>(R.id.exoplayerview).player)
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun aCategoryChosenWhileAnEarlierOneLoadsIsTheOneShown() {
        val earlierMayAnswer = CompletableDeferred<Unit>()
        // A real repository on the app's API, wrapped by delegation so that only the fun
        // category's answer is held back until the deferred completes.
        val server = RemoteRepositoryImpl(AppModule.provideDownloaderApi())
        val model = TrendingViewModel(object : RemoteRepository by server {
            override suspend fun getTrendingVideosByCategory(authorization: String, categoryName: String) =
                server.getTrendingVideosByCategory(authorization, categoryName).also { if (categoryName == "fun") earlierMayAnswer.await() }
        })
        fun shown() = (model.trendingVideos.value as? TrendingVideosEvent.Success)?.videos?.map { it.category }?.toSet()
        val token = activity.getString(R.string.token)
        // fun is asked first and news second, so news answers first. Once fun's answer is let
        // through, the shown category must still be news.
        model.getVideos("fun", token)
        model.getVideos("news", token)
        assertTrue(passTimeUntil(10.0) { shown() == setOf("news") })
        earlierMayAnswer.complete(Unit)
        // An empty child list in viewModelScope means the held fun request has ended before the
        // final check.
        assertTrue(passTimeUntil(10.0) { model.viewModelScope.coroutineContext.job.children.none() })
        assertEquals(setOf("news"), shown())
    }
}
