/*
 * Turns a shared TikTok link into a VideoApiData with no-watermark, watermarked and audio download
 * options, and reports progress to tiktokStatusListener as Loading, then Success or Failure.
 * tikTokScrapper queries a TikTok feed endpoint built from the post id. tikTokScrapper2 goes
 * through backupScrapper, which asks a separate API host for flat fields. Both run their network
 * work in a coroutine on the IO dispatcher and switch to the main dispatcher for each final
 * listener call. The listener must be set before either entry point is called, because Loading is
 * sent at once on the caller's thread.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

import android.os.CountDownTimer
import android.util.Log
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.ui.fetch.RemoteRepository
import com.brasazo.videodownloader.ui.fetch.Resource
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//tiktok scrapper
class Tiktok @Inject constructor(private val repository: RemoteRepository) {

    /**
     * Log tag used only by backupScrapper's video-list log; the other logs use "tiktokData".
     */
    private val TAG = "TIKTOK_EXTRACTOR"

    private var timer: CountDownTimer? = null
    private var isLinkFetched = false
    private var isTimerFinish = false
    /**
     * Receives every status event from both paths and is read again at each emit, so replacing or
     * clearing it mid-request changes who gets the later Success or Failure.
     */
    var tiktokStatusListener: TikTokStatusListener? = null

    /**
     * Backup entry point: it sends Loading right away, then hands off to backupScrapper, which
     * takes the TikTok URL first, so the arguments are passed in swapped order.
     */
    fun tikTokScrapper2(originalUrl: String, tiktokUrl: String) {
        tiktokStatusListener?.onStatusChanged(ExtractorResponse.Loading)
        backupScrapper(tiktokUrl, originalUrl)
    }

    /**
     * Primary path: a short vt.tiktok link is resolved to its full post URL through one redirect,
     * the numeric post id is cut out of that URL, and a feed request keyed by the id goes through
     * repository.hitTikTok. Any exception in the coroutine, including a network error or a missing
     * redirect target, ends in a single Failure event.
     */
    fun tikTokScrapper(originalUrl: String, tiktokUrl: String) {
        // Kept in a var because the redirect step may replace it with the resolved post URL.
        var postUrl = tiktokUrl
        tiktokStatusListener?.onStatusChanged(ExtractorResponse.Loading)
        Log.i("tiktokData", "downloadTikTokVideo: ")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Only short share links need resolving; full post URLs go straight to id
                // extraction.
                if (postUrl.contains("vt.tiktok")) {
                    Log.d("tiktokData", "tikTokScrapper: " + postUrl)
                    try {
                        val redirectUrl =
                            URL(tiktokUrl).openConnection() as HttpURLConnection
                        // Redirects are turned off so that the redirect response itself is read
                        // and its Location header yields the full post URL rather than the final
                        // page.
                        redirectUrl.instanceFollowRedirects = false
                        // With no Location header the URL constructor throws, and the error is
                        // passed on to the outer catch, which reports it as a Failure.
                        val location = redirectUrl.getHeaderField("Location")
                        redirectUrl.disconnect()
                        val url =
                            URL(location)
                        val postLink = url.openConnection()


                        Log.i("tiktokData", "post link is $url ")
                        postUrl = url.toString()

                    } catch (e: java.lang.Exception) {
                        throw e
                    }
                }
                // Each step keeps the whole string when its delimiter is missing, so
                // .../@user/video/7123?lang=en becomes 7123?lang=en after the first step, is
                // unchanged by the "v/" step, and ends as 7123 once the query is dropped.
                val tiktokPosId =
                    postUrl.substringAfter("video/").substringAfter("v/").substringBefore("?")
                // The host is read from preferences under TIKTOK_FEED_HOST, falling back to the
                // default given here; the query string is whatever tiktokHeaders2 builds from the
                // post id.
                val finalUrl = VideoApp.sPrefs?.getString("TIKTOK_FEED_HOST", "https://api22-normal-c-alisg.tiktokv.com").toString() + "/aweme/v1/feed/?" +
                        tiktokHeaders2(tiktokPosId)

                // The request is sent with a mobile Chrome user agent; only the Success and Error
                // branches of the returned Resource are handled below.
                val result = repository.hitTikTok(
                    finalUrl,
                    "Mozilla/5.0 (Linux; Android 13; SM-G981B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"
                )
                when (result) {

                    is Resource.Success -> {
                        val selectedVideoUrls = mutableListOf<VideoUrls>()

                        Log.d("tiktokData", "tikTokScrapper: Success : " + selectedVideoUrls.size)

                        // Every field below is read from the first aweme_list entry only, and each
                        // url_list gives just its first URL; if aweme_list is empty, get(0) throws
                        // and the outer catch reports a Failure.
                        val noWatermarkUrl = result.data?.aweme_list?.get(0)?.video?.play_addr?.url_list?.firstOrNull()
                        if (noWatermarkUrl != null) {
                            // Options are added in a fixed order, no watermark, watermarked, then
                            // audio, and only when a URL exists; the quality labels are fixed
                            // strings, not values from the response.
                            selectedVideoUrls.add(VideoUrls("No watermark", "480p ", "mp4", noWatermarkUrl))
                        }
                        val watermarkUrl = result.data?.aweme_list?.get(0)?.video?.download_addr?.url_list?.firstOrNull()
                        if (watermarkUrl != null) {
                            selectedVideoUrls.add(VideoUrls("Watermarked", "480p ", "mp4", watermarkUrl))
                        }
                        val audioUrl = result.data?.aweme_list?.get(0)?.music?.play_url?.url_list?.firstOrNull()
                        if (audioUrl != null) {
                            selectedVideoUrls.add(VideoUrls("Audio", "320kbps ", "mp3", audioUrl))
                        }

                        // Only a null description falls back to "Tiktok:Video"; an empty one is
                        // kept as is.
                        val title = result.data?.aweme_list?.get(0)?.desc ?: "Tiktok:Video"

                        // takeIf guards get(0) against an empty cover list, so a missing cover
                        // becomes an empty string instead of an exception.
                        val coverImage = result.data?.aweme_list?.get(0)?.video?.origin_cover?.url_list
                            ?.takeIf { it.isNotEmpty() }?.get(0) ?: ""

                        val duration = result.data?.aweme_list?.get(0)?.video?.duration ?: ""

                        Log.i("tiktokData", "downloadTikTokVideo: duration list " + duration)

                        // A response with no usable URL at all is reported as "Videos not found",
                        // even though the request itself succeeded.
                        if (selectedVideoUrls.isNotEmpty()) {
                            val videoApiData =
                                VideoApiData(
                                    originalUrl,
                                    "success",
                                    "",
                                    "tiktok",
                                    title,
                                    coverImage,
                                    duration,
                                    "",
                                    selectedVideoUrls
                                )
                            // The final listener call runs on the main thread, so UI code inside
                            // the listener can run directly.
                            withContext(Dispatchers.Main) {
                                tiktokStatusListener?.onStatusChanged(ExtractorResponse.Success(videoApiData))
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                tiktokStatusListener?.onStatusChanged(ExtractorResponse.Failure("Videos not found"))
                            }
                        }
                    }
                    is Resource.Error -> {
                        // The repository's error message is passed on, and a null message becomes
                        // the generic text.
                        withContext(Dispatchers.Main) {
                            Log.d("tiktokData", "tikTokScrapper: Failed " + finalUrl)
                            tiktokStatusListener?.onStatusChanged(ExtractorResponse.Failure(result.message
                                                                                                    ?: "Un expected error occurred"))
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    withContext(Dispatchers.Main) {
                        tiktokStatusListener?.onStatusChanged(
                            ExtractorResponse.Failure(e.message ?: "Un expected error occurred")
                        )
                    }
                }
            }

        }
    }


    /**
     * Backup path: it calls a separate API host that returns play, wmplay and music URLs, title,
     * cover and duration as flat fields, and maps them to the same VideoUrls options as the
     * primary path. The request URL is built from tiktokURL as received.
     */
    private fun backupScrapper(tiktokURL: String, originalURl: String) {
        var postUrl = tiktokURL
        Log.i("tiktokData", "downloadTikTokVideo: ")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (postUrl.contains("vt.tiktok")) {
                    Log.d("tiktokData", "tikTokScrapper: " + tiktokURL)
                    // Unlike the primary path, a failed redirect lookup here is ignored, and the
                    // request still goes out.
                    try {
                        val redirectUrl =
                            URL(tiktokURL).openConnection() as HttpURLConnection
                        redirectUrl.instanceFollowRedirects = false
                        val location = redirectUrl.getHeaderField("Location")
                        redirectUrl.disconnect()
                        val url =
                            URL(location)
                        val postLink = url.openConnection()


                        Log.i("tiktokData", "post link is $url ")
                        postUrl = url.toString()

                    } catch (e: java.lang.Exception) {
                    }
                }

                // The host is read from preferences under TIKTOK_API_HOST, with a default;
                // tiktokURL is placed directly into the url parameter, and sender_device=pc and
                // hd=1 are fixed parameters.
                val finalUrl = VideoApp.sPrefs?.getString("TIKTOK_API_HOST", "https://api-node-us.tikwm.com").toString() + "/?url=$tiktokURL&sender_device=pc&hd=1"


                // The call uses hitTikTok2 with a desktop Chrome user agent, and its result
                // carries data.data fields instead of an aweme_list.
                val result = repository.hitTikTok2(
                    finalUrl,
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 " +
                            "(KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36"
                )
                when (result) {

                    is Resource.Success -> {
                        val selectedVideoUrls = mutableListOf<VideoUrls>()
                        // A Success carrying null data is handled like an error and reported with
                        // result.message.
                        if (result.data != null) {
                            // Here an option is skipped when its string is empty rather than null;
                            // for example, a response with play and music set but wmplay empty
                            // yields two options, No watermark then Audio.
                            if (result.data.data.play.isNotEmpty()) {
                                selectedVideoUrls.add(
                                    VideoUrls(
                                        "No watermark",
                                        "480p ",
                                        "mp4",
                                        result.data.data.play
                                    )
                                )
                            }
                            if (result.data.data.wmplay.isNotEmpty()) {
                                selectedVideoUrls.add(
                                    VideoUrls(
                                        "Watermarked",
                                        "480p ",
                                        "mp4",
                                        result.data.data.wmplay
                                    )
                                )
                            }
                            if (result.data.data.music.isNotEmpty()) {
                                selectedVideoUrls.add(
                                    VideoUrls(
                                        "Audio",
                                        "320kbps ",
                                        "mp3",
                                        result.data.data.music
                                    )
                                )
                            }

                            // The title is used as given, with no fallback text as in the primary
                            // path.
                            val title = result.data.data.title

                            val coverImage =
                                result.data.data.origin_cover.takeIf { it.isNotEmpty() } ?: ""

                            // Duration is turned into a string here, while the primary path passes
                            // its value through unchanged.
                            val duration = result.data.data.duration.toString()

                            Log.i(TAG, "downloadTikTokVideo: video list " + selectedVideoUrls)

                            // Same rule as the primary path: no options means a "Videos not found"
                            // Failure.
                            if (selectedVideoUrls.isNotEmpty()) {
                                val videoApiData =
                                    VideoApiData(
                                        originalURl,
                                        "success",
                                        "",
                                        "tiktok",
                                        title,
                                        coverImage,
                                        duration,
                                        "",
                                        selectedVideoUrls
                                    )
                                withContext(Dispatchers.Main) {
                                    tiktokStatusListener?.onStatusChanged(ExtractorResponse.Success(videoApiData))
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    tiktokStatusListener?.onStatusChanged(ExtractorResponse.Failure("Videos not found"))
                                }
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                Log.d("tiktokData", "tikTokScrapper: Failed " + finalUrl)
                                tiktokStatusListener?.onStatusChanged(ExtractorResponse.Failure(result.message
                                                                                                        ?: "Un expected error occurred"))
                            }
                        }
                    }
                    is Resource.Error -> {
                        withContext(Dispatchers.Main) {
                            Log.d("tiktokData", "tikTokScrapper: Failed " + finalUrl)
                            tiktokStatusListener?.onStatusChanged(ExtractorResponse.Failure(result.message
                                                                                                    ?: "Un expected error occurred"))
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one thrown by the repository call, ends as a Failure
                // carrying its message, delivered on the main thread.
                withContext(Dispatchers.Main) {
                    withContext(Dispatchers.Main) {
                        tiktokStatusListener?.onStatusChanged(
                            ExtractorResponse.Failure(e.message ?: "Un expected error occurred")
                        )
                    }
                }
            }

        }
    }

    /**
     * Callback for extraction progress: implementations get Loading on the calling thread and then
     * one Success or Failure on the main thread.
     */
    interface TikTokStatusListener {
        fun onStatusChanged(event: ExtractorResponse)
    }
}
