package app.download2

import app.util.findDownloadedFile
import com.tech.downloader.vo.DownloadRecord
import java.io.File
import kh.a_2

class DeleteDownloadContinuation(private val repository: DownloadRecordRepository, private val record: DownloadRecord) {
    suspend fun deleteDownload() {
        val file: File = findDownloadedFile(
            repository.context,
            record
        )
        a_2.a.a("deleteDownload: ${file.toURI()}, $file")
        // The Boolean from deleting the file is ignored, so the row is removed even if the file
        // remains.
        repository.deleteFile(file)
        repository.delete(record)
    }
}
