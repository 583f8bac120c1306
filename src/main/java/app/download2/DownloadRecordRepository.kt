package app.download2

import android.content.Context
import app.db.DownloadRecordDao
import com.tech.downloader.vo.DownloadRecord
import java.io.File
import java.io.IOException
import logging.AppLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Rows are identified by url, formatId, videoHeightSize and abr together, and suspend DAO calls
 * run on dispatcher.
 */
class DownloadRecordRepository(
    val dao: DownloadRecordDao,
    val context: Context,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Each Flow is taken from the DAO once, at construction, and shared by all collectors.
     */
    val completedRecords: Flow<List<DownloadRecord>> = dao.getCompleted()
    val queuedRecords: Flow<List<DownloadRecord>> = dao.getQueued()
    val downloadingRecords: Flow<List<DownloadRecord>> = dao.getDownloading()
    val failedRecords: Flow<List<DownloadRecord>> = dao.getFailed()
    val pausedRecords: Flow<List<DownloadRecord>> = dao.getPaused()
    val allRecords: Flow<List<DownloadRecord>> = dao.getAll()
    val activeCount: Flow<Int> = dao.getActiveCount()
    val progressCount: Flow<Int> = dao.getProgressCount()
    val playableRecords: Flow<List<DownloadRecord>> = dao.getPlayable()
    val totalCount: Flow<Int> = dao.getTotalCount()

    suspend fun update(record: DownloadRecord) = withContext(dispatcher) {
        dao.update(record)
    }

    /**
     * Deletes by the record's four key fields, not by passing the whole record.
     */
    suspend fun delete(record: DownloadRecord) = withContext(dispatcher) {
        dao.delete(
            url = record.url,
            formatId = record.formatId,
            videoHeightSize = record.videoHeightSize,
            abr = record.abr
        )
    }

    /**
     * Returns null when no row matches all four keys.
     */
    suspend fun getRecord(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int
    ): DownloadRecord? = withContext(dispatcher) {
        dao.getRecord(
            url = url,
            formatId = formatId,
            videoHeightSize = videoHeightSize,
            abr = abr
        )
    }

    suspend fun updateProgress(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int,
        progress: Float
    ) = withContext(dispatcher) {
        dao.updateProgress(
            url = url,
            formatId = formatId,
            videoHeightSize = videoHeightSize,
            abr = abr,
            progress = progress,
            0
        )
    }

    suspend fun updateProgressId(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int,
        id: String
    ) = withContext(dispatcher) {
        dao.updateProgressId(
            url = url,
            formatId = formatId,
            videoHeightSize = videoHeightSize,
            abr = abr,
            id = id
        )
    }

    suspend fun updateStatus(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int,
        status: Int,
        resetProgress: Boolean = false,
    ) = withContext(dispatcher) {
        dao.updateStatus(
            url = url,
            formatId = formatId,
            videoHeightSize = videoHeightSize,
            abr = abr,
            status = status
        )

        // The progress reset is a second DAO call made after the status write, only when
        // resetProgress is true.
        if (resetProgress) {
            dao.resetProgress(
                url = url,
                formatId = formatId,
                videoHeightSize = videoHeightSize,
                abr = abr,
            )
        }
    }

    /**
     * Matches on url and formatId only, so it ignores videoHeightSize and abr.
     */
    suspend fun markDownloadRecordBePlayed(formatId: String, url: String) = withContext(dispatcher) {
        dao.markPlayed(url, formatId)
    }

     /**
      * This is not wrapped in withContext, so it runs on the caller's context. SecurityException
      * and IOException are logged instead of thrown.
      */
     fun deleteFile(file: File) {
        try { file.delete() } catch (e: SecurityException) { AppLogger.e(e) } catch (e: IOException) { AppLogger.e(e) }
    }
}
