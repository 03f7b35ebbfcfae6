/*
 * Follows the app's own routing from the launcher activity. The test builds each activity the
 * previous one started and lets time pass on both clocks. It then draws the activity into a PNG
 * and takes the next started intent. The loop ends when no activity was started or after five
 * screens.
 */
package com.brasazo.videodownloader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.brasazo.videodownloader.ui.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does, in Robolectric: VideoApp, then the launcher activity, then each
 * screen the app's own routing opens, saving a PNG of each under target/screens.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        var screen = 1
        // The screen count caps the run, so routing that keeps starting activities still ends.
        while (intent != null && screen <= 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // 0.5 s lets the first frame settle before the capture; the 4 s after it lets timed
            // routing start the next activity.
            passTime(0.5)
            save(activity, "%02d-%s.png".format(screen++, type.simpleName))
            passTime(4.0)
            // Each call takes the next started intent in order; null ends the loop.
            intent = app.nextStartedActivity
        }
    }

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        // createBitmap throws if the decor view has zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Under GraphicsMode NATIVE, draw renders real pixels into the bitmap.
        view.draw(Canvas(bitmap))
        val file = File("target/screens", name)
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality argument 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }
}
