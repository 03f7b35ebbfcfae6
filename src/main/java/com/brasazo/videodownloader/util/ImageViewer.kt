/*
 * Shows images in full-screen dialogs loaded by Glide, with back, share and save buttons that pass
 * the work to StorageHelper. It also converts a bitmap drawable to a Base64 PNG string.
 * showImageDialog takes one string that may be either a file path or a uri string. showPhotoView
 * takes a content Uri and a file path separately: the path is used for display, and the uri is
 * preferred for saving and sharing.
 */
package com.brasazo.videodownloader.util

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import android.view.LayoutInflater
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.databinding.ImgviewerBinding
import com.brasazo.videodownloader.databinding.ShowImageDialogBinding
import java.io.ByteArrayOutputStream
import java.io.File

object ImageViewer {

    fun showImageDialog(context: Context, uri: String? = null) {
        val binding = ShowImageDialogBinding.inflate(LayoutInflater.from(context))
        val imgDialog = Dialog(context, -1)
        imgDialog.setContentView(binding.root)
        imgDialog.window!!.setWindowAnimations(R.style.DialogAnimation)
        imgDialog.setCancelable(true)
        imgDialog.show()
        // The image loads after show(). When uri is null, nothing is drawn and the share button
        // does nothing.
        uri?.let { url -> Glide.with(context).load(url).into(binding.photoView) }
        binding.backBtn.setOnClickListener { imgDialog.dismiss() }
        binding.btnShare.setOnClickListener {
            // A file on disk goes through the FileProvider; a content:// item keeps its uri.
            uri?.let { image_url_uri ->
                if (File(image_url_uri).isFile) StorageHelper.shareImage(context, file = File(image_url_uri))
                else StorageHelper.shareImage(context, image_url_uri.toUri(), null)
            }
        }
    }

    fun showPhotoView(context: Context, uri: Uri? = null, filePath: String? = null){
        val binding = ImgviewerBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context, -1)
        dialog.setContentView(binding.root)

        // Only filePath is drawn, so a dialog opened with just a uri shows no image but can still
        // save and share it.
        filePath?.let {
            Glide.with(context).load(filePath).into(binding.photoView)
        }
        binding.backBtn.setOnClickListener { dialog.dismiss() }
        binding.downloadfullstatus.setOnClickListener {
            // The uri is preferred over filePath. savefile copies through MediaStore, while
            // saveFil copies the file on disk.
            if (uri != null){
                StorageHelper.savefile(context, uri)
            } else if (filePath != null){
                val file = File(filePath)
                StorageHelper.saveFil(context, file)
            }
        }
        binding.sharePhoto.setOnClickListener {
            // When uri is null, filePath must be set, or the !! throws.
            if(uri != null) StorageHelper.shareImage(context, uri)
            else StorageHelper.shareImage(context, file = File(filePath!!))
        }

        dialog.show()
    }

    /**
     * Returns null for anything that is not a BitmapDrawable, including null. PNG is lossless, so
     * the quality value 100 has no effect, and Base64.DEFAULT inserts line breaks into the output.
     */
    fun drawableToBase64(drawable: Drawable?): String? {
        if(drawable is BitmapDrawable){
            val bitmap = drawable.bitmap
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val imageByteArray: ByteArray = baos.toByteArray()
            return Base64.encodeToString(imageByteArray, Base64.DEFAULT)
        }
        return null
    }

}
