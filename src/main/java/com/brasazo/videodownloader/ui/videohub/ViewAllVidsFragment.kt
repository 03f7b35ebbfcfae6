/*
 * Lists the videos of whichever category VideosHubFragment last recorded as opened, and shows them
 * ten at a time. The list comes from one of the hub's shared holders. setupAdapter builds the
 * adapter with the first page and installs a scroll listener that appends the next page when the
 * user scrolls down near the end. Tapping a video stores its id and title on DailyMotionPlayer
 * before navigating there, so the player reads them from that shared state. The hub must set the
 * category label and lists before this screen is shown.
 */
package com.brasazo.videodownloader.ui.videohub

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.adapter.DailyMotionVideoAdapter
import com.brasazo.videodownloader.databinding.FragmentViewAllVidsBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewAllVidsFragment : Fragment() {
    private lateinit var binding: FragmentViewAllVidsBinding

    /**
     * Public and nullable; each setupAdapter call replaces it, and the scroll listener uses it to
     * append pages.
     */
    var videoAdapter : DailyMotionVideoAdapter? = null

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentViewAllVidsBinding.inflate(layoutInflater)

        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup is skipped when no activity is attached, leaving an empty list and a back
        // button without a listener.
        activity?.let {

            binding.backBtn.setOnClickListener { view ->
                findNavController().popBackStack()
            }

            // The category label is shown as it is and also chooses which list is loaded below.
            binding.catName.text = VideosHubFragment.openedCategory
            binding.videoRecyclerView.layoutManager = LinearLayoutManager(requireContext())


            // Runs on the fragment's lifecycleScope, so the coroutine is cancelled when the
            // fragment is destroyed; it waits 150 ms before reading the chosen list.
            lifecycleScope.launch {
                delay(150)

                // Only these five labels load anything. Any other category, or a holder whose
                // value is still null, leaves the list empty.
                when(VideosHubFragment.openedCategory){
                    "Short Film" -> {
                        VideosHubFragment.shortFilms.value?.let { it1 ->
                            setupAdapter(
                                it,
                                it1
                            )
                        }
                    }
                    "Fun" -> {
                        VideosHubFragment.funList.value?.let { it1 ->
                            setupAdapter(
                                it,
                                it1
                            )
                        }
                    }
                    "News" ->{
                        VideosHubFragment.news.value?.let { it1 ->
                            setupAdapter(
                                it,
                                it1
                            )
                        }
                    }
                    "Tech" -> {
                        VideosHubFragment.tech.value?.let { it1 -> setupAdapter(it, it1) }
                    }
                    "Video Games" -> {
                        VideosHubFragment.gaming.value?.let { it1 -> setupAdapter(it, it1) }
                    }


                }

            }






        }



    }

    /**
     * Pages locally over the already fetched fullList, so no network call happens here. The page
     * counter lives in this call's closure, so each call starts a fresh count with a new adapter.
     */
    private fun setupAdapter(
        ctx: FragmentActivity,
        fullList: List<DailyMotionVideo>){

        // Index of the last page already handed to the adapter; the scroll listener captures and
        // updates it.
        var currentPage = 0
        val pageSize = 10

        val pageVideos = mutableListOf<DailyMotionVideo>() // Empty initially


        // First page holds up to 10 items; a shorter list is shown whole.
        pageVideos.addAll(fullList.take(pageSize))

        // Replaces the layout manager set in onViewCreated with one built from the activity.
        binding.videoRecyclerView.layoutManager = LinearLayoutManager(ctx)
        // DailyMotionPlayer's companion fields must be set before navigating, because the
        // navigation action passes no arguments.
        videoAdapter = DailyMotionVideoAdapter(pageVideos){ video ->

            DailyMotionPlayer.videoId = video.id
            DailyMotionPlayer.vidTitle = video.title
            findNavController().navigate(R.id.action_viewAllVidsFragment_to_dailyMotionPlayer)
        }
        binding.videoRecyclerView.adapter = videoAdapter
        binding.videoRecyclerView.setHasFixedSize(true)

        binding.videoRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Loads more only while scrolling down and once the last visible row is one of the
                // final two. For example, with 10 rows loaded, this happens when row 8 or 9 is
                // visible.
                if (dy > 0 && lastVisibleItem >= totalItemCount - 2) {
                    // Worked example with 25 videos: page 0 adds items 10 to 20, then page 1 adds
                    // 20 to 25. After that, startIndex 30 is past the end and nothing more is
                    // added.
                    val startIndex = (currentPage + 1) * pageSize
                    if (startIndex < fullList.size) {
                        val endIndex = minOf(startIndex + pageSize, fullList.size)
                        val nextPageItems = fullList.subList(startIndex, endIndex)
                        videoAdapter?.addVideos(nextPageItems) // 🔥 Just append

                        // Advanced only after a page is appended, so scrolling past the end leaves
                        // the counter unchanged.
                        currentPage++
                    }
                }
            }
        })


    }




}
