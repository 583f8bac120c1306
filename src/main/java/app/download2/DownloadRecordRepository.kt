/*
 * Gives the app one place to read and change download records and their files. Query streams come
 * straight from DownloadRecordDao as properties, while most writes are suspend functions that move
 * the DAO call onto the injected dispatcher. A record is addressed by four values, url, formatId,
 * videoHeightSize and abr, which are passed together to every keyed DAO call. The continuation
 * classes receive this repository and use its dao, context and deleteFile directly, so insert and
 * checkUrlDownloading run in the caller's context rather than on dispatcher.
 */
package app.download2

import android.content.Context
import com.tech.downloader.vo.DownloadRecord
import dao.DownloadRecordDao
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import logging.AppLogger

class DownloadRecordRepository(
    val dao: DownloadRecordDao,
    val context: Context,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Each stream is taken from the DAO once, when the repository is built, and the same Flow
     * instance is handed to every reader of the property.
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
     * Only the four key fields of the passed record are used; its other values do not affect which
     * row is deleted.
     */
    suspend fun delete(record: DownloadRecord) = withContext(dispatcher) {
        dao.delete(
            url = record.url,
            formatId = record.formatId,
            videoHeightSize = record.videoHeightSize,
            abr = record.abr
        )
    }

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
        // Progress writes through this path always pass 0 as the error code;
        // updateProgressAndErrCode is the way to store any other code.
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

        // The reset is a second DAO call after the status write and runs only when asked; by
        // default progress is left as it was.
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
     * Matches the downloaded file by its folder and name.
     */
    suspend fun markDownloadRecordBePlayed(fileFolder: String, fileName: String) = withContext(dispatcher) {
        dao.markPlayed(fileFolder, fileName)
    }

    suspend fun insert(record: DownloadRecord): Long = InsertContinuation(this, record).insert()

    suspend fun checkUrlDownloading(url: String): DownloadRecord? =
        CheckUrlDownloadingContinuation(this, url).checkUrlDownloading()

    /**
     * Unlike the other DAO calls here, this one is not wrapped in withContext, so it runs on the
     * caller's dispatcher.
     */
    suspend fun countByUrlSimple(url: String): Int = dao.countByUrlSimple(url)

    /**
     * Writes progress and status together; a file name reported at the end is stored as the
     * record's folder and name.
     */
    suspend fun updateProgressAndErrCode(
        fileUrl: String,
        fileFormatId: String,
        videoHeight: String,
        audioBitrate: Int,
        progress: Float,
        errCode: Int,
        fileName: String = "",
        existedFile: Boolean,
        isPlaylist: Boolean
    ) = withContext(dispatcher) {
        dao.updateProgress(fileUrl, fileFormatId, videoHeight, audioBitrate, progress, errCode)
        if (fileName.isNotEmpty()) {
            // Example: "/downloads/a.mp4" stores folder "/downloads" and name "a.mp4"; a plain
            // "a.mp4" keeps the stored folder, or an empty one if no record matches.
            val file = File(fileName)
            // yt-dlp may report a bare file name: the record's folder then stays.
            val folder = file.parent ?: getRecord(fileUrl, fileFormatId, videoHeight, audioBitrate)?.fileFolder.orEmpty()
            dao.updateFile(fileUrl, fileFormatId, videoHeight, audioBitrate, folder, file.name)
        }
    }

     /**
      * Not a suspend function, so the disk delete runs on the calling thread; the Boolean result
      * of delete is ignored and exceptions are only logged.
      */
     fun deleteFile(file: File) {
        try { file.delete() } catch (e: SecurityException) { AppLogger.e(e) } catch (e: IOException) { AppLogger.e(e) }
    }
}
