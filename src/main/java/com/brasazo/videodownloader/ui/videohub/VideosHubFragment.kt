/*
 * Shows a video hub screen with an auto-rotating top slider, category cards, a horizontal tab
 * strip, a paged video list, and keyword or voice search. When the view is created, it reads the
 * stored region to set the country code and flag, builds the tabs, and starts five staggered
 * category fetches through the view model. The loading-status observer then builds the slider and
 * cards once at least three statuses are true. A tab click fetches one category, and the list
 * observer copies it into the shared selectedChannel and rebuilds a 15-item list that grows one
 * page at a time on scroll. Searches call the service directly and rebuild the same list from
 * selectedChannel.
 */
package com.brasazo.videodownloader.ui.videohub

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.adapter.DailyMotionVideoAdapter
import com.brasazo.videodownloader.adapter.TabsAdapter
import com.brasazo.videodownloader.adapter.VideoPagerAdapter
import com.brasazo.videodownloader.databinding.FragmentVideosHubBinding
import com.brasazo.videodownloader.util.openWifiSetting
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Implements TextToSpeech.OnInitListener so that the engine created in onViewCreated reports its
 * readiness through onInit on this fragment.
 */
@AndroidEntryPoint(Fragment::class)
class VideosHubFragment : Hilt_VideosHubFragment(), TextToSpeech.OnInitListener {

    /**
     * Replaced on every setupCategoryAdapter call, so the scroll listener always appends pages to
     * the adapter currently attached to the list.
     */
    private lateinit var videoAdapter: DailyMotionVideoAdapter
    private val viewModel: DailyMoListViewModel by viewModels()
    /**
     * Lowercased region code sent with every fetch; "pk" holds only until onViewCreated reads the
     * stored region index.
     */
    private var country = "pk"
    /**
     * Compared against the literal "For You" in refreshData and in both observers to tell the For
     * You page from a category list; the tab adapter callback overwrites it with the tapped name.
     */
    var selectedTabName = "For You"
    private val dailymotionService = RetrofitInstanceDailyMotion.api
    /**
     * Matched in onActivityResult to pick out the result of the speech recognizer started by
     * promptSpeechInput.
     */
    private val REQUEST_CODE_SPEECH_INPUT = 100
    private lateinit var binding: FragmentVideosHubBinding
    private lateinit var tts: TextToSpeech
    private var tabNames: List<String>? = null
    private var isLayoutVisible = true
    /**
     * Items per page: each rebuild shows the first 15, then scrolling near the end appends 15 more
     * at a time.
     */
    val pageSize = 15
    /**
     * Index of the last page already appended; setupCategoryAdapter resets it to 0.
     */
    var currentPage = 0
    /**
     * Main-thread handler that drives the slider; it holds slideRunnable between posts, so the
     * runnable has to be removed when the view goes.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Advances the slider one page every 4000 ms and wraps to 0 after the last page, so with three
     * pages the order is 0, 1, 2, 0. With no adapter the count reads 0, the bound becomes -1 and
     * the item stays 0. It reposts itself, so it runs until removeCallbacks in setupForYouPage or
     * onDestroyView.
     */
    private val slideRunnable = object : Runnable {
        override fun run() {
            val currentItem = binding.viewPager.currentItem
            val nextItem = if (currentItem < (binding.viewPager.adapter?.itemCount ?: 0) - 1) {
                currentItem + 1
            } else {
                0
            }
            binding.viewPager.setCurrentItem(nextItem)
            handler.postDelayed(this, 4000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion value survives from earlier instances, so each new fragment starts it
        // again at 0.
        selectedPosition = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the fragment manager attaches the returned root.
        binding = FragmentVideosHubBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only while attached to an activity. The list observers below live as long as
        // this view.
        activity?.let {
            val ctx = it
            // The order of this list is the order of the tab strip. handleTabClick matches the
            // tapped name against English literals, so a name that matches no branch only switches
            // the layout visibility.
            tabNames = listOf(
                it.getString(R.string.tab_for_you),
                it.getString(R.string.tab_animals),
                it.getString(R.string.tab_creation),
                it.getString(R.string.tab_auto),
                it.getString(R.string.tab_school),
                it.getString(R.string.tab_people),
                it.getString(R.string.tab_fun),
                it.getString(R.string.tab_gaming),
                it.getString(R.string.tech),
                it.getString(R.string.tab_kids),
                it.getString(R.string.tab_lifestyle),
                it.getString(R.string.short_films),
                it.getString(R.string.tab_music),
                it.getString(R.string.news),
                it.getString(R.string.tab_sport),
                it.getString(R.string.tab_travel),
                it.getString(R.string.tab_webcam),
            )

            // Created per view and shut down in onDestroyView; onInit runs once the engine is
            // ready.
            tts = TextToSpeech(requireContext(), this)
            // Loads the flag for the saved region index. A missing preference store or key falls
            // back to index 0.
            Glide.with(ctx)
                .load(
                    "https://flagcdn.com/48x36/" +
                            VideosRegionSelectFragment.regionList[
                                    VideoApp.sPrefs?.getInt(
                                        "regionSelection",
                                        0
                                    ) ?: 0
                            ].languageCode + ".png"
                ).into(binding.flagIcon)
            // The same index gives the country code used by every later fetch, so it is set before
            // fillListForYou launches its fetches on the next line.
            country = VideosRegionSelectFragment.regionList[
                    VideoApp.sPrefs?.getInt("regionSelection", 0) ?: 0].languageCode.lowercase()
            // setupTabs only installs the strip; fillListForYou starts the five fetches whose
            // statuses drive the loading observer below.
            setupTabs(it)
            fillListForYou()

            // Opens the device Wi-Fi settings from the no-internet placeholder.
            binding.noInternetPh.btnConnectInternet.setOnClickListener {
                activity?.openWifiSetting()
            }
            // Reacts only to the keyboard's Go action; any other action returns false so the
            // default handling runs.
            binding.homeEt.setOnEditorActionListener{ _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_GO) {
                    val enteredUrl = binding.homeEt.text

                    // The keyboard is hidden before the empty check, so it closes even when the
                    // query is rejected.
                    activity?.let { act ->
                        val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            binding
                                .editTextLayout
                                .windowToken, 0
                        )
                    }

                    // An empty query shows an error on the field and returns false, leaving the
                    // action unconsumed; a non-empty one clears focus and starts the search.
                    if (enteredUrl.isEmpty()) {
                        binding.homeEt.error = getString(R.string.no_query_found)
                        return@setOnEditorActionListener false
                    } else {
                        binding.homeEt.clearFocus()
                        searchVideos(ctx, enteredUrl.toString())
                    }
                    true
                } else {
                    false
                }
            }

            // All three callbacks show the clear icon while the field has text and hide it
            // otherwise. beforeTextChanged sees the old text and the other two see the new text,
            // so the final state follows the edit.
            binding.homeEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    if (binding.homeEt.text.toString().isNotEmpty()) {
                        binding.ivEtLinkClear.visibility = View.VISIBLE
                    } else {
                        binding.ivEtLinkClear.visibility = View.GONE
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    if (binding.homeEt.text.toString().isNotEmpty()) {
                        binding.ivEtLinkClear.visibility = View.VISIBLE
                    } else {
                        binding.ivEtLinkClear.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    if (binding.homeEt.text.toString().isNotEmpty()) {
                        binding.ivEtLinkClear.visibility = View.VISIBLE
                    } else {
                        binding.ivEtLinkClear.visibility = View.GONE
                    }
                }

            })

            // Emptying the field also hides this icon through the watcher. refreshData clicks it
            // to drop any search text.
            binding.ivEtLinkClear.setOnClickListener {
                binding.homeEt.setText("")
            }

            // Speech input starts only after the microphone permission check in
            // handlePermissionAndClick passes.
            binding.micBtn.setOnClickListener {
                handlePermissionAndClick()
            }



            // The region screen writes the selection that onViewCreated reads back through the
            // "regionSelection" key.
            binding.flagIcon.setOnClickListener {
                findNavController().navigate(R.id.action_videosHubFragment_to_region_fragment)
            }
            // Receives each category list from the view model. A non-empty list hides the progress
            // bar, replaces selectedChannel with a copy and rebuilds the adapter; on the For You
            // tab the refresh spinner and list visibility are left as they are. An empty list
            // shows the progress bar, except on For You.
            viewModel.selectedTabList.observe(viewLifecycleOwner) { videos ->
                Log.e("listse", videos.size.toString() + " ")
                if (videos.isNotEmpty()) {
                    binding.progressBar.visibility = View.GONE
                    if (selectedTabName != "For You") {
                        binding.swipeRefresh.isRefreshing = false
                        binding.videoRecyclerView.visibility = View.VISIBLE
                    }
                    // The old shared list is emptied before the variable points at the new copy,
                    // so any holder of the old list sees it empty.
                    selectedChannel.clear()
                    selectedChannel = videos.toMutableList()
                    setupCategoryAdapter(ctx, selectedChannel)
                } else {
                    if (selectedTabName != "For You") {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }

            // Once at least three values in the status map are true, this hides the loader, stops
            // the refresh spinner, and builds the slider and cards from whatever lists are filled.
            // Every later emission with three or more true values rebuilds them again.
            viewModel.getLoadingStatus().observe(viewLifecycleOwner) { statusMap ->
                Log.e(
                    "for_you_list",
                    "statusMap: ${statusMap.values.all { it }}"
                )
                val trueCount = statusMap.values.count { it == true }
                if (trueCount >= 3) {
                    Log.e("for_you_list", "At least 3 statuses are true")
                    binding.loadingVideoHub.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                    addItemForTopSliderView()
                    setupForYouPage(ctx)
                } else {
                    binding.loadingVideoHub.visibility = View.VISIBLE
                }
            }

            binding.swipeRefresh.setOnRefreshListener {
                refreshData(ctx)
            }
            // On each scroll, this passes part of the motion to the outer nested scroll view and
            // appends the next page from selectedChannel.
            binding.videoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Any exception, such as a layout manager that is not linear, is printed and
                    // that scroll event is ignored.
                    try {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                        val totalItemCount = layoutManager.itemCount
                        // The threshold below, totalItemCount - secondLastVisible, always comes to
                        // 4 whatever the count: with 15 items it is 15 - 11 = 4.
                        val secondLastVisible = totalItemCount - 4

                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                        // Once the fifth item or later is visible and the list moves down more
                        // than 2 px, the nested scroll view is moved by dy - 2. With dy 10 it
                        // moves 8 px.
                        if (dy > 2 && lastVisibleItemPosition >= totalItemCount - secondLastVisible) {
                            binding.nestedScrollView.smoothScrollBy(0, (dy - 2))
                        }

                        // Check if scrolled to the bottom
                        if (dy > 0 && lastVisibleItemPosition >= totalItemCount - 2) {
                            // start is the first index of the next page. With currentPage 0,
                            // pageSize 15 and 40 items, the first append takes 15 until 30 and the
                            // next takes 30 until 40. After that start is 45, which is past the
                            // end, so nothing more is added.
                            val start = (currentPage + 1) * pageSize
                            if (start < selectedChannel.size) {
                                val end = minOf(start + pageSize, selectedChannel.size)
                                val newVideos = selectedChannel.subList(start, end)
                                videoAdapter.addVideos(newVideos)
                                currentPage++
                            }
                        }
                    } catch (e:Exception){
                        e.printStackTrace()
                    }

                }
            })
        }
    }

    /**
     * Runs on swipe-to-refresh. It clears the search text, then refetches either the five For You
     * categories or the selected tab. The observer that receives the new data turns the spinner
     * off.
     */
    private fun refreshData(ctx: FragmentActivity) {
        Log.e("testing", "refreshData: ")
        binding.ivEtLinkClear.performClick()
        binding.swipeRefresh.isRefreshing = true
        if (selectedTabName == "For You") {
            fillListForYou()
        } else {
            handleTabClick(ctx, selectedTabName)
        }
    }

    private fun setupCategoryAdapter(ctx: FragmentActivity, videos: List<DailyMotionVideo>) {
        // Only the first pageSize items are shown (all of them if there are fewer); the scroll
        // listener adds the rest from the full list.
        val vList = mutableListOf<DailyMotionVideo>()
        videos.let {
            vList.addAll(it.take(pageSize))
        }

        // Each rebuild replaces the adapter and layout manager, which drops items appended by
        // earlier scrolling, so paging starts again from the first page.
        currentPage = 0
        binding.videoRecyclerView.layoutManager = LinearLayoutManager(ctx)
        // Tapping an item opens the player with that video's id and title.
        videoAdapter = DailyMotionVideoAdapter(vList.toMutableList()) {
            setUpDailMotionPlayer(ctx, it.id, it.title)
        }
        binding.videoRecyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = videoAdapter
            setHasFixedSize(true)
        }
    }

    /**
     * Builds the slider and category cards from the shared companion lists.
     */
    private fun setupForYouPage(ctx: FragmentActivity) {
        // This runs again on every qualifying status emission and reposts the runnable below.
        // Removing pending posts first keeps a single slide chain running.
        handler.removeCallbacks(slideRunnable)

        // The slider pages come from forYou, so addItemForTopSliderView has to run first, as the
        // status observer does.
        val adapter = VideoPagerAdapter(forYou) { videoItem ->
            setUpDailMotionPlayer(ctx, videoItem.id, videoItem.title)
        }

// Set the adapter on the ViewPager2
        binding.viewPager.adapter = adapter

// Connect the DotsIndicator to the ViewPager2
        binding.dotsIndicator2.attachTo(binding.viewPager)
        // Each card reads a fixed index: 0 for news, short films, gaming and tech, and 0 and 2 for
        // fun. If a list is shorter than that, get throws, the catch prints it and the remaining
        // cards stay unset, while the lines after the try still run.
        try {
            Glide.with(ctx)
                .load(news.value?.get(0)?.thumbnail_720_url)
                .into(binding.forYouLayout.newsCard.videoThumbnail)
            binding.forYouLayout.newsCard.videoTitle.text =
                news.value?.get(0)?.title
            binding.forYouLayout.newsCard.videoViews.text =
                "${news.value?.get(0)?.views_total} views"
            binding.forYouLayout.newsCard.channelName.text =
                news.value?.get(0)?.channel

            // Id and title are read again when the card is tapped, so it opens whatever is first
            // in the list at that moment. It does nothing if either value is null.
            binding.forYouLayout.newsCard.root.setOnClickListener {
                val videoId = news.value?.get(0)?.id
                val videoTitle = news.value?.get(0)?.title

                if (videoId != null && videoTitle != null) {
                    setUpDailMotionPlayer(ctx, videoId, videoTitle)
                }
            }
            // The view-all links pass these fixed labels through openedCategory, not through
            // navigation arguments.
            binding.forYouLayout.viewAllNews.setOnClickListener {
                openViewAllFragment(ctx, "News")
            }
            Glide.with(ctx)
                .load(shortFilms.value?.get(0)?.thumbnail_720_url)
                .into(binding.forYouLayout.shortFilmCard.videoThumbnail)
            binding.forYouLayout.shortFilmCard.videoTitle.text =
                shortFilms.value?.get(0)?.title
            binding.forYouLayout.shortFilmCard.videoViews.text =
                shortFilms.value?.get(0)?.let { "${it.views_total} views" }
            binding.forYouLayout.shortFilmCard.channelName.text =
                shortFilms.value?.get(0)?.channel

            binding.forYouLayout.viewAllMovies.setOnClickListener {
                openViewAllFragment(ctx, "Short Film")
            }
            binding.forYouLayout.shortFilmCard.root.setOnClickListener {
                val videoId = shortFilms.value?.get(0)?.id
                val videoTitle = shortFilms.value?.get(0)?.title

                if (videoId != null && videoTitle != null) {
                    setUpDailMotionPlayer(ctx, videoId, videoTitle)
                }
            }
            Glide.with(ctx)
                .load(funList.value?.get(0)?.thumbnail_720_url)
                .into(binding.forYouLayout.FunViewCard1.videoThumbnail)
            binding.forYouLayout.FunViewCard1.videoTitle.text =
                funList.value?.get(0)?.title
            binding.forYouLayout.FunViewCard1.videoViews.text =
                funList.value?.get(0)?.let { "${it.views_total} views" }
            binding.forYouLayout.FunViewCard1.channelName.text =
                funList.value?.get(0)?.channel
            binding.forYouLayout.FunViewCard1.root.setOnClickListener {
                val videoId = funList.value?.get(0)?.id
                val videoTitle = funList.value?.get(0)?.title

                if (videoId != null && videoTitle != null) {
                    setUpDailMotionPlayer(ctx, videoId, videoTitle)
                }
            }
            Glide.with(ctx)
                .load(funList.value?.get(2)?.thumbnail_720_url)
                .into(binding.forYouLayout.FunViewCard2.videoThumbnail)
            binding.forYouLayout.FunViewCard2.videoTitle.text =
                funList.value?.get(2)?.title
            binding.forYouLayout.FunViewCard2.videoViews.text =
                funList.value?.get(2)?.let { "${it.views_total} views" }
            binding.forYouLayout.FunViewCard2.channelName.text =
                funList.value?.get(2)?.channel
            binding.forYouLayout.FunViewCard2.root.setOnClickListener {
                val videoId = funList.value?.get(2)?.id
                val videoTitle = funList.value?.get(2)?.title

                if (videoId != null && videoTitle != null) {
                    setUpDailMotionPlayer(ctx, videoId, videoTitle)
                }
            }
            binding.forYouLayout.viewAllFun.setOnClickListener {
                openViewAllFragment(ctx, "Fun")
            }

            Glide.with(ctx)
                .load(gaming.value?.get(0)?.thumbnail_720_url)
                .into(binding.forYouLayout.gamesCard.videoThumbnail)
            binding.forYouLayout.gamesCard.videoTitle.text =
                gaming.value?.get(0)?.title
            binding.forYouLayout.gamesCard.videoViews.text =
                gaming.value?.get(0)?.let { "${it.views_total} views" }
            binding.forYouLayout.gamesCard.channelName.text =
                gaming.value?.get(0)?.channel

            binding.forYouLayout.viewAllGaming.setOnClickListener {
                openViewAllFragment(ctx, "Video Games")
            }
            binding.forYouLayout.gamesCard.root.setOnClickListener {
                val videoId = gaming.value?.get(0)?.id
                val videoTitle = gaming.value?.get(0)?.title

                if (videoId != null && videoTitle != null) {
                    setUpDailMotionPlayer(ctx, videoId, videoTitle)
                }
            }
            Glide.with(ctx)
                .load(tech.value?.get(0)?.thumbnail_720_url)
                .into(binding.forYouLayout.techCard.videoThumbnail)
            binding.forYouLayout.techCard.videoTitle.text =
                tech.value?.get(0)?.title
            binding.forYouLayout.techCard.videoViews.text =
                tech.value?.get(0)?.let { "${it.views_total} views" }
            binding.forYouLayout.techCard.channelName.text =
                tech.value?.get(0)?.channel
            binding.forYouLayout.techCard.root.setOnClickListener {
                val videoId = tech.value?.get(0)?.id
                val videoTitle = tech.value?.get(0)?.title

                if (videoId != null && videoTitle != null) {
                    setUpDailMotionPlayer(ctx, videoId, videoTitle)
                }
            }

            binding.forYouLayout.viewAllTech.setOnClickListener {
                openViewAllFragment(ctx, "Tech")
            }

        } catch (e:Exception){
            e.printStackTrace()
        }
        // Restarts the 4000 ms slide timer and reveals the content, even when card setup stopped
        // early.
        handler.postDelayed(slideRunnable, 4000)
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.loadingVideoHub.visibility = View.GONE
    }

    /**
     * The layout manager is horizontal. If tabNames is null, no adapter is set.
     */
    private fun setupTabs(ctx: Context) {
        binding.tabsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.tabsRecyclerView.adapter =
            tabNames?.let {
                TabsAdapter(ctx, it) { selectedTab ->
                    selectedTabName = selectedTab
                    handleTabClick(ctx, selectedTab)
                }
            }
    }

    /**
     * Stores the category in the shared openedCategory before navigating; ctx is not used.
     */
    private fun openViewAllFragment(ctx: Context, category: String) {
        openedCategory = category
        findNavController().navigate(R.id.action_videosHubFragment_to_viewAllVidsFragment)
    }

    /**
     * Shows the For You section only for that tab and hides the list and the "no results" text.
     * Other tabs show the progress bar until the list observer receives data.
     */
    private fun handleTabClick(ctx: Context, tabName: String) {
        val isForYouTab = tabName == "For You"
        binding.forYouLayout.root.visibility =
            if (isForYouTab) View.VISIBLE else View.GONE
        binding.videoRecyclerView.visibility = View.GONE
        binding.progressBar.visibility = if (isForYouTab) View.GONE else View.VISIBLE
        binding.loadingText.visibility = View.GONE

        // Most names are sent lowercased as the channel, and the rest map to fixed channel
        // strings. The lowercased "short films" entry matches only an all-lowercase name, so
        // "Short Films" reaches its own branch and sends "shortfilms". Names that match no branch,
        // For You included, start no fetch.
        when (tabName) {
            "Animals", "Creation", "Auto", "Music", "School", "People", "Short Films".trim()
                .lowercase(), "Sport",
            "Kids", "Lifestyle", "Travel", "Webcam"
            -> {
                // The shared list is emptied just before the fetch, so the scroll listener appends
                // nothing until the observer supplies the new list.
                lifecycleScope.launch {
                    selectedChannel.clear()
                    viewModel.fetchVideos(
                        tabName.lowercase(Locale.getDefault()),
                        country
                    )
                }
            }

            "Fun" -> lifecycleScope.launch {
                selectedChannel.clear()
                viewModel.fetchVideos("fun", country)

            }

            "Gaming" -> lifecycleScope.launch {
                selectedChannel.clear()
                viewModel.fetchVideos("videogames", country)

            }

            "Tech" -> lifecycleScope.launch {
                selectedChannel.clear()
                viewModel.fetchVideos("tech", country)

            }

            "Short Films" -> lifecycleScope.launch {
                selectedChannel.clear()
                viewModel.fetchVideos("shortfilms", country)

            }

            "News" -> lifecycleScope.launch {
                selectedChannel.clear()
                viewModel.fetchVideos("news", country)

            }
        }
    }

    /**
     * Rebuilds the slider list from fixed positions, in this order: short films 4, fun 2, news 3,
     * tech 4 and gaming 5, each only if its list is long enough. With five lists of 10 items the
     * slider has five pages; with only 2 fun items it has four.
     */
    private fun addItemForTopSliderView() {
        forYou.clear()
        shortFilms.value?.let {
            if (it.size > 4) {
                forYou.add(it[4])

            }
        }
        funList.value?.let {
            if (it.size > 2) {
                forYou.add(it[2])
            }
        }
        news.value?.let {
            if (it.size > 3) {
                forYou.add(it[3])
            }
        }
        tech.value?.let {
            if (it.size > 4) {
                forYou.add(it[4])
            }
        }
        gaming.value?.let {
            if (it.size > 5) {
                forYou.add(it[5])
            }
        }
    }

    /**
     * Hands the video to the player through DailyMotionPlayer's shared fields, which are set
     * before navigating; ctx is not used.
     */
    private fun setUpDailMotionPlayer(
        ctx: FragmentActivity,
        videoId: String,
        videoTitle: String
    ) {
        DailyMotionPlayer.videoId = videoId
        DailyMotionPlayer.vidTitle = videoTitle

        findNavController().navigate(R.id.action_videosHubFragment_to_dailyMotionPlayer)
    }

    /**
     * Queries the service directly, not through the view model. The For You section and the list
     * stay hidden and the progress bar shows until a callback arrives.
     */
    private fun searchVideos(ctx: FragmentActivity, searchQuerys: String) {
        binding
            .videoRecyclerView
            .visibility = View.GONE
        binding
            .forYouLayout
            .root
            .visibility = View.GONE


        binding.progressBar.visibility = View.VISIBLE
        dailymotionService.searchVideos(searchQuerys)
            .enqueue(object : Callback<VideoResponse> {
                override fun onResponse(
                    call: Call<VideoResponse>,
                    response: Response<VideoResponse>
                ) {
                    if (response.isSuccessful) {
                        val videoResponse = response.body()
                        val videosToShow = videoResponse?.list
                        // A successful response without a list leaves selectedChannel unchanged,
                        // so the earlier videos are rebuilt and shown.
                        if (videosToShow != null) {
                            selectedChannel
                                .clear()
                            selectedChannel
                                .addAll(videosToShow)
                        }
                        // The loading views and visibility change at once, while
                        // showSearchQueryVideos rebuilds the adapter only after its delay.
                        showSearchQueryVideos(ctx)
                        hideShowLoadingViews(videoResponse)
                        binding.videoRecyclerView.visibility = View.VISIBLE
                        Log.e("search_vid", "Videos: ${videoResponse?.list}")
                    } else {
                        // On an unsuccessful response, the progress bar is hidden and the "no
                        // results" text shown, as on a failure.
                        Log.e("search_vid", "Error: ${response.code()}")
                        binding.loadingText.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<VideoResponse>, t: Throwable) {
                    Log.e("search_vid", "Failed to fetch videos: ${t.message}")
                    // On failure, the "no results" text is shown and the progress bar hidden.
                    binding.loadingText.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            })

    }

    /**
     * A response with an empty or missing list shows the "no results" text. In both cases the
     * progress bar is hidden.
     */
    private fun hideShowLoadingViews(videoResponse: VideoResponse?) {
        if (!videoResponse?.list.isNullOrEmpty()) {
            binding.loadingText.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else {
            binding.loadingText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Launched on the fragment's lifecycle scope. After the 1000 ms delay it reads selectedChannel
     * as it stands then, not as it was when called.
     */
    private fun showSearchQueryVideos(ctx: FragmentActivity) {
        lifecycleScope.launch {
            binding
                .forYouLayout
                .root
                .visibility = View.GONE
            binding
                .videoRecyclerView
                .visibility = View.VISIBLE
            delay(1000)
            setupCategoryAdapter(ctx, selectedChannel)
        }
    }

    /**
     * Starts the five fetches 200 ms apart on the fragment's lifecycle scope, in the order tech,
     * short films, fun, news, video games. The loading-status observer reacts as their statuses
     * come in.
     */
    private fun fillListForYou() {
        lifecycleScope.launch {
            viewModel.fetchVideosForYou("tech", country)
            delay(200)
            viewModel.fetchVideosForYou("shortfilms", country)
            delay(200)
            viewModel.fetchVideosForYou("fun", country)
            delay(200)
            viewModel.fetchVideosForYou("news", country)
            delay(200)
            viewModel.fetchVideosForYou("videogames", country)

        }
    }

    /**
     * Asks the system recognizer for free-form speech in the device locale. A device without a
     * recognizer only logs; the user sees nothing.
     */
    private fun promptSpeechInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            putExtra(RecognizerIntent.EXTRA_PROMPT, "Say something...")
        }
        try {
            startActivityForResult(intent, REQUEST_CODE_SPEECH_INPUT)
        } catch (e: ActivityNotFoundException) {
            Log.e("VoiceInputFragment", "Speech recognition is not supported on this device.")
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on this request code with RESULT_OK and data. The top result fills the field
        // and is searched at once. Unlike the keyboard path there is no empty check, so a missing
        // result searches an empty string.
        if (requestCode == REQUEST_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK && data != null) {
            val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val spokenText = result?.get(0) ?: ""
            binding.homeEt.setText(spokenText)

            // Use the spoken text as the search query
            activity?.let {
                searchVideos(it, spokenText)
            }
        }
    }

    /**
     * Once the engine is ready, it sets US English. Missing or unsupported language data and a
     * failed start are only logged.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts.setLanguage(Locale.US)

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("VoiceInputFragment", "Language is not supported.")
            }
        } else {
            Log.e("VoiceInputFragment", "Initialization failed.")
        }
    }

    // Create a permission launcher
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Permission granted, start speech input
            promptSpeechInput()
        } else {
            // Permission denied, show a message
            Toast.makeText(
                requireContext(),
                "Microphone permission denied",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Called when the user clicks the microphone button
    private fun handlePermissionAndClick() {
        // With the permission already held, speech input starts at once. Otherwise the launcher
        // asks for it, and its callback starts speech input if granted or shows a toast if denied.
        // The launcher is registered as a property initializer, before the fragment is created, as
        // registerForActivityResult requires.
        when {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED -> {
                // Permission is already granted, proceed
                promptSpeechInput()
            }

            // When a rationale is due, a toast explains first and then the same request is made.
            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) -> {
                // Explain why permission is needed
                Toast.makeText(
                    requireContext(),
                    "Microphone permission is needed to record audio",
                    Toast.LENGTH_SHORT
                ).show()
                // Request the permission after showing the explanation
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }

            else -> {
                // Directly request the permission
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    /**
     * Removes the slide runnable so the handler stops posting against this view's binding. It also
     * stops and shuts down the speech engine; the next view creates a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(slideRunnable)
        if (tts.isSpeaking) {
            tts.stop()
        }
        tts.shutdown()
    }

    /**
     * Shared by all instances for the life of the process. This class reads the five category
     * LiveData only through value and never observes them.
     */
    companion object {
        /**
         * The list observer reassigns it to a copy, and searches refill it in place. Paging and
         * search rebuilds read it.
         */
        var selectedChannel: MutableList<DailyMotionVideo> = mutableListOf()

        /**
         * Set just before navigating to the view-all screen.
         */
        var openedCategory = ""
        /**
         * Cleared and refilled in place by addItemForTopSliderView, then handed to the slider
         * adapter.
         */
        val forYou = mutableListOf<DailyMotionVideo>()
        val tech = MutableLiveData<List<DailyMotionVideo>>(emptyList())
        val shortFilms = MutableLiveData<List<DailyMotionVideo>>(emptyList())
        val gaming = MutableLiveData<List<DailyMotionVideo>>(emptyList())
        val funList = MutableLiveData<List<DailyMotionVideo>>(emptyList())
        val news = MutableLiveData<List<DailyMotionVideo>>(emptyList())
        /**
         * Reset to 0 in onCreate.
         */
        var selectedPosition = 0
    }
}
