package com.brasazo.videodownloader

import com.brasazo.stubs.StubServer
import com.brasazo.videodownloader.util.SPrefs
import java.io.File
import java.nio.file.Files
import org.robolectric.RuntimeEnvironment

/**
 * One local replacement server (stubs/server) for all tests, answering from a copy of stubs/media
 * plus a TikTok post file news/7301234567890.mp4. One, since the app keeps clients built from the
 * first base URL it reads (RetrofitClient.apiService).
 */
object LocalServer {
    val media: File = Files.createTempDirectory("media").toFile().apply {
        File("../stubs/media").copyRecursively(this)
        File(this, "fun/color-bars.mp4").copyTo(File(this, "news/7301234567890.mp4"))
    }
    private val server = StubServer(0, media.toPath(), "local-app-token").apply {
        start()
        Runtime.getRuntime().addShutdownHook(Thread { stop(); media.deleteRecursively() })
    }
    val base = "http://127.0.0.1:${server.port()}"

    /** Points the app's preference keys at the server. */
    fun pointTheSettingsAtIt() {
        VideoApp.sPrefs = SPrefs(RuntimeEnvironment.getApplication()).apply {
            listOf("API_BASE_URL", "FB_API_BASE_URL", "DAILYMOTION_BASE_URL").forEach { putString(it, "$base/") }
            listOf("TIKTOK_FEED_HOST", "TIKTOK_API_HOST", "FBDOWN_HOST").forEach { putString(it, base) }
        }
    }
}
