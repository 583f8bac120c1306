/*
 * Loads home screen data from HomeTabSourceRepository and publishes the results for the UI. Each
 * fetch runs the repository call on the repository's own dispatcher. It then turns the generic
 * Result into that screen's own result type (Success, Error or NetworkError) and posts it. The
 * top-20 result is posted as a plain value, so a new observer gets the latest one, while the home
 * tab and new-this-week results are wrapped in OneShotEvent. getHomeTabSourceStream offers a paged
 * version of the home tab list, and remoteConfigInited passes the ad config flag straight through.
 */
package com.tech.downloader.ui.homeNew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.tech.downloader.dto.HomeTabListItem
import com.tech.downloader.dto.HomeTabResponse
import com.tech.downloader.dto.MusicNewWeekResponse
import com.tech.downloader.dto.Top20Response
import app.downloader.OneShotEvent
import app.downloader.Result
import app.downloader.safeLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.download2.AdConfigRepository
import app.download2.HomeTabPagingSourceFactory
import app.download2.HomeTabSourceRepository
import app.home.HomeTabListResult
import app.home.MusicNewWeekResult
import app.home.Top20Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeTabViewModel @Inject constructor(
    private val repoHomeTabSource: HomeTabSourceRepository,
    firebaseRemoteConfigRepository: AdConfigRepository
) :
    ViewModel() {


    private val _top20State = MutableLiveData<Top20Result>()

    /**
     * The success value is cast to Top20Response. A null payload or result becomes an empty
     * Success list, unlike getHomeTabSource at offset 0, which reports an empty first page as an
     * error.
     */
    fun getTop20() = viewModelScope.safeLaunch {
        when (val result =
            withContext(repoHomeTabSource.dispatcher) { repoHomeTabSource.getTop20() }) {
            is Result.Success -> {
                // postValue works from any thread, but if several posts come before the main
                // thread runs, observers see only the last one.
                _top20State.postValue(Top20Result.Success((result.value as Top20Response).payload?.result.orEmpty()))
            }

            is Result.Failure -> {
                // A null error message is posted as an empty string.
                _top20State.postValue(Top20Result.Error(result.error ?: ""))
            }

            is Result.NetworkError -> {
                // The message is the result's own toString text, not a separate error field.
                _top20State.postValue(Top20Result.NetworkError(result.toString()))
            }
        }
    }

    val top20State: LiveData<Top20Result> get() = _top20State


    private val _homeTabState = MutableLiveData<OneShotEvent<HomeTabListResult>>()

    /**
     * Only when offset is 0 is an empty list reported as an error. For any other offset, an empty list is
     * posted as Success.
     */
    fun getHomeTabSource(tabId: Int, offset: Int) = viewModelScope.safeLaunch {
        when (val result =
            withContext(repoHomeTabSource.dispatcher) { repoHomeTabSource.getHomeTabSource(tabId, offset) }) {
            is Result.Success -> {
                val items = (result.value as HomeTabResponse).payload?.result.orEmpty()
                // An empty first page is an error. For example, offset 0 with no items posts
                // Error("No data"), but offset 20 with no items posts Success(empty), which means
                // there are no more items.
                if (offset == 0 && items.isEmpty()) _homeTabState.postValue(
                    OneShotEvent(HomeTabListResult.Error("No data"))
                )
                else {
                    _homeTabState.postValue(
                        OneShotEvent(HomeTabListResult.Success(items))
                    )
                }
            }
            is Result.Failure -> {
                _homeTabState.postValue(
                    OneShotEvent(
                        HomeTabListResult.Error(result.error.orEmpty())
                    )
                )
            }
            is Result.NetworkError -> {
                _homeTabState.postValue(
                    OneShotEvent(
                        HomeTabListResult.NetworkError(result.toString())
                    )
                )
            }
        }
    }

    /**
     * Every call builds a new Pager, so calling it twice gives two separate streams. cachedIn
     * keeps each stream's loaded pages while the ViewModel lives. Pages hold 10 items, and
     * unloaded items appear as no entries rather than as null placeholders.
     */
    fun getHomeTabSourceStream(tabId: Int): Flow<PagingData<HomeTabListItem>> =
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = HomeTabPagingSourceFactory(
                repository = repoHomeTabSource,
                tabId = tabId
            )
        ).flow
            .cachedIn(viewModelScope)

    val homeTabState: LiveData<OneShotEvent<HomeTabListResult>> get() = _homeTabState

    private val _musicNewWeekState = MutableLiveData<OneShotEvent<MusicNewWeekResult>>()

    /**
     * Starts on Dispatchers.IO and then switches to the repository dispatcher for the call.
     * postValue lets the result be posted from either thread.
     */
    fun getMusicNewWeekList() = viewModelScope.launch(Dispatchers.IO) {
        when (val result =
            withContext(repoHomeTabSource.dispatcher) { repoHomeTabSource.getMusicNewWeek() }) {
            is Result.Success -> {
                val items = (result.value as MusicNewWeekResponse).payload?.result.orEmpty()
                _musicNewWeekState.postValue(OneShotEvent(MusicNewWeekResult.Success(items)))
            }

            is Result.Failure -> {
                _musicNewWeekState.postValue(
                    OneShotEvent(
                        MusicNewWeekResult.Error(result.error.orEmpty())
                    )
                )
            }

            is Result.NetworkError -> {
                _musicNewWeekState.postValue(
                    OneShotEvent(
                        MusicNewWeekResult.NetworkError(result.toString())
                    )
                )
            }
        }
    }

    val musicNewWeekState: LiveData<OneShotEvent<MusicNewWeekResult>> get() = _musicNewWeekState

    /**
     * This is the repository's own StateFlow, not a copy, so its current value is available at
     * once.
     */
    val remoteConfigInited: StateFlow<Boolean> = firebaseRemoteConfigRepository.adFlag
}
