package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tech.downloader.vo.VideoInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(e: VideoInfo)

    /**
     * Keeps the 50 newest entries.
     */
    @Query("DELETE FROM video_info_table WHERE addTimestamp NOT IN (SELECT addTimestamp FROM video_info_table ORDER BY addTimestamp DESC LIMIT 50)")
    suspend fun trimToLimit()

    @Query("SELECT * FROM video_info_table ORDER BY addTimestamp DESC")
    fun observeAll(): Flow<List<VideoInfo>>

    @Query("SELECT * FROM video_info_table WHERE originUrl = :url")
    suspend fun getByOriginUrl(url: String): VideoInfo?
}
