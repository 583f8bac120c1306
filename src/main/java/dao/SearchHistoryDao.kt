package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tech.downloader.vo.SearchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {
    /**
     * Newest first: a repeated search replaces its row, which then counts as the newest.
     */
    @Query("SELECT * FROM search_history_table ORDER BY rowid DESC")
    fun getAll(): Flow<List<SearchHistory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(history: SearchHistory)

    @Delete
    suspend fun delete(history: SearchHistory)

    @Query("DELETE FROM search_history_table")
    suspend fun deleteAll()

    /**
     * Earlier searched keywords that contain the typed text, newest first.
     */
    @Query("SELECT keywords FROM search_history_table WHERE keywords != '' AND keywords LIKE '%' || :keyword || '%' GROUP BY keywords ORDER BY MAX(rowid) DESC")
    suspend fun searchSuggest(keyword: String): List<String>
}
