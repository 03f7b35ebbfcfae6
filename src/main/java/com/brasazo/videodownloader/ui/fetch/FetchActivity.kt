/*
 * Screen that takes a video link from the launching intent, the paste button or the text field,
 * and turns it into a list of download options. TikTok links go to the injected Tiktok scraper
 * through a status listener, YouTube links get a refusal dialog, and other links go to a Retrofit
 * request in backUpApi. Both fetch paths call showLoading first, and their callbacks later dismiss
 * the shared dialog field, so showLoading must run before any of those callbacks fire. Results
 * open DownloadPopup. A process-wide MainActivity.onDownloadComplete hook shows a completion
 * bottom sheet, and onDestroy clears it only while this activity still owns it.
 */
package com.brasazo.videodownloader.ui.fetch

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.ActivityFetchBinding
import com.brasazo.videodownloader.databinding.ScanningLayoutBinding
import com.brasazo.videodownloader.models.DataViewModel
import com.brasazo.videodownloader.models.QualityItem
import com.brasazo.videodownloader.ui.DownloadPopup
import com.brasazo.videodownloader.ui.activities.MainActivity
import com.brasazo.videodownloader.ui.fetch.tiktok.ExtractorResponse
import com.brasazo.videodownloader.ui.fetch.tiktok.Tiktok
import com.brasazo.videodownloader.ui.video_player.VideoPlayer

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Silences warnings for the deprecated calls used below, such as resources.getColor without a
 * theme and window.statusBarColor.
 */
@Suppress("DEPRECATION")
@AndroidEntryPoint(AppCompatActivity::class)
class FetchActivity : Hilt_FetchActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, and reused after
     * that.
     */
    private val binding: ActivityFetchBinding by lazy {
        ActivityFetchBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onCreate; the paste button reads it, so it must not be touched before onCreate
     * runs.
     */
    private lateinit var clipboardManager: ClipboardManager
    private var thumbnail: String? = null
    private val viewModel: DataViewModel by viewModels()
    /**
     * Assigned only by showLoading, and each call replaces it. The fetch callbacks dismiss
     * whichever dialog is current when they run, so calling them before showLoading would throw an
     * uninitialized-property error.
     */
    lateinit var dialog: Dialog

    @Inject
    lateinit var tikTokDownloader: Tiktok
    /**
     * Holds the exact lambda this activity put into MainActivity.onDownloadComplete, so onDestroy
     * can compare by identity and avoid clearing a hook that another screen installed later.
     */
    private var ownDownloadComplete: ((String) -> Unit)? = null

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        val appPrimaryColor = resources.getColor(R.color.app_primary_color)
        // Edge-to-edge drawing puts content behind the system bars, so the root is padded by their
        // insets. Returning the insets unconsumed still lets child views see them.
        try {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is the default status bar color; only the Instagram branch below overrides it.
        window?.statusBarColor = appPrimaryColor
        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val adUnitId = AdConstants.HOME_NATIVE_ID
        val adsLayout = binding.adContainer
        NativeAds.nativeNoMediaLoadAndInflate(this, adUnitId, adsLayout)
        // The extra may be null. The field shows it blanked by orEmpty, but the checks below use
        // toString, which turns null into the text "null".
        val videoLink = intent?.getStringExtra("video_link")
        val fromWhere = intent?.getStringExtra("From")
        Log.e("my test", "onCreate: $videoLink")
        binding.linkField.setText(videoLink.orEmpty())

        if (videoLink.toString().contains("facebook")) {
            binding.title.text = "Facebook"
        } else if (videoLink.toString().contains("instagram")) {
            binding.title.text = "Instagram"
        } else if (videoLink.toString().contains("twitter.com")) {
            binding.title.text = "Twitter"
        } else if (videoLink.toString().contains("x.com")) {
            binding.title.text = "Twitter"
        } else {
            // The From extra is consulted only when the link matched none of the four checks
            // above. Only the Instagram case also recolors the status bar, the top bar and the
            // download button. The last branch goes back to the link for a "tiktok" substring.
            if (fromWhere.toString().contains("facebook")) {
                binding.title.text = "Facebook"
            } else if (fromWhere.toString().contains("instagram")) {
                binding.title.text = "Instagram"
                window?.statusBarColor = resources.getColor(R.color.insta_color)
                binding.topbar.setBackgroundResource(R.color.insta_color)
                binding.downloadBtn.backgroundTintList =
                    ColorStateList.valueOf(getResources().getColor(R.color.insta_color));
            } else if (fromWhere.toString().contains("tiktok")) {
                binding.title.text = "Tiktok"
            } else if (videoLink.toString().contains("tiktok")) {
                binding.title.text = "Tiktok"
            }
        }
        // Replaces the shared static hook, so the most recently created FetchActivity receives
        // completions. runOnUiThread makes sure the bottom sheet is built on the main thread,
        // whatever thread invokes the hook.
        MainActivity.onDownloadComplete = { linkVid ->
            runOnUiThread {
                showDownloadCompleteBottomSheet(linkVid, this@FetchActivity)
            }
        }
        ownDownloadComplete = MainActivity.onDownloadComplete

        // Routing: any link containing "youtube" is refused; a missing link (the text "null")
        // triggers no fetch; "tiktok.com" goes to the scraper; everything else goes to
        // makeRequset.
        if (!videoLink.toString().contains("youtube")) {
            if (videoLink.toString() != "null") {
                if (videoLink.toString().contains("tiktok.com")) {
                    downloadTikTok(videoLink.toString())
                } else {
                    makeRequset(videoLink.toString())
                }
            }
        } else {
            showCustomDialog(
                this@FetchActivity,
                "We are sorry we can't handle this link due to terms and policies"
            )
        }
        // Button event listeners
        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.pasteBtn.setOnClickListener {
            val clipData = clipboardManager.primaryClip
            // Only the first clip item's text is used.
            if (clipData != null && clipData.itemCount > 0) {
                val pasteText = clipData.getItemAt(0).text
                binding.linkField.setText(pasteText)
            } else {
                Toast.makeText(this, "Clipboard is empty", Toast.LENGTH_SHORT).show()
            }
        }

        binding.downloadBtn.setOnClickListener {
            // Applies the same routing as onCreate to the field's current text. An empty field
            // does nothing, and there is no "null" check because the text comes straight from the
            // field.
            if (binding.linkField.text.length > 0) {
                if (!binding.linkField.text.contains("youtube")) {
                    if (binding.linkField.text.contains("tiktok.com")) {
                        downloadTikTok(binding.linkField.text.toString())
                    } else {
                        makeRequset(binding.linkField.text.toString())

                    }
                } else {
                    showCustomDialog(
                        this@FetchActivity,
                        "We are sorry we can't handle this link due to terms and policies"
                    )
                }
            }
        }
    }

    /**
     * Adds nothing itself; it passes the URL and callback straight to backUpApi.
     */
    private fun fetchVideoQualities(
        videoUrl: String,
        onResult: (ArrayList<QualityItem>, String) -> Unit
    ) {
        backUpApi(videoUrl, onResult)
    }

    /**
     * Shows the loading dialog, then fetches. The when block below runs in a coroutine posted to
     * the main dispatcher, so by then backUpApi has already dismissed the dialog after onResult
     * returned. The repeated dismiss here has no further effect on a dialog that is no longer
     * showing.
     */
    fun makeRequset(vidLink: String) {

        Log.e("ApiResponse", vidLink.toString())
        showLoading()
        fetchVideoQualities(vidLink) { qualityOptions, title ->
            // Facebook, Instagram and Twitter/X links open the quality popup. Any other link gets
            // its loading dialog closed in backUpApi with nothing shown.
            CoroutineScope(Dispatchers.Main).launch {
                when {
                    vidLink.contains("facebook") -> {
                        dialog.dismiss()
                        showDialog("facebook.com", qualityOptions)
                    }

                    vidLink.contains("instagram") -> {
                        dialog.dismiss()
                        showDialog("instagram.com", qualityOptions)
                    }

                    vidLink.contains("twitter.com") || vidLink.contains("x.com") -> {
                        dialog.dismiss()
                        showDialog("twitter.com", qualityOptions)
                    }
                }
            }
        }
    }

    /**
     * The url argument is a fixed site label such as "instagram.com", not the video link. Kotlin's
     * sort is stable, so the items built in this file, which all have size 0, keep their order;
     * for example HD, SD, mp3 stay in that order.
     */
    fun showDialog(url: String, list: List<QualityItem>) {
        DownloadPopup.showDialog(context = this@FetchActivity,
            url = url,
            links = list.sortedByDescending { it.size }
        )


    }

    /**
     * Opens a new loading dialog, then replaces any earlier listener on the shared scraper before
     * starting it. Only the latest call's listener receives events, and it dismisses the current
     * dialog.
     */
    fun downloadTikTok(url: String) {
        showLoading()
        Log.d("tiktokData", "downloadTikTok: $url")
        tikTokDownloader.tiktokStatusListener = object : Tiktok.TikTokStatusListener {
            override fun onStatusChanged(event: ExtractorResponse) {
                when (event) {
                    is ExtractorResponse.Idle -> {
                        Log.i("tiktokData", "onStatusChanged: ")
                    }

                    is ExtractorResponse.Failure -> {
                        Log.i("tiktokData", "onStatusChanged: Failed ${event.error}")
                        dialog.dismiss()
                        // The snackbar is anchored on the link field's view. The loading dialog is
                        // closed first so the message is not hidden behind it.
                        Snackbar.make(findViewById(R.id.linkField), "Try Again Later", Snackbar.LENGTH_SHORT).show()
                    }

                    is ExtractorResponse.Success -> {
                        Log.i("tiktokData", "onStatusChanged: Success \n${event.data}")
                        val list = arrayListOf<QualityItem>()
                        // Each scraped download link becomes one QualityItem with size 0. The
                        // extra mp3 entry reuses list[1], the second scraped link, so this step
                        // relies on at least two download links. When data is null, the list stays
                        // empty and an empty popup is shown.
                        event.data?.apply {
                            downloadLinks.forEach {
                                list.add(
                                    QualityItem(
                                        it.quality,
                                        this.title,
                                        it.url,
                                        0,
                                        it.resolution,
                                        this.thumbnail,
                                        false
                                    )

                                )

                            }
                            list.add(
                                QualityItem(
                                    "mp3",
                                    this.title,
                                    list[1].qualityLink,
                                    0,
                                    "mp3",
                                    this.thumbnail,
                                    false
                                )
                            )
                        }
                        // The popup is opened before the loading dialog is dismissed, so the
                        // dismiss does not close the popup.
                        showDialog("tiktok.com", list)
                        dialog.dismiss()
                    }

                    is ExtractorResponse.Loading -> Log.i("tiktokData", "onStatusChanged: Loading")
                }
            }
        }
        tikTokDownloader.tikTokScrapper2(url, url)
    }

    /**
     * Sends the trimmed URL with the type "url" through Retrofit's asynchronous enqueue, so this
     * method returns at once and the outcome arrives in one of the two callbacks below.
     */
    private fun backUpApi(
        videoUrl: String,
        onResult: (ArrayList<QualityItem>, String) -> Unit
    ) {
        val facebookDownloadRequest =
            FacebookDownloadRequest(videoUrl.trim().toString(), "url")
        Log.e("ApiResponse", "backUpApiURL= $videoUrl")
        val call =
            RetrofitClient.apiService.downloadFacebookVideo(facebookDownloadRequest)
        call.enqueue(object : Callback<FacebookDownloadResponse> {
            override fun onResponse(
                call: Call<FacebookDownloadResponse>,
                response: Response<FacebookDownloadResponse>
            ) {
                // Log everything for inspection
                Log.d("ApiResponse", "Raw body: ${response.body()}")
                Log.d("ApiResponse", "Raw response: ${response.raw()}")
                // string() consumes the error body's stream. Any later read of it in this callback
                // would get nothing, which is why the error branch below logs only the status
                // code.
                Log.d("ApiResponse", "Response string: ${response.errorBody()?.string()}")

                // isSuccessful covers 2xx codes. Every other outcome, including a 2xx without a
                // body, dismisses the dialog and shows the same retry snackbar.
                if (response.isSuccessful) {
                    val videoQualities = arrayListOf<QualityItem>()
                    val responseBody = response.body()

                    if (responseBody != null) {
                        // All three options point at the same video_url and differ only by their
                        // labels: HD, SD and mp3. The URL is also passed in the thumbnail
                        // position, and the title string handed on is just
                        // responseBody.toString().
                        videoQualities.add(
                            QualityItem(
                                "mp4", "No Title", responseBody.video_url, 0, "HD", responseBody.video_url, false
                            )
                        )
                        videoQualities.add(
                            QualityItem(
                                "mp4", "No Title", responseBody.video_url, 0, "SD", responseBody.video_url, false
                            )
                        )
                        videoQualities.add(
                            QualityItem(
                                "mp3", "No Title", responseBody.video_url, 0, "mp3", responseBody.video_url, false
                            )
                        )

                        Log.d("ApiResponse", "Video Title: $responseBody")
                        onResult(videoQualities, responseBody.toString())
                        dialog.dismiss()
                    } else {
                        // A success without a body gives nothing to offer, as an API error.
                        dialog.dismiss()
                        Snackbar.make(findViewById(R.id.linkField), "Try Again Later", Snackbar.LENGTH_SHORT).show()
                    }
                } else {
                    dialog.dismiss()
                    Snackbar.make(findViewById(R.id.linkField), "Try Again Later", Snackbar.LENGTH_SHORT).show()
                    Log.e("ApiResponse", "API Error: ${response.code()}")
                }
            }

            // Retrofit calls this for network failures and for responses it cannot convert, so the
            // user gets the same retry message as for API errors.
            override fun onFailure(call: Call<FacebookDownloadResponse>, t: Throwable) {
                Log.e("ApiResponse", "Network error", t)
                Snackbar.make(findViewById(R.id.linkField), "Try Again Later", Snackbar.LENGTH_SHORT).show()
                dialog.dismiss()
            }
        })
    }

    /**
     * The dialog cannot be cancelled, so back presses do not close it; only the fetch callbacks
     * dismiss it. The transparent window background leaves only the scanning layout visible.
     */
    fun showLoading() {
        dialog = Dialog(this)
        val scanBinding = ScanningLayoutBinding.inflate(layoutInflater)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(scanBinding.root)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the process-wide hook while it is still this activity's, so it does not keep a
        // destroyed activity.
        if (MainActivity.onDownloadComplete === ownDownloadComplete) MainActivity.onDownloadComplete = null
    }

    /**
     * Play hands linkVid to VideoPlayer under the VIDEO_PATH key. Download more tries to navigate
     * home, and every button closes the sheet.
     */
    fun showDownloadCompleteBottomSheet(linkVid: String, context: Context) {
        val bottomSheetDialog = BottomSheetDialog(context)

        // Inflate the layout for the bottom sheet
        val view = LayoutInflater.from(context).inflate(R.layout.download_complete_sheet, null)

        // Initialize Lottie Animation
        val lottieAnimationView = view.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
        val btnPlayVideo = view.findViewById<MaterialButton>(R.id.btnPlayVideo)
        val btnDownloadMore = view.findViewById<MaterialButton>(R.id.btnDownloadMore)
        val cross= view.findViewById<ImageView>(R.id.cross)

        btnPlayVideo.setOnClickListener {
            val intent= Intent(this@FetchActivity, VideoPlayer::class.java)
            intent.putExtra("VIDEO_PATH",linkVid) // Pass the video path
            startActivity(intent)
            bottomSheetDialog.dismiss()
        }
        cross.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // Set up the animation
        lottieAnimationView.playAnimation()
        // Plays the animation at half speed.
        lottieAnimationView.setSpeed(.5f)
        btnDownloadMore.setOnClickListener {
            // The nav host fragment may be missing in this activity
            try {
                // findFragmentById returns null when the layout has no nav host. The cast then
                // throws, the catch below absorbs it, and the sheet is still dismissed.
                val navController: NavController = supportFragmentManager.findFragmentById(
                    R.id.nav_host_fragment
                ).let { navHost -> (navHost as NavHostFragment).navController }
                navController.navigate(R.id.homeFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bottomSheetDialog.dismiss()

        }

        // The hook can fire after this activity has started finishing. Showing a dialog on a dead
        // window would throw, so the sheet is only shown while the activity is alive.
        if (!isFinishing && !isDestroyed) {
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }
    }

     /**
      * Builds a non-cancelable message dialog that only the OK button closes. Its local dialog
      * shadows the loading-dialog field, so showing this message leaves that field untouched.
      */
     fun showCustomDialog(context: Context, message: String) {

        val v = LayoutInflater.from(context).inflate(R.layout.dialoge_message, null)
        val dialog = AlertDialog.Builder(context)
            .setView(v)
            .setCancelable(false)
            .create()
        // Access views within the dialog layout
        val dialogMessage = v.findViewById<TextView>(R.id.dialogMessage)
        dialogMessage.text = message

        val btnOk = v.findViewById<MaterialButton>(R.id.oky_btn)
        btnOk.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


}
