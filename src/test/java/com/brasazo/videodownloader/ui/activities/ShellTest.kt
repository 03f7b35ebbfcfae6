package com.brasazo.videodownloader.ui.activities

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.brasazo.videodownloader.LocalServer
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.passTime
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Base of the main shell's tests: MainActivity started against the local server. The preferences
 * are set before MainActivity starts, since its DownloaderApi is a singleton built on first injection.
 */
abstract class ShellTest {

    fun startMain(intent: Intent? = null, appApi: String = "${LocalServer.base}/"): MainActivity {
        LocalServer.pointTheSettingsAtIt()
        VideoApp.sPrefs!!.putString("API_BASE_URL", appApi)
        // Granted, so the notification permission request is not among the started activities.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        passTime(0.5)
        return controller.get()
    }

    lateinit var controller: ActivityController<MainActivity>

    /** Closed, so that no later test's night mode change recreates it. */
    @After
    fun closeMain() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    val MainActivity.nav: NavController get() = Navigation.findNavController(this, R.id.nav_host_fragment)

    fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        passTime(0.5)
    }

    fun copy(text: String) =
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", text))

    /** The latest activity start the app asked for (each is read once), or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
