/*
 * Lists saved files with an icon, a thumbnail, the size on disk and the name. Tapping a card
 * passes the `FileItem` to `onClick`. The overflow menu shares the file directly. For delete and
 * for every other menu item the adapter changes nothing itself: it calls `onItemChanged(position,
 * isRename)` only when the file still exists. This leaves the file operation, the change to `list`
 * and the adapter notification to the caller.
 */
package com.brasazo.videodownloader.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.models.FileItem
import com.brasazo.videodownloader.util.StorageHelper
import java.io.File

class SavedFileRecycleView(
    val context: Context,
    val list: List<FileItem>,
    val onClick: (FileItem) -> Unit,
    val onItemChanged: (position: Int, isRename: Boolean) -> Unit
) :
    RecyclerView.Adapter<SavedFileRecycleView.FileViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        return FileViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.saved_files_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class FileViewHolder(val item: View) : RecyclerView.ViewHolder(item) {
        val parent = item.findViewById<MaterialCardView>(R.id.parentLayout)
        val view = item.findViewById<ImageView>(R.id.img_progress)
        val size = item.findViewById<TextView>(R.id.textSize)
        val icon = item.findViewById<ImageView>(R.id.playic)
        val fileName = item.findViewById<TextView>(R.id.fileName)
        val menuBtn = item.findViewById<ImageView>(R.id.menu)

        fun bind(position: Int) {
            // Both listeners capture `position` and read `list[position]` when clicked, so the
            // list must not change without the adapter being notified.
            menuBtn.setOnClickListener {
                showMenu(position)
            }
            parent.setOnClickListener {
                onClick(list[position])
            }
            // This icon check tests the suffix without a dot, so a path ending in "jpg" or "mp3"
            // is enough.
            if (list[position].filePath.endsWith("jpg")) {
                icon.setImageResource(R.drawable.image)
            } else if (list[position].filePath.endsWith("mp3")) {
                icon.setImageResource(R.drawable.music)
            } else {
                icon.setImageResource(R.drawable.play)
            }
            // Only paths ending in ".mp4" or ".jpg" get a real thumbnail. Any other path, for
            // example "song.mp3", gets the fixed `mp3new` drawable. `or` evaluates both sides.
            if (list[position].filePath.endsWith(".mp4") or list[position].filePath.endsWith(".jpg")) {
                Glide.with(context).load(list[position].filePath).into(view)
            } else {
                Glide.with(context).load(R.drawable.mp3new).into(view)
            }
            // `File.length()` returns 0 for a missing file, so such a row shows a zero size
            // instead of failing.
            size.text = Formatter.formatFileSize(context, File(list[position].filePath).length())
            // Shows only the last path segment, so "/a/b/clip.mp4" shows "clip.mp4".
            fileName.text = File(list[position].filePath).name
        }

        fun showMenu(position: Int) {
            // The theme wrapper applies the popup style to the menu without changing the adapter's
            // own context.
            val wrapper: Context = ContextThemeWrapper(context, R.style.Theme_App_PopupMeen)
            val menu = PopupMenu(wrapper, menuBtn, Gravity.START)
            menu.menuInflater.inflate(R.menu.file_menu, menu.menu)

            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.share -> {
                        StorageHelper.shareImage(context, file = File(list[position].filePath))
                        return@setOnMenuItemClickListener true
                    }

                    R.id.delete -> {
                        val file = File(list[position].filePath)
                        // If the file is already gone, no callback is made, but the menu still
                        // closes because the click reports that it was handled.
                        if (file.exists()) {
                            onItemChanged(position, false)
                        }
                        return@setOnMenuItemClickListener true
                    }

                    else -> {
                        // This branch takes every menu item other than share and delete and
                        // reports it as a rename.
                        val file = File(list[position].filePath)
                        if (file.exists()) {
                            onItemChanged(position, true)
                        }
                        return@setOnMenuItemClickListener true
                    }
                }
            }

            menu.show()

        }
    }
}
