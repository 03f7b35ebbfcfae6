/*
 * Lists, saves and shares media kept under Downloads/My All Videos in shared storage. getAllFiles
 * walks one level of subfolders, and getIndividualFiles reads one named subfolder; both keep only
 * .mp4, .jpg and .mp3 files as FileItem entries. savefile copies a content Uri into Downloads/My
 * All Videos/WhatsApp through MediaStore, while saveFil copies a file on disk there directly.
 * Listing and saving end with a media scan so other apps see the files, and shareImage sends a uri
 * or a FileProvider uri to a share chooser.
 */
package com.brasazo.videodownloader.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import com.brasazo.videodownloader.models.FileItem
import java.io.File
import java.io.InputStream
import java.io.OutputStream

class StorageHelper {

    companion object {
        private var path: File? = null
        /**
         * getAllFiles reads from this folder name. The other methods write "My All Videos"
         * literally, so they do not follow a change to it.
         */
        var parentDirectory = "My All Videos"
        /**
         * saveFil writes to this path; savefile builds the same relative path by hand.
         */
        val dirName = "My All Videos/WhatsApp"

        fun scanFile(context: Context, filePath: String){
            // The completion callback is empty, so callers never wait for the scan to finish.
            MediaScannerConnection.scanFile(context, arrayOf(filePath), null) { _, _ -> }
        }

        /**
         * Files lying directly in My All Videos are skipped; only files one folder down are
         * listed, in whatever order listFiles returns. A single scan of the top folder runs after
         * listing.
         */
        suspend fun getAllFiles(context: Context, ): ArrayList<FileItem> {
            val files = ArrayList<FileItem>()
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val pathName = File(path.absolutePath, "My All Videos").absolutePath
            val listFiles = File(path, parentDirectory).listFiles()
            // listFiles returns null when the folder is missing or unreadable, and that gives an
            // empty result.
            listFiles?.forEach { parent ->
                if (parent.isDirectory) {
                    // A subfolder that cannot be listed makes this throw a NullPointerException.
                    val innerList = parent.listFiles()!!
                    for (file in innerList) {
                        // The suffix check is case-sensitive, so names ending in .MP4 or .jpeg are
                        // left out.
                        if (file.path.endsWith(".mp4")
                            || file.path.endsWith(".jpg")
                            || file.path.endsWith(".mp3")
                        ) {
                            val fileItem = FileItem(filePath = file.absolutePath, false)
                            files.add(fileItem)
                        }
                    }
                }
            }

            // scan folder
            scanFile(context, pathName)
            return files
        }

        suspend fun getIndividualFiles(folder: String): ArrayList<FileItem> {
            val files = ArrayList<FileItem>()
            // File joins the leading-slash child under Downloads. For example, folder "WhatsApp"
            // resolves to .../My All Videos/WhatsApp.
            val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath, "/My All Videos/$folder")
            path.listFiles()?.forEach { file ->
                if (file.path.endsWith(".mp4")
                    || file.path.endsWith(".jpg")
                    || file.path.endsWith(".mp3")
                ){
                    files.add(FileItem(filePath = file.absolutePath, false))
                }
            }
            return files
        }

        fun savefile(context: Context, sourceuri: Uri) {
            // RELATIVE_PATH and this kind of MediaStore insert exist from API 29, so all the work
            // sits inside this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val destinationFilename: String?

                if (sourceuri.path?.endsWith(".jpg") == true) {
                    val ins: InputStream? = context.contentResolver.openInputStream(sourceuri)
                    destinationFilename = System.currentTimeMillis().toString() + ".jpg"
                    try {
                        val values = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, destinationFilename)
                            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                            put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_DOWNLOADS + "/My All Videos" + File.separator + "WhatsApp"
                            )
                        }
                        // When insert returns null, ops stays null and the copy is skipped.
                        val uri =
                            context.contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
                        val ops: OutputStream? =
                            if (uri != null) {
                                context.contentResolver.openOutputStream(uri)
                            } else {
                                null
                            }
                        if (ins != null && ops != null) {
                            // readBytes loads the whole source into memory before writing, and use
                            // already closes ops before the explicit close below.
                            ops.use { it.write(ins.readBytes()) }
                        }
                        ops?.close()
                        ins?.close()
                        Toast.makeText(context, "Status Saved", Toast.LENGTH_SHORT).show()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ins?.close()
                        Toast.makeText(context, "Error occurred", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // These are the same steps as the .jpg branch, with type video/mp4 and a .mp4
                    // name.
                    val ins: InputStream? = context.contentResolver.openInputStream(sourceuri)
                    destinationFilename = System.currentTimeMillis().toString() + ".mp4"
                    try {
                        val values = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, destinationFilename)
                            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                            put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_DOWNLOADS + "/My All Videos" + File.separator + "WhatsApp"
                            )
                        }
                        val uri =
                            context.contentResolver.insert(MediaStore.Files.getContentUri("external"), values)
                        val ops: OutputStream? =
                            if (uri != null) {
                                context.contentResolver.openOutputStream(uri)
                            } else {
                                null
                            }
                        if (ins != null && ops != null) {
                            ops.use { it.write(ins.readBytes()) }
                        }
                        ops?.close()
                        ins?.close()
                        Toast.makeText(context, "Status Saved", Toast.LENGTH_SHORT).show()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ins?.close()
                        Toast.makeText(context, "Error occurred", Toast.LENGTH_SHORT).show()
                    }
                }

                // The scan runs after either branch, whether or not the copy succeeded.
                val filePath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My All Videos/WhatsApp").absolutePath
                scanFile(context, filePath)
            }
        }

        /**
         * Picks .jpg for a .jpg source and .mp4 otherwise. copyTo creates missing parent folders,
         * throws if the target already exists, and lets IO errors reach the caller, so the toast
         * then never shows.
         */
        fun saveFil(context: Context, srcfile: File){
            val destinationFilename: String?
            if (srcfile.path.endsWith(".jpg"))
                destinationFilename = System.currentTimeMillis().toString() + ".jpg"
            else destinationFilename = System.currentTimeMillis().toString() + ".mp4"

            val destinationDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), dirName)
            srcfile.copyTo(File(destinationDir.absolutePath + File.separator + destinationFilename))
            Toast.makeText(context, "Status Downloaded", Toast.LENGTH_SHORT).show()
            // This scans the parent My All Videos folder, not the WhatsApp subfolder that the file
            // was copied into.
            val filePath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My All Videos").absolutePath
            scanFile(context, filePath)
        }

        /**
         * A uri is shared as given. A file is turned into a content uri under the authority
         * "<package>.fileprovider", and getUriForFile throws IllegalArgumentException for a file
         * outside the provider's configured paths. If both arguments are null, no chooser opens.
         */
        fun shareImage(context: Context, uri: Uri? = null, file: File? = null){
            val sharesintnt = Intent(Intent.ACTION_SEND)
            // In the file case, data is set to a null uri; the EXTRA_STREAM set below is what
            // carries the content, and the read grant lets the receiver open it.
            sharesintnt.setDataAndType(uri,"image/*")
            sharesintnt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The accompanying text carries a store link built from this app's package name.
            val shareText = "Download this app to save videos from every app. " +
                    "Here is the link http://play.google.com/store/apps/details?id=${context.packageName}"

            sharesintnt.putExtra(Intent.EXTRA_TEXT, shareText)
            if (uri != null) {
                sharesintnt.putExtra(Intent.EXTRA_STREAM, uri)
                context.startActivity(Intent.createChooser(sharesintnt, "Share File"))
            } else if(file != null){
                val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider",file)
                sharesintnt.putExtra(Intent.EXTRA_STREAM, fileUri)
                context.startActivity(Intent.createChooser(sharesintnt, "Share File"))
            }
        }
    }

}
