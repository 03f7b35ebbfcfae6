package com.brasazo.videodownloader.whatsapp

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView

/**
 * Tints every compound drawable of this TextView with color, whether it was set as left/right or
 * as start/end.
 */
fun TextView.setTextViewDrawableColor(color: Int) {
    (compoundDrawables + compoundDrawablesRelative).filterNotNull().distinct().forEach {
        it.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
