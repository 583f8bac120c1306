/*
 * Starts a download for a chosen format in one of two ways: queue the work through the repository
 * and store a DownloadRecord only once the enqueue succeeds, or store the record at once and queue
 * a two-step info-then-download chain. Both paths report the enqueue outcome to the UI through
 * isOkToDownload, as a one-shot true on success or false on failure. The quality label from
 * getQuality becomes part of the stored file name. The companion builds the chain under a unique
 * work name made from the record's url, formatId, videoHeightSize and abr, so repeat requests for
 * the same format of the same URL share one work name.
 */
package com.tech.downloader.ui.dialog

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.vo.VideoFormat
import com.tech.downloader.vo.VideoInfo
import com.tech.downloader.worker.YtDownloadWorker
import com.tech.downloader.worker.YtGetInfoWorker
import app.downloader.OneShotEvent
import app.downloader.formatCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import logging.AppLogger
import app.download2.DownloadRecordRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.download2.DownloadRepository
import app.util.DownloadUtilsKt.buildFileNameWithSuffix
import app.util.DownloadUtilsKt.findDownloadedFile
import app.util.DownloadUtilsKt.getDownloadFolder

@HiltViewModel
class BottomSheetDownloadViewModel @Inject constructor(
    application: Application,
    private val repoDownloadRecord: DownloadRecordRepository,
    private val repoVideoParser: DownloadRepository
) : AndroidViewModel(application) {

    private fun getContext(): Context {
        return getApplication()
    }

    /**
     * Carries one event per enqueue attempt; it is written with postValue because both writers run
     * on the IO dispatcher.
     */
    private val _isOkToDownload = MutableLiveData<OneShotEvent<Boolean>>()
    val isOkToDownload: LiveData<OneShotEvent<Boolean>> = _isOkToDownload

    /**
     * Height wins over abr: height 720 gives "720P"; height 0 with abr 128 gives formatCount(128);
     * both 0 give null. The string comparison is the same as height != 0.
     */
    private fun getQuality(height: Int, abr: Int): String? {
        return when {
            height.toString() != "0" -> "${height}P"
            abr != 0 -> formatCount(abr)
            else -> null
        }
    }

    /** Enqueues the download and inserts the record once the work has been accepted. */
    fun getVideo(
        worker: WorkManager,
        videoInfo: VideoInfo,
        videoFormat: VideoFormat,
        isAudio: Boolean = false,
        downloadSource: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The repository hands back a flow of Operation.State that is collected here on IO; the
        // record is written only from the SUCCESS branch, so a failed enqueue stores nothing.
        repoVideoParser.enqueueDownload(
            worker,
            videoInfo.originUrl,
            videoInfo.title,
            videoFormat.formatId, videoFormat.height.toString(), videoFormat.abr, videoFormat.ext,
            downloadSource
        )
            .collect {
                // IN_PROGRESS is ignored, so observers hear only the terminal SUCCESS or FAILURE
                // states.
                when (it) {
                    is Operation.State.IN_PROGRESS -> {
                    }

                    is Operation.State.SUCCESS -> {
                        val quality = getQuality(videoFormat.height, videoFormat.abr)
                        // Apart from the timestamp, this matches the record in getVideoWithExpired
                        // except for the sixth positional argument, which is 0 here and 5 there.
                        val data = DownloadRecord(
                            videoInfo.originUrl,
                            videoInfo.title,
                            videoInfo.thumbnail,
                            System.currentTimeMillis(),
                            0f, 0,
                            videoFormat.formatId,
                            videoFormat.height.toString(),
                            abr = videoFormat.abr,
                            fileExtension = videoFormat.ext,
                            isFromIntent = isAudio,
                            downloadFrom = downloadSource,
                            duration = videoInfo.duration,
                            fileFolder = getDownloadFolder(getContext()).absolutePath,
                            fileName = buildFileNameWithSuffix(videoInfo.title, videoFormat.ext, quality)
                        )

                        AppLogger.d("file name: ${findDownloadedFile(getContext(), data)}")
                        repoDownloadRecord.insert(data).also {
                            AppLogger.d("WebView downloadinsert result $it")
                        }
                        // Posted after insert returns, so anyone reacting to true can expect the
                        // record to have been handed to the repository.
                        _isOkToDownload.postValue(OneShotEvent(true))
                    }

                    is Operation.State.FAILURE -> {
                        _isOkToDownload.postValue(OneShotEvent(false))
                    }
                }
            }
    }

    /**
     * Inserts the record first, then enqueues the GetInfo → Download worker chain.
     */
    fun getVideoWithExpired(
        workerManager: WorkManager,
        videoInfo: VideoInfo,
        videoFormat: VideoFormat,
        isAudio: Boolean = false,
        downloadSource: String
    ) {
        AppLogger.d("getVideoWithExpired formatId:${videoFormat.formatId}")
        val quality = getQuality(videoFormat.height, videoFormat.abr)
        // Built on the calling thread, which lets the same record feed both the insert and the
        // work chain below.
        val record = DownloadRecord(
            videoInfo.originUrl,
            videoInfo.title,
            videoInfo.thumbnail,
            System.currentTimeMillis(),
            0f,
            5,
            videoFormat.formatId,
            videoFormat.height.toString(),
            abr = videoFormat.abr,
            fileExtension = videoFormat.ext,
            isFromIntent = isAudio,
            duration = videoInfo.duration,
            downloadFrom = downloadSource,
            fileFolder = getDownloadFolder(getContext()).absolutePath,
            fileName = buildFileNameWithSuffix(videoInfo.title, videoFormat.ext, quality)
        )

        // The insert runs in its own IO coroutine, and the enqueue on the next statement proceeds
        // on the calling thread without waiting for it.
        viewModelScope.launch(Dispatchers.IO) {
            repoDownloadRecord.insert(record)
        }

        // Uses the default KEEP policy, so if a chain is already running under this record's name,
        // the new requests are ignored and the existing chain keeps running.
        val operation = enqueueGetInfoThenDownload(workerManager, record)

        viewModelScope.launch(Dispatchers.IO) {
            // This reports whether WorkManager accepted the chain, not whether the download
            // finished. IN_PROGRESS is skipped as in getVideo.
            operation.state.asFlow().collect {
                when (it) {
                    is Operation.State.IN_PROGRESS -> {
                    }
                    is Operation.State.SUCCESS -> {
                        _isOkToDownload.postValue(OneShotEvent(true))
                    }
                    is Operation.State.FAILURE -> {
                        _isOkToDownload.postValue(OneShotEvent(false))
                    }
                }
            }
        }
    }

    /**
     * Kept in the companion so that callers without this view model can queue the same chain for a
     * record.
     */
    companion object {
        /**
         * Enqueues GetInfo → Download for a record under its unique work name: the format sheet keeps a
         * chain already queued, the expired-info path replaces the download that reported the expiry.
         */
        fun enqueueGetInfoThenDownload(
            workManager: WorkManager,
            record: DownloadRecord,
            policy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP
        ): Operation {
            // Chain GetInfo → Download
            val getInfoRequest = OneTimeWorkRequestBuilder<YtGetInfoWorker>()
                .setInputData(
                    YtGetInfoWorker.buildInputData(
                        record.url,
                        record.formatId,
                        videoHeightSize = record.videoHeightSize,
                        audioAsr = record.abr
                    )
                )
                .build()

            // Queued after the GetInfo request through then(), so it starts only once GetInfo
            // succeeds; if GetInfo fails, WorkManager fails this request too.
            val downloadRequest = OneTimeWorkRequestBuilder<YtDownloadWorker>()
                .setInputData(
                    YtDownloadWorker.buildInputData(
                        record.url,
                        record.title,
                        record.formatId,
                        record.videoHeightSize,
                        record.abr,
                        record.fileExtension,
                        record.downloadFrom
                    )
                )
                .build()

            // The fields are joined with no separator, e.g. url "u", formatId "18", height "360",
            // abr 0 give "u183600_download".
            val key = "${record.url}${record.formatId}${record.videoHeightSize}${record.abr}_download"
            AppLogger.d("getInfoWorkerName: $key")

            // The policy decides what happens when unfinished work already holds this name: KEEP
            // leaves the existing chain alone, while REPLACE cancels it and starts this one.
            return workManager
                .beginUniqueWork(key, policy, getInfoRequest)
                .then(downloadRequest)
                .enqueue()
        }
    }
}
