/*
 * Shows bottom-sheet download dialogs for a single image or for a video with several quality
 * choices, and queues a WorkManager download for the chosen video. The object keeps the current
 * file name, folder, selected link and parsed URL in shared fields, so each dialog call overwrites
 * what the previous one set. showDialog picks a file name and folder from the page domain, fills
 * in the size and preview, and stores a download callback. When that callback runs, it may first
 * show an interstitial ad and then enqueue DownloadWorker with the URL, the name and the target
 * path.
 */
package com.brasazo.videodownloader.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.adapter.QualityRecycleView
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.BottomDownloadFlowBinding
import com.brasazo.videodownloader.databinding.BottomDownloadFlowImageBinding
import com.brasazo.videodownloader.models.QualityItem
import com.brasazo.videodownloader.service.DownloadWorker
import com.brasazo.videodownloader.util.Downloader
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DownloadPopup {

    /**
     * Subfolder under the download directory, set by modifyFilenameBasedOnUrl or showImageDialog
     * and read when the destination path is built; the fallback branch of modifyFilenameBasedOnUrl
     * does not reset it.
     */
    var folderName: String = ""
    /**
     * Plain http(s) URL pulled out of selectedLink; it is null when no URL is found in the link.
     */
    private var fileUrl: String? = ""
    private lateinit var fileName: String
    private lateinit var selectedLink: String
    private lateinit var qualityAdapter: QualityRecycleView

    /**
     * The preview loads from imgUrl, and the size is fetched off the main thread so the sheet
     * opens before the network call finishes; the button only dismisses the sheet and shows a
     * toast.
     */
    fun showImageDialog(
        context: Context,
        imgUrl: String,
    ) {

        val binding = BottomDownloadFlowImageBinding.inflate(LayoutInflater.from(context))
        val bottomSheetDialog = BottomSheetDialog(context, R.style.ModalBottomSheet)
        bottomSheetDialog.setContentView(binding.root)
        selectedLink = imgUrl
        folderName = "Instagram"
        fileName = "instagram - " + System.currentTimeMillis() + ".jpg"

        Glide.with(context)
            .load(selectedLink)
            .apply(RequestOptions().override(100, 100))
            .centerCrop()
            .placeholder(R.drawable.vid_placeholder) // Optional, show placeholder while loading
            .into(binding.thumbnailPreview)


        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The size lookup runs on the Default dispatcher, and the text is set back on Main because
        // views may only be changed there.
        CoroutineScope(Dispatchers.Default).launch {
            val fileSize = Downloader.getFileSizeOfUrl(selectedLink)
            withContext(Dispatchers.Main) {

                binding.size.text = Downloader.formatContentLength(fileSize)
            }
        }

        binding.filename.text = fileName

        binding.btnDownload.setOnClickListener {
            bottomSheetDialog.dismiss()
            Toast.makeText(
                context, context.getString(R.string.download_started), Toast.LENGTH_SHORT
            ).show()

        }
        bottomSheetDialog.show()

    }


    /**
     * Set by showDialog for each sheet; the String it receives is passed to startDownload as the
     * worker's file name.
     */
    var onDownloadClick: ((String) -> Unit)? = null

    /**
     * links must not be empty, because the first entry supplies the default link, thumbnail and
     * size.
     */
    fun showDialog(
        context: Activity,
        url: String,
        links: List<QualityItem>,
    ) {
        val binding = BottomDownloadFlowBinding.inflate(LayoutInflater.from(context))
        val bottomSheetDialog = BottomSheetDialog(context, R.style.ModalBottomSheet)


        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.setContentView(binding.root)

        // This call also sets folderName as a side effect, so it has to run before onDownloadClick
        // builds the path.
        fileName = modifyFilenameBasedOnUrl(url, links)
        selectedLink = links[0].qualityLink //default value


        qualityAdapter = QualityRecycleView(
            context,
            links,
            fileName,

            ) {

            // A tapped quality replaces the default link, and the size label and fileUrl are
            // recomputed from that item.
            selectedLink = it.qualityLink
            // If several items share the same link, first and indexOf both resolve to the earliest
            // one.
            val selectedQualityItem = links.first { qualityItem -> qualityItem.qualityLink == selectedLink }
            val index = links.indexOf(selectedQualityItem)
            // Size text precedence: a preformatted size, then the raw byte count unless it is -1,
            // then "Unknown".
            if (it.formatedSize != null) {
                binding.filesize.text = it.formatedSize
            } else if (links[index].size != -1L) {

                //noinspection SetTextI18n
                binding.filesize.text = Downloader.formatContentLength(links[index].size)
            } else binding.filesize.text = "Unknown"
            fileUrl = parseVideoUrlFromBrowser(selectedLink)
            binding.filename.text = fileName
        }
        binding.qualitylayout.hasFixedSize()
        binding.qualitylayout.adapter = qualityAdapter

        Glide.with(context)
            .load(links[0].thumbnailUrl)
            .apply(RequestOptions().override(100, 100))
            .centerCrop()
            .placeholder(R.drawable.vid_placeholder) // Optional, show placeholder while loading
            .into(binding.thumbnailPreview)


        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Same precedence as in the click handler, but here a size of 0 also falls through to
        // "Unknown".
        if (links[0].formatedSize != null) {

            binding.filesize.text = links[0].formatedSize
        } else if (links[0].size != -1L && links[0].size.toString() != "0") {

            binding.filesize.text = Downloader.formatContentLength(links[0].size)
        } else {
            binding.filesize.text = "Unknown"
        }
        fileUrl = parseVideoUrlFromBrowser(selectedLink)
        binding.filename.text = fileName

        // fileUrl!! throws if no URL was parsed from the selected link. For folderName "Tiktok"
        // the path ends in Download/My All Videos/Tiktok.
        onDownloadClick = {
            val url = fileUrl!!
            val destinationPath: String = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + "My All Videos",
                folderName
            ).absolutePath

            startDownload(context, url, destinationPath, it)
            bottomSheetDialog.dismiss()
        }

        binding.btnDownload.setOnClickListener {
        }



        // The native ad is requested only when the remote flag is "on" and a network is available.
        if (AppConstants.downloadNative == "on" && InterstitialHelper.isNetworkAvailable(context)) {
            NativeAds.downloadNativeLoadAndInflate(context, AdConstants.DOWNLOADING_NATIVE_ID, binding.adContainer) {

            }
        }
        bottomSheetDialog.show()


    }

    /**
     * Both branches enqueue the same one-time request with keys url, fileName and destinationPath.
     * When the interstitial flag is "on", enqueuing waits until showAd calls its listener.
     */
    private fun startDownload(activity: Activity, url: String, destinationPath: String, fileName: String) {
        Log.e("InterPara", "startDownload: " + AppConstants.downloadInter)
        if (AppConstants.downloadInter == "on") {
            showAd(activity) {
                val data = workDataOf("url" to url, "fileName" to fileName, "destinationPath" to destinationPath
                )

                val downloadWorkRequest = OneTimeWorkRequestBuilder<DownloadWorker>().setInputData(data).build()

                WorkManager.getInstance(activity).enqueue(downloadWorkRequest)
            }
        } else {
            val data = workDataOf("url" to url, "fileName" to fileName, "destinationPath" to destinationPath
            )

            val downloadWorkRequest = OneTimeWorkRequestBuilder<DownloadWorker>().setInputData(data).build()

            WorkManager.getInstance(activity).enqueue(downloadWorkRequest)
        }

    }

    /**
     * If a download interstitial is already loaded, it is shown at once; otherwise one is loaded
     * and then shown. In both paths, the download continues when no ad is available or when the ad
     * is dismissed.
     */
    private fun showAd(activity: Activity, listener: () -> Unit) {
        if (InterstitialHelper.mInterstitialAdDownload != null) {
            InterstitialHelper.showAndLoadInterstitial(activity, AdConstants.DOWNLOADING_INTERSTITIAL_ID, true, false, "Download Inter", object : InterstitialHelper.InterstitialAdShowListener {
                override fun onInterstitialAdNull() {
                    listener()
                }

                override fun onInterstitialAdDismissed() {
                    super.onInterstitialAdDismissed()
                    listener()
                }

            })
        } else InterstitialHelper.loadAndShowDownloadsInter(activity, AdConstants.DOWNLOADING_INTERSTITIAL_ID, true, false, "Download Inter", object : InterstitialHelper.InterstitialAdShowListener {
            override fun onInterstitialAdNull() {
                listener()
            }

            override fun onInterstitialAdDismissed() {
                super.onInterstitialAdDismissed()
                listener()
            }
        })

    }

    //for parsing fileUrl
    private fun parseVideoUrlFromBrowser(videoURLid: String): String? {
        return try {
            val regex = "(https?://[^\\s]+)".toRegex()
            val matchResult = regex.find(videoURLid)
            matchResult?.value
        } catch (e: Exception) {
            throw IOException("Error parsing video URL from browser: " + e.message)
        }
    }

    /**
     * The file is always named with an mp4 extension and the current millisecond time, whatever
     * quality is selected.
     */
    fun modifyFilenameBasedOnUrl(url: String, links: List<QualityItem>): String {
        var result = ""
        val formatType = "mp4"
        val domain = getDomainFromUrl(url)
        val timestampLong = System.currentTimeMillis()
        // Substring checks run in order and the first match wins; because "pin" is matched, any
        // host containing those letters goes to the Pinterest folder.
        when {
            domain.contains("tiktok") -> {
                folderName = "Tiktok"
                result = "tiktok-$timestampLong.$formatType"
            }

            domain.contains("shorts") -> {
                folderName = "Shorts"
                result = "video-$timestampLong.$formatType"
            }

            domain.contains("instagram") -> {
                folderName = "Instagram"
                result = "instagram-$timestampLong.$formatType"
            }

            domain.contains("facebook") -> {
                folderName = "Facebook"
                result = "facebook-$timestampLong.$formatType"
            }

            domain.contains("pinterest") || domain.contains("pin") -> {
                folderName = "Pinterest"
                result = "pinterest-$timestampLong.$formatType"
            }

            domain.contains("twitter") -> {
                folderName = "Twitter"
                result = "twitter-$timestampLong.$formatType"
            }

            domain.contains("vimeo") -> {
                folderName = "Vimeo"
                result = "vimeo-$timestampLong.$formatType"
            }

            domain.contains("dailymotion") -> {
                folderName = "Dailymotion"
                result = "dailymotion-$timestampLong.$formatType"
            }

            domain.contains("watch-movies") -> {
                folderName = "Movies"
                result = "movie-$timestampLong.$formatType"
            }

            domain.contains("tumblr") -> {
                folderName = "Tumblr"
                result = "tumblr-$timestampLong.$formatType"
            }

            else -> {
                // if not found in any condition to handle fileName
                result = "video-$timestampLong.$formatType"
            }
        }
        return result
    }


    fun getDomainFromUrl(url: String): String {
        val regex = "(?:https?:\\/\\/)?(?:www\\.)?([^\\/]+)".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value ?: ""
    }

}
