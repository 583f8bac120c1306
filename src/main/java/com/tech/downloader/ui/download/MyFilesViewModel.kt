/*
 * Turns two repository download counts into StateFlows held in the ViewModel scope, each starting
 * at 0.
 */
package com.tech.downloader.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

import app.download2.DownloadRecordRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyFilesViewModel @Inject constructor(repoDownloadRecord: DownloadRecordRepository) : ViewModel() {

    /**
     * With WhileSubscribed(5000), the upstream stays collected for five seconds after the last
     * collector leaves, so a quick configuration change does not restart it.
     */
    val allDownloadingAudio: StateFlow<Int> = repoDownloadRecord.activeCount.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
    val allDownloadingVideo: StateFlow<Int> = repoDownloadRecord.progressCount.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)
}
