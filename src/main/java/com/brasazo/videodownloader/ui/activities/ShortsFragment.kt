/*
 * Shows short videos one per page in a vertical ViewPager2 driven by ShortsViewAdapter. The
 * adapter calls back into this fragment for category picks, sharing, downloading and native ad
 * requests. The list comes either from the companion list when the view is created or from the
 * activity-scoped TrendingViewModel, whose trendingVideos flow is collected while the view is
 * started. Both paths end in showShorts. videos records the rows last given to the adapter, ad
 * rows included, so its indexes are pager positions. The adapter's player pauses, resumes and is
 * released with the fragment and its view.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.nativead.NativeAd
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.FragmentShortsBinding
import com.brasazo.videodownloader.models.QualityItem
import com.brasazo.videodownloader.ui.DownloadPopup
import com.brasazo.videodownloader.ui.fetch.ShortsViewAdapter
import com.brasazo.videodownloader.ui.fetch.TrendingVideo
import com.brasazo.videodownloader.ui.fetch.TrendingVideosEvent
import com.brasazo.videodownloader.ui.fetch.TrendingViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Full-screen shorts, one per page of a vertical pager. The list is the one HomeFragment left in
 * [shorts]; when that is empty the trending list is requested here. Rows named "ad" are native ad
 * pages put between the shorts.
 */
@AndroidEntryPoint(Fragment::class)
class ShortsFragment : Hilt_ShortsFragment(), ShortsViewAdapter.OnShortSelectListener {

    private var _binding: FragmentShortsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so its trendingVideos state is shared with other fragments of the
     * same activity.
     */
    private val trendingViewModel: TrendingViewModel by activityViewModels()
    /**
     * Created with the fragment, not the view, so it outlives view recreation; its player is
     * released in onDestroyView.
     */
    private val shortsAdapter = ShortsViewAdapter()
    private val videos = mutableListOf<TrendingVideo>()
    /**
     * The most recently loaded ad; every ad page shows this one.
     */
    private var shortsNativeAd: NativeAd? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShortsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shortsBack.setOnClickListener { findNavController().popBackStack() }
        // Offline, only the back button is wired: no adapter is set and no flow is collected.
        if (!InterstitialHelper.isNetworkAvailable(requireContext())) {
            binding.layoutLoading.visibility = View.GONE
            binding.noInternetPh.visibility = View.VISIBLE
            return
        }
        binding.noInternetPh.visibility = View.GONE
        // The cast yields null when the host is not MainActivity.
        shortsAdapter.activity = activity as? MainActivity
        shortsAdapter.onShortSelectListener = this
        binding.vpShorts.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.vpShorts.adapter = shortsAdapter
        binding.vpShorts.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showAdAt(position)
        })

        // The companion list is used when filled; otherwise "New for you" is requested. The
        // collector below still runs, so a later Success replaces the list either way.
        if (shorts.isNotEmpty()) showShorts(shorts)
        else trendingViewModel.getVideos(NEW_FOR_YOU, getString(R.string.token))

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                trendingViewModel.trendingVideos.collectLatest { state ->
                    when (state) {
                        is TrendingVideosEvent.Loading -> binding.layoutLoading.visibility = View.VISIBLE
                        is TrendingVideosEvent.Success -> showShorts(state.videos)
                        is TrendingVideosEvent.Failure -> {
                            // A failure only hides the spinner and keeps whatever list is already
                            // shown.
                            Log.d("ShortsFrag", "Trending Videos Failure: ${state.error}")
                            binding.layoutLoading.visibility = View.GONE
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * A list equal to the shorts already shown is not set again, so the playing short does not
     * restart when the same result is delivered twice.
     */
    private fun showShorts(list: List<TrendingVideo>) {
        binding.layoutLoading.visibility = View.GONE
        // Ad rows are left out of the comparison. For example, videos [a, ad, b] and list [a, b]
        // are equal, so nothing changes.
        if (list == videos.filter { it.name != AD }) return
        videos.clear()
        videos.addAll(list)
        shortsAdapter.setNewData(videos)
        // Each new list starts at its first page, with no scroll animation.
        binding.vpShorts.setCurrentItem(0, false)
    }

    // The ad page's holder exists once the pager has laid the page out, hence the post.
    private fun showAdAt(position: Int) {
        // With no ad loaded yet, the ad page keeps showing its loading view.
        val ad = shortsNativeAd ?: return
        if (videos.getOrNull(position)?.name != AD) return
        binding.vpShorts.post {
            // ViewPager2's first child is its internal RecyclerView. _binding is read again
            // because the post may run after the view is destroyed.
            val pages = _binding?.vpShorts?.getChildAt(0) as? RecyclerView ?: return@post
            val holder = pages.findViewHolderForAdapterPosition(position)
                    as? ShortsViewAdapter.ViewHolderAd ?: return@post
            NativeAds.inflateAdmobAdSmall1(pages.context, holder.binding.admobNativeContainer, ad)
            holder.binding.loadingAd.visibility = View.GONE
        }
    }

    /**
     * The result comes back through the flow, and showShorts resets the pager to page 0.
     */
    override fun clickCategory(hashTag: String) =
        trendingViewModel.getVideos(hashTag, getString(R.string.token))

    override fun moreCategories() =
        trendingViewModel.getVideos(NEW_FOR_YOU, getString(R.string.token))

    override fun onVideoClick(video: TrendingVideo, position: Int) {
        binding.vpShorts.currentItem = position
    }

    /**
     * A filled ad becomes an "ad" page right after the current one; while such a page is current
     * or still ahead, a newer ad only replaces the one it will show.
     */
    override fun loadNativeShorts(actionListener: (isFilled: Boolean) -> Unit) {
        // A detached fragment reports no fill rather than loading.
        val ctx = context ?: return actionListener(false)
        // Loads only when the remote switch is exactly "on" and the device has a network
        // connection.
        if (AppConstants.shortsNative != "on" || !InterstitialHelper.isNetworkAvailable(ctx)) {
            return actionListener(false)
        }
        NativeAds.loadAndShowNativeAd(ctx, AdConstants.HOME_NATIVE_ID) { nativeAd, _ ->
            if (nativeAd == null || _binding == null) return@loadAndShowNativeAd actionListener(false)
            // Stored even when no new row is added, so an existing ad page shows this newer ad.
            shortsNativeAd = nativeAd
            val next = binding.vpShorts.currentItem + 1
            // For example, with rows [a, b, c, d] and current page 2, next is 3 and rows from
            // index 2 on have no ad, so an ad row goes in at 3 giving [a, b, c, ad, d].
            if (videos.drop(next - 1).none { it.name == AD }) {
                // minOf keeps the index within the list; on an empty list at page 0, next is 1 and
                // the row goes in at 0.
                videos.add(minOf(next, videos.size), TrendingVideo(0, AD, "", "", "", 0))
                shortsAdapter.setNewData(videos)
            }
            // Reports true whenever an ad arrived, whether or not a row was added.
            actionListener(true)
        }
    }

    override fun shareVideo(video: TrendingVideo) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, video.name)
        // Shares the video's url as plain text, with its name as the subject.
        shareIntent.putExtra(Intent.EXTRA_TEXT, video.url)
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    // "shorts" as the page URL makes the popup save into Downloads/My All Videos/Shorts.
    override fun downloadVideo(video: TrendingVideo) {
        // Offers exactly one mp4 choice, built from the short's name, url and thumbnail.
        DownloadPopup.showDialog(
            requireActivity(),
            "shorts",
            listOf(QualityItem("mp4", video.name, video.url, -1L, null, video.thumbnail, false))
        )
    }

    override fun onPause() {
        super.onPause()
        shortsAdapter.exoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        shortsAdapter.exoPlayer?.play()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Set to null after release so a later onResume does not call the released player.
        shortsAdapter.exoPlayer?.release()
        shortsAdapter.exoPlayer = null
        // Clearing the adapter before the binding is dropped lets the pager let go of its pages
        // while the adapter lives on.
        binding.vpShorts.adapter = null
        _binding = null
    }

    companion object {
        private const val NEW_FOR_YOU = "New for you"
        /**
         * Ad rows are told apart only by this name, in showShorts, showAdAt and loadNativeShorts.
         */
        private const val AD = "ad"

        /** Filled by HomeFragment with the latest trending result. */
        val shorts: MutableList<TrendingVideo> = mutableListOf()
    }
}
