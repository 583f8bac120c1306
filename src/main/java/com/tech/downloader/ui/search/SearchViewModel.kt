/*
 * Backs the search screen. It exposes saved history as LiveData, keeps the current keyword used to
 * build the Google and YouTube search URLs, and runs history deletes and inserts in
 * viewModelScope. getSuggest builds one suggestion list from history matches followed by network
 * suggestions, then posts it to suggest.
 */
package com.tech.downloader.ui.search

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.download2.DeleteAllSearchHistoryCoroutine
import app.download2.DeleteSearchHistoryCoroutine
import app.download2.SearchHistoryRepository
import app.download2.SearchSuggestCoroutine
import app.download2.SearchSuggestRepository
import app.downloader.Result
import app.downloader.safeLaunch
import com.tech.downloader.vo.SearchHistory
import com.tech.downloader.vo.SearchSuggest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import web.GoogleUrlBuilder

@HiltViewModel
class SearchViewModel @Inject constructor(
    val repoSearchHistory: SearchHistoryRepository,
    private val repoSearchSuggest: SearchSuggestRepository
) : ViewModel() {

    /**
     * asLiveData collects the repository's history flow on the IO dispatcher while the LiveData
     * has active observers.
     */
    val allHistory = repoSearchHistory.allHistory.asLiveData(Dispatchers.IO)

    private val _suggest = MutableLiveData<List<SearchSuggest>>()
    val suggest: LiveData<List<SearchSuggest>> = _suggest
    /**
     * The keyword starts empty, and both URL builders read whatever was set last.
     */
    private var _searchKeyword: String = ""

    var searchKeyword: String
        get() = _searchKeyword
        set(value) {
            //.. update searchKeyword
            _searchKeyword = value
        } //end set

    fun getGoogleUrl(): String {
        return GoogleUrlBuilder.build(_searchKeyword)
    }

    fun getYoutubeUrl(): String {
        // Uri.encode percent-encodes the keyword, so "cats & dogs" becomes "cats%20%26%20dogs".
        return "https://m.youtube.com/results?search_query=${Uri.encode(_searchKeyword)}"
    }

    fun delete(history: SearchHistory) = viewModelScope.safeLaunch{
        // The delete runs on the repository's own dispatcher.
        withContext(repoSearchHistory.dispatcher) { DeleteSearchHistoryCoroutine(repoSearchHistory, history)() }
    }

    fun deleteAll() = viewModelScope.safeLaunch {
        withContext(repoSearchHistory.dispatcher) { DeleteAllSearchHistoryCoroutine(repoSearchHistory)() }
    }

    fun insert(history: SearchHistory) = viewModelScope.safeLaunch {
        repoSearchHistory.insertAsync(history)
    }

    /**
     * lang defaults to the device locale string, such as "en_US".
     */
    fun getSuggest(
        lang: String = Locale.getDefault().toString(),
        search: String
    ) = viewModelScope.safeLaunch {

        val finalList = mutableListOf<SearchSuggest>()

        val dbList = withContext(viewModelScope.coroutineContext) {
            repoSearchHistory.dao.searchSuggest(search)
        }
        // History matches are added first, with fromDb true, so they always come before network
        // suggestions.
        finalList.addAll(dbList.map { SearchSuggest(it, true) })

        val nwRes = withContext(repoSearchSuggest.dispatcher) { SearchSuggestCoroutine(repoSearchSuggest, search, lang)() }
        when(nwRes) {
            is Result.NetworkError,
            is Result.Failure -> {
                // A failed network call posts only the history matches.
                _suggest.postValue(finalList.toList())
            }

            is Result.Success -> {
                // Nothing is removed as a duplicate, so history ["cat"] plus network ["cat",
                // "cats"] gives cat(true), cat(false), cats(false), and the diff callback keeps
                // both "cat" entries apart.
                finalList.addAll(nwRes.value.suggestionItemList.map {
                        SearchSuggest(it.suggestion.data, false)
                } )
                // postValue is used so the result can be posted from a background thread, and
                // toList posts a copy rather than the list being built.
                _suggest.postValue(finalList.toList())
            }
        } //end when
    }
}
