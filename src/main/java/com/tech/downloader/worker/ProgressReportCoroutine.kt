/*
 * Turns one raw progress value into the percentage shown for a download, stores it in the worker's
 * repository and refreshes the progress notification. The Ref holders are shared between calls:
 * progressHolder keeps the last computed value and mergeFlag remembers that the first of two
 * merged streams finished, so the first stream's reports are expected before the second's.
 */
package com.tech.downloader.worker

import logging.AppLogger
import kotlin.jvm.internal.Ref
import app.downloader.updateProgressNotification


class ProgressReportCoroutine(
    private val progress: Float,
    private val worker: YtDownloadWorker,
    private val videoUrl: String,
    private val formatSelector: Ref.ObjectRef<String>,
    private val progressHolder: Ref.FloatRef,
    private val mergeFlag: Ref.BooleanRef,
    private val title: String,
    private val fileName: String,
    private val recordId: Int,
    private val notificationId: Int,
    private val notifyTitle: String
) {
    suspend fun run() {
        AppLogger.log("current progress: $progress")

        val repository = worker.repoDownloadRecord
        if (worker.shouldMergeAudioAndVideo(
                videoUrl,
                formatSelector.element
            )
        ) {
            // two streams are downloaded: each one fills half of the progress
            progressHolder.element = if (mergeFlag.element) {
                // Second stream: shifted into the upper half, e.g. a raw 40 becomes 70.
                progress / 2 + 50f
            } else {
                // First stream: e.g. a raw 40 becomes 20 and a raw 100 becomes 50.
                progress / 2
            }
            // The flag is set only after the value above was computed, so the first stream's final
            // 100 still reports 50 and only later calls get the +50 offset.
            if (progress == 100f) {
                mergeFlag.element = true
            }
            repository.updateProgress(
                videoUrl,
                title,
                fileName,
                recordId,
                progressHolder.element
            )
            updateProgressNotification(
                worker.applicationContext,
                notificationId,
                notifyTitle,
                progressHolder.element
            )
        } else {
            // Single stream: values above 100 are capped at 100.
            progressHolder.element = if (progress >= 100f) 100f else progress
            //updateProgress
            repository.updateProgress(
                videoUrl,
                title,
                fileName,
                recordId,
                progressHolder.element
            )
            //updateNotification
            updateProgressNotification(
                worker.applicationContext,
                notificationId,
                notifyTitle,
                progressHolder.element
            )
        }
    }
}
