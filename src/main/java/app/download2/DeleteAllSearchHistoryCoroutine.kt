package app.download2

class DeleteAllSearchHistoryCoroutine (
    private val repository: SearchHistoryRepository
) {
    /**
     * Removes every history row, running on the caller's context.
     */
    suspend operator fun invoke() {
        repository.dao.deleteAll()
    }
}
