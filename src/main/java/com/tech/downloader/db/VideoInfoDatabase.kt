/*
 * Declares the Room database that stores VideoInfo rows at schema version 3 and exposes its DAO,
 * registering VideoFormatConverter for columns Room cannot map on its own; no schema is exported.
 */
package com.tech.downloader.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.tech.downloader.vo.VideoInfo
import dao.VideoFormatConverter
import dao.VideoInfoDao

@Database(entities = [VideoInfo::class], version = 3, exportSchema = false)
@TypeConverters(value = [VideoFormatConverter::class])
abstract class VideoInfoDatabase : RoomDatabase() {

    abstract fun VideoInfoDao(): VideoInfoDao

    companion object {
        @Volatile
        private var INSTANCE: VideoInfoDatabase? = null
    }

}
