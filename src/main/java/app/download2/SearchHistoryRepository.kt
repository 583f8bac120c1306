/*
 * Wraps the search-history DAO. Reads come from the DAO's flow, while each write runs inside
 * withContext on the given dispatcher and suspends until the DAO call returns.
 */
package app.download2

import com.tech.downloader.vo.SearchHistory
import dao.SearchHistoryDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SearchHistoryRepository(
    val dao: SearchHistoryDao,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * The flow is taken once when the repository is built and is shared by all collectors.
     */
    val allHistory: Flow<List<SearchHistory>> = dao.getAll()

    suspend fun insertAsync(history: SearchHistory) {
        withContext(dispatcher) {
            dao.insert(history)
        }
    }

    suspend fun deleteAsync(history: SearchHistory) {
        withContext(dispatcher) {
            dao.delete(history)
        }
    }

    suspend fun deleteAllAsync() {
        withContext(dispatcher) {
            dao.deleteAll()
        }
    }
}
