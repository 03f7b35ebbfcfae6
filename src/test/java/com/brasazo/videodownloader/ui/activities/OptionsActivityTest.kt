/*
 * Checks that OptionsActivity will not move on until an interest is ticked. A bare Next shows a
 * toast, starts nothing, keeps the activity open and leaves is_second unwritten. After the music
 * box is ticked, Next stores is_second as false and starts MainActivity.
 */
package com.brasazo.videodownloader.ui.activities

import android.view.View
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OptionsActivityTest {

    @Test
    fun oneInterestMustBeTickedBeforeMainOpens() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(OptionsActivity::class.java).setup().get()
        val next = activity.findViewById<View>(R.id.nextButton)

        next.performClick()
        assertEquals("Please select at least one option", ShadowToast.getTextOfLatestToast())
        assertNull(app.nextStartedActivity)
        assertFalse(activity.isFinishing)
        // The read defaults to true, so a true result means the activity has not written is_second
        // as false.
        assertTrue(VideoApp.sPrefs!!.getBoolean("is_second", true))

        activity.findViewById<View>(R.id.checkBoxMusic).performClick()
        next.performClick()
        // Because the default is true, false here can only come from a write by the activity.
        assertFalse(VideoApp.sPrefs!!.getBoolean("is_second", true))
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)
    }
}
