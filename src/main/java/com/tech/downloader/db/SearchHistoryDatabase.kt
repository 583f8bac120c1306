/*
 * Declares the Room database that stores SearchHistory rows at schema version 1 and exposes its
 * DAO; Room generates the implementation and exports the schema.
 */
package com.tech.downloader.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.tech.downloader.vo.SearchHistory
import dao.SearchHistoryDao

@Database(entities = [SearchHistory::class], version = 1, exportSchema = true)
abstract class SearchHistoryDatabase : RoomDatabase() {

    abstract fun SearchHistoryDao(): SearchHistoryDao

    companion object {
        @Volatile
        private var INSTANCE: SearchHistoryDatabase? = null
    }

}
