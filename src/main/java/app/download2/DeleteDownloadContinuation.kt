/*
 * Deletes a download's file from disk and then its record row, both through
 * DownloadRecordRepository.
 */
package app.download2

import app.util.DownloadUtilsKt.findDownloadedFile
import com.tech.downloader.vo.DownloadRecord
import java.io.File
import logging.AppLogger

class DeleteDownloadContinuation(private val repository: DownloadRecordRepository, private val record: DownloadRecord) {
    suspend fun deleteDownload() {
        val file: File = findDownloadedFile(
            repository.context,
            record
        )
        AppLogger.d("deleteDownload: ${file.toURI()}, $file")
        // A failed file delete is only logged, so the row below is removed either way.
        repository.deleteFile(file)
        repository.delete(record)
    }
}
