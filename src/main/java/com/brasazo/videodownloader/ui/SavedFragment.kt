/*
 * Lists downloaded media files, filtered by source folder, and lets the user open, delete or
 * rename them. It also routes links posted to the shared view model to another screen. Each filter
 * tab calls fetchFiles, which loads and sorts the files on a background coroutine and then hands
 * them to setAdapter on the main thread. setAdapter builds a fresh adapter and sets the
 * empty-layout and ad-container visibility. Deletes change the adapter's list in place, while a
 * successful rename reloads the folder named by selectedFolder. Incoming links are checked against
 * the stored "last_visited" value and routed after a delay.
 */
package com.brasazo.videodownloader.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.adapter.SavedFileRecycleView
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.DeleteDialogBinding
import com.brasazo.videodownloader.databinding.FragmentSavedBinding
import com.brasazo.videodownloader.databinding.RenameFileDialogBinding
import com.brasazo.videodownloader.models.DataViewModel
import com.brasazo.videodownloader.models.FileItem
import com.brasazo.videodownloader.ui.activities.HowToUseActivity
import com.brasazo.videodownloader.ui.fetch.FetchActivity
import com.brasazo.videodownloader.ui.video_player.VideoPlayer
import com.brasazo.videodownloader.util.ImageViewer
import com.brasazo.videodownloader.util.StorageHelper

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavedFragment : Fragment() {

   /**
    * Inflated on first access with the fragment's layoutInflater and kept for the fragment's
    * lifetime, so every onCreateView call returns this same root.
    */
   private val binding: FragmentSavedBinding by lazy {
       FragmentSavedBinding.inflate(layoutInflater)
   }
   /**
    * Folder name of the last tapped tab, such as "All" or "Instagram". A successful rename reloads
    * this folder.
    */
   var selectedFolder="All"


   private lateinit var savedFileAdapter: SavedFileRecycleView
   /**
    * The running fetchFiles coroutine, kept so the next load can cancel it.
    */
   private var loadJob: Job? = null
    /**
     * Tabs recoloured by setSelectedBg. They are added in onCreateView.
     */
    var listOfViews= arrayListOf<TextView>()




   /**
    * Scoped to the activity, so links posted to newLink from elsewhere in the same activity reach
    * this observer.
    */
   private val viewModel: DataViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        viewModel.newLink.observe(viewLifecycleOwner) { pastedData ->
            // Only handle a link that differs from the last one handled
            if (pastedData!=VideoApp.sPrefs?.getString("last_visited", "")){
                // The link is stored before routing starts, so the same link arriving again is
                // ignored even if routing is later dropped.
                VideoApp.sPrefs?.putString("last_visited",pastedData)


                checkURlAndLaunch(pastedData)

            }
        }


        listOfViews.addAll(listOf(binding.whatsavideos,binding.instvideos,binding.facevideos,binding.all,binding.pinsvideos,binding.imdbvideos,binding.twittervideos))

        for (v in listOf(binding.whatsavideos,binding.instvideos,binding.facevideos,binding.all,binding.pinsvideos,binding.imdbvideos,binding.twittervideos)){
            v.setOnClickListener{
              // Maps the tapped tab to the folder name fetchFiles expects. binding.all and any
              // other view give "All", so tapping instvideos loads "Instagram" and tapping all
              // loads every file.
              var path=  if(v==binding.whatsavideos) "WhatsApp" else if (v==binding.instvideos) "Instagram" else if (v==binding.facevideos) "Facebook" else if (v==binding.pinsvideos) "Pinterest" else  if (v==binding.imdbvideos) "IMDB" else if (v== binding.twittervideos) "Twitter" else "All"
                fetchFiles(path)
                // fetchFiles does not read selectedFolder, so setting it after the load starts
                // does not change what is loaded.
                selectedFolder=path
                setSelectedBg(v)
            }
        }
        // The initial load shows every file. No tab is highlighted until the first tap.
        fetchFiles("All")


        binding.recyclerViewFiles.hasFixedSize()

        // Opens the help screen.
        binding.btnDownload.setOnClickListener {
            startActivity(Intent(requireContext(),HowToUseActivity::class.java))


        }


       return binding.root
    }
    /**
     * Runs on the main thread with a newly sorted list, which becomes the adapter's list for
     * delete. A native ad is requested only when progressNative is "on", the network is available
     * and there are more than two files. With two files the ad container is hidden.
     */
    private fun setAdapter(files: ArrayList<FileItem>) {
        if(AppConstants.progressNative=="on") {
            if (InterstitialHelper.isNetworkAvailable(requireContext()) && files.size>2) {
                NativeAds.loadAndShowNativeAd(
                    requireContext(),
                    AdConstants.progress_native
                ) { nAd, b ->
                    NativeAds.inflateAdmobAdSmall1(binding.root.context, binding.adContainer, nAd)

                }
            } else {
                binding.adContainer.visibility = View.GONE
            }
        }else{
            binding.adContainer.visibility = View.GONE

        }


        // A non-empty result shows the list, an empty one the empty layout.
        if (files.isNotEmpty()){
            binding.recyclerViewFiles.visibility=View.VISIBLE
            binding.emptylayout.visibility=View.GONE
        }else{
            binding.recyclerViewFiles.visibility=View.GONE
            binding.emptylayout.visibility=View.VISIBLE
        }

        // A new adapter replaces the old one on every load. Paths ending in ".jpg" open in the
        // image dialog, and any other path, including ".mp3", is passed to VideoPlayer as
        // VIDEO_PATH.
        savedFileAdapter = SavedFileRecycleView(requireContext(), files, onClick = {
            if (it.filePath.endsWith(".jpg")){
                ImageViewer.showImageDialog(requireContext(),it.filePath)
            }else{
                val intent = Intent(requireContext(), VideoPlayer::class.java)
                intent.putExtra("VIDEO_PATH", it.filePath)
                startActivity(intent)
            }


        }, onItemChanged = { position, isRename ->

            if (!isRename){
                // The file is deleted from disk first, and the list changes only if delete()
                // returns true. A missing file or a failed delete leaves everything as it was,
                // with no message.
                showDeleteCofirmation {
                    // position is an index into files, read only when the user confirms.
                    val file = File(files[position].filePath)

                    if (file.exists()) {
                        val deleted = file.delete()
                        if (deleted) {
                            files.removeAt(position)

                            savedFileAdapter.notifyItemRemoved(position)
                            savedFileAdapter.notifyDataSetChanged()
                            // When the last file goes, only the empty layout is switched on. The
                            // list view keeps its visibility but has no rows.
                            if (files.isEmpty()) {
                                binding.emptylayout.visibility = View.VISIBLE
                            }


                            Toast.makeText(requireContext(), "File Deleted", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }

            }else{
                // The rename dialog reloads the folder on success instead of editing this list.
                showRenameDialog(File(files[position].filePath))
            }

        })
        binding.recyclerViewFiles.adapter = savedFileAdapter
    }
    /**
     * Tabs are matched by view id. The tab with textView's id gets white text and the selected
     * drawable, and every other tab gets grey text and the border drawable.
     */
    fun setSelectedBg(textView:TextView){

        for (view in listOfViews){

            if (view.id==textView.id){
                view.setTextColor(Color.WHITE)
                view.background=resources.getDrawable(R.drawable.rounded_selected)
            }else{
                view.setTextColor(Color.GRAY)
                view.background=resources.getDrawable(R.drawable.rounded_border)
            }
        }

    }

    /**
     * Loads and sorts off the main thread, then builds a new adapter on the main thread. Any
     * unknown fileType lists all files. A new load or the end of the view cancels the one before,
     * so only the latest load reaches the list.
     */
    private fun fetchFiles(fileType: String){
        loadJob?.cancel()
        loadJob = (viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {

           // Each of the six named folders is passed unchanged to getIndividualFiles, and any
           // other name goes to getAllFiles.
           var mFiles= when(fileType){
                "IMDB"->{
                    StorageHelper.getIndividualFiles("IMDB")
                }

                "Facebook"->{
                    StorageHelper.getIndividualFiles("Facebook")
                }

                "Twitter"->{
                    StorageHelper.getIndividualFiles("Twitter")
                }

                "WhatsApp"->{

                    StorageHelper.getIndividualFiles("WhatsApp")
                }
                "Pinterest"->{
                    StorageHelper.getIndividualFiles("Pinterest")
                }
                "Instagram"->{
                    StorageHelper.getIndividualFiles("Instagram")
                }
                else->{
                    StorageHelper.getAllFiles(binding.root.context)
                }
            }
            val sortedFiles = ArrayList<FileItem>()
            // File.lastModified returns 0 for a missing file, so files dated 100 and 300 plus a
            // missing one sort as 300, 100, then the missing one.
            val sfiles=mFiles.sortedByDescending { file -> File(file.filePath).lastModified() }

            sortedFiles.addAll(sfiles)


            // setAdapter touches views, so it must run on Main. If the job is cancelled before
            // this point, withContext throws and setAdapter is skipped.
            withContext(Dispatchers.Main) {
                setAdapter(sortedFiles)
            }

        })


    }
    /**
     * The cancel button only dismisses. The delete button dismisses first and then always calls
     * onDelete with true. The transparent window background lets the layout's own shape show.
     */
    private fun showDeleteCofirmation(onDelete:(Boolean)->Unit) {
        val binding_  = DeleteDialogBinding.inflate(layoutInflater)

        val alertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setView(binding_.root)

        binding_.cancelButton.setOnClickListener {
            alertDialog.dismiss()
        }

        binding_.deleteBtn.setOnClickListener {
            alertDialog.dismiss()
            onDelete(true)
        }
        alertDialog.show()
    }

    /**
     * Builds the same transparent dialog as the delete confirmation, but with a text field for the
     * new name.
     */
    private fun showRenameDialog(file: File){
        val binding_  = RenameFileDialogBinding.inflate(layoutInflater)

        val alertDialog = AlertDialog.Builder(requireContext()).create()

        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setView(binding_.root)

        binding_.cancelButton.setOnClickListener {
            alertDialog.dismiss()
        }

        binding_.renameBtn.setOnClickListener {
            // Blank names are rejected. The old extension is kept and the file stays in its
            // folder, so "clip" entered for a.mp4 becomes clip.mp4. The name of another file there
            // fails rather than replacing it. Only .jpg, .mp4 and .mp3 are handled, and other files
            // are left untouched without a message. On failure the dialog stays open.
            if (binding_.linkField.text.length > 0){

                // Extension matching is case sensitive, so "a.JPG" matches none of the three
                // branches and the button does nothing.
                if (file.absolutePath.endsWith(".jpg")){
                    val newPath = File(file.parent,"${binding_.linkField.text}.jpg")
                    val response = !newPath.exists() && file.renameTo(newPath)
                    if (response){
                        alertDialog.dismiss()
                        // Reloading selectedFolder keeps the list on the current tab and picks up
                        // the new name from disk.
                        fetchFiles(selectedFolder)
                        Toast.makeText(requireContext(),"File renamed",Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireContext(),"File renamed failed",Toast.LENGTH_SHORT).show()
                    }

                }else if (file.absolutePath.endsWith(".mp4")){
                    val newPath = File(file.parentFile?.absolutePath,"${binding_.linkField.text}.mp4")
                    val response = !newPath.exists() && file.renameTo(newPath)
                    if (response){
                        alertDialog.dismiss()
                        fetchFiles(selectedFolder)
                        Toast.makeText(requireContext(),"File renamed",Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireContext(),"File renamed failed",Toast.LENGTH_SHORT).show()
                    }
                }else if (file.absolutePath.endsWith(".mp3")){
                    val newPath = File(file.parentFile?.absolutePath,"${binding_.linkField.text}.mp3")
                    val response = !newPath.exists() && file.renameTo(newPath)
                    if (response){
                        alertDialog.dismiss()
                        fetchFiles(selectedFolder)
                        Toast.makeText(requireContext(),"File renamed",Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireContext(),"File renamed failed",Toast.LENGTH_SHORT).show()
                    }
                }
            }else{
                // Reached only when the field is empty. A name of two spaces has length 2 and goes
                // on to rename.
                Toast.makeText(requireContext(),"Please enter a valid name",Toast.LENGTH_SHORT).show()
            }
        }
        alertDialog.show()
    }
    /**
     * Defined as a member extension so it can use this fragment's lifecycleScope and isAdded.
     * After 500 ms it navigates only if the controller is still at savedFragment and the fragment
     * is attached; otherwise the url is dropped. The destination check keeps the action from being
     * run from a screen that may not define it.
     */
    fun NavController.safeNavigateToBrowserFrag(url: String) {
        lifecycleScope.launch {
            delay(500)


            if (currentDestination?.id == R.id.savedFragment) {


            if (isAdded) {
                val action =
                    SavedFragmentDirections.actionSavedFragmentToBrowserFragment(url)
                navigate(action)
            }
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, not the view's. It waits 1000 ms before routing, so a
     * browser link opens about 1.5 s after it arrives.
     */
    fun checkURlAndLaunch(pastedData: String){
        lifecycleScope.launch {

            delay(1000)


            // Facebook and Twitter/X links go to the fetch screen, everything else to the browser
            if(!pastedData.contains("fb")&&!pastedData.contains("facebook")&&!pastedData.contains("twitter.com")&&!pastedData.contains("x.com")){
                findNavController().safeNavigateToBrowserFrag(pastedData)

            }else{
                // Facebook and Twitter/X links are both sent with From set to "facebook".
                val intent = Intent(requireContext(), FetchActivity::class.java).apply {

                    putExtra("video_link", pastedData)
                    putExtra("From", "facebook")
                }
                startActivity(intent)
            }
        }

    }
}
