/*
 * Counts down the given time in one-second ticks, logging each remaining amount, then sets
 * InterstitialHelper.isTimeCompleted.
 */
package com.brasazo.videodownloader.ads

import android.os.CountDownTimer
import android.util.Log

class InterstitialTimer(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        Log.e("lolopocho", "onTick: $millisUntilFinished", )
    }

    override fun onFinish() {

        InterstitialHelper.isTimeCompleted = true
    }
}
