/*
 * Exercises the app's real network clients and parsers against the local server. The @Before
 * points the preference keys at it before any test reads them. Each test then checks results
 * against the files the server serves: the trending list, the page-to-video lookup, the
 * Dailymotion lists, a TikTok scrape and an fbdown page with no video. Asynchronous results are
 * waited for with real-time deadlines.
 */
package com.brasazo.videodownloader

import android.os.Looper
import com.brasazo.videodownloader.networking.ApiResponse
import com.brasazo.videodownloader.networking.extractVideoIdsFromUrl
import com.brasazo.videodownloader.networking.makeHttpReq
import com.brasazo.videodownloader.ui.fetch.FacebookDownloadRequest
import com.brasazo.videodownloader.ui.fetch.RemoteRepositoryImpl
import com.brasazo.videodownloader.ui.fetch.Resource
import com.brasazo.videodownloader.ui.fetch.RetrofitClient
import com.brasazo.videodownloader.ui.fetch.getVideos
import com.brasazo.videodownloader.ui.fetch.tiktok.ExtractorResponse
import com.brasazo.videodownloader.ui.fetch.tiktok.Tiktok
import com.brasazo.videodownloader.ui.videohub.RetrofitInstanceDailyMotion
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's API classes against the local replacement server (stubs/server, see LocalServer).
 */
@RunWith(RobolectricTestRunner::class)
class LocalServicesTest {

    /**
     * Runs before every test, so the keys hold the server's base even when a client is first built
     * inside a later test.
     */
    @Before
    fun pointTheSettingsAtTheServer() = LocalServer.pointTheSettingsAtIt()

    @Test
    fun appApiGivesTheMediaVideosForTheAppTokenOnly() = runBlocking {
        val repository = RemoteRepositoryImpl(AppModule.provideDownloaderApi())
        // getTrendingVideos returns a Resource, so data!! fails the test when the call came back
        // as Error.
        val trending = repository.getTrendingVideos("local-app-token", 10).data!!.getVideos()
        // The expected order is the server's listing: the color-bars file first, then its copy
        // saved as the TikTok post file.
        assertEquals(listOf("color bars", "7301234567890"), trending.map { it.name })
        assertEquals("$base/media/fun/color-bars.mp4", trending[0].url)
        val funny = repository.getTrendingVideosByCategory("local-app-token", "fun").data!!.getVideos()
        assertEquals(listOf("fun"), funny.map { it.category })
        // safeCall turns the refused reply into an Error message such as "Error 401 Unauthorized",
        // so it is checked for the code only.
        val refused = repository.getTrendingVideos("another-token", 10)
        assertTrue(refused.message, refused is Resource.Error && refused.message!!.contains("401"))
    }

    @Test
    fun downloadApiGivesTheVideoThePageLinks() {
        val api = RetrofitClient.apiService
        // execute() runs the call on this thread; the page links the color-bars file, which the
        // reply names as video_url.
        val found = api.downloadFacebookVideo(FacebookDownloadRequest("$base/pages/color-bars.html", "url")).execute()
        assertEquals("$base/media/fun/color-bars.mp4", found.body()!!.video_url)
        // A directory link names no video, so the server answers with a non-2xx status.
        val none = api.downloadFacebookVideo(FacebookDownloadRequest("$base/pages/", "url")).execute()
        assertFalse(none.isSuccessful)
    }

    @Test
    fun dailymotionServiceListsByChannelAndSearches() {
        val api = RetrofitInstanceDailyMotion.api
        // fields, sort and limit take the interface defaults; only channel and country are given.
        val trending = api.getTrendingVideos("fun", country = "us").execute().body()!!.list
        assertEquals(listOf("color bars"), trending.map { it.title })
        assertEquals("$base/media/fun/color-bars.jpg", trending[0].thumbnail_720_url)
        // Searching by the post id finds only the copy stored under news.
        assertEquals(listOf("news"), api.searchVideos("7301234567890").execute().body()!!.list.map { it.channel })
        assertTrue(api.searchVideos("nothing like it").execute().body()!!.list.isEmpty())
    }

    @Test
    fun tiktokLinkGivesThePostVideoAndSound() {
        val link = "https://www.tiktok.com/@someone/video/7301234567890?lang=en"
        // The video appears twice because both of the scrape's download links resolve to the same
        // post file; the sound file follows.
        val expected = listOf("$base/media/news/7301234567890.mp4", "$base/media/news/7301234567890.mp4", "$base/media/tone.mp3")
        assertEquals(expected, scrape { tikTokScrapper(link, link) })
        assertEquals(expected, scrape { tikTokScrapper2(link, link) })
    }

    /** Runs a Tiktok scrape and returns the links of its Success, idling the main looper that delivers it. */
    private fun scrape(start: Tiktok.() -> Unit): List<String> {
        // Loading events are skipped; the first Success or Failure is kept and ends the wait
        // below.
        var result: ExtractorResponse? = null
        val tiktok = Tiktok(RemoteRepositoryImpl(AppModule.provideDownloaderApi()))
        tiktok.tiktokStatusListener = object : Tiktok.TikTokStatusListener {
            override fun onStatusChanged(event: ExtractorResponse) {
                if (event !is ExtractorResponse.Loading) result = event
            }
        }
        tiktok.start()
        // The scrape finishes off the test thread and is delivered through the main looper. The
        // loop idles the looper and sleeps in 10 ms steps, for up to 10 s of real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A Failure puts its error in the message; a timeout leaves result null and shows "no
        // success: null".
        val success = result as? ExtractorResponse.Success ?: throw AssertionError("no success: " + (result as? ExtractorResponse.Failure)?.error)
        return success.data.downloadLinks.map { it.url }
    }

    private val base = LocalServer.base

    @Test
    fun fbdownReportsALinkWithNoVideoAsAnError() {
        val results = LinkedBlockingQueue<ApiResponse>()
        // The callback may run on another thread, so a blocking queue hands events over. poll
        // returns null after 10 s, which fails the check.
        makeHttpReq(RuntimeEnvironment.getApplication(), "$base/pages/none.html") { results.add(it) }
        assertTrue(results.poll(10, TimeUnit.SECONDS) is ApiResponse.Loading)
        val answer = results.poll(10, TimeUnit.SECONDS)
        assertTrue("$answer", answer is ApiResponse.Error)
    }

    @Test
    fun aLinkWithoutALongNumberHasNoVideoIds() {
        // v=123 has only a three-digit number, so no id is taken from it.
        assertEquals(emptyList<String>(), extractVideoIdsFromUrl("https://www.facebook.com/watch/?v=123"))
    }
}
