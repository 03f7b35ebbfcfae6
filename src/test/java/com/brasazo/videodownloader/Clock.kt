package com.brasazo.videodownloader

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets [seconds] pass on both clocks the app uses: real time, for coroutines on Dispatchers.IO
 * (the ad code's delays), and the main looper's, for lifecycleScope and handlers.
 */
fun passTime(seconds: Double) {
    repeat((seconds * 20).toInt()) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
