/*
 * Hosts the app's navigation graph and drives a custom bottom bar whose tab highlight is kept in
 * step with the current destination. Tab clicks first try an interstitial ad, then reset and
 * highlight the tabs, then navigate. A destination-changed listener repeats the highlight for
 * navigation that does not come from a tab. A process-wide completion hook in the companion is
 * pointed at this activity so any caller can raise the download-complete sheet. onResume reads the
 * clipboard into the shared view model, and onCreate asks for the notification permission.
 */
package com.brasazo.videodownloader.ui.activities

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdSize
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.ads.BannerAds
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.databinding.ActivityMainBinding
import com.brasazo.videodownloader.intrface.OnBackPressListener
import com.brasazo.videodownloader.models.DataViewModel
import com.brasazo.videodownloader.ui.BottomSheetWithAd
import com.brasazo.videodownloader.ui.video_player.VideoPlayer
import com.brasazo.videodownloader.util.pasteIfLink
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The explicit base class pairs with extending Hilt_MainActivity, the Hilt-generated base that
 * extends AppCompatActivity and performs injection.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Lazy so layoutInflater is not touched before the activity is attached; the first access is
     * setContentView in onCreate.
     */
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Both lateinit fields are set in onCreate; onResume and onBackPressed read them and assume
     * onCreate has already run.
     */
    private lateinit var clipboardManager: ClipboardManager
    private lateinit var navController: NavController
    private var webView: WebView? = null
    private var lastSelectedItemId = R.id.homeFragment
    var customOnBackPress: OnBackPressListener? = null
    private val viewModel: DataViewModel by viewModels()

    /**
     * Must be registered in onCreate before requestNotificationPermission launches it, or the
     * lateinit read throws.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Remembers the lambda this instance installed, so onDestroy can tell whether a newer instance
     * has since replaced the shared hook.
     */
    private var ownDownloadComplete: ((String) -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        try {
            // Pads the root by the system bar insets, so edge-to-edge content does not sit under
            // the status and navigation bars; returning the insets passes them on unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(
                    left = systemBars.left,
                    top = systemBars.top,
                    right = systemBars.right,
                    bottom = systemBars.bottom
                )
                insets
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        BannerAds.loadBannerAd(this, binding.adContainerBanner, AdSize.BANNER)
        // A null preferences object falls back to false, the same as a missing key.
        downloadOnlyWifi = VideoApp.sPrefs?.getBoolean("DW_Only_WIFI", false) ?: false

        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        val bundle: Bundle? = intent?.extras
        Log.e("SIZE", "onCreate" + Constants.shortsArray.size + " ")

        // The "destination" extra carries a navigation destination id and is pushed on top of the
        // graph's start destination; containsKey guards against getInt's default of 0 being used
        // as an id.
        if (bundle != null && bundle.containsKey("destination")) {
            val destinationFragment: Int = bundle.getInt("destination")
            navigateToFragment(destinationFragment)
        }



        // The grant result is ignored; the request only gives the user the system prompt.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
        }

        // runOnUiThread lets the hook be called from any thread, while the sheet itself is always
        // built on the main thread.
        onDownloadComplete = { link ->
            runOnUiThread {
                showDownloadCompleteBottomSheet(link, this)
            }
        }
        ownDownloadComplete = onDownloadComplete

        // Keeps the bar right when navigation happens without a tab click, such as pops or
        // in-screen navigation; destinations not listed leave the bar as it is.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->

            when (destination.id) {
                // The browser counts as part of the Home tab, so Home is highlighted.
                R.id.browserFragment -> {
                    resetColors()
                    binding.homeIcon.setImageResource(R.drawable.home_click)
                    binding.hometext.setTextColor(resources.getColor(R.color.app_primary_color))

                }

                R.id.dailyMotionPlayer -> {
                    // The player hides the bar; resetColors in the other cases makes it visible
                    // again.
                    binding.bottomNav.visibility = View.GONE
                }

                R.id.homeFragment -> {
                    resetColors()
                    binding.homeIcon.setImageResource(R.drawable.home_click)
                    binding.hometext.setTextColor(resources.getColor(R.color.app_primary_color))
                }

                R.id.progressFragment -> {
                    resetColors()
                    binding.progressIocn.setImageResource(R.drawable.process_click)
                    binding.progressText.setTextColor(resources.getColor(R.color.app_primary_color))
                }


                R.id.savedFragment -> {
                    resetColors()
                    binding.downloadsicon.setImageResource(R.drawable.folder_click)
                    binding.downloadsText.setTextColor(resources.getColor(R.color.app_primary_color))
                }

                R.id.shortsFragment -> {
                    resetColors()
                    binding.shortsIocn.setImageResource(R.drawable.short_icon_pressed)
                    binding.shortsText.setTextColor(resources.getColor(R.color.app_primary_color))
                }

                R.id.videosHubFragment -> {
                    binding.bottomNav.visibility = View.VISIBLE
                }
            }
        }

        // Every tab click runs the same order: ad attempt, gray all tabs, highlight one, then
        // navigate.
        binding.home.setOnClickListener {
            loadInnerCappingAndShow()
            resetColors()
            binding.homeIcon.setImageResource(R.drawable.home_click)
            binding.hometext.setTextColor(resources.getColor(R.color.app_primary_color))
            navigateToFragment(R.id.homeFragment)
        }
        // Video hub has no icon of its own, so after resetColors every tab stays gray.
        binding.videoHub.setOnClickListener {
            loadInnerCappingAndShow()
            resetColors()
            binding.bottomNav.visibility = View.VISIBLE
            navigateToFragment(R.id.videosHubFragment)
        }


        binding.progress.setOnClickListener {
            loadInnerCappingAndShow()
            resetColors()
            binding.progressIocn.setImageResource(R.drawable.process_click)
            binding.progressText.setTextColor(resources.getColor(R.color.app_primary_color))
            navigateToFragment(R.id.progressFragment)
        }


        binding.downloads.setOnClickListener {
            loadInnerCappingAndShow()
            resetColors()
            binding.downloadsicon.setImageResource(R.drawable.folder_click)
            binding.downloadsText.setTextColor(resources.getColor(R.color.app_primary_color))
            navigateToFragment(R.id.savedFragment)
        }

        binding.shorts.setOnClickListener {
            loadInnerCappingAndShow()

            resetColors()
            binding.shortsIocn.setImageResource(R.drawable.short_icon_pressed)
            binding.shortsText.setTextColor(resources.getColor(R.color.app_primary_color))
            navigateToFragment(R.id.shortsFragment)
        }

        requestNotificationPermission()
    }

    /**
     * Destinations not listed here get the default back handling, which pops the navigation back
     * stack (or runs a screen's own back callback). A null current destination throws.
     */
    override fun onBackPressed() {

        when (navController.currentDestination!!.id) {

            R.id.browserFragment -> {
                navController.popBackStack()
            }

            R.id.homeFragment -> {
                showExitConfirmation()
            }

            // Example: with the stack Home → Browser → Saved, the previous entry is Browser, so it
            // pops back to Browser and highlights Home. With Home → Progress → Saved, it pops
            // straight to Home, skipping Progress.
            R.id.progressFragment,
            R.id.savedFragment
                -> {
                resetColors()


                val previousEntry = navController.previousBackStackEntry

                // If coming from Browser → go back to Browser
                if (previousEntry?.destination?.id == R.id.browserFragment) {
                    navController.popBackStack(R.id.browserFragment, false)

                    binding.homeIcon.setImageResource(R.drawable.home_click)
                    binding.hometext.setTextColor(
                        resources.getColor(R.color.app_primary_color)
                    )
                } else {
                    // Default → Home
                    navController.popBackStack(R.id.homeFragment, false)

                    binding.homeIcon.setImageResource(R.drawable.home_click)
                    binding.hometext.setTextColor(
                        resources.getColor(R.color.app_primary_color)
                    )
                }
            }

            // Only the entry on top is removed.
            R.id.shortsActivity -> {
                navController.popBackStack()
            }

            else -> super.onBackPressed()
        }
    }

    private fun showExitConfirmation() {
        // The lambda passed to the sheet finishes this activity and all activities below it in the
        // task.
        val exitDialog = BottomSheetWithAd(this) {
            finishAffinity()
        }
        exitDialog.showExitConfirmationWithAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the process-wide hook while it is still this activity's, so it does not keep a
        // destroyed activity.
        if (onDownloadComplete === ownDownloadComplete) onDownloadComplete = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume after a one-second wait; since it is tied to lifecycleScope,
        // destroying the activity cancels a pending read. Data handed back is pushed into
        // viewModel.newLink for observers.
        lifecycleScope.launch {
            delay(1000)
            pasteIfLink(clipboardManager) { _, data -> viewModel.newLink.value = data }
        }
    }

    /**
     * Looks the controller up through the NavHostFragment each time rather than using the field;
     * both refer to the same host. navigate pushes a new back stack entry.
     */
    private fun navigateToFragment(fragmentId: Int) {

        lastSelectedItemId = fragmentId
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController: NavController = navHostFragment.navController

        navController.navigate(fragmentId)

    }

    fun requestNotificationPermission() {
        // Runtime notification permission exists only from API 33; on older versions this does
        // nothing, and when it is already granted no prompt is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Resets the bar to its base state: visible, with all four icon tabs gray. Callers then
     * highlight the one active tab.
     */
    fun resetColors() {

        binding.bottomNav.visibility = View.VISIBLE

        binding.homeIcon.setImageResource(R.drawable.home)
        binding.hometext.setTextColor(Color.GRAY)

        binding.progressIocn.setImageResource(R.drawable.process)
        binding.progressText.setTextColor(Color.GRAY)


        binding.downloadsicon.setImageResource(R.drawable.folder)
        binding.downloadsText.setTextColor(Color.GRAY)

        binding.shortsIocn.setImageResource(R.drawable.short_icon)
        binding.shortsText.setTextColor(Color.GRAY)
    }

    /**
     * The dialog and inflater use the context argument, but the player intent and startActivity
     * use this activity.
     */
    fun showDownloadCompleteBottomSheet(linkVid: String, context: Context) {
        val bottomSheetDialog = BottomSheetDialog(context)
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.download_complete_sheet, null)

        val lottie: LottieAnimationView = view.findViewById(R.id.lottieAnimationView)

        val btnPlay: MaterialButton = view.findViewById(R.id.btnPlayVideo)
        val btnDownloadMore: MaterialButton = view.findViewById(R.id.btnDownloadMore)
        val crossBtn: ImageView = view.findViewById(R.id.cross)

        // Start the Lottie animation
        lottie.playAnimation()
        // Plays the animation at half its normal speed.
        lottie.speed = 0.5f

        // Start Player
        btnPlay.setOnClickListener {
            val intent = Intent(this, VideoPlayer::class.java)
            // The path or link given to the hook is passed to the player under the VIDEO_PATH key.
            intent.putExtra("VIDEO_PATH", linkVid)
            startActivity(intent)
            bottomSheetDialog.dismiss()
        }
        crossBtn.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // Close and go back to Home
        btnDownloadMore.setOnClickListener {
            // Goes back to Home by pushing the home destination through the activity's NavHost.
            findNavController(R.id.nav_host_fragment).navigate(R.id.homeFragment)
            bottomSheetDialog.dismiss()
        }



        // The hook can fire after the activity has started finishing, so the sheet is shown only
        // while its window is still alive.
        if (!isFinishing && !isDestroyed) {
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }
    }

    /**
     * Called before each tab navigation, with capping on and showing allowed. Any exception from
     * the ad helper is printed and swallowed, so navigation still goes ahead.
     */
    private fun loadInnerCappingAndShow() {
        try {
            InterstitialHelper.loadAndShowInnerCappingInter(
                activity = this,
                useCapping = true,
                showad = true,
                screenName = "Download Inter",
                canShowLoading = true,
                interstitialAdShowListener = object : InterstitialHelper.InterstitialAdShowListener {
                    // When no ad is available, nothing extra happens.
                    override fun onInterstitialAdNull() {

                    }

                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shared by every instance in the process: onCreate refreshes downloadOnlyWifi from
     * preferences, and the completion hook points to the newest activity until onDestroy clears
     * it.
     */
    companion object {
        var downloadOnlyWifi = false
        var onDownloadComplete: ((String) -> Unit)? = null
    }

}
