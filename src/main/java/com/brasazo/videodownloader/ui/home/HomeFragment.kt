/*
 * Builds the home screen and routes the user from it to fetching, browsing, shorts and settings
 * screens. It optionally loads a native ad and asks the shared TrendingViewModel for trending
 * videos, whose results fill the shared ShortsFragment.shorts list and a short preview list. Links
 * reach checkURlAndLaunch from three places: the DataViewModel newLink LiveData,
 * SplashActivity.copiedLink and the clipboard through the download button. Site tiles, the browser
 * bar and the menu buttons navigate or start activities. Several actions are deferred with delay
 * on lifecycleScope, and browser navigation is skipped if the fragment has already left the home
 * destination.
 */
package com.brasazo.videodownloader.ui.home

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.adapter.HomeRecycleView
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.FragmentHomeBinding
import com.brasazo.videodownloader.databinding.SettingLayoutBinding
import com.brasazo.videodownloader.models.DataViewModel
import com.brasazo.videodownloader.ui.activities.LanguageActivity
import com.brasazo.videodownloader.ui.activities.PremiumActivity
import com.brasazo.videodownloader.ui.activities.ShortsFragment
import com.brasazo.videodownloader.ui.activities.SplashActivity
import com.brasazo.videodownloader.ui.fetch.FetchActivity
import com.brasazo.videodownloader.ui.fetch.HomeShortsAdapter
import com.brasazo.videodownloader.ui.fetch.TrendingVideo
import com.brasazo.videodownloader.ui.fetch.TrendingVideosEvent
import com.brasazo.videodownloader.ui.fetch.TrendingViewModel
import com.brasazo.videodownloader.util.pasteIfLinkDuplicate
import com.brasazo.videodownloader.whatsapp.WAActivity
import dagger.hilt.android.AndroidEntryPoint
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt performs injection through the generated Hilt_HomeFragment base when the fragment attaches,
 * so shortsAdapter is set before onCreateView runs.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {
    /**
     * Created on first access and kept for the life of the fragment object, so a recreated view
     * returns the same root and its listeners are set again on the same widgets.
     */
    private val binding : FragmentHomeBinding by lazy { FragmentHomeBinding.inflate(layoutInflater) }

    /**
     * Scoped to the hosting activity, so trending state outlives recreation of this fragment and
     * is shared with other fragments of that activity that request the same type.
     */
    private val trendingViewModel : TrendingViewModel by activityViewModels()
    /**
     * Injected first, then replaced by a fresh instance each time setUpShortsRecycler runs.
     */
    @Inject
    lateinit var shortsAdapter : HomeShortsAdapter
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clipboardManager: ClipboardManager
    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires; the grant map is not acted on.
     */
    val permissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->

        }

    /**
     * Activity-scoped as well; its newLink LiveData feeds links into checkURlAndLaunch below.
     */
    private val viewModel: DataViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs only while the fragment is attached; inside the block, this is the Activity, which
        // the ad helpers take as their context.
        activity?.apply {

            // The ad loads only when the remote flag is "on" and a network is available; in every
            // other case the container is hidden so no empty space is left.
            if (AppConstants.homeScrNative ==  "on") {
                if(InterstitialHelper.isNetworkAvailable(this))
                {
                    NativeAds.nativeNoMediaLoadAndInflate(this, AdConstants.HOME_NATIVE_ID, binding.dbItems.adContainer)
                }
                else
                {
                    binding.dbItems.adContainer.visibility = View.GONE
                }

            } else {
                binding.dbItems.adContainer.visibility = View.GONE
            }

        }

        // The result arrives asynchronously through trendingVideos, which is collected further
        // down.
        val tokenId = getString(R.string.token)
        trendingViewModel.getVideos("New for you", tokenId)
        clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Asks for storage permissions only on API 29 and lower; see requestPermissions.
        requestPermissions()
        // A single page layout, so the pager shows one page of site tiles.
        val layoutList = listOf(
            R.layout.first_layout,
        )
        // The callback receives the id of the tapped tile and maps it to an activity launch or a
        // browser navigation.
        val viagerAdapter = HomeRecycleView(requireContext(), layoutList) {
            when (it) {
                // FetchActivity is told which source the user picked through the "From" extra.
                R.id.facebook  -> {
                    var intent = Intent(requireContext(), FetchActivity::class.java)
                    intent.putExtra("From", "facebook")
                    startActivity(intent)
                }
                R.id.instagram -> {
                    var intent = Intent(requireContext(), FetchActivity::class.java)
                    intent.putExtra("From", "instagram")
                    startActivity(intent)
                }
                // Browser tiles go through safeNavigateToBrowserFrag, which waits 500 ms and then
                // checks that home is still the current destination.
                R.id.fbWatch   -> findNavController().safeNavigateToBrowserFrag("https://m.facebook.com/watch/")
                R.id.instareels ->findNavController().safeNavigateToBrowserFrag("https://www.instagram.com/reels/")
                R.id.twitter   -> {
                    var intent = Intent(requireContext(), FetchActivity::class.java)
                    intent.putExtra("From", "twitter")
                    startActivity(intent)
                }
                R.id.tumbler   -> findNavController().safeNavigateToBrowserFrag("https://www.watch-movies.com.pk/")
                // This tile passes "tiktok" as its source.
                R.id.pinterest -> {
                    var intent = Intent(requireContext(), FetchActivity::class.java)
                        intent.putExtra("From", "tiktok")
                    startActivity(intent)
                }
                R.id.vimeo     -> findNavController().safeNavigateToBrowserFrag("https://vimeo.com/watch")
                R.id.imdb     -> findNavController().safeNavigateToBrowserFrag("https://www.imdb.com/")
                // Opens WAActivity without any extras.
                R.id.whatsapp  -> {
                    var intent =Intent(requireContext(), WAActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        binding.dbItems.viapgerhome.adapter = viagerAdapter
        // Attached after the adapter is set, so the indicator counts the adapter's pages.
        binding.dbItems.dots.attachTo(binding.dbItems.viapgerhome)
        // A link that matches the last_visited preference is ignored. For example, if "A" was
        // launched and stored, then a recreated view gets "A" again from the LiveData, the values
        // match and nothing launches. If sPrefs is null, the comparison is against null and every
        // value launches.
        viewModel.newLink.observe(viewLifecycleOwner) {
            if (it != VideoApp.sPrefs?.getString("last_visited", "")) {
                VideoApp.sPrefs?.putString("last_visited", it)
                checkURlAndLaunch(it)
            }
        }

        // Uses the view's lifecycle rather than the fragment's, so the collector cannot outlive
        // the view it updates.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection is tied to this view: it runs only while STARTED, restarts on every
                // start and ends with the view. collectLatest drops unfinished handling when a
                // newer state arrives.
                trendingViewModel.trendingVideos.collectLatest { state ->
                    when (state) {
                        is TrendingVideosEvent.Success -> {
                            Log.d("ShortsFrag", "Trending Videos Success: ${state.videos.size}")
                            // Replaces the contents of the shared list in place, so any holder of
                            // the same list object sees the new videos.
                            ShortsFragment.shorts.clear()
                            ShortsFragment.shorts.addAll((trendingViewModel.trendingVideos.value as TrendingVideosEvent.Success).videos)
                            if (ShortsFragment.shorts.isNotEmpty()) {
                                Log.d("ShortsFrag", "Trending Videos Success: ${ShortsFragment.shorts}")
                            }
                            // Rebuilds the preview from the shared list; see setUpShortsRecycler
                            // for the 15-item limit.
                            setUpShortsRecycler(ShortsFragment.shorts)
                        }
                        is TrendingVideosEvent.Failure -> {
                            // Failures and loading states are only logged; the preview keeps
                            // whatever it showed before.
                            Log.d("ShortsFrag", "Trending Videos Failure: ${state.error}")
                        }
                        is TrendingVideosEvent.Loading -> {
                            Log.d("ShortsFrag", "Trending Videos Loading")
                        }
                        else -> Unit
                    }
                }
            }
        }

        // The link captured by the splash screen is launched at most once. The Shared_link_opened
        // flag is set first, and nothing in this file clears it.
        SplashActivity.copiedLink?.apply {
            if (isValidUrl(this)) {
                VideoApp.sPrefs?.apply {
                    if (!getBoolean("Shared_link_opened", false)) {
                        putBoolean("Shared_link_opened", true)
                        checkURlAndLaunch(SplashActivity.copiedLink!!)
                    }
                }
            }
        }

        binding.premium.setOnClickListener {
            startActivity(Intent(requireContext(), PremiumActivity::class.java))
        }
        // compoundDrawables[2] is the right-hand drawable. With a field whose right edge is at
        // 1000 and a 64-px-wide drawable, an ACTION_UP at rawX 936 or more counts as a tap on it.
        binding.dbItems.linkField.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val drawableEnd = binding.dbItems.linkField.compoundDrawables[2]
                // A tap on the end drawable pastes the clipboard content into the field
                if (drawableEnd != null && event.rawX >= (binding.dbItems.linkField.right - drawableEnd.bounds.width())) {
                    // The toast appears before the paste coroutine has finished.
                    Toast.makeText(requireContext(),"Copied from clipboard",Toast.LENGTH_SHORT).show()
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Only the text from the callback is used; status is ignored, and the
                        // field takes whatever text the helper supplies.
                        pasteIfLinkDuplicate(clipboardManager) { status, text ->
                            binding.dbItems.linkField.setText(text)
                        }
                    }

                    // Consuming the event stops the default touch handling for this tap; any other
                    // touch returns false and behaves normally.
                    return@setOnTouchListener true
                }
            }
            false
        }


        // The field first gets the clipboard's first item, then a 100 ms pause follows before the
        // field is read. When the clipboard is empty, a toast shows, but text the user already
        // typed is still launched.
        binding.dbItems.downloadHome.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                val clip = clipboardManager.primaryClip
                if (clip != null && clip.itemCount > 0) {
                    val item: ClipData.Item = clip.getItemAt(0)
                    val text = item.text
                    binding.dbItems.linkField.setText(text)
                } else {
                    Toast.makeText(requireContext(), "Clipboard is empty", Toast.LENGTH_SHORT).show()
                }
                delay(100)
                if(binding.dbItems.linkField.text.isNotEmpty()){
                    val linkfromField = binding.dbItems.linkField.text.toString()
                    checkURlAndLaunch(linkfromField)
                }
                else{
                    Toast.makeText(requireContext(), "Please enter a valid Url", Toast.LENGTH_SHORT).show()
                }

            }
                }



        // Despite the button's name, this opens the shorts destination through the generated
        // directions.
        binding.dbItems.howTouse.setOnClickListener {
            findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToShortsActivity())
        }
        // Handles only IME_ACTION_GO with non-empty text that does not contain "youtube". Text
        // that java.net.URL accepts opens as-is, and anything else becomes an encoded search
        // query. For example, "cats" has no protocol, so it fails isValidUrl and is searched for.
        binding.browserBar.setOnEditorActionListener { v, actionId, event ->
            if (!TextUtils.isEmpty(binding.browserBar.text.toString()) &&
                actionId == EditorInfo.IME_ACTION_GO &&
                !binding.browserBar.text.contains("youtube")
            ) {
                if (!isValidUrl(binding.browserBar.text.toString()))
                    findNavController().navigate(
                        HomeFragmentDirections
                            .actionHomeFragmentToBrowserFragment(
                                "https://www.google.com/search?q=${Uri.encode(binding.browserBar.text.toString())}"
                            )
                    )
                else {
                    findNavController().navigate(
                        HomeFragmentDirections
                            .actionHomeFragmentToBrowserFragment(binding.browserBar.text.toString())
                    )
                }


            }
            // Returns true for every editor action, so the IME never applies its default behavior
            // here.
            return@setOnEditorActionListener true
        }

        binding.settings.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_settingsFragment)
        }

        binding.homeShorts.tvSeeMore.setOnClickListener {
            findNavController().navigate(R.id.action_homeFragment_to_shortsFragment)
        }

        return binding.root
    }

    /**
     * Called on every Success. take(15) copies at most 15 items into a new list, so 40 trending
     * videos show 15, and later changes to the shared list do not reach this adapter.
     */
    private fun setUpShortsRecycler(list: MutableList<TrendingVideo>) {
        shortsAdapter = HomeShortsAdapter()
        shortsAdapter.setNewData(list.take(15).toMutableList())
        binding.homeShorts.homeShortsRv.adapter = shortsAdapter
        // Every item opens the full shorts screen; the video and position arguments are not used.
        shortsAdapter.onShortSelectListener = object : HomeShortsAdapter.OnShortSelectListener {
            override fun onVideoClick(video: TrendingVideo, position: Int) {
                findNavController().navigate(R.id.action_homeFragment_to_shortsFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Android 10 (API 29) and lower need these legacy storage permissions for shared storage.
     * Newer versions request nothing here.
     */
    fun requestPermissions()
    {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val list = arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            permissions.launch(list)
        }
    }

    /**
     * Builds the settings dialog. Each menu entry either starts an activity, opens a URL or
     * changes the night mode.
     */
    private fun showSettingDialog() {
        val bind = SettingLayoutBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext(), -1)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(bind.root)
        bind.parent.setOnClickListener {
            dialog.dismiss()
        }
        val currentNightMode =
            this.context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        // The toggle icon reflects the current configuration's night mode bits, not the stored
        // IS_DARK flag.
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            dialog.dismiss()
            bind.menu.changeTheme.setImageResource(R.drawable.ic_baseline_toggle_on_24)
        } else if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
            dialog.dismiss()
            bind.menu.changeTheme.setImageResource(R.drawable.ic_baseline_toggle_off_24)
        }
        bind.menu.rateUs.setOnClickListener {
            val marketUri =
                Uri.parse("market://details?id=" + requireContext().packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, marketUri)
            // These flags open the store page as a separate task that is left out of history.
            var flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            goToMarket.addFlags(flags)
            // Falls back to the web store page when no app handles the market scheme.
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext().packageName)
                    )
                )
            }
        }
        bind.menu.langauge.setOnClickListener {
            startActivity(Intent(requireContext(), LanguageActivity::class.java))

        }


        bind.menu.shareApp.setOnClickListener {
            ShareCompat.IntentBuilder.from(requireActivity())
                .setType("text/plain")
                .setChooserTitle("Download This Amazing App")
                .setText("http://play.google.com/store/apps/details?id=" + requireContext().packageName)
                .startChooser()
        }
        bind.menu.privacyPolicy.setOnClickListener {
            val url = Constants.PRIVACY_POLICY
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
        bind.menu.premium.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(requireContext(), PremiumActivity::class.java))
        }
        bind.menu.exit.setOnClickListener {
            // Finishes this activity and all activities below it in the same task.
            requireActivity().finishAffinity()

        }
        bind.menu.changeTheme.setOnClickListener {
            val currentNightMode =
                this.context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

            // Flips the mode and stores the new choice in IS_DARK. setDefaultNightMode recreates
            // started activities so the theme applies.
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                dialog.dismiss()
                VideoApp.sPrefs?.putBoolean("IS_DARK", false)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            } else if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
                VideoApp.sPrefs?.putBoolean("IS_DARK", true)
                dialog.dismiss()
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        dialog.show()
    }

    fun isValidUrl(url: String): Boolean {
        return try {
            URL(url)
            true // if URL is valid, return true
        } catch (e: MalformedURLException) {
            false
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Waits one second on the fragment's lifecycleScope, so the launch is dropped if the fragment
     * is destroyed first. It then launches only when the text contains one of the listed
     * substrings. For example, a link containing "x.com" matches and is sent with "From" set to
     * "facebook", as every matching link is.
     */
    fun checkURlAndLaunch(pastedData: String)
    {
        lifecycleScope.launch {
            delay(1000L)
                if(pastedData.contains("fb") || pastedData.contains("facebook") || pastedData.contains("instagram") || pastedData.contains("x.com") || pastedData.contains(  "tiktok"))                {
                    var intent = Intent(requireContext(), FetchActivity::class.java)
                    intent.putExtra("video_link",pastedData)
                    intent.putExtra("From","facebook")
                    startActivity(intent)
                }
            }
    }
    /**
     * An extension on NavController declared inside the fragment, so it can reach the fragment's
     * lifecycleScope and isAdded. After a double tap, both coroutines wait 500 ms. The first
     * navigates, and the second sees the destination is no longer home and skips navigating.
     */
    fun NavController.safeNavigateToBrowserFrag(url: String) {

        lifecycleScope.launch {
            delay(500L)
            if (currentDestination?.id == R.id.homeFragment && this@HomeFragment.isAdded) {
                navigate(HomeFragmentDirections.actionHomeFragmentToBrowserFragment(url))
            }
        }

    }
}
