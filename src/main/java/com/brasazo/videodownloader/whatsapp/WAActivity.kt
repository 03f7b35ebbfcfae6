/*
 * Lists WhatsApp status files in a three-column grid, split into a photo tab and a video tab.
 * Startup checks the storage read permission, or waits for the answer to its request. On Q and
 * later it reads a document tree whose URI is kept in VideoApp.sPrefs, and launches the folder
 * picker when none is stored. Older versions call WAViewModel.getStatus() with no folder. Every
 * listing reaches the screen only through the view model's statusList, whose observer refills
 * photoList and videoList and shows photos first. The tabs swap the adapter between those two
 * lists, and tapping an item opens an image dialog or the VideoPlayer activity.
 */
package com.brasazo.videodownloader.whatsapp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.google.android.material.snackbar.Snackbar
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.adapter.StatusRecycleView
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.ActivityWaactivityBinding
import com.brasazo.videodownloader.ui.video_player.VideoPlayer
import com.brasazo.videodownloader.util.ImageViewer
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

class WAActivity : LocalizationActivity() {

    /**
     * Built on first access; setContentView in onCreate is that first use, so every later access
     * to binding shares the same inflated views.
     */
    private val binding by lazy {
        ActivityWaactivityBinding.inflate(layoutInflater)
    }

    /**
     * Filled only by the statusList observer; the tab click handlers check these lists to decide
     * whether to switch tabs or show a Snackbar.
     */
    private val photoList = ArrayList<WAStatuses>()
    private val videoList = ArrayList<WAStatuses>()
    /**
     * ViewModelProvider scoped to this activity returns the same WAViewModel, and so the same
     * statusList, across configuration changes.
     */
    private val viewMode: WAViewModel by lazy {
        ViewModelProvider(this)[WAViewModel::class.java]
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Starts the load before the observer below is registered; LiveData hands a newly
        // registered observer the latest value once the activity is started, so an early result
        // still arrives.
        getStoragePermission()

        // The native ad is shown only when AppConstants.statusSaverNative equals "on" and a
        // network is available; otherwise adContainer is set to GONE so it takes no space.
        if (AppConstants.statusSaverNative == "on") {
            if (InterstitialHelper.isNetworkAvailable(this)) {
                // The callback places the returned native ad in adContainer using the small ad
                // layout.
                NativeAds.loadAndShowNativeAd(
                    this, AdConstants.status_Saver_Native
                ) { nativeAd, isLoaded ->
                    NativeAds.inflateAdmobAdSmall1(
                        this,
                        binding.adContainer,
                        nativeAd
                    )
                }
            } else {
                binding.adContainer.visibility = View.GONE
            }
        } else {
            binding.adContainer.visibility = View.GONE

        }

        // Photos start as the selected tab in white and videos as unselected in #bec6d3; both
        // click handlers below keep this same pairing.
        binding.photos.setTextViewDrawableColor(Color.WHITE)
        binding.photos.setTextColor(Color.WHITE)

        binding.videos.setTextViewDrawableColor(Color.parseColor("#bec6d3"))
        binding.videos.setTextColor(Color.parseColor("#bec6d3"))


        // Three items per row.
        binding.rvStatus.layoutManager =
            GridLayoutManager(this, 3)


        binding.rvStatus.hasFixedSize()





        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.photos.setOnClickListener {

            // An empty list keeps the current tab and adapter and only shows a Snackbar, so a
            // click never switches the grid to an empty tab.
            if (photoList.isNotEmpty()) {
                // Clearing the other tab's background first leaves only this tab highlighted.
                binding.videos.background = null
                binding.photos.background =
                    ContextCompat.getDrawable(this, R.drawable.selected_custom_bg)
                // A new adapter is built on every switch, so the grid is rebuilt from the list
                // each time.
                setUpAdapter(photoList)

                binding.photos.setTextViewDrawableColor(Color.WHITE)
                binding.photos.setTextColor(Color.WHITE)

                binding.videos.setTextViewDrawableColor(Color.parseColor("#bec6d3"))
                binding.videos.setTextColor(Color.parseColor("#bec6d3"))

            } else {
                Snackbar.make(
                    binding.photos,
                    "No photo status available ",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }


        binding.videos.setOnClickListener {
            // Mirrors the photo tab: the same emptiness check and restyling, with the right-side
            // selected background.
            if (videoList.isNotEmpty()) {
                binding.photos.background = null
                binding.videos.background =
                    ContextCompat.getDrawable(this, R.drawable.selected_custom_bg_right)
                setUpAdapter(videoList)
                binding.videos.setTextViewDrawableColor(Color.WHITE)
                binding.videos.setTextColor(Color.WHITE)

                binding.photos.setTextViewDrawableColor(Color.parseColor("#bec6d3"))
                binding.photos.setTextColor(Color.parseColor("#bec6d3"))
            } else {
                Snackbar.make(
                    binding.videos,
                    "No video status available ",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }


        // Items ending in ".jpg" are photos and everything else is video. Each emission, an empty
        // one too, replaces what the lists held.
        viewMode.statusList.observe(this) {
            // An item lands in exactly one list, for example a.jpg goes to photos while b.mp4 and
            // c.JPG go to videos, because endsWith is case-sensitive.
            val (photos, video) = Pair(
                it.filter { wAStatuses -> wAStatuses.fileUri.endsWith(".jpg") },
                it.filter { wAStatuses -> !wAStatuses.fileUri.endsWith(".jpg") })
            photoList.clear()
            videoList.clear()
            photoList.addAll(photos)
            videoList.addAll(video)
            binding.progressView.visibility = View.GONE
            // Each emission shows the photo list, whichever tab was selected before.
            setUpAdapter(photoList)
        }
    }


    /**
     * Loading starts here. With READ_EXTERNAL_STORAGE granted it loads at once, through the stored
     * or picked tree on Q and later, or through getStatus() with no folder on older versions.
     * Otherwise the answer to the request arrives in onRequestPermissionsResult with code 100.
     */
    private fun getStoragePermission() {

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                loadFromStatusFolder()
            } else {
                viewMode.getStatus()
            }

        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 100
            )
        }
    }

    // Lets the user pick the WhatsApp statuses folder through the document tree picker.
    private fun checkWhatsAppPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The user's choice comes back through onActivityResult, which starts the listing.
            val i = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            // Passed as EXTRA_INITIAL_URI so the picker opens at this location instead of its
            // default; the user can still choose any folder.
            var uri =
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
            i.putExtra(
                DocumentsContract.EXTRA_INITIAL_URI,
                Uri.parse(uri)
            )
            // onActivityResult does not compare against 10001 and treats any OK result as the
            // picked tree.
            startActivityForResult(i, 10001)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any non-empty result on Q and above continues, whether or not permission was granted.
        // Other codes, empty results and any result below Q load without a tree, as below Q has no
        // folder picker.
        if (requestCode == 100 && !grantResults.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadFromStatusFolder()
        } else {
            viewMode.getStatus()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the picker is cancelled, nothing is stored and no listing is requested.
        if (resultCode == RESULT_OK) {
            val treeUri = data?.data
            // Saving the tree URI lets later launches skip the picker, because
            // loadFromStatusFolder reads it back.
            VideoApp.sPrefs?.putString(Constants.STATUS_FOLDER_URI, treeUri.toString())
            if (treeUri != null) {
                // Persisting the read grant lets the saved URI be reopened after the process
                // restarts.
                contentResolver.takePersistableUriPermission(
                    treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                // fromTreeUri can return null; in that case no listing is requested.
                DocumentFile.fromTreeUri(applicationContext, treeUri)?.let {
                    viewMode.getStatus(it)
                }
            }
        }
    }


    // Q and above: asks for the statuses folder when none is stored, else lists the stored one.
    private fun loadFromStatusFolder() {
        if (!readFromPreference())
            checkWhatsAppPermission()
        else {
            try {
                // The tree URI is stored in string form and rebuilt with toUri and Uri.parse.
                val path = VideoApp.sPrefs?.getString(Constants.STATUS_FOLDER_URI)
                if (path != null) {
                    // Keeps read access after restarts so the stored URI still works. It throws
                    // if the grant can't be persisted; then the folder is asked for again.
                    contentResolver.takePersistableUriPermission(
                        path.toUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    DocumentFile.fromTreeUri(applicationContext, Uri.parse(path))?.let {
                        viewMode.getStatus(it)
                    }
                }
            } catch (e: Exception) {
                // Any exception in the block above, not only a failed grant, falls back to the
                // folder picker.
                checkWhatsAppPermission()
            }
        }
    }

    private fun readFromPreference(): Boolean {
        // Returns true unless the stored string is empty; a missing key reads as "" and gives
        // false. A null sPrefs gives true; the callers then find a null path and load nothing.
        return VideoApp.sPrefs?.getString(Constants.STATUS_FOLDER_URI)?.isEmpty() != true
    }


    /**
     * Wraps a new StatusRecycleView in a scale-in animation adapter; the lambda handles taps on
     * items.
     */
    private fun setUpAdapter(
        list: ArrayList<WAStatuses>
    ) {
        // The tabs call this only with a non-empty list; the statusList observer with an empty
        // one too, which empties the grid.
        binding.rvStatus.adapter =
            ScaleInAnimationAdapter(StatusRecycleView(this, list) {
                // Uses the same .jpg test as the observer, so items from the photo tab open the
                // image dialog and items from the video tab open the player.
                if (it.fileUri.endsWith(".jpg")) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        ImageViewer.showImageDialog(this, it.fileUri)
                    } else {
                        ImageViewer.showImageDialog(this, it.fileUri)
                    }

                } else {

                    // VideoPlayer receives the item's fileUri string under the VIDEO_PATH extra.
                    val intent = Intent(this, VideoPlayer::class.java)
                    intent.putExtra(
                        "VIDEO_PATH",
                        it.fileUri

                    )
                    startActivity(intent)
                }
            })
    }


}
