package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tech.downloader.vo.DownloadRecord
import kotlinx.coroutines.flow.Flow

/**
 * Status values as the lists read them: 0 downloading, 1 finished, 2 paused, 5 waiting for fresh
 * video info; any other value is a failure. A record is audio when videoHeightSize is "0".
 */
@Dao
interface DownloadRecordDao {
    @Query("SELECT * FROM download_record_table WHERE status = 1 ORDER BY addTimestamp DESC")
    fun getCompleted(): Flow<List<DownloadRecord>>

    @Query("SELECT * FROM download_record_table WHERE status = 5 ORDER BY addTimestamp DESC")
    fun getQueued(): Flow<List<DownloadRecord>>

    @Query("SELECT * FROM download_record_table WHERE status = 0 ORDER BY addTimestamp DESC")
    fun getDownloading(): Flow<List<DownloadRecord>>

    @Query("SELECT * FROM download_record_table WHERE status NOT IN (0, 1, 2, 5) ORDER BY addTimestamp DESC")
    fun getFailed(): Flow<List<DownloadRecord>>

    @Query("SELECT * FROM download_record_table WHERE status = 2 ORDER BY addTimestamp DESC")
    fun getPaused(): Flow<List<DownloadRecord>>

    @Query("SELECT * FROM download_record_table ORDER BY addTimestamp DESC")
    fun getAll(): Flow<List<DownloadRecord>>

    /** Audio downloads in progress. */
    @Query("SELECT COUNT(*) FROM download_record_table WHERE status = 0 AND videoHeightSize = '0'")
    fun getActiveCount(): Flow<Int>

    /** Video downloads in progress. */
    @Query("SELECT COUNT(*) FROM download_record_table WHERE status = 0 AND videoHeightSize != '0'")
    fun getProgressCount(): Flow<Int>

    /** Finished videos, the video player's list. */
    @Query("SELECT * FROM download_record_table WHERE status = 1 AND videoHeightSize != '0' ORDER BY addTimestamp DESC")
    fun getPlayable(): Flow<List<DownloadRecord>>

    /** All downloads in progress. */
    @Query("SELECT COUNT(*) FROM download_record_table WHERE status = 0")
    fun getTotalCount(): Flow<Int>

    @Update
    suspend fun update(record: DownloadRecord)

    @Query("DELETE FROM download_record_table WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun delete(url: String, formatId: String, videoHeightSize: String, abr: Int)

    @Query("SELECT * FROM download_record_table WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr LIMIT 1")
    suspend fun getRecord(url: String, formatId: String, videoHeightSize: String, abr: Int): DownloadRecord?

    @Query("UPDATE download_record_table SET progress = :progress, status = :status WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun updateProgress(url: String, formatId: String, videoHeightSize: String, abr: Int, progress: Float, status: Int)

    @Query("UPDATE download_record_table SET processId = :id WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun updateProgressId(url: String, formatId: String, videoHeightSize: String, abr: Int, id: String)

    @Query("UPDATE download_record_table SET status = :status WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun updateStatus(url: String, formatId: String, videoHeightSize: String, abr: Int, status: Int)

    @Query("UPDATE download_record_table SET progress = 0 WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun resetProgress(url: String, formatId: String, videoHeightSize: String, abr: Int)

    @Query("UPDATE download_record_table SET fileFolder = :fileFolder, fileName = :fileName WHERE url = :url AND formatId = :formatId AND videoHeightSize = :videoHeightSize AND abr = :abr")
    suspend fun updateFile(url: String, formatId: String, videoHeightSize: String, abr: Int, fileFolder: String, fileName: String)

    /** A played file is found by its folder and name. */
    @Query("UPDATE download_record_table SET hasPlayed = 1 WHERE fileFolder = :fileFolder AND fileName = :fileName")
    suspend fun markPlayed(fileFolder: String, fileName: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: DownloadRecord): Long

    @Query("SELECT * FROM download_record_table WHERE url = :url AND status = 0 LIMIT 1")
    suspend fun checkUrlDownloading(url: String): DownloadRecord?

    @Query("SELECT COUNT(*) FROM download_record_table WHERE url = :url AND status = 0")
    suspend fun countByUrlSimple(url: String): Int

    @Query("SELECT * FROM download_record_table WHERE url = :url")
    suspend fun getRecordByUrl(url: String): List<DownloadRecord>

    @Query("SELECT * FROM download_record_table")
    suspend fun getAllRecords(): List<DownloadRecord>
}
