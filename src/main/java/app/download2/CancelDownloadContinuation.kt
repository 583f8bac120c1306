/*
 * Cancels a download by deleting the .part and .ytdl temporary files that sit beside the
 * downloaded file's path, then deleting its database record, all through DownloadRecordRepository.
 */
package app.download2

import app.util.DownloadUtilsKt.findDownloadedFile
import com.tech.downloader.vo.DownloadRecord
import java.io.File
import logging.AppLogger

class CancelDownloadContinuation(private val repository: DownloadRecordRepository, private val record: DownloadRecord) {
    suspend fun cancelDownload() {
        // Xóa các tệp tạm
        val partFile = File(findDownloadedFile(repository.context, record).absolutePath + ".part")
        val ytdlFile = File(findDownloadedFile(repository.context, record).absolutePath + ".ytdl")
        AppLogger.d(".part file: ${partFile.toURI()}, $partFile")
        AppLogger.d(".ytdl file: ${ytdlFile.toURI()}, $ytdlFile")
        // deleteFile only logs a SecurityException, so a temp file that cannot be removed never
        // blocks the record deletion below.
        repository.deleteFile(partFile)
        repository.deleteFile(ytdlFile)
        repository.delete(record)
    }
}
