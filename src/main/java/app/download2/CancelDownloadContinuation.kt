package app.download2

import app.util.DownloadUtilsKt.findDownloadedFile
import com.tech.downloader.vo.DownloadRecord
import java.io.File
import logging.AppLogger

class CancelDownloadContinuation(private val repository: DownloadRecordRepository, private val record: DownloadRecord) {
    suspend fun cancelDownload() {
        // Xóa các tệp tạm
        val file = File(findDownloadedFile(repository.context, record).absolutePath + ".part")
        val file1 = File(findDownloadedFile(repository.context, record).absolutePath + ".ytdl")
        AppLogger.d(".part file: ${file.toURI()}, $file")
        AppLogger.d(".ytdl file: ${file1.toURI()}, $file1")
        repository.deleteFile(file)
        repository.deleteFile(file1)
        // The row is removed after both delete attempts, even if they fail.
        repository.delete(record)
    }
}
