/*
 * Opens the settings screen through the bar item on a MainActivity built by ShellTest and checks
 * what each row does. The theme switch writes IS_DARK and changes AppCompat's process-wide default
 * night mode, which recreates the activity. Language, privacy, rate and share start intents that
 * nextStarted reads back, and exit goes through a bottom sheet. Because night mode outlives a
 * test, the @After returns it to day.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : ShellTest() {

    /**
     * Taps the settings item, waits, and returns the activity hosting the screen.
     */
    private fun settings(): MainActivity = startMain().apply { tap(R.id.settings) }

    @After
    fun dayAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    @Test
    fun themeSwitchSavesIsDarkAndSwitchesNightMode() {
        // AppCompat's static list of live activities outlives a test here: those left by earlier
        // tests would be recreated by the night mode change too.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        // Switching the theme recreates the activity, so every later read goes through
        // controller.get() rather than the instance settings returned.
        settings().tap(R.id.switch_theme_selection)
        assertTrue(VideoApp.sPrefs!!.getBoolean("IS_DARK", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The activity was recreated in the night theme; the switch turns it back.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // Tapping the switch on the recreated activity turns IS_DARK and night mode off again.
        controller.get().tap(R.id.switch_theme_selection)
        assertFalse(VideoApp.sPrefs!!.getBoolean("IS_DARK", true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languagePrivacyRateAndShareSendTheirIntents() {
        val main = settings()
        main.tap(R.id.parent_settings_language)
        assertEquals(LanguageActivity::class.java.name, nextStarted()!!.component!!.className)
        main.tap(R.id.privay_policy)
        nextStarted()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse(Constants.PRIVACY_POLICY), it.data)
        }
        main.tap(R.id.parent_rate_us)
        nextStarted()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("market://details?id=com.brasazo.videodownloader", it.dataString)
        }
        main.tap(R.id.btn_share_app)
        // Share goes through a chooser; the send intent the chooser wraps sits in its
        // EXTRA_INTENT.
        val share = nextStarted()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.brasazo.videodownloader"))
    }

    @Test
    fun withoutAStoreAppRateOpensTheWebStore() {
        val main = settings()
        val webStore = "http://play.google.com/store/apps/details?id=com.brasazo.videodownloader"
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("browser", "browser.Browser")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        }
        // The only start recorded is the fallback to the web store.
        main.tap(R.id.parent_rate_us)
        assertEquals(webStore, nextStarted()!!.dataString)
    }

    @Test
    fun exitAsksThroughTheExitSheet() {
        val main = settings()
        // Exit shows a sheet whose exit button finishes the activity.
        main.tap(R.id.btn_exit)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(main.isFinishing)
    }
}
