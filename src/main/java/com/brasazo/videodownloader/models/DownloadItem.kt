/*
 * Room entity for rows in download_table; some properties map to differently named columns.
 */
package com.brasazo.videodownloader.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "download_table")
data class DownloadItem(
    @ColumnInfo(name = "downloading_id") val downloadID : String ,
    val fileName : String,
    @ColumnInfo(name = "url") val fileUrl : String,
    @ColumnInfo(name = "downloadBytes") var downloadedBytes : Long,
    @ColumnInfo(name = "totalBytes") var totalByte : Long,
    var progress   : Int,
    var status : Int,
    var notificationID : Int ) {
    /**
     * Declared outside the constructor, so equals and copy ignore it; leaving it at 0 lets Room
     * generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id : Int = 0
}
