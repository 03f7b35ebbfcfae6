/*
 * Shows the download progress screen: a list of active downloads and a list of waiting queue
 * items, each rebuilt from Room LiveData observers tied to the view lifecycle. Links posted to the
 * activity-scoped view model are compared against the stored "last_visited" preference and ignored
 * if unchanged. A new link is handled after a delay: it goes either to FetchActivity or to the
 * browser fragment. Cancelling from the progress adapter stops the download through
 * VideoApp.downloadImp and deletes its row on an IO coroutine, and the downloads observer then
 * receives the changed table.
 */
package com.brasazo.videodownloader.ui.progress

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.adapter.ProgressRecycleView
import com.brasazo.videodownloader.adapter.QueueRecycleView
import com.brasazo.videodownloader.database.VideoDownloaderRoomDB
import com.brasazo.videodownloader.databinding.FragmentProgressBinding
import com.brasazo.videodownloader.models.DataViewModel
import com.brasazo.videodownloader.models.DownloadItem
import com.brasazo.videodownloader.models.Queue
import com.brasazo.videodownloader.ui.activities.HowToUseActivity
import com.brasazo.videodownloader.ui.fetch.FetchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgressFragment : Fragment() {

    private lateinit var binding: FragmentProgressBinding
    /**
     * Scoped to the activity, so a link posted from another screen in the same activity reaches
     * this fragment.
     */
    private val viewModel: DataViewModel by activityViewModels()
    /**
     * The same list instance is handed to ProgressRecycleView, so the observer refills it in place
     * rather than replacing it.
     */
    var downloadList: ArrayList<DownloadItem> = ArrayList()
    lateinit var db: VideoDownloaderRoomDB
    private lateinit var adapter: ProgressRecycleView
    private lateinit var queueAdapter: QueueRecycleView
    private lateinit var queueList: ArrayList<Queue>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProgressBinding.inflate(layoutInflater)
        db = VideoDownloaderRoomDB.getInstance(requireContext())

        // only handle a link that differs from the last one handled
        viewModel.newLink.observe(viewLifecycleOwner) { newLink ->
            if (newLink != VideoApp.sPrefs?.getString("last_visited", "")) {
                // Saved before handling, so a repeated emission of the same link, such as after
                // the view is recreated, is skipped.
                VideoApp.sPrefs?.putString("last_visited", newLink)
                checkURlAndLaunch(newLink)
            }
        }

        binding.btnDownload.setOnClickListener {
            startActivity(Intent(requireContext(), HowToUseActivity::class.java))
        }

        downloadList = ArrayList()
        queueList = ArrayList()

        binding.recyclerView.hasFixedSize()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The callback gets a value from the adapter, and the same value is used both to cancel
        // the download and to delete its database row by id.
        adapter = ProgressRecycleView(requireContext(), downloadList) {
            VideoApp.downloadImp.cancel(it)
            CoroutineScope(Dispatchers.IO).launch {
                db.downloadItemDao().deleteItemWithId(it)
            }
        }
        binding.recyclerView.adapter = adapter
        //disable the blinking on item updates
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        db.downloadItemDao().getAllDownloads().observe(viewLifecycleOwner, Observer { t ->
            if (t.isNotEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptylayout.visibility = View.GONE
            } else if (queueList.isEmpty()) {
                binding.emptylayout.visibility = View.VISIBLE
            }
            downloadList.clear()
            downloadList.addAll(t)
            adapter.notifyDataSetChanged()
        })


        queueAdapter = QueueRecycleView(context = requireContext(), itemList = queueList , clickFun= {

        })
        binding.waitingRecyclerview.hasFixedSize()
        binding.waitingRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.waitingRecyclerview.adapter = queueAdapter
        // An empty queue hides only the waiting heading; the list itself just shows no rows.
        db.queueItemDao().getAll().observe(viewLifecycleOwner, Observer { t ->
            if (t.isEmpty()) {
                binding.waitingText.visibility = View.GONE
            } else {

                binding.waitingText.visibility = View.VISIBLE
                binding.waitingRecyclerview.visibility = View.VISIBLE
            }
            queueList.clear()
            queueList.addAll(t)
            queueAdapter.notifyDataSetChanged()
        })


        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Declared inside the fragment so it can use the fragment's lifecycleScope and isAdded. The
     * destination is checked after the 500 ms wait, so navigation happens only if the progress
     * screen is still current.
     */
    fun NavController.safeNavigateToBrowserFrag(url: String) {
        lifecycleScope.launch {
            delay(500)

            // Check if this fragment is still attached and can navigate
            if (currentDestination?.id == R.id.progressFragment && isAdded) {
                navigate(ProgressFragmentDirections.actionProgressFragmentToBrowserFragment(url))
            }
        }
    }

    fun checkURlAndLaunch(pastedData: String){
        lifecycleScope.launch {
            delay(1000)

            if (pastedData.contains("fb") || pastedData.contains("facebook") ||
                pastedData.contains("twitter.com") || pastedData.contains("x.com")
            ) {
                val intent = Intent(requireContext(), FetchActivity::class.java).apply {
                    putExtra("video_link", pastedData)
                    putExtra("From", "facebook")
                }
                startActivity(intent)
            }else {
                findNavController().safeNavigateToBrowserFrag(pastedData)
            }

        }
    }
}
