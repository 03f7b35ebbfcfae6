/*
 * Lists the saved video files in four fixed download folders and publishes them as SaveFiles lists
 * through LiveData. Each per-source method reads one folder and posts to that source's LiveData,
 * and three of the four also overwrite allVideoFiles with the same list. getAllFiles instead
 * concatenates all four folders into allVideoFiles. Values are set through the LiveData value
 * setter, so these methods must run on the main thread.
 */
package com.brasazo.videodownloader.savedfiles

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import java.io.IOException

class SavedFileModel : ViewModel() {

    val fbVideoPath = MutableLiveData<ArrayList<SaveFiles>>()
    val instaVideoPath = MutableLiveData<ArrayList<SaveFiles>>()
    val pinterestVideoPath = MutableLiveData<ArrayList<SaveFiles>>()
    val linkedInVideoPath = MutableLiveData<ArrayList<SaveFiles>>()
    /**
     * Holds whichever list was published last: one source from a per-source method, or the
     * four-folder merge from getAllFiles.
     */
    val allVideoFiles = MutableLiveData<ArrayList<SaveFiles>>()
    val vimeoVideoPath = MutableLiveData<ArrayList<SaveFiles>>()


   /**
    * Each directory resolves to external storage, then Download/My All Videos/, then the source
    * folder; File's path normalization drops the trailing slash on two of them.
    */
   val fbVideos = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DOWNLOADS + "/My All Videos/fb")
   val instaVideos = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DOWNLOADS + "/My All Videos/insta")
   /**
    * Renaming the getter keeps its JVM signature from clashing with the no-argument
    * getPinterestVideos() function below; the LinkedIn pair needs the same rename.
    */
   @get:JvmName("getPinterestVideosDir") val pinterestVideos = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DOWNLOADS + "/My All Videos/pinterest/")
   @get:JvmName("getLinkedInVideosDir") val linkedInVideos = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DOWNLOADS + "/My All Videos/linkedin/")


    fun getFacebookVideos() {
        val videoList = ArrayList<SaveFiles>()
        // listFiles() returns null when the folder is missing or unreadable; that lists nothing.
        for (item: File in fbVideos.listFiles() ?: emptyArray()) {
            item?.let {
                videoList.add(SaveFiles(item.path))
            }

        }
        // The same list instance goes to both LiveData objects, so observers of either see
        // identical contents.
        fbVideoPath.value = videoList
        allVideoFiles.value= videoList

    }

    fun getLinkedInVideos() {
        val downloadsList = ArrayList<SaveFiles>()
        for (item: File in linkedInVideos.listFiles() ?: emptyArray()) {
            item?.let {
                downloadsList.add(SaveFiles(item.path))
            }
        }
        linkedInVideoPath.value = downloadsList
        allVideoFiles.value = downloadsList
    }

    fun getInstagramVideos() {

        val downloadsList = ArrayList<SaveFiles>()
        for (item: File in instaVideos.listFiles() ?: emptyArray()) {
            item?.let {
                downloadsList.add(SaveFiles(item.absolutePath) )
            }
        }

        // Only instaVideoPath is updated; allVideoFiles keeps its previous value.
        instaVideoPath.value = downloadsList

    }
    fun getPinterestVideos() {

        val downloadsList = ArrayList<SaveFiles>()
        for (item: File in pinterestVideos.listFiles() ?: emptyArray()) {
            item?.let {
                downloadsList.add(SaveFiles(item.absolutePath) )
            }
        }
        pinterestVideoPath.value = downloadsList
        allVideoFiles.value = downloadsList

    }

    /**
     * The merged order is Facebook, Instagram, Pinterest, LinkedIn, and within each folder it
     * follows listFiles, which File does not sort. If any folder throws, nothing is published.
     */
    @Throws(IOException::class)
    fun getAllFiles() {
        val allVideosList = ArrayList<SaveFiles>()

        val fbList = getFilesFromDirectory(fbVideos)
        val instaList = getFilesFromDirectory(instaVideos)
        val pinterestList = getFilesFromDirectory(pinterestVideos)
        val linkedInList = getFilesFromDirectory(linkedInVideos)

        allVideosList.addAll(fbList)
        allVideosList.addAll(instaList)
        allVideosList.addAll(pinterestList)
        allVideosList.addAll(linkedInList)

        allVideoFiles.value = allVideosList
    }

    @Throws(IOException::class)
    private fun getFilesFromDirectory(directory: File): ArrayList<SaveFiles> {
        val filesList = ArrayList<SaveFiles>()
        for (item: File in directory.listFiles() ?: emptyArray()) {
            item?.let {
                // Only an entry that disappears between listing and this check reaches the throw,
                // and the throw aborts the whole merge.
                if (item.exists()) {
                    filesList.add(SaveFiles(item.absolutePath))
                } else {
                    throw IOException("Folder Not Found")
                }
            }
        }
        return filesList
    }
}
