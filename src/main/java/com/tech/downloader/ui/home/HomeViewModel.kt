/*
 * Holds the home screen's state and gets video details for a URL, first from the
 * VideoInfoRepository cache and otherwise through DownloadRepository.fetchVideoInfo. It stores
 * each new fetch result and publishes results as one-shot events on videoInfo and uiState. It also
 * records search inputs in the search history and reads or writes several AppPrefs values under
 * fixed keys. Calling getVideoInfo with needNotify set to false fills the cache without changing
 * any observable state.
 */
package com.tech.downloader.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tech.downloader.vo.SearchHistory
import com.tech.downloader.vo.VideoInfo
import app.download2.AppPrefs
import app.download2.DownloadRepository
import app.download2.SearchHistoryRepository
import app.download2.VideoInfoRepository
import browser.UiState
import app.downloader.OneShotEvent
import app.downloader.safeLaunch
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val repoVideoParser: DownloadRepository,
    internal val repoVideoInfo: VideoInfoRepository,
    private val repoSearchHistory: SearchHistoryRepository,
    private val repoSharedPref: AppPrefs,
) : ViewModel() {

    /**
     * uiState exposes this same object with a mutable type, so callers can also set it.
     */
    internal val _uiState = MutableLiveData<OneShotEvent<UiState>>()
    val uiState: MutableLiveData<OneShotEvent<UiState>> = _uiState
    internal val _videoInfo = MutableLiveData<OneShotEvent<VideoInfo?>>()
    private val _isOkToDownload = MutableLiveData<OneShotEvent<Boolean>>()

    /**
     * The raw input is stored as the url, with title and keywords left empty.
     */
    fun doSearch(input: String) = viewModelScope.safeLaunch {
        val searchHistory =
            SearchHistory(title = "", keywords = "", url = input)
        repoSearchHistory.insertAsync(searchHistory)
    }


    val videoInfo: LiveData<OneShotEvent<VideoInfo?>> = _videoInfo


    /**
     * When the key has never been written, this reads as true.
     */
    var homeFeedbackRedDotShown: Boolean
        get() = repoSharedPref.prefs.getBoolean("IS_HOME_FEEDBACK_RED_DOT_SHOWN", true)
        set(value) {
            repoSharedPref.prefs.edit().putBoolean("IS_HOME_FEEDBACK_RED_DOT_SHOWN", value).apply()
        }
    var howToUseButtonVisibility: Boolean
        get() = false
        set(value) {

        }


    /**
     * Falls back to an empty string when the key is missing.
     */
    var preDownloadViaLink: String
        get() = repoSharedPref.prefs.getString("PREDOWNLOAD_VIA_LINK", "") ?: ""
        set(link) {
            repoSharedPref.prefs.edit().putString("PREDOWNLOAD_VIA_LINK", link).apply()
        }

    var preUserSelectedFormatHome: String
        get() = repoSharedPref.prefs.getString("PRESELECTED_FORMAT_HOME", "") ?: ""
        set(url) {
            repoSharedPref.prefs.edit().putString("PRESELECTED_FORMAT_HOME", url).apply()
        }


    /**
     * Each call overwrites the id stored by the previous call.
     */
    fun saveDownloadManagerReferenceId(id: Long) {
        repoSharedPref.prefs.edit().putLong("DOWNLOAD_UPDATE_REFERENCE_ID", id).apply()
    }

    val isOkToDownload: LiveData<OneShotEvent<Boolean>> = _isOkToDownload

    fun getVideoInfo(
        url: String,
        outputFile: File,
        needNotify: Boolean = true,
    ) = viewModelScope.safeLaunch {
        if (needNotify) {
            // The code sets value directly, so it runs on the main thread; viewModelScope uses the
            // main dispatcher.
            _uiState.value = OneShotEvent(UiState.Converting)
        }
        // On a cache hit the method returns without fetching, whatever needNotify is.
        val cache = repoVideoInfo.queryVideo(url)
        if (cache != null) {
            if (needNotify) {
                // postValue is delivered on a later main-loop pass, so observers see this update
                // after the uiState change below. The fetch branches set both values synchronously
                // instead.
                _videoInfo.postValue(OneShotEvent(cache))
                _uiState.value = OneShotEvent(UiState.VideoInfoGot(url, cache))
            }
            return@safeLaunch
        }

        // The progress callback is left empty, so progress from the fetch is ignored.
        val videoInfo = repoVideoParser.fetchVideoInfo(url, outputFile) { }
        // A null result is not cached, so the next call for the same URL fetches again.
        if (videoInfo == null) {
            if (needNotify) {
                _videoInfo.value = OneShotEvent(null)
                _uiState.value = OneShotEvent(UiState.ParseVideoFail(url, "error: empty result"))
            }
        } else {
            // Inserting before notifying means a repeat call for this URL hits the cache at the
            // check above.
            repoVideoInfo.insertVideo(videoInfo)
            if (needNotify) {
                _videoInfo.value = OneShotEvent(videoInfo)
                _uiState.value = OneShotEvent(UiState.VideoInfoGot(url, videoInfo))
            }
        }

    }

}
