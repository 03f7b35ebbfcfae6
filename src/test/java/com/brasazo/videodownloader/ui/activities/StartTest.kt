/*
 * Runs SplashActivity against a StubServer whose temporary directory holds a remote-config.json,
 * rebuilt from stubs/media for each test, with serve overriding single keys. The splash reads that
 * config, applies the stored theme and a shared link, runs the app-update check, and after about
 * four seconds starts the language, options or main screen depending on IS_FISRT and is_second.
 * The tests change static state: AppConstants' fields, InterstitialHelper, FirebaseApp instances,
 * AppCompat's activity list, SplashActivity.copiedLink, Constants.shortsArray and
 * StandIn.loadsFail. @Before and @After reset that state, and launch reads back the class of the
 * screen started.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.app.AppCompatDelegate
import com.brasazo.stubs.StubServer
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.passTime
import com.brasazo.videodownloader.passTimeUntil
import com.google.android.gms.ads.StandIn
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallErrorCode
import com.google.firebase.FirebaseApp
import java.io.File
import java.lang.reflect.Modifier
import java.nio.file.Files
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The splash against the local server's Remote Config (stubs/server), the ads stand-in and the real app-update library. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = VideoApp.sPrefs!!
    /**
     * Every static non-final field of AppConstants with its value at construction; restore writes
     * these back. JUnit builds a new instance for each test, so the values are taken before each
     * test runs.
     */
    private val switches = AppConstants::class.java.declaredFields
        .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
        .onEach { it.isAccessible = true }.associateWith { it.get(null) }

    @Before
    fun pointRemoteConfigAtTheServer() {
        forgetEarlierActivities()
        // Statics outlive a test: no earlier ad load is in flight, and Remote Config belongs to the
        // FirebaseApp, so this test's application gets its own.
        InterstitialHelper.isAdLoading = false
        // Drops the FirebaseApp instances left by earlier tests before this application gets its
        // own.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        // The splash reads the Remote Config URL from the prefs, so it is pointed at this class's
        // server.
        prefs.putString("REMOTE_CONFIG_URL", "$base/remote-config")
        // With no changes, serve writes the unmodified config.
        serve()
    }

    @After
    fun restore() {
        forgetEarlierActivities()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        FirebaseApp.clearInstancesForTest()
        switches.forEach { (field, value) -> field.set(null, value) }
        SplashActivity.copiedLink = null
        Constants.shortsArray = ArrayList()
        StandIn.loadsFail = false
    }

    @Test
    fun firstRunGoesFromTheSplashToTheLanguageScreen() {
        // The splash ad is turned off, and the capping time is read back below as parsed into
        // AppConstants, so "45" must arrive as the Int 45.
        serve("splash_inter_ad" to "off", "capping_time" to "45")
        // IS_DARK set to true must put AppCompat into night mode and give the splash a night
        // configuration.
        prefs.putBoolean("IS_DARK", true)
        // A text share routed to the splash stores its link in copiedLink.
        val share = Intent(Intent.ACTION_SEND).setClass(app, SplashActivity::class.java)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/reel/abc/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, share).setup().get()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, splash.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.background).visibility)
        assertEquals("https://www.instagram.com/reel/abc/", SplashActivity.copiedLink)
        // The splash's update check: under Robolectric the real library finds no Play Store.
        val update = AppUpdateManagerFactory.create(app).appUpdateInfo
        passTime(4.0)
        // After four seconds the update task has failed, and its exception carries the
        // no-Play-Store code.
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, (update.exception as InstallException).errorCode)
        assertEquals("off" to 45, AppConstants.splashInterAd to AppConstants.cappingTime)
        // With IS_FISRT unset, the splash goes on to the language screen.
        assertEquals(LanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun laterRunsGoToInterestsUntilTheyAreDoneThenToMainAlsoWhenTheAdFails() {
        // With IS_FISRT false and is_second at its default, the splash opens the interest options.
        // With is_second false too, it opens main, and loadsFail checks that a failed ad load
        // still lets it move on.
        prefs.putBoolean("IS_FISRT", false)
        assertEquals(OptionsActivity::class.java.name, launch())
        prefs.putBoolean("is_second", false)
        StandIn.loadsFail = true
        assertEquals(MainActivity::class.java.name, launch())
    }

    @Test
    fun splashAdSwitchedOffOnTheServerIsLeftOutFromTheNextStart() {
        prefs.putBoolean("IS_FISRT", false)
        prefs.putBoolean("is_second", false)
        // The switch is read on one launch and applies from the next. After the off config, the
        // first launch under on adds no dialog, and only the launch after it shows one more.
        serve("splash_inter_ad" to "off")
        launch()
        serve("splash_inter_ad" to "on")
        val dialogs = ShadowDialog.getShownDialogs().size
        assertEquals(MainActivity::class.java.name, launch())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, launch())
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun theHowToShortsComeFromRemoteConfigAndPlayOnePageEach() {
        // The clip is copied into the served media folder because the how-to shorts are expected
        // to play from base/media/fun/color-bars.mp4.
        File("../stubs/media/fun/color-bars.mp4").copyTo(File(media, "fun/color-bars.mp4"), overwrite = true)
        prefs.putBoolean("IS_FISRT", false)
        prefs.putBoolean("is_second", false)
        assertEquals(MainActivity::class.java.name, launch())
        // The launch fills Constants.shortsArray with the config's two shorts, and a new
        // MainActivity is then built to show them.
        assertTrue(passTimeUntil(5.0) { Constants.shortsArray.size == 2 })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.howTouse).performClick()
        passTime(1.0)

        val pages = main.findViewById<ViewPager2>(R.id.viewpagershorts)
        assertEquals(2, pages.adapter!!.itemCount)
        // Each page is reached by jumping without animation. It must show its own name and like
        // count and have a player of its own set to play.
        for ((position, short) in listOf("Paste a link" to "12", "Tap download" to "7").withIndex()) {
            pages.setCurrentItem(position, false)
            passTime(0.5)
            val page = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
            assertEquals(short, page.findViewById<TextView>(R.id.profilename).text.toString() to page.findViewById<TextView>(R.id.likesCount).text.toString())
            val player = page.findViewById<PlayerView>(R.id.videoFrame).player!!
            assertTrue(player.playWhenReady)
            assertEquals("$base/media/fun/color-bars.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        }
        // Back from the how-to screen must land on home.
        @Suppress("DEPRECATION")
        main.onBackPressed()
        passTime(0.5)
        assertEquals(R.id.homeFragment, Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun whileAnImmediateUpdateIsShowingTheSplashDoesNotMoveOn() {
        serve("splash_inter_ad" to "off")
        prefs.putBoolean("IS_FISRT", false)
        prefs.putBoolean("is_second", false)
        // The update the Play Store would offer, from the library's own fake in place of the real one.
        val update = FakeAppUpdateManager(app).apply { setUpdateAvailable(2, AppUpdateType.IMMEDIATE) }
        // Built without setup, so the lazy field can be replaced before onCreate runs.
        val splash = Robolectric.buildActivity(SplashActivity::class.java)
        // A Kotlin by-lazy property keeps its Lazy in a field named with $delegate. Replacing that
        // field makes the splash use the fake manager.
        SplashActivity::class.java.getDeclaredField("appUpdateManager\$delegate")
            .apply { isAccessible = true }.set(splash.get(), lazyOf(update))
        splash.setup()
        passTime(4.0)
        // While the immediate flow is showing, the splash starts nothing and stays open, even
        // after the usual four seconds.
        assertTrue(update.isImmediateFlowVisible)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(splash.get().isFinishing)
    }

    /** Starts the splash, lets 4 s pass and returns the screen it opened. */
    private fun launch(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        passTime(4.0)
        // Each read consumes one recorded start; the result is null when the splash started
        // nothing.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    private fun serve(vararg changes: Pair<String, String>) {
        // The base config is read afresh on each call, so changes from an earlier serve do not
        // pile up.
        val json = JSONObject(File("../stubs/media/remote-config.json").readText())
        changes.forEach { (key, value) -> json.put(key, value) }
        File(media, "remote-config.json").writeText(json.toString())
    }

    /** Activities of earlier tests stay registered with AppCompat; a night-mode change would recreate them. */
    private fun forgetEarlierActivities() = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.let { (it.get(null) as MutableCollection<*>).clear() }

    companion object {
        private lateinit var server: StubServer
        private lateinit var media: File
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Starts empty: serve writes the config into it, and one test adds a clip.
            media = Files.createTempDirectory("config").toFile()
            // Port 0 lets the system choose a free port, and base uses the one reported.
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
}
