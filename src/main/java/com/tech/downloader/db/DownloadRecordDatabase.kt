/*
 * Declares the Room database that stores DownloadRecord rows at schema version 10 and exposes its
 * DAO; Room generates the implementation and exports the schema.
 */
package com.tech.downloader.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.tech.downloader.vo.DownloadRecord
import dao.DownloadRecordDao

@Database(entities = [DownloadRecord::class], version = 10, exportSchema = true)
abstract class DownloadRecordDatabase : RoomDatabase() {
    abstract fun DownloadRecordDao(): DownloadRecordDao

    companion object {
        @Volatile
        private var INSTANCE: DownloadRecordDatabase? = null
    }
}
