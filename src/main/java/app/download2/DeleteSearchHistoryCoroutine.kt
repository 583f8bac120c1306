package app.download2

import com.tech.downloader.vo.SearchHistory

class DeleteSearchHistoryCoroutine (
    private val repository: SearchHistoryRepository,
    private val history: SearchHistory
) {
    /**
     * Calls the DAO directly, without switching to the repository's dispatcher.
     */
    suspend operator fun invoke() {
        repository.dao.delete(history)
    }
}
