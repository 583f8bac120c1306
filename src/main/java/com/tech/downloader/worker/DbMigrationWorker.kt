/*
 * Backfills the folder and file name on stored download records that lack either one. For each
 * such record it finds the downloaded file on disk and writes that file's parent path and name
 * back through the repository. It runs as a WorkManager job, and Hilt supplies the context and
 * parameters through assisted injection.
 */
package com.tech.downloader.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import app.download2.DownloadRecordRepository
import app.util.DownloadUtilsKt.findDownloadedFile

@HiltWorker
class DbMigrationWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val params: WorkerParameters,
    private val repoDownloadRecord: DownloadRecordRepository
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // Only the first emitted list is handled; the flow itself never ends.
        repoDownloadRecord.allRecords.first().let { items ->
            // Fill in folder and file name for records saved without them
            items.filter {
                it.fileFolder.isEmpty() || it.fileName.isEmpty()
            }.forEach {
                val file = findDownloadedFile(appContext, it)
                it.fileFolder = file.parent
                it.fileName = file.name
                // Each record is saved on its own right after it is patched, so records handled
                // before a failure stay updated.
                repoDownloadRecord.update(it)
            }
        }
        // Returns success whether or not any record needed patching.
        return Result.success()
    }
    companion object {
        const val NAME = "worker_db_migration"
    }
}
