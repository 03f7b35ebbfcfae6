/*
 * Receives video links and page data from JavaScript running in the browser fragment's WebView,
 * and turns them into quality choices for a download popup. Bridge methods run on the WebView's
 * bridge thread. UI work is therefore posted to the main thread through new coroutine scopes,
 * while network calls and size lookups run on the default dispatcher. The shared dialog field
 * holds the scanning dialog from showLoading, and each path that ends in the popup dismisses it
 * first. Some entry points open the popup at once, while getPinLink and getDmLink only arm the
 * download button for a new link stored under "vm_link". Results from a JSON "medias" list, parsed
 * HTML or a Gson-decoded list all become QualityItem lists where only the first item is flagged.
 */
package com.brasazo.videodownloader.intrface

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.google.gson.Gson
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.databinding.FragmentBrowserBinding
import com.brasazo.videodownloader.databinding.ScanningLayoutBinding
import com.brasazo.videodownloader.models.QualityItem
import com.brasazo.videodownloader.models.VidInfo
import com.brasazo.videodownloader.models.VidInfoItem
import com.brasazo.videodownloader.networking.ApiResponse
import com.brasazo.videodownloader.networking.makeApiRequest
import com.brasazo.videodownloader.networking.makeRequest
import com.brasazo.videodownloader.ui.DownloadPopup
import com.brasazo.videodownloader.ui.browser.BrowserFragment
import com.brasazo.videodownloader.util.Downloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.json.JSONObject

/**
 * The bound layout supplies downloadButton. context is cast to Activity before the popup is shown,
 * so it must be an Activity whenever a path reaches DownloadPopup.
 */
class AppWebInterface(val binding: FragmentBrowserBinding, val context: Context) {
    /**
     * Both endpoint strings are read from VideoApp.sPrefs once, when the interface is built, so
     * later preference changes are not seen. They must be non-null before the request paths run,
     * because those paths dereference them with !!.
     */
    var fetchOnlyUrl = VideoApp.sPrefs?.getString("FETCH_ONLY", "")
    val allFetchUrl = VideoApp.sPrefs?.getString("ALL_FETCH", "")
    /**
     * Reloaded each time getPinLink or getDmLink arms the button for a new link.
     */
    private var bounceAnimation: Animation? = null

    /**
     * Holds the scanning dialog most recently created by showLoading; every dismiss call below
     * acts on whichever dialog is stored here at that moment.
     */
    var dialog: Dialog? = null

    /**
     * Both launches are queued on the main dispatcher in order, so the scanning dialog is created
     * before showDialog finishes its size lookup and dismisses it. The link itself is passed where
     * the other methods pass a thumbnail.
     */
    @JavascriptInterface
    fun getLink(link: String) {
        CoroutineScope(Dispatchers.Main).launch {
            showLoading(context)
        }
        val list = arrayListOf<VidInfoItem>()
        list.add(VidInfoItem(link, "720p"))
        CoroutineScope(Dispatchers.Main).launch {
            showDialog(context, list, link)
        }

    }

    @JavascriptInterface
    fun getImdbLink(pageUrl: String) {
        // Sends the page URL to allFetchUrl. The callback reacts to Loading by showing the
        // scanning dialog, to Success by building the list, and to Error by closing the dialog and
        // showing a toast.
        makeRequest(context, allFetchUrl!!, pageUrl) { result ->
            when (result) {
                is ApiResponse.Success -> {
                    // Only the first kept entry is flagged. For medias [AUTO, 1080p, 720p], 1080p
                    // gets true and 720p gets false.
                    var isFirstItem = true
                    val responseBodyString = result.data.toString()
                    val jsonObject = JSONObject(responseBodyString)
                    val qualityList = mutableListOf<QualityItem>()
                    if (jsonObject.has("medias")) {
                        val medias = jsonObject.getJSONArray("medias")
                        for (i in 0 until medias.length()) {
                            val media = medias.getJSONObject(i)
                            // Entries whose quality is "AUTO" are skipped. Any kept entry missing
                            // quality, url, size or formattedSize makes org.json throw a
                            // JSONException.
                            if (media.getString("quality") != "AUTO") {
                                val quality = media.getString("quality")
                                val url = media.getString("url")
                                val size = media.getLong("size")
                                val formattedSize = media.getString("formattedSize")
                                qualityList.add(
                                    QualityItem(
                                        "HD",
                                        quality,
                                        url,
                                        size,
                                        formattedSize,
                                        "",
                                        isFirstItem
                                    )
                                )
                                isFirstItem = false // Update the variable after processing the first item
                            }
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            dialog?.dismiss()
                            // The popup is given BrowserFragment.webUrl, not the pageUrl argument.
                            DownloadPopup.showDialog(context as Activity, BrowserFragment.webUrl, qualityList)
                        }
                    } else {
                        // With no "medias" key, the dialog just closes and no message is shown.
                        CoroutineScope(Dispatchers.Main).launch {
                            dialog?.dismiss()
                        }
                    }
                }

                is ApiResponse.Loading -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        showLoading(context)
                    }
                }

                is ApiResponse.Error -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        dialog?.dismiss()
                        Toast.makeText(
                            context,
                            context.getString(R.string.please_check_your_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                else -> {}
            }
        }
    }

    @JavascriptInterface
    fun getInsPicLink(link: String) {
        CoroutineScope(Dispatchers.Main).launch {
        }
    }

    @JavascriptInterface
    fun getPinLink(
        link: String,
        thumbnailSrc: String
    ) {
        // A link equal to the last one stored under "vm_link" is ignored, so the button is not
        // re-armed. getDmLink shares this key, so a link seen by either method suppresses the
        // other.
        val oldLink = VideoApp.sPrefs?.getString(

            "vm_link", "default"
        )
        if (link != oldLink) {
            VideoApp.sPrefs?.putString("vm_link", link)

            // This runs on the WebView's bridge thread, so the button is animated and tinted on
            // the main thread. The bounce runs for about one second before it is cleared and the
            // new click handler is installed.
            CoroutineScope(Dispatchers.Main).launch {
                bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce)
                binding.downloadButton.startAnimation(bounceAnimation)
                binding.downloadButton.backgroundTintList = ColorStateList.valueOf(
                    context.resources.getColor(
                        R.color.app_primary_color
                    )
                )
                delay(1000)
                binding.downloadButton.clearAnimation()
                // Each new link replaces the previous click handler. Every "hls" in the link
                // becomes "720p" and every "m3u8" becomes "mp4", so ".../hls/a.m3u8" turns into
                // ".../720p/a.mp4".
                binding.downloadButton.setOnClickListener {
                    val list = arrayListOf<VidInfoItem>()
                    list.add(
                        VidInfoItem(
                            link.replace("hls", "720p").replace("m3u8", "mp4"), "720p"
                        )
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        showDialog(context, list, thumbnailSrc)
                    }

                }
            }
            // This logs as soon as the coroutine is launched, before the bounce finishes.
            Log.e("PIN_LINK", "getPinLink:" + link + " ")
        }
    }

    @JavascriptInterface
    fun getTmbLink(vidLink: String, thumbnailSrc: String) {

        // The label rests only on a substring check anywhere in the URL: "clip_720.mp4" gives
        // 720p, while "clip_1080.mp4" gives 480p.
        val qualityLable = if (vidLink.contains("720")) {
            "720p"
        } else {
            "480p"
        }
        val list = arrayListOf<VidInfoItem>()
        list.add(VidInfoItem(vidLink, qualityLable))
        CoroutineScope(Dispatchers.Main).launch {
            showDialog(context, list, thumbnailSrc)
        }

    }

    @JavascriptInterface
    fun getDmLink(link: String) {
        // Same de-duplication as getPinLink, but with a different default for an unset key.
        val oldLink = VideoApp.sPrefs?.getString(
            "vm_link", ""
        )
        if (link != oldLink) {
            VideoApp.sPrefs?.putString("vm_link", link)

            CoroutineScope(Dispatchers.Main).launch {
                bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce)
                binding.downloadButton.startAnimation(bounceAnimation)
                binding.downloadButton.backgroundTintList = ColorStateList.valueOf(
                    context.resources.getColor(
                        R.color.app_primary_color
                    )
                )
                delay(1000)
                binding.downloadButton.clearAnimation()
                // Each click sends a new request to allFetchUrl with the stored link. Unlike
                // getImdbLink, success goes through parseResponse, which keeps only mp4 entries.
                binding.downloadButton.setOnClickListener {
                    CoroutineScope(Dispatchers.Default).launch {
                        makeRequest(
                            context, allFetchUrl!!, link
                        ) { result ->
                            when (result) {
                                is ApiResponse.Success -> {
                                    val responseBodyString = result.data.toString()
                                    parseResponse(responseBodyString)
                                }

                                is ApiResponse.Loading -> {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        showLoading(context)
                                    }
                                }

                                is ApiResponse.Error -> {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        dialog?.dismiss()
                                    }
                                    // Unlike getImdbLink, an error here only closes the dialog and
                                    // prints to standard output, with no toast.
                                    println("Error occurred")
                                }

                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @JavascriptInterface
    fun getFlink(jsonString: String, videoID: String, thumbnailSrc: String) {
        Log.e("VIDEO_ID", "getFlink:" + videoID + " ")
        CoroutineScope(Dispatchers.Main).launch {
            showLoading(context)
        }

        CoroutineScope(Dispatchers.Default).launch {
            // Fetches from fetchOnlyUrl using a watch-page URL built from videoID. The first
            // lambda receives the response as HTML; the second runs on failure and falls back to
            // the JSON the page script supplied.
            makeApiRequest(
                context,
                "https://www.facebook.com/watch/?v=$videoID",
                fetchOnlyUrl!!,
                { result ->
                    run {
                        val document = Jsoup.parse(result)
                        // Only the first div carrying both the col-md-4 and btns-download classes
                        // is read. Each p inside it contributes the href of its anchors.
                        val divElement = document.selectFirst("div.col-md-4.btns-download")
                        val pElements =
                            divElement?.select(
                                "p"
                            )
                        val links = if (divElement != null && pElements != null) {
                            pElements.map { element ->
                                element.getElementsByTag("a")
                                    .attr("href")
                            }
                        } else {
                            emptyList()
                        }
                        if (links.isNotEmpty()) {
                            val list = mutableListOf<VidInfoItem>()
                            // The first three links are taken as 720p, 480p and an unlabelled quality
                            links.forEachIndexed { index, link ->
                                if (index == 0) {
                                    list.add(VidInfoItem(link, "720p"))
                                } else if (index == 1) {
                                    list.add(
                                        VidInfoItem(
                                            link,
                                            "480p"
                                        )
                                    )
                                } else if (index == 2) {
                                    list.add(VidInfoItem(link, null))
                                }
                            }
                            CoroutineScope(Dispatchers.Main).launch {
                                if (list.isNotEmpty()) {
                                    showDialog(context, list, thumbnailSrc)
                                }
                            }

                        } else {
                            // When no links are found in the HTML, the JSON passed from the page
                            // is used instead.
                            showLinksFromJson(jsonString, thumbnailSrc)
                        }
                    }
                },
                {
                    showLinksFromJson(jsonString, thumbnailSrc)
                },
            )

        }

    }

    /**
     * Decodes jsonString with Gson into VidInfo, which is iterated for items carrying baseURL and
     * qualitylable. Each item is copied in order, and the list is then shown through showDialog.
     */
    fun showLinksFromJson(jsonString: String, thumbnailSrc: String) {
        val data = Gson().fromJson(jsonString, VidInfo::class.java)
        val list = arrayListOf<VidInfoItem>()
        for (i in data) {
            Log.e("VID_SRC", "getFlink:" + i + " ")
            list.add(VidInfoItem(i.baseURL, i.qualitylable))
        }
        // Whatever label the first item had, it is shown as 480p. An empty list is left unchanged,
        // and the popup still opens with no entries.
        list.firstOrNull()?.qualitylable = "480p"
        CoroutineScope(Dispatchers.Main).launch {
            showDialog(context, list, thumbnailSrc)
        }
    }


    /**
     * File sizes are fetched one URL at a time on the default dispatcher, so the popup appears
     * only after every lookup returns. formattedSize is null here, while the JSON paths fill it.
     * The list is then handed to the main thread, which closes the scanning dialog and opens the
     * popup.
     */
    fun showDialog(context: Context, list: List<VidInfoItem>, thumbnailSrc: String) {
        val qualityList = mutableListOf<QualityItem>()
        var isFirstItem = true
        CoroutineScope(Dispatchers.Default).launch {
            for (i in list) {
                val qualityLabel = i.qualitylable
                val url = i.baseURL
                val size = Downloader.getFileSizeOfUrl(url)
                qualityList.add(
                    QualityItem(
                        "HD",
                        qualityLabel,
                        url,
                        size,
                        null,
                        "",
                        isFirstItem
                    )
                )
                isFirstItem = false
            }
            withContext(Dispatchers.Main) {
                dialog?.dismiss()
                DownloadPopup.showDialog(context as Activity, BrowserFragment.webUrl, qualityList)
            }
        }
    }

    /**
     * Must run on the main thread; every caller here posts it through Dispatchers.Main. Each call
     * creates a new dialog and stores it in the field.
     */
    fun showLoading(context: Context) {
        dialog = Dialog(context)
        val scanninglayoutBinding =
            ScanningLayoutBinding.inflate(LayoutInflater.from(context))
        // Because it is not cancelable, the user cannot close the dialog; only a dismiss call
        // elsewhere removes it. The transparent window background leaves only the scanning layout
        // visible.
        dialog?.setCancelable(false)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        dialog?.setContentView(scanninglayoutBinding.root)
        dialog?.show()
    }


    /**
     * Called from the getDmLink request callback, so it runs on whatever thread delivers that
     * result. Popup work is therefore posted to the main thread.
     */
    fun parseResponse(jsonString: String) {
        val qualityList = mutableListOf<QualityItem>()
        val jsonObject = JSONObject(jsonString)
        var isFirstItem = true
        if (jsonObject.has("medias")) {
            val medias = jsonObject.getJSONArray("medias")
            for (i in 0 until medias.length()) {
                val media = medias.getJSONObject(i)
                if (media.getString("quality") != "AUTO") {
                    // Beyond skipping "AUTO", only entries whose extension is "mp4" are kept. For
                    // example, [AUTO/mp4, 720p/webm, 480p/mp4] yields just 480p, flagged as first.
                    if (media.getString("extension") == "mp4") {
                        val quality = media.getString("quality")
                        val url = media.getString("url")
                        val size = media.getLong("size")
                        val formattedSize = media.getString("formattedSize")
                        qualityList.add(
                            QualityItem(
                                "HD",
                                quality,
                                url,
                                size,
                                formattedSize,
                                "",
                                isFirstItem
                            )
                        )
                        isFirstItem = false
                    }
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                dialog?.dismiss()
                DownloadPopup.showDialog(context as Activity, BrowserFragment.webUrl, qualityList)
            }
        } else {
            // Without a "medias" array there is nothing to offer; the scanning dialog still closes.
            CoroutineScope(Dispatchers.Main).launch {
                dialog?.dismiss()
            }
        }


    }


}
