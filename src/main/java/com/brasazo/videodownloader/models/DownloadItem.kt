package com.brasazo.videodownloader.models

data class DownloadItem(
    val downloadID : String ,
    val fileName : String,
    val fileUrl : String,
    var downloadedBytes : Long,
    var totalByte : Long,
    var progress   : Int,
    var status : Int,
    var notificationID : Int ) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore id.
     */
    var id : Int = 0
}
