/*
 * Exposes the repository's flow of playable download records as LiveData. The flow is collected on
 * the IO dispatcher while the LiveData is observed, within this ViewModel's lifetime.
 */
package com.tech.downloader.ui.videoplayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.tech.downloader.vo.DownloadRecord
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import app.download2.DownloadRecordRepository

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    repoDownloadRecord: DownloadRecordRepository
) : ViewModel() {

    val allPlayableVideoRecord: LiveData<List<DownloadRecord>> = repoDownloadRecord.playableRecords.asLiveData(
        context = Dispatchers.IO
    )
}
