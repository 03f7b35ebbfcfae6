package com.brasazo.videodownloader

/** Runs [block] and returns what reached the default handler of uncaught exceptions meanwhile (app crashes). */
fun crashesDuring(block: () -> Unit): List<Throwable> {
    val crashes = mutableListOf<Throwable>()
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    try {
        block()
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(before)
    }
    return crashes
}
