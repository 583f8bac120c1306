/*
 * Queues one WorkManager job that runs YtInitWorker to download the library zip, named
 * "youtubedl-android.zip", from the URL held in Firebase Remote Config. The zip is downloaded into
 * the first external directory available. The work is unique under a fixed name with KEEP, so
 * while an earlier request with that name is still queued or running, a new call adds nothing.
 * Callers watch the returned LiveData for the enqueue state; null means setup failed and was
 * reported and logged.
 */
package app.downloader

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import app.analytics.ItemReporter
import logging.AppLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tech.downloader.worker.YtInitWorker
import java.io.File

object YtDlpWorkScheduler {

    fun enqueueInitWork(
        context: Context,
        isAutoInit: Boolean
    ): LiveData<Operation.State>? {
        try {

            // Only calls made by the user, not automatic ones, report a "start" event.
            if (!isAutoInit) ItemReporter.reportLoadLibrary("start", EMPTY_STRING)

            // The library's home is kept under noBackupFilesDir, so it is not included in backups.
            val baseDir: File = File(context.noBackupFilesDir, "youtubedl-android")
            if (!baseDir.exists()) @Suppress("UNUSED_EXPRESSION") baseDir.mkdir()

            // Fall back from the external cache to external files, then to public downloads
            val tmpDir =
                context.externalCacheDir
                    ?: context.getExternalFilesDir(null)
                    ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            val request = OneTimeWorkRequest.Builder(YtInitWorker::class.java)
                .setInputData(
                    YtInitWorker.buildInputData(
                        libUrl = FirebaseRemoteConfig.getInstance().getString("library_url_0718"),
                        tmpDir = tmpDir.absolutePath,
                        zipFileName = "youtubedl-android.zip"
                    )
                )
                .build()

            // The state LiveData describes the enqueue operation, not the outcome of the worker.
            return WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "worker_ytdlp_0718",
                    ExistingWorkPolicy.KEEP,
                    request
                ).state

        } catch (exception: SecurityException) {
            ItemReporter.reportLoadLibrary("download_error", "SecurityException: $exception")
            AppLogger.error("SecurityException: $exception")
            return null
        } catch (exception: Exception) {
            ItemReporter.reportLoadLibrary("download_error", "Exception: $exception")
            AppLogger.error("Exception: $exception")
            return null
        }
    }
}
