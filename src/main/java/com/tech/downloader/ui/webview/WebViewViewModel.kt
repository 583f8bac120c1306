/*
 * Parses video info for a URL and reports progress as one-shot UiState events on uiState.
 * getVideoInfo checks stored info first and calls the parser only on a miss. It keeps each process
 * id the parser reports so that killPreviousJob and onCleared can kill it. Fab state is a plain
 * field, and download counts come from repoDownloadRecord flows.
 */
package com.tech.downloader.ui.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import browser.UiState
import com.tech.downloader.vo.DownloadRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import app.download2.DownloadRecordRepository
import app.download2.DownloadRepository
import app.download2.VideoInfoRepository
import app.downloader.OneShotEvent
import app.downloader.killProcess
import app.downloader.safeLaunch
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

@HiltViewModel
class WebViewViewModel @Inject constructor(
    private val repoVideoParser: DownloadRepository,
    private val repoVideoInfo: VideoInfoRepository,
    private val repoDownloadRecord: DownloadRecordRepository
) : ViewModel() {
    /**
     * Each getVideoInfo call overwrites this field, so isGetInfoActive reflects only the newest
     * call.
     */
    private var getInfoJob: Job? = null

    /**
     * Set to needNotify when a parse starts, and cleared when a notifying parse posts its result.
     */
    var prevIsConverting = false
        private set

    private val _uiState = MutableLiveData<OneShotEvent<UiState>>()
    val uiState: MutableLiveData<OneShotEvent<UiState>> = _uiState

    /**
     * Not observable, so readers must poll getFabState.
     */
    private var _fabState: FabState = FabState.Idle

    private val _isAnyFileDownloading = repoDownloadRecord.totalCount.asLiveData(Dispatchers.IO)
    val isAnyFileDownloading: LiveData<Int> = _isAnyFileDownloading

    /**
     * Upstream collection keeps running for 3 s after the last subscriber leaves. Replay is 0, so
     * new subscribers see only later lists.
     */
    val allDownloading: SharedFlow<List<DownloadRecord>> =
        repoDownloadRecord.pausedRecords.shareIn(viewModelScope, SharingStarted.WhileSubscribed(3000), 0)

    private val pidList = mutableListOf<String>()

    fun getFabState(): FabState = _fabState

    suspend fun checkUrlDownloading(url: String): Int {
        return withContext(repoDownloadRecord.dispatcher) {
            repoDownloadRecord.countByUrlSimple(url)
        }
    }

    /**
     * With needNotify false, the parse runs silently: it still caches a result but posts no
     * UiState.
     */
    fun getVideoInfo(url: String, outputFile: File, needNotify: Boolean = true): Job {
        getInfoJob = viewModelScope.safeLaunch {
            if (needNotify) _uiState.postValue(OneShotEvent(UiState.Converting))
            prevIsConverting = needNotify
            val retVideo = repoVideoInfo.queryVideo(url)
            // On a cache hit the parser and its processes are skipped entirely.
            if (retVideo != null) {
                if (needNotify) {
                    _uiState.postValue(OneShotEvent(UiState.VideoInfoGot(url, retVideo)))
                    prevIsConverting = false
                }
                return@safeLaunch
            }
            val videoInfo = repoVideoParser.fetchVideoInfo(url, outputFile) {
                pidList.add(it)
            }
            if (videoInfo == null) {
                if (needNotify) {
                    _uiState.postValue(OneShotEvent(UiState.ParseVideoFail(url, "empty VideoInfo")))
                    prevIsConverting = false
                }
                return@safeLaunch
            }

            // Only successful parses are stored, so a later call for the same URL returns at
            // queryVideo.
            repoVideoInfo.insertVideo(videoInfo)
            if (needNotify) {
                _uiState.postValue(OneShotEvent(UiState.VideoInfoGot(url, videoInfo)))
                prevIsConverting = false
            }
        }
        return getInfoJob!!
    }

    /**
     * Returns false before any call to getVideoInfo.
     */
    fun isGetInfoActive(): Boolean = getInfoJob?.isActive ?: false

    fun killPreviousJob() {
        // Clearing the list keeps these ids from being killed again in onCleared.
        pidList.forEach { killProcess(it) }
        pidList.clear()
        prevIsConverting = false
    }

    override fun onCleared() {
        pidList.forEach { killProcess(it) }
        super.onCleared()
    }

    fun setUrl(url: String) {
        _uiState.postValue(OneShotEvent(UiState.UrlChange(url)))
    }

    fun updateFabState(state: FabState) {
        _fabState = state
    }
}
