package com.tech.downloader.ui.search

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.download2.SearchSuggestRepository
import com.tech.downloader.di.DataModule
import com.tech.downloader.di.NetworkModule
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.network.awaitValue
import com.tech.downloader.ui.dialog.DeleteAllSearchHistoryDialogFragment
import com.tech.downloader.vo.SearchHistory
import com.tech.downloader.vo.SearchSuggest
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search screen's suggestions and the browsing history's delete-all, through SearchViewModel as the screens call it. */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    @get:Rule
    val server = LocalServerRule()

    private fun viewModel(): SearchViewModel {
        val db = DataModule.provideSearchHistoryDatabase(RuntimeEnvironment.getApplication())
        return SearchViewModel(
            DataModule.provideSearchHistoryRepository(db.SearchHistoryDao(), Dispatchers.IO),
            SearchSuggestRepository(NetworkModule.provideSearchSuggestApi(NetworkModule.provideOkHttpClient()), Dispatchers.IO)
        )
    }

    private fun SearchViewModel.historyOnceSized(size: Int): List<SearchHistory> {
        allHistory.observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        while (allHistory.value?.size != size && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return allHistory.value.orEmpty()
    }

    @Test
    fun typingShowsSavedSearchesThenTheServersSuggestions() {
        val viewModel = viewModel()
        viewModel.insert(SearchHistory(keywords = "guitar solo", url = "http://127.0.0.1/search?q=guitar+solo"))
        viewModel.historyOnceSized(1)

        viewModel.getSuggest(search = "guitar")
        assertEquals(
            listOf(SearchSuggest("guitar solo", true), SearchSuggest("guitar chords for beginners", false),
                SearchSuggest("guitar cover summer", false), SearchSuggest("acoustic guitar cover", false)),
            viewModel.suggest.awaitValue()
        )
    }

    @Test
    fun confirmingDeleteAllEmptiesTheHistory() {
        val viewModel = viewModel()
        viewModel.insert(SearchHistory(url = "http://127.0.0.1/a"))
        viewModel.insert(SearchHistory(url = "http://127.0.0.1/b"))
        assertEquals(2, viewModel.historyOnceSized(2).size)

        // wired as Search2Fragment's toolbar item does
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialogFragment = DeleteAllSearchHistoryDialogFragment()
        dialogFragment.listener = object : DeleteAllSearchHistoryDialogFragment.DeleteAllListener {
            override fun onConfirmed() {
                viewModel.deleteAll()
            }
        }
        dialogFragment.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        (dialogFragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(0, viewModel.historyOnceSized(0).size)
    }
}
