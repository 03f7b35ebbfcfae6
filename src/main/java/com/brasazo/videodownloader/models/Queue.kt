package com.brasazo.videodownloader.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "queue_table")
data class Queue(
    val fileName : String,
    val fileUrl : String
){
    /**
     * Declared outside the constructor, so id is ignored by equals, hashCode and copy.
     */
    @PrimaryKey(autoGenerate = true)
    var id :Int = 0
    // Enqueue time; QueueDao.getFAFOItem takes the oldest first.
    var time : Long = System.currentTimeMillis()
}
