/*
 * Room access to queue_table: observes all queued rows as LiveData, reads the single earliest row
 * by time, and inserts or deletes rows, skipping inserts whose key already exists.
 */
package com.brasazo.videodownloader.models.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brasazo.videodownloader.models.Queue

@Dao
interface QueueDao {

    @Query("SELECT * FROM queue_table")
    fun getAll(): LiveData<List<Queue>>

    // Oldest queued item first
    @Query("SELECT * FROM queue_table Order by time ASC LIMIT 1")
    fun getFAFOItem() : Queue

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertQueue(queue: Queue)

    @Delete
    fun deleteFromQueue(queue: Queue)

}
