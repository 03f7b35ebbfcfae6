/*
 * Exercises BrowserFragment inside a real MainActivity under Robolectric, where the tests stand in
 * for both the WebView and the page it shows. setUp points the app's settings and fetch endpoints
 * at LocalServer, registers an enabled WebView package, starts test WorkManager and clears the
 * download folder and database. Each test opens the browser through the home screen's bar with
 * browse, which also sets main for navHost. It then calls the WebView client's hooks or the
 * AndroidInterface bridge and checks the quality popup. assertTheChoiceDownloadsTheVideo finishes
 * most tests by tapping the first row and comparing the saved file byte for byte with the source
 * video.
 */
package com.brasazo.videodownloader.ui.browser

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.brasazo.videodownloader.LocalServer
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.database.VideoDownloaderRoomDB
import com.brasazo.videodownloader.intrface.AppWebInterface
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.passTimeUntil
import com.brasazo.videodownloader.ui.activities.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/**
 * The WebView is the host's part: the tests play the page's side, calling the client's hooks the
 * WebView would call and the JavaScript interface methods the page's scripts would call.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {
    /**
     * Robolectric's application, shared by the package manager, WorkManager and database setup
     * below.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val page = "${LocalServer.base}/pages/color-bars.html"
    private val video = "${LocalServer.base}/media/fun/color-bars.mp4"
    /**
     * Where downloads are saved; setUp empties it so each test's checks see only its own files.
     */
    private val videos = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My All Videos")
    /**
     * Expected size text for the popup, the file length in KB to two decimals; for example, 1536
     * bytes gives 1536 / 1024.0 = 1.5, shown as "1.50 KB".
     */
    private val videoSize = "%.2f KB".format(File(LocalServer.media, "fun/color-bars.mp4").length() / 1024.0)
    /**
     * Set by browse, and replaced on each call; navHost reads it, so it must not run before
     * browse.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        LocalServer.pointTheSettingsAtIt()
        // Point both fetch endpoints at the local server; some tests overwrite one with an
        // unreachable address to drive the failure path.
        VideoApp.sPrefs!!.putString("FETCH_ONLY", "${LocalServer.base}/fetch-only")
        VideoApp.sPrefs!!.putString("ALL_FETCH", "${LocalServer.base}/all-fetch")
        // An enabled WebView package is installed in the shadow package manager and made the
        // current one, so code that asks which WebView package is current gets this one.
        val webview = PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        }
        shadowOf(context.packageManager).installPackage(webview)
        ShadowWebView.setCurrentWebViewPackage(webview)
        // Puts WorkManager in test mode before any download work is enqueued.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // An empty download folder and empty tables make saved().single() and the Facebook folder
        // check depend only on this test.
        videos.deleteRecursively()
        runBlocking(Dispatchers.IO) { VideoDownloaderRoomDB.getInstance(context).clearAllTables() }
    }

    @Test
    fun theHomeBarOpensTheBrowserAtTheUrl() {
        val browser = browse(page)
        // The URL typed on the home bar is both loaded into the WebView and shown in the browser's
        // own bar.
        assertEquals(page, shadowOf(browser.binding.webview).lastLoadedUrl)
        assertEquals(page, browser.binding.browserBar.text.toString())
    }

    @Test
    fun goOnTheBarLoadsAUrlButNeverAYoutubeOne() {
        val browser = browse(page)
        go(browser.binding.browserBar, "${LocalServer.base}/pages/")
        assertEquals("${LocalServer.base}/pages/", shadowOf(browser.binding.webview).lastLoadedUrl)
        // A YouTube URL is refused, so the last loaded URL stays the previous one.
        go(browser.binding.browserBar, "https://www.youtube.com/watch?v=abc")
        assertEquals("${LocalServer.base}/pages/", shadowOf(browser.binding.webview).lastLoadedUrl)
    }

    @Test
    fun reloadAndStopSwapOnTheButton() {
        val browser = browse(page)
        val web = shadowOf(browser.binding.webview)
        // While a page is loading the button shows the close icon, and a click then does not
        // reload.
        web.webViewClient.onPageStarted(browser.binding.webview, page, null)
        assertEquals(android.R.drawable.ic_menu_close_clear_cancel, icon(browser.binding.reload))
        browser.binding.reload.performClick()
        assertEquals(0, web.reloadInvocations)

        // Once loading finishes the reload icon returns and a click reloads exactly once.
        web.webViewClient.onPageFinished(browser.binding.webview, page)
        assertEquals(R.drawable.reload, icon(browser.binding.reload))
        browser.binding.reload.performClick()
        assertEquals(1, web.reloadInvocations)
    }

    @Test
    fun homeGoesBack() {
        browse(page).binding.homeButton.performClick()
        assertEquals(R.id.homeFragment, navHost().navController.currentDestination?.id)
    }

    @Test
    fun aVideoFoundOnThePageOpensTheQualityPopupAndItsChoiceDownloadsIt() {
        // Page scripts report a media link through getLink; the popup should list one quality with
        // the file's real size.
        page(browse(page)).getLink(video)
        assertTrue(passTimeUntil(10.0) { popupRows().size == 1 })
        assertEquals(videoSize, popup()!!.findViewById<TextView>(R.id.filesize)!!.text.toString())
        assertTheChoiceDownloadsTheVideo()
    }

    @Test
    fun facebookVideoLinksComeFromFetchOnlyElseFromThePageJson() {
        // The JSON argument is an empty array, so the single row must come from the FETCH_ONLY
        // endpoint.
        page(browse(page)).getFlink("[]", "color-bars", "")
        assertTrue(passTimeUntil(10.0) { popupRows().size == 1 })
        assertTheChoiceDownloadsTheVideo()

        // With FETCH_ONLY unreachable, the two entries in the page's JSON should give two rows.
        VideoApp.sPrefs!!.putString("FETCH_ONLY", "http://127.0.0.1:1/fetch-only")
        page(browse(page)).getFlink("""[{"baseURL":"$video","qualitylable":"720p"},{"baseURL":"$video?sd","qualitylable":"360p"}]""", "1", "")
        assertTrue(passTimeUntil(10.0) { popupRows().size == 2 })
    }

    @Test
    fun pinterestLinkArmsTheDownloadButtonOnceAndDailymotionGoesThroughAllFetch() {
        val browser = browse(page)
        val web = page(browser)
        web.getPinLink("${LocalServer.base}/media/fun/color-bars.m3u8", "")
        // Lets the button's arming run to its end before the click; the bridge-thread test shows
        // its animation is gone after 1.2 seconds.
        passTime(1.2)
        browser.binding.downloadButton.performClick()
        assertTrue(passTimeUntil(10.0) { popupRows().size == 1 })
        assertTheChoiceDownloadsTheVideo()

        // An m3u8 link sent to getDmLink must not arm the button, while the page URL must arm it
        // and send it through ALL_FETCH.
        web.getDmLink("${LocalServer.base}/media/fun/color-bars.m3u8")
        assertEquals(null, browser.binding.downloadButton.animation)
        web.getDmLink(page)
        passTime(1.2)
        browser.binding.downloadButton.performClick()
        assertTrue(passTimeUntil(10.0) { popupRows().size == 1 })
    }

    @Test
    fun tumblrLinkOpensThePopup() {
        page(browse(page)).getTmbLink(video, "")
        assertTrue(passTimeUntil(10.0) { popupRows().size == 1 })
    }

    @Test
    fun aVideoLoadedByAMoviePageIsOfferedByTheDownloadButton() {
        val browser = browse("$page?site=watch-movies")
        val client = shadowOf(browser.binding.webview).webViewClient
        // Hooks are called by hand in the order the WebView would call them: page finished, then
        // resources; the jpg must not be offered, since only one row is expected.
        client.onPageFinished(browser.binding.webview, page)
        client.onLoadResource(browser.binding.webview, "${LocalServer.base}/media/fun/color-bars.jpg")
        client.onLoadResource(browser.binding.webview, video)
        browser.binding.downloadButton.performClick()
        assertTrue(passTimeUntil(10.0) { popupRows().size == 1 })
        assertTheChoiceDownloadsTheVideo()
    }

    @Test
    fun aFacebookPageGetsItsScriptAndItsVideoTapOpensThePopup() {
        val browser = browse("$page?site=facebook")
        val client = shadowOf(browser.binding.webview).webViewClient
        client.onPageFinished(browser.binding.webview, page)
        client.onLoadResource(browser.binding.webview, video)
        // After the video loads, the fragment injects a script starting with window.onclick;
        // scriptData then plays that script reporting the tapped video.
        assertTrue(shadowOf(browser.binding.webview).lastLoadedUrl.startsWith("javascript:window.onclick"))
        browser.scriptData(page, video, "Facebook", "Color bars", "")
        assertTrue(passTimeUntil(10.0) { popupRows().size == 1 })
        assertTheChoiceDownloadsTheVideo()
        // The helper deletes files but leaves folders, so the one entry left is the folder named
        // Facebook that held the download.
        assertEquals("Facebook", videos.listFiles()!!.single().name)
    }

    @Test
    fun imdbLinksGiveTheirQualitiesThroughAllFetch() {
        // The script loaded on an IMDb page comes from this preference and must be loaded
        // verbatim.
        VideoApp.sPrefs!!.putString("im_db_cod", "javascript:AndroidInterface.getImdbLink(location.href)")
        val browser = browse("$page?site=imdb")
        val client = shadowOf(browser.binding.webview).webViewClient
        client.onPageFinished(browser.binding.webview, page)
        client.onLoadResource(browser.binding.webview, video)
        assertEquals("javascript:AndroidInterface.getImdbLink(location.href)", shadowOf(browser.binding.webview).lastLoadedUrl)
        page(browser).getImdbLink(page)
        assertTrue(passTimeUntil(10.0) { popupRows().size == 1 })
        assertEquals(videoSize, popup()!!.findViewById<TextView>(R.id.filesize)!!.text.toString())
    }

    @Test
    fun aNetworkErrorShowsTheConnectionToast() {
        // Port 1 on localhost is used so the ALL_FETCH request fails; the test expects the
        // connection toast and the scanning dialog dismissed.
        VideoApp.sPrefs!!.putString("ALL_FETCH", "http://127.0.0.1:1/all-fetch")
        page(browse("$page?site=imdb")).getImdbLink(page)
        assertTrue(passTimeUntil(10.0) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(context.getString(R.string.please_check_your_internet_connection), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** Types [url] into the home screen's bar and presses GO, as a user opens the browser. */
    private fun browse(url: String): BrowserFragment {
        // Each call builds a fresh MainActivity, so a second call in one test starts from a new
        // home screen.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        go(main.findViewById(R.id.browser_bar), url)
        // The browser is the nav host's primary fragment once navigation has settled.
        return navHost().childFragmentManager.primaryNavigationFragment as BrowserFragment
    }

    private fun go(bar: EditText, url: String) {
        bar.setText(url)
        bar.onEditorAction(EditorInfo.IME_ACTION_GO)
        // Runs the queued main-thread work, such as navigation and page loads, before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun navHost() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The page's side of the JavaScript bridge. */
    private fun page(browser: BrowserFragment) = shadowOf(browser.binding.webview).getJavascriptInterface("AndroidInterface") as AppWebInterface

    /**
     * The resource id the drawable was built from, compared against R.drawable ids.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Null when no dialog has been shown or the latest one is not the quality bottom sheet.
     */
    private fun popup() = ShadowDialog.getLatestDialog() as? BottomSheetDialog

    /**
     * Counts laid-out children, not the adapter's count, so a row only counts once it is on
     * screen; empty when there is no popup.
     */
    private fun popupRows() = popup()?.findViewById<RecyclerView>(R.id.qualitylayout)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } } ?: emptyList()

    /** Taps the popup's first quality and waits for the page's video to be saved under My All Videos. */
    private fun assertTheChoiceDownloadsTheVideo() {
        popupRows().first().performClick()
        // Walks subfolders too, since some downloads are saved in a per-site folder.
        fun saved() = videos.walk().filter { it.isFile }.toList()
        // Waits until some file reaches the source's full length, because the file can be present
        // while still being written.
        assertTrue(passTimeUntil(20.0) { saved().any { it.length() == File(LocalServer.media, "fun/color-bars.mp4").length() } })
        // Exactly one saved file must exist and match the source byte for byte.
        assertArrayEquals(File(LocalServer.media, "fun/color-bars.mp4").readBytes(), saved().single().readBytes())
        // Deletes the files so a later call in the same test starts from an empty count.
        saved().forEach { it.delete() }
    }

    @Test
    fun linksReportedFromTheBridgeThreadArmTheDownloadButtonOnTheMainThread() {
        val browser = browse(page)
        val web = page(browser)
        // Runs the Pinterest report, then the Dailymotion one, each checked the same way.
        for (report in listOf({ web.getPinLink(video, "") }, { web.getDmLink(page) })) {
            var thrown: Throwable? = null
            // The WebView calls @JavascriptInterface methods on a thread of its own.
            thread { try { report() } catch (e: Throwable) { thrown = e } }.join()
            assertNull(thrown)
            // The report must post its UI change to the main looper; idling runs it, so the
            // animation appears, then clears after 1.2 seconds.
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(browser.binding.downloadButton.animation)
            passTime(1.2)
            assertNull(browser.binding.downloadButton.animation)
        }
    }

    @Test
    fun anAnswerWithoutMediasClosesTheScanningDialog() {
        // An endpoint that answers 200 with a JSON object that has no "medias".
        VideoApp.sPrefs!!.putString("ALL_FETCH", "${LocalServer.base}/remote-config")
        val browser = browse("$page?site=imdb")
        val web = page(browser)
        web.getImdbLink(page)
        // The bridge's scanning dialog must close even though the answer has no medias.
        assertTrue(passTimeUntil(10.0) { web.dialog?.isShowing == false })

        // Kept to tell the dialog opened by the download button apart from this first one.
        val first = web.dialog
        web.getDmLink(page)
        passTime(1.2)
        browser.binding.downloadButton.performClick()
        // A different dialog instance, closed in the same way, shows that the Dailymotion path
        // handles the same answer.
        assertTrue(passTimeUntil(10.0) { web.dialog !== first && web.dialog?.isShowing == false })
    }
}
