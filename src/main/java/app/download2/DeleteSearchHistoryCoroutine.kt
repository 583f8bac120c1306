/*
 * Deletes the one search-history entry it was built with through the repository's DAO. Unlike
 * deleteAsync, it doesn't switch to the repository dispatcher.
 */
package app.download2

import com.tech.downloader.vo.SearchHistory
import kotlinx.coroutines.CoroutineScope

class DeleteSearchHistoryCoroutine (
    private val repository: SearchHistoryRepository,
    private val history: SearchHistory
) : suspend (CoroutineScope) -> Unit {
    /** The block form, as withContext runs it. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        repository.dao.delete(history)
    }
}
