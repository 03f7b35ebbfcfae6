package com.brasazo.videodownloader.ui.activities

import com.brasazo.videodownloader.passTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunGoesFromTheSplashToTheLanguageScreen() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        passTime(4.0)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, next.component?.className)
    }
}
