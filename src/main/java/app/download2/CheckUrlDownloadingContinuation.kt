/*
 * Passes a URL straight to the DAO's checkUrlDownloading query and returns its record or null,
 * running in the caller's coroutine context.
 */
package app.download2

import com.tech.downloader.vo.DownloadRecord

class CheckUrlDownloadingContinuation(private val repository: DownloadRecordRepository, private val url: String) {
    suspend fun checkUrlDownloading(): DownloadRecord? {
        return repository.dao.checkUrlDownloading(url)
    }
}
