/*
 * Groups top-level helpers used by the downloader screens: storage readings from StatFs, dp/sp
 * conversion, cleaned save paths under a Downloads subfolder, request strings for two remote media
 * APIs, relative-time labels, share and feedback intents, MIME-based file classification, locale
 * switching and a tap debouncer. The audio, image and video path builders all go through
 * getBasePath, which creates the folder as a side effect, so callers need not create it first. The
 * only shared mutable state is mLastClickTime, which singleClick reads and writes for every caller
 * in the process.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Log tag for this file; only getTotalPhoneStorage logs with it.
 */
private var TAG = "Utility"

/**
 * Capacity of the external-storage volume in bytes, computed as block count times block size, and
 * logged in formatted form on each call.
 */
fun getTotalPhoneStorage(): Long {
    val stat = StatFs(Environment.getExternalStorageDirectory().path)
    val blockSize = stat.blockSizeLong
    val totalBlocks = stat.blockCountLong
    val totalInternalStorage = totalBlocks * blockSize

    Log.d(TAG, "getTotalPhoneStorage: ${formatSize(totalInternalStorage)}")
    return totalInternalStorage
}
/**
 * Converts dp to pixels with the system display density and truncates toward zero: at density
 * 2.75, 10.dp is 27.5, which becomes 27.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Same as dp but uses scaledDensity, which also includes the user's font scale, so the result
 * grows when the system font size is raised.
 */
val Int.sdp: Int
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()

/**
 * Used bytes are total minus available; StatFs available blocks exclude blocks reserved for the
 * system, so reserved space counts as consumed here.
 */
fun getConsumedPhoneStorage(): Long {
    val stat = StatFs(Environment.getExternalStorageDirectory().path)
    val blockSize = stat.blockSizeLong
    val availableBlocks = stat.availableBlocksLong
    val availableInternalStorage = availableBlocks * blockSize
    val totalBlocks = stat.blockCountLong
    val totalInternalStorage = totalBlocks * blockSize
    return totalInternalStorage - availableInternalStorage
}

/**
 * Divides by 1024 until the value drops below 1024 or the unit reaches TB: 1536 gives "1.50 KB"
 * and 5,368,709,120 gives "5.00 GB", while negative input stays in B. String.format uses the
 * default locale, so the decimal separator may be a comma.
 */
fun formatSize(size: Long): String {
    val sizes = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = size.toDouble()
    var i = 0
    while (value >= 1024 && i < sizes.size - 1) {
        value /= 1024
        i++
    }
    return String.format("%.2f %s", value, sizes[i])
}
/**
 * Share of the volume in use as a whole percent, truncated by integer division before clamping: 48
 * GB used of 64 GB gives 75.
 */
fun getProgressPercentage(): Int {
    val consumedStorage = getConsumedPhoneStorage()
    val totalStorage = getTotalPhoneStorage()
    val progress = (consumedStorage * 100) / totalStorage
    return progress.toInt().coerceIn(0, 100)
}

/**
 * Percent of a known total, truncated: 500 of 2000 gives 25. A zero or negative total or progress
 * returns 0 instead of dividing, and progress past the total is clamped to 100.
 */
fun getProgressPercentage(total: Long, myProgress: Long): Int {

    if (total <= 0 || myProgress <= 0) return 0

    val progress = (myProgress * 100) / total

    return progress.toInt().coerceIn(0, 100) // safety clamp
}

/**
 * Returns the absolute path of VideoDownloader/Downloads inside the public Downloads directory,
 * and creates any missing folders on each call.
 */
fun getBasePath():String{
    val file = File(
       "${
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        }/VideoDownloader/Downloads"
    )
    if (!file.exists()){
        file.mkdirs()
    }
    return file.absolutePath.toString()
}

/**
 * Same as getBasePath but for the WhatsappStatus sibling folder; the file path builders below use
 * getBasePath instead.
 */
fun getBasePathWhatsapp():String{
    val file = File(
        "${
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        }/VideoDownloader/WhatsappStatus"
    )
    if (!file.exists()){
        file.mkdirs()
    }
    return file.absolutePath.toString()
}

/**
 * Builds an .mp3 path in the download folder from a title, so two saves with the same title
 * resolve to the same file path.
 */
fun getAudioFilePath(audioName: String?): String {
    val path = getBasePath() // Base directory for saving files

    // Matches each character that is neither a word character nor whitespace, so punctuation and
    // path separators become underscores while spaces are kept.
    val invalidRegex = "[^\\w\\s]".toRegex()

    return when {
        // With no title, the name falls back to video_ followed by the current Unix time in
        // seconds.
        audioName == null -> {
            "$path/video_${System.currentTimeMillis() / 1000}.mp3"
        }
        // Titles over 60 characters keep only their first 59 before cleaning, and cleaning never
        // lengthens them, so the name stays at most 59 characters.
        audioName.length > 60 -> {
            val truncated = audioName.substring(0, 59)
                .replace(invalidRegex, "_")
                .replace("\n", "")
                .replace("/", "")
                .replace("\\", "")
            "$path/$truncated.mp3"
        }
        else -> {
            // Example: "My song: live!\n" becomes "My song_ live_", because the regex keeps the
            // newline as whitespace and the next replace removes it.
            val cleaned = audioName
                .replace(invalidRegex, "_")
                .replace("\n", "")
                .replace("/", "")
                .replace("\\", "")
            "$path/$cleaned.mp3"
        }
    }
}

/**
 * Image counterpart of getAudioFilePath, with the same cleaning and length rules and a .jpg
 * extension; the null fallback still uses the video_ prefix.
 */
fun getImageFilePath(imageName: String?): String {
    val path = getBasePath() // Base directory for saving files

    val invalidRegex = "[^\\w\\s]".toRegex()

    return when {
        imageName == null -> {
            "$path/video_${System.currentTimeMillis() / 1000}.jpg"
        }
        imageName.length > 60 -> {
            val truncated = imageName.substring(0, 59)
                .replace(invalidRegex, "_")
                .replace("\n", "")
                .replace("/", "")
                .replace("\\", "")
            "$path/$truncated.jpg"
        }
        else -> {
            val cleaned = imageName
                .replace(invalidRegex, "_")
                .replace("\n", "")
                .replace("/", "")
                .replace("\\", "")
            "$path/$cleaned.jpg"
        }
    }
}

/**
 * Video counterpart with an .mp4 extension; cleaning and truncation follow getAudioFilePath.
 */
fun getVideoFilePath(videoName: String?): String {
    val path = getBasePath() // Base directory for saving files

    val invalidRegex = "[^\\w\\s]".toRegex()

    return when {
        videoName == null -> {
            "$path/video_${System.currentTimeMillis() / 1000}.mp4"
        }
        videoName.length > 60 -> {
            val truncated = videoName.substring(0, 59)
                .replace(invalidRegex, "_")
                .replace("\n", "")
                .replace("/", "")
                .replace("\\", "")
            "$path/$truncated.mp4"
        }
        else -> {
            val cleaned = videoName
                .replace(invalidRegex, "_")
                .replace("\n", "")
                .replace("/", "")
                .replace("\\", "")
            "$path/$cleaned.mp4"
        }
    }
}
/**
 * Returns a GET URL whose query carries URL-encoded JSON feature flags and variables. videoId is
 * inserted as is into the encoded tweetId value, so its characters are not encoded.
 */
fun generateTTBody(videoId: String): String {
    return "https://api.twitter.com/graphql/2ICDjqPd81tulZcYrtpTuQ/TweetResultByRestId?features=%7B%22creator_subscriptions_tweet_preview_api_enabled%22%3Atrue%2C%22tweetypie_unmention_optimization_enabled%22%3Atrue%2C%22responsive_web_edit_tweet_api_enabled%22%3Atrue%2C%22graphql_is_translatable_rweb_tweet_is_translatable_enabled%22%3Atrue%2C%22view_counts_everywhere_api_enabled%22%3Atrue%2C%22longform_notetweets_consumption_enabled%22%3Atrue%2C%22responsive_web_twitter_article_tweet_consumption_enabled%22%3Afalse%2C%22tweet_awards_web_tipping_enabled%22%3Afalse%2C%22freedom_of_speech_not_reach_fetch_enabled%22%3Atrue%2C%22standardized_nudges_misinfo%22%3Atrue%2C%22tweet_with_visibility_results_prefer_gql_limited_actions_policy_enabled%22%3Atrue%2C%22longform_notetweets_rich_text_read_enabled%22%3Atrue%2C%22longform_notetweets_inline_media_enabled%22%3Atrue%2C%22responsive_web_graphql_exclude_directive_enabled%22%3Atrue%2C%22verified_phone_label_enabled%22%3Afalse%2C%22responsive_web_media_download_video_enabled%22%3Afalse%2C%22responsive_web_graphql_skip_user_profile_image_extensions_enabled%22%3Afalse%2C%22responsive_web_graphql_timeline_navigation_enabled%22%3Atrue%2C%22responsive_web_enhance_cards_enabled%22%3Afalse%7D&fieldToggles=%7B%22withArticleRichContentState%22%3Afalse%7D&variables=%7B%22tweetId%22%3A%22$videoId%22%2C%22withCommunity%22%3Afalse%2C%22includePromotedContent%22%3Afalse%2C%22withVoice%22%3Afalse%7D"
}

/**
 * Turns an epoch-millisecond timestamp into a relative label within the last day and into a
 * localized date after that.
 */
fun getTimeOrFormattedDate(timestamp: Long): String {
    val currentTime = System.currentTimeMillis()
    val diff = currentTime - timestamp

    return when {
        // A timestamp later than the device clock produces this label rather than a negative
        // count.
        diff < 0 -> "Invalid timestamp"  // Handle future timestamps just in case
        diff < TimeUnit.MINUTES.toMillis(1) -> "Now"  // Less than a minute ago
        diff < TimeUnit.HOURS.toMillis(1) -> {
            // Integer division rounds down: a diff of 150,000 ms gives "2 minutes ago", and 90,000
            // ms gives "1 minute ago".
            val minutes = diff / TimeUnit.MINUTES.toMillis(1)
            if (minutes > 1) "$minutes minutes ago" else "$minutes minute ago"
        }
        diff < TimeUnit.DAYS.toMillis(1) -> {
            // A diff of 7,200,000 ms gives "2 hours ago"; anything from 24 hours up goes to the
            // date branch.
            val hours = diff / TimeUnit.HOURS.toMillis(1)
            if (hours > 1) "$hours hours ago" else "$hours hour ago"
        }
        else -> {
            // If it's been more than a day, return the full date
            val sdf = SimpleDateFormat("d MMMM, yyyy", Locale.getDefault())
            sdf.format(Date(timestamp))
        }
    }
}
/**
 * Builds a query string for the given media id, with new random identifiers and the current time
 * on each call; all other parameters are fixed text appended as is.
 */
fun tiktokHeaders(id: String): String {
    val openUdid = "".randomUidGenerator(16)
    val uuid = "".randomUidOnlyNumGenerator(16)

    val videoId = "aweme_id=$id&"
    val openUdidPart = "openudid=$openUdid&"
    val uuidPart = "uuid=$uuid&"
    // _rticket is in milliseconds and ts in seconds, taken from two separate clock reads, so ts
    // may not equal _rticket/1000 exactly.
    val rTicketPart = "_rticket=${System.currentTimeMillis()}&"
    val tsPart = "ts=${System.currentTimeMillis()/1000}&"

    // Each variable part ends in '&', so plain concatenation gives a well-formed query; the final
    // fixed parameter closes it with no trailing separator.
    return videoId +
            "version_name=20.9.3&version_code=293&build_number=20.9.3&manifest_version_code=293&update_version_code=293&" +
            "$openUdidPart$uuidPart$rTicketPart$tsPart" +
            "device_brand=Google&device_type=Pixel 4&device_platform=android&resolution=1080%2A1920&dpi=420&os_version=10&" +
            "os_api=29&carrier_region=US&sys_region=US&region=US&app_name=trill&app_language=en&language=en&timezone_name=" +
            "America/New_York&timezone_offset=-14400&channel=googleplay&ac=wifi&mcc_mnc=310260&is_my_cn=0&aid=1180&" +
            "ssmix=a&as=a1qwert123&cp=cbfhckdckkde1"

}
/**
 * Shorter variant: fixed parameters come first, then random openudid and uuid, with aweme_id last
 * and no trailing '&'.
 */
fun tiktokHeaders2(id:String):String{

    val openUdid = "".randomUidGenerator(16)
    val uuid = "".randomUidOnlyNumGenerator(16)
    val openUdidPart = "openudid=$openUdid&"
    val uuidPart = "uuid=$uuid&"
    val  videoId="aweme_id=$id"

    return "iid=YOUR_IID_HERE&device_id=YOUR_DEVICE_ID_HERE&channel=googleplay&app_name=musical_ly&version_code=300904&device_platform=android&device_type=ASUS_Z01QD&os_version=9&" +
            "$openUdidPart$uuidPart$videoId"
}

/**
 * Builds stringSize characters, each drawn from the 16 hex digits by Kotlin's default Random; a
 * size of zero or less gives an empty string because the range 1..stringSize is then empty.
 */
fun String.randomUidGenerator(stringSize: Int): String {
    val charset = "0123456789abcdef"
    return (1..stringSize)
        .map { charset.random() }
        .joinToString("")
}

/**
 * Digit-only version with the same length rules; it can start with zero.
 */
fun String.randomUidOnlyNumGenerator(stringSize: Int): String {
    val charset = "0123456789"
    return (1..stringSize)
        .map { charset.random() }
        .joinToString("")
}

/**
 * Each path must lie under a directory configured for the "<package>.fileprovider" FileProvider, or
 * getUriForFile throws IllegalArgumentException.
 */
fun Activity.shareFiles(filePaths: List<String>) {
    // Content URIs are shared instead of raw paths, so receiving apps read the files through the
    // read grant set below.
    val fileUris = ArrayList<Uri>()
    val packageName = this.packageName

    for (filePath in filePaths) {
        val file = File(filePath)
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        fileUris.add(uri)
    }

    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
    shareIntent.type="video/*"
    // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app open the URIs in EXTRA_STREAM; NEW_TASK
    // and CLEAR_TOP only change how the target activity starts.
    shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        .or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .or(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Video Downloader")
    shareIntent.putExtra(Intent.EXTRA_TEXT,"Download any video you want using: https://play.google.com/store/apps/details?id=$packageName")
    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
    // The chooser makes the user pick a target each time instead of using a saved default.
    startActivity(Intent.createChooser(shareIntent, "Share Files"))
}

/**
 * Sends the feedback text and attachments as one multi-item send intent aimed at a single mail
 * app.
 */
fun feedBackShare(
    context: Context,
    feedBacksString: String,
    uris: ArrayList<Uri>
) {

    try {
    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
    shareIntent.type = "plain/text/images"
    shareIntent.putExtra(
        Intent.EXTRA_EMAIL,
        arrayOf("feedback@mail.example")
    )
    shareIntent.putExtra(
        Intent.EXTRA_SUBJECT,
        "Video Downloader Feedback Feedback"
    )
    shareIntent.putExtra(Intent.EXTRA_TEXT, feedBacksString)
    shareIntent.putParcelableArrayListExtra(
        Intent.EXTRA_STREAM,
        uris
    )
    // setPackage limits the intent to that one app. If the app is not installed, startActivity
    // throws ActivityNotFoundException, which the catch below reports.
    shareIntent.setPackage("com.google.android.gm") // Gmail package name
    context.startActivity(shareIntent)
    }
    catch (e: Exception){
        // Failures go only to standard output, so the user sees no message.
        System.out.print(e.toString())
    }


}
/**
 * Classifies a document as "Image", "Video", "Audio" or "Other" from the prefix of its MIME type.
 */
fun checkFileType(context: Context, documentFile: DocumentFile): String {
    val contentResolver: ContentResolver = context.contentResolver
    val uri = documentFile.uri
    val mimeType = contentResolver.getType(uri)
    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(documentFile.name)

    return when {
        mimeType != null && mimeType.startsWith("image") -> return "Image"
        mimeType != null && mimeType.startsWith("video") -> return "Video"
        mimeType != null && mimeType.startsWith("audio") -> return "Audio"
        // The extension fallback runs only when the resolver returns no type: a file named
        // "clip.mp4" maps through "mp4" to video/mp4 and gives "Video". A non-null type such as
        // application/pdf skips this branch and gives "Other".
        mimeType == null && fileExtension != null -> {
            val typeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            return when {
                typeFromExtension != null && typeFromExtension.startsWith("image") -> "Image"
                typeFromExtension != null && typeFromExtension.startsWith("video") -> "Video"
                typeFromExtension != null && typeFromExtension.startsWith("audio") -> "Audio"
                else -> "Other"
            }
        }
        else -> "Other"
    }
}

/**
 * Shares one document through the chooser. fromSaved decides whether the document's path is
 * wrapped again as a FileProvider URI or its URI is shared as is; null counts as false.
 */
fun shareDocumentFile(context: Context, documentFile: DocumentFile,fromSaved:Boolean?) {
    if (fromSaved == true) {
        // Uses the path part of the document's URI as a file-system path. That path must lie under
        // a FileProvider root, or getUriForFile throws.
        val fileUri = FileProvider.getUriForFile(
            context, "${context.packageName}.fileprovider", File(documentFile.uri.path.toString())
        )
        // In this branch the MIME type comes from the DocumentFile; the other branch asks the
        // content resolver.
        val mimeType = documentFile.type!!
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        }
        val chooserIntent = Intent.createChooser(shareIntent, "Share File")
        // The chooser starts only if some activity can handle the send intent; otherwise the call
        // returns without any message.
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooserIntent)
        }
    }else{
        val fileUri = documentFile.uri
        val mimeType = context.contentResolver.getType(fileUri)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val chooserIntent = Intent.createChooser(shareIntent, "Share File")
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooserIntent)
        }
    }
}


/**
 * Sets the JVM default locale and the given context's resources to languageCode, changing that
 * configuration object in place; views already inflated keep their old strings until they are
 * created again.
 */
fun setLocaleNew(activity: Context, languageCode: String) {
    val locale = Locale(languageCode)
    Locale.setDefault(locale)

    val resources: Resources = activity.resources
    val configuration: Configuration = resources.configuration
    configuration.setLocale(locale)

    resources.updateConfiguration(configuration, resources.displayMetrics)
}

/**
 * Time of the last accepted click, in elapsedRealtime milliseconds, shared by every singleClick
 * caller; because it starts at 1, the first tap runs only once uptime reaches 901 ms.
 */
var mLastClickTime: Long = 1
fun singleClick(listener: () -> Unit) {
        // With a tap accepted at 10,000 ms, a tap at 10,500 is dropped and one at 10,950 runs;
        // dropped taps do not move the window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 900) return
        mLastClickTime = SystemClock.elapsedRealtime()
    listener()
}
/**
 * Converts the Long to Int without scaling or clamping; values from 0 to 100 come back unchanged.
 */
fun getFormattedProgress(progress: Long): Int {
    return progress.toInt()
}
