/*
 * Logs a running download's process id and stores it through the worker's download record
 * repository, keyed by download id, format, output path and the record index passed as intervalId.
 */
package com.tech.downloader.worker

import logging.AppLogger

class PidRecordCoroutine(
    private val pid: String,
    private val worker: YtDownloadWorker,
    private val downloadId: String,
    private val format: String,
    private val outputPath: String,
    private val recordIndex: Int
) {
    suspend fun run() {
        AppLogger.log("download worker process id: $pid")
        worker.repoDownloadRecord.updateProgressId(
            downloadId = downloadId,
            format = format,
            outputPath = outputPath,
            intervalId = recordIndex,
            pid = pid
        )
    }
}
