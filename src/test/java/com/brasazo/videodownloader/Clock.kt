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

/** Lets time pass as [passTime] does until [done] holds, for at most [seconds]; returns whether it held. */
fun passTimeUntil(seconds: Double, done: () -> Boolean): Boolean {
    repeat((seconds * 20).toInt()) {
        if (done()) return true
        passTime(0.05)
    }
    return done()
}
