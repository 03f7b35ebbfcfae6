/*
 * Room access to download_table: inserts rows, streams all rows as LiveData, updates byte progress
 * by downloading id, and finds or deletes rows by URL, progress value or id.
 */
package com.brasazo.videodownloader.models.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brasazo.videodownloader.models.DownloadItem

@Dao
interface DownloadDoa {

    /**
     * With IGNORE, inserting a row whose key already exists leaves the stored row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDownloadItem(downloadItem: DownloadItem)

    @Query("SELECT * from download_table")
    fun getAllDownloads() : LiveData<List<DownloadItem>>

    /**
     * SQLite LIKE ignores ASCII case and treats % or _ inside the id as wildcards.
     */
    @Query("UPDATE download_table SET progress = :newProgress, downloadBytes = :newDownloadedBytes, totalBytes = :newTotalBytes  WHERE downloading_id LIKE :downloadingId")
    fun updateProgress(newProgress : Int, newDownloadedBytes : Long, newTotalBytes : Long,  downloadingId : String)

    /** Null when no row has this URL. */
    @Query("SELECT * from download_table WHERE url LIKE :url")
    fun isSameTask(url: String): DownloadItem?

    @Query("DELETE FROM download_table WHERE progress = :newprogress")
    fun deleteItem(newprogress : Int)

    @Query("DELETE FROM download_table WHERE downloading_id = :downloadingId")
    fun deleteItemWithId(downloadingId: String)


}
