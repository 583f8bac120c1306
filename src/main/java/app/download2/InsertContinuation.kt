/*
 * Inserts one record through the repository's DAO and returns the Long the DAO gives back, without
 * switching dispatcher.
 */
package app.download2

import com.tech.downloader.vo.DownloadRecord

class InsertContinuation(private val repository: DownloadRecordRepository, private val record: DownloadRecord) {
    suspend fun insert(): Long {
        return repository.dao.insert(record)
    }
}
