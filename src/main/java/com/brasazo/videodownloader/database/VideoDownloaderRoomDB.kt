package com.brasazo.videodownloader.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brasazo.videodownloader.models.DownloadItem
import com.brasazo.videodownloader.models.Queue
import com.brasazo.videodownloader.models.dao.DownloadDoa
import com.brasazo.videodownloader.models.dao.QueueDao

@Database(
    entities = [DownloadItem::class, Queue::class],
    version = 1, exportSchema = false
)
abstract class VideoDownloaderRoomDB : RoomDatabase() {

    abstract fun queueItemDao(): QueueDao

    abstract fun downloadItemDao(): DownloadDoa

    companion object {
        @Volatile
        private var INSTANCE: VideoDownloaderRoomDB? = null

        /**
         * Builds from the application context so that no activity is kept alive by the singleton.
         */
        fun getInstance(context: Context): VideoDownloaderRoomDB {
            var instance = INSTANCE
            if (instance == null) {
                synchronized(this) {
                    // Another thread may have built it while this one waited for the lock.
                    // fallbackToDestructiveMigration means a version change with no migration
                    // drops and recreates the tables. Stored downloads and queue rows are lost.
                    instance = INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        VideoDownloaderRoomDB::class.java,
                        "video_downloader_database"
                    ).fallbackToDestructiveMigration()

                        .build()
                    INSTANCE = instance
                }

            }
            return instance as VideoDownloaderRoomDB
        }
    }
}
