/*
 * Checks LanguageActivity's rows, its radio selection and its apply button against the APP_LOCALE
 * and IS_FISRT preferences. The tall screen qualifier lets all ten rows lay out at once, since
 * rows are read from the RecyclerView's attached children. Apply saves the tapped code, then goes
 * to HowToUseActivity on a first run or to SplashActivity once IS_FISRT is false. The JVM default
 * locale is saved when the test object is built and restored after each test.
 */
package com.brasazo.videodownloader.ui.activities

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class LanguageActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = VideoApp.sPrefs!!
    /**
     * Captured per test instance, before any apply can change the default.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun tappedLanguageIsSavedAppliedAndTheFirstRunGoesToOnboarding() {
        // A saved es must show Spanish as the checked row when the screen opens.
        prefs.putString("APP_LOCALE", "es")
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)!!
        // Rows are read afresh on each call, so the checks after a tap see the rebound views.
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        fun View.name() = findViewById<TextView>(R.id.languageName)!!.text.toString()
        val checked = { rows().filter { it.findViewById<RadioButton>(R.id.radioChecked)!!.isChecked }.map { it.name() } }

        assertEquals(listOf("English (System Default)", "Chinese", "Hindi", "Indonesian", "Italian", "Japanese",
            "Korean", "Malay", "Spanish", "Vietnamese"), rows().map { it.name() })
        assertEquals(listOf("Spanish"), checked())
        rows().first { it.name() == "Japanese" }.performClick()
        // Runs posted main-thread work so the radio buttons reflect the tap before they are read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Japanese"), checked())

        activity.findViewById<View>(R.id.applybtn)!!.performClick()
        // The saved value is the language code, ja, not the shown name.
        assertEquals("ja", prefs.getString("APP_LOCALE"))
        assertTrue(activity.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HowToUseActivity::class.java.name, next.component?.className)
        // The started intent, built into an activity, gets resources whose first locale is ja.
        val howTo = Robolectric.buildActivity(HowToUseActivity::class.java, next).setup().get()
        assertEquals("ja", howTo.resources.configuration.locales[0].language)
        // The app has no Japanese texts: the default ones show.
        assertEquals("Next", howTo.findViewById<TextView>(R.id.next)!!.text.toString())
    }

    @Test
    fun afterTheFirstRunApplyRestartsFromTheSplash() {
        // Marks onboarding as done, which sends apply to the splash screen instead.
        prefs.putBoolean("IS_FISRT", false)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.applybtn)!!.performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
