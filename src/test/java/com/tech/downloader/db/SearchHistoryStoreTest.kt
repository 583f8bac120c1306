package com.tech.downloader.db

import app.download2.DeleteAllSearchHistoryCoroutine
import app.download2.DeleteSearchHistoryCoroutine
import com.tech.downloader.di.DataModule
import com.tech.downloader.vo.SearchHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchHistoryStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun historyIsAddedSuggestedAndDeleted() = runBlocking {
        val db = DataModule.provideSearchHistoryDatabase(context)
        val repo = DataModule.provideSearchHistoryRepository(db.SearchHistoryDao(), Dispatchers.IO)
        repo.insertAsync(SearchHistory(keywords = "cats", url = "http://127.0.0.1/s?q=cats"))
        repo.insertAsync(SearchHistory(keywords = "dogs", url = "http://127.0.0.1/s?q=dogs"))
        repo.insertAsync(SearchHistory(url = "http://127.0.0.1/page"))
        repo.insertAsync(SearchHistory(keywords = "cats", url = "http://127.0.0.1/s?q=cats"))

        assertEquals(listOf("cats"), repo.dao.searchSuggest("at"))
        val all = repo.allHistory.first()
        assertEquals(listOf("http://127.0.0.1/s?q=cats", "http://127.0.0.1/page", "http://127.0.0.1/s?q=dogs"), all.map { it.url })

        withContext(repo.dispatcher, DeleteSearchHistoryCoroutine(repo, all[0]))
        assertEquals(emptyList<String>(), repo.dao.searchSuggest("at"))
        withContext(repo.dispatcher, DeleteAllSearchHistoryCoroutine(repo))
        assertEquals(0, repo.allHistory.first().size)
        db.close()
    }
}
