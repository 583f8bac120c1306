/*
 * Deletes every search-history row through the repository's DAO and runs in the caller's context,
 * without switching to the repository dispatcher.
 */
package app.download2

import kotlinx.coroutines.CoroutineScope

class DeleteAllSearchHistoryCoroutine (
    private val repository: SearchHistoryRepository
) : suspend (CoroutineScope) -> Unit {
    /** The block form, as withContext runs it. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        repository.dao.deleteAll()
    }
}
