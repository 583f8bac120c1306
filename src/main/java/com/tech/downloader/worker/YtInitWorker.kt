/*
 * Downloads a zipped library archive with the system DownloadManager, unpacks it into the app's
 * no-backup directory and marks the app as initialized only when every step succeeded. doWork
 * reads the URL, destination folder and file name from input Data built by buildInputData. It then
 * runs as a foreground task and polls the download once a second, publishing progress through
 * setProgress and a notification. After that it unzips, deletes the archive and records the
 * unpacked yt_dlp file's size. Failure paths return a result carrying a reason under KEY_RESULT,
 * and most also report an analytics event.
 */
package com.tech.downloader.worker

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.tech.downloader.ytmp3.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.analytics.ItemReporter
import app.download2.AppPrefs
import logging.AppLogger
import kotlinx.coroutines.delay
import ob.PrefsUtils
import java.io.File
import kotlin.math.abs
import app.downloader.buildForegroundInfo
import app.downloader.updateProgressNotification

import app.downloader.unzip

@HiltWorker
class YtInitWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val params: WorkerParameters,
    private val dm: DownloadManager,
    private val repoSharedPref: AppPrefs
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // Cleared first so a run that fails midway leaves the app marked as not initialized; only
        // the success path sets it back to true.
        repoSharedPref.setInitialized(false)
        // Missing inputs fail at once, e.g. when buildInputData was given a null URL.
        val urlStr = inputData.getString(KEY_URL)
            ?: return Result.failure(workDataOf(KEY_RESULT to "no url input")).also {
                ItemReporter.reportLoadLibrary("download_error", "site: no url input")
            }
        val destFolder = inputData.getString(KEY_DESTINATION)
            ?: return Result.failure(workDataOf(KEY_RESULT to "no destination input")).also {
                ItemReporter.reportLoadLibrary("download_error", "destination: no destination input")
            }
        val fileName = inputData.getString(KEY_FILENAME)
            ?: return Result.failure(workDataOf(KEY_RESULT to "no file name input")).also {
                ItemReporter.reportLoadLibrary("download_error", "fileName: no file name input")
            }
        val uri = Uri.parse(urlStr)
        val request = DownloadManager.Request(uri)
        // Wi-Fi or mobile data is allowed, and the system notification is hidden because this
        // worker posts its own.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setTitle(appContext.resources.getString(R.string.dialog_title_init_library))
        // The archive is written to destFolder/fileName, the same file that is unzipped and
        // deleted after the download.
        request.setDestinationUri(Uri.fromFile(File(destFolder, fileName)))
        val id = dm.enqueue(request)

        val start = System.currentTimeMillis()
        val query = DownloadManager.Query().setFilterById(id)
        var cursor: Cursor? = null
        try {
            val title = appContext.getString(R.string.dialog_title_init_library)
            // Int.MAX_VALUE is the notification id that every progress update below reuses, so
            // those updates replace this notification.
            val foregroundInfo = buildForegroundInfo(
                appContext,
                Int.MAX_VALUE,
                title, ""
            )
            setForeground(foregroundInfo)
            setProgress(workDataOf(KEY_PROGRESS to "0"))
            // poll the download every second until it has finished
            while (true) {

                // The previous query's cursor is closed before each new query so only one cursor
                // stays open at a time.
                cursor?.close()
                cursor = dm.query(query)
                if (cursor.moveToFirst()) {
                    val bytesDownloaded: Int =
                        cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytesTotal: Int =
                        cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val pos: Int =
                        cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    // abs treats a negative byte count as positive; e.g. 512 of 2048 bytes gives
                    // "25.00". Locale.US and the comma replacement keep a dot as the separator so
                    // progress.toFloat() below can parse the text.
                    val progress = java.lang.String.format(
                        java.util.Locale.US,
                        "%.2f",
                        (100.0 * abs(bytesDownloaded).toFloat() / abs(bytesTotal).toFloat())
                    )
                        .replace(',', '.')
                    setProgress(
                        workDataOf(
                            KEY_PROGRESS to progress
                        )
                    )

                    updateProgressNotification(
                        appContext, Int.MAX_VALUE,
                        title,
                        progress.toFloat()
                    )
                    // Only a successful status ends the loop; any other status that is not a
                    // failure keeps polling.
                    if (pos == DownloadManager.STATUS_SUCCESSFUL) {
                        break
                    }
                    if (pos == DownloadManager.STATUS_FAILED) {
                        cursor.close()
                        ItemReporter.reportLoadLibrary("download_error", "DownloadManager: failed")
                        return Result.failure(workDataOf(KEY_RESULT to "download failed"))
                    }
                } else {
                    // the download was removed
                    cursor.close()
                    ItemReporter.reportLoadLibrary("download_error", "DownloadManager: no download")
                    // A missing row means the download id is no longer known to DownloadManager,
                    // so the work fails instead of polling forever.
                    return Result.failure(workDataOf(KEY_RESULT to "download removed"))
                }
                // delay suspends the coroutine between queries instead of blocking the worker
                // thread.
                delay(1000)
            }
            ItemReporter.reportLoadLibrary("downloaded", "")
            cursor?.close()
            try {

                // Unpacks into noBackupFilesDir, which is where checkYtDlpLibrary then looks for
                // youtubedl-android/ytdlp/yt_dlp.
                unzip(
                    File(destFolder, fileName),
                    appContext.noBackupFilesDir.absolutePath
                )
                File(destFolder, fileName).delete()
                checkYtDlpLibrary()
            } catch (e: Exception) {
                // Any exception from unzipping, deleting or the size check leaves the flag false
                // and fails with the exception text.
                repoSharedPref.setInitialized(false)
                ItemReporter.reportLoadLibrary("unzip_error", "Unzip: $e")
                AppLogger.error("unzip error: $e")
                return Result.failure(workDataOf(KEY_RESULT to "unzip init file error: $e"))
            }

            repoSharedPref.setInitialized(true)
            ItemReporter.reportLoadLibrary("finished", "")
            return Result.success()
        } catch (e: Exception) {
            cursor?.close()
            return Result.failure(workDataOf(KEY_RESULT to "Exception: $e"))
        }
    }

    /**
     * Saves the unpacked yt_dlp file's byte length as text under the "ytDlpLibVersion" preference,
     * so the size stands for that value; nothing is saved if the file is absent.
     */
    private fun checkYtDlpLibrary() {
        val storageDir = File(appContext.noBackupFilesDir, "youtubedl-android")
        val ytPath = File(storageDir, "ytdlp")
        val ytDlp = File(ytPath, "yt_dlp")
        if (ytDlp.exists()) {
            val ytDlpSize = ytDlp.length().toString()
            AppLogger.log("New library ytDlpSize:$ytDlpSize")
            PrefsUtils.save(appContext, "ytDlpLibVersion", ytDlpSize)
        }
    }

    companion object InputDataFactory {
        /**
         * Null arguments are stored as missing values, which makes doWork fail with the matching
         * reason.
         */
        fun buildInputData(
            libUrl: String?,
            tmpDir: String?,
            zipFileName: String?
        ): Data {
            return Data.Builder()
                .putString(KEY_URL, libUrl)
                .putString(KEY_DESTINATION, tmpDir)
                .putString(KEY_FILENAME, zipFileName)
                .build()
        }

        private const val KEY_URL = "key_url"
        private const val KEY_DESTINATION = "key_destination"
        private const val KEY_FILENAME = "key_filename"
        /**
         * Public so code outside the worker can read the failure reason and the progress text from
         * the work's Data.
         */
        const val KEY_RESULT = "key_result"
        const val KEY_PROGRESS = "key_progress"
        const val NAME = "worker_ytdlp_0718"
    }

}
