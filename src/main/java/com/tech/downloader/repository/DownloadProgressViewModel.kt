/*
 * Polls the system DownloadManager for one download id and publishes its progress and status
 * through downloadLiveData. queryDownloadState starts an IO-dispatcher loop that queries every 500
 * ms. Each pass posts a DownloadItem whose progress is -1 for pending, paused or failed, 100 on
 * success, and a byte-based percentage otherwise. The loop ends itself on success, failure or a
 * missing row, and onCleared cancels any loop still running. Each call starts its own loop, so
 * repeated calls poll in parallel.
 */
package com.tech.downloader.repository

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.ItemReporter
import app.download2.DownloadItem
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DownloadProgressViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Loops launched with coroutineContext get this job as parent in place of viewModelScope's
     * own, which is why onCleared must cancel its children itself.
     */
    private val job = SupervisorJob()
    private val context get() = getApplication<Application>()
    private val coroutineContext get() = Dispatchers.IO + job
    private val _download = MutableLiveData<DownloadItem>()
    val downloadLiveData: LiveData<DownloadItem> get() = _download

    override fun onCleared() {
        super.onCleared()
        AppLogger.log("onCleared")
        job.children.forEach { it.cancel(null) }
    }


    /**
     * Query to determine if download is running
     */
    fun queryDownloadState(downloadId: Long) {
        // An id of -1 starts no polling and posts nothing.
        if (downloadId == -1L) return
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        viewModelScope.launch(coroutineContext) {
            while (isActive) {

                val query = DownloadManager.Query().setFilterById(downloadId)

                val cursor = downloadManager.query(query)
                if (cursor.moveToFirst()) {

                    val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                    when (status) {
                        DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED -> {
                            _download.postValue(DownloadItem(-1, status))
                        }

                        DownloadManager.STATUS_FAILED -> {
                            _download.postValue(DownloadItem(-1, status))
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // Reached once per loop, because a successful status ends polling
                            // below.
                            ItemReporter.reportItemClick("update_download_complete")
                            val progress = 100
                            _download.postValue(DownloadItem(progress, status))
                        }

                        else -> {
                            val bytesDownloaded = cursor.getFloat(
                                cursor.getColumnIndex(
                                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                )
                            )
                            val bytesTotal = cursor.getFloat(
                                cursor.getColumnIndex(
                                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                                )
                            )
                            // For example 2,500,000 of 10,000,000 bytes gives 25, and 0 of 0 bytes
                            // gives NaN, which toInt turns into 0.
                            val progress = ((bytesDownloaded / bytesTotal) * 100).toInt()
                            _download.postValue(DownloadItem(progress, status))
                        }
                    }

                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        // cancel only marks the coroutine inactive, so the cursor below is still
                        // closed and the following delay throws, ending the loop.
                        cancel()
                    }

                } else {
                    // A query with no row for the id is reported as a failure, and polling stops.
                    _download.postValue(DownloadItem(-1, DownloadManager.STATUS_FAILED))
                    //cancel the query job
                    cancel()
                }

                cursor.close()

                delay(500)
            }
        }
    }
}
