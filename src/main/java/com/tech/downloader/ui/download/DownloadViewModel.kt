package com.tech.downloader.ui.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.await
import app.download2.CancelDownloadContinuation
import app.download2.DeleteDownloadContinuation
import app.download2.DownloadRecordRepository
import app.download2.DownloadRepository
import app.downloader.killProcess
import app.util.DownloadUtilsKt.isAudioExtension
import app.util.DownloadUtilsKt.isVideoExtension
import com.tech.downloader.ui.dialog.BottomSheetDownloadViewModel
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.worker.YtDownloadWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import status.ErrorCodes

/**
 * The download list's records and the actions on one task: pause, resume, cancel, delete, mark
 * played, and a fresh parse for expired video info.
 */
@HiltViewModel
class DownloadViewModel @Inject constructor(
    private val repoDownloadRecord: DownloadRecordRepository,
    private val repoDownload: DownloadRepository
) : ViewModel() {

    val allRecords: Flow<List<DownloadRecord>> = repoDownloadRecord.allRecords
    val allAudioRecords: Flow<List<DownloadRecord>> =
        allRecords.map { list -> list.filter { isAudioExtension(it.fileExtension) } }
    val allVideoRecords: Flow<List<DownloadRecord>> =
        allRecords.map { list -> list.filter { isVideoExtension(it.fileExtension) } }
    val allDownloading: Flow<List<DownloadRecord>> = repoDownloadRecord.downloadingRecords
    val allUnplayedMedia: Flow<List<DownloadRecord>> =
        repoDownloadRecord.completedRecords.map { list -> list.filter { !it.hasPlayed } }

    /** The unique work name of a record, as the format sheet enqueued it. */
    private fun workName(record: DownloadRecord): String =
        "${record.url}${record.formatId}${record.videoHeightSize}${record.abr}${YtDownloadWorker.SUFFIX_WORKER_DOWNLOAD}"

    fun markDownloadRecordBePlayed(folderPath: String, fileName: String) = viewModelScope.launch {
        repoDownloadRecord.markDownloadRecordBePlayed(folderPath, fileName)
    }

    fun markDownloadRecordBePlayed(record: DownloadRecord) =
        markDownloadRecordBePlayed(record.fileFolder, record.fileName)

    /** Stops the worker; the file part stays, so a resume continues it. */
    fun pauseDownload(record: DownloadRecord) = viewModelScope.launch {
        AppLogger.d("pauseDownload ${record.url}")
        WorkManager.getInstance(repoDownloadRecord.context).cancelUniqueWork(workName(record)).await()
        killProcess(record.processId)
        // Written once the worker is cancelled and its run ended, so that the run's last progress
        // updates don't overwrite the pause.
        repoDownloadRecord.updateStatus(
            record.url, record.formatId, record.videoHeightSize, record.abr, ErrorCodes.STATUS_PAUSED
        )
    }

    fun resumeDownload(workManager: WorkManager, record: DownloadRecord) = viewModelScope.launch {
        AppLogger.d("resumeDownload ${record.url}")
        repoDownloadRecord.updateStatus(
            record.url, record.formatId, record.videoHeightSize, record.abr, ErrorCodes.STATUS_DOWNLOADING
        )
        repoDownload.enqueueDownload(
            workManager,
            record.url,
            record.title,
            record.formatId,
            record.videoHeightSize,
            record.abr,
            record.fileExtension,
            record.downloadFrom
        )
    }

    /** Stops the worker and ends its yt-dlp run, then deletes the partial files and the row. */
    fun cancelDownload(record: DownloadRecord) = viewModelScope.launch {
        WorkManager.getInstance(repoDownloadRecord.context).cancelUniqueWork(workName(record))
        killProcess(record.processId)
        CancelDownloadContinuation(repoDownloadRecord, record).cancelDownload()
    }

    fun deleteDownload(record: DownloadRecord) = viewModelScope.launch {
        DeleteDownloadContinuation(repoDownloadRecord, record).deleteDownload()
    }

    /**
     * The download worker found the video info expired (HTTP 403): parse the link again, then
     * download, replacing the finishing work of the same name.
     */
    fun updateExpireVideoInfoAndDownload(workManager: WorkManager, record: DownloadRecord) {
        AppLogger.d("updateExpireVideoInfoAndDownload ${record.url}")
        BottomSheetDownloadViewModel.enqueueGetInfoThenDownload(workManager, record, ExistingWorkPolicy.REPLACE)
    }
}
