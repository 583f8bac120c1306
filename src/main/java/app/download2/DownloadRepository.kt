/*
 * Queues background downloads with WorkManager and extracts video metadata with YoutubeDL.
 * enqueueDownload packs the request parameters into worker input data, enqueues it as unique work
 * and returns the enqueue state as a flow. fetchVideoInfo runs a JSON dump on the injected
 * dispatcher, saves the raw output to a file, maps it to the app's VideoInfo and adds mp3 formats.
 * It returns null on any failure or when no video formats result.
 */
package app.download2

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkManager
import app.analytics.ItemReporter
import app.downloader.addMp3Formats
import app.downloader.getUrlDomain
import app.downloader.toAppVideoInfo
import com.fasterxml.jackson.databind.ObjectMapper
import com.tech.downloader.vo.VideoInfo
import com.tech.downloader.worker.YtDownloadWorker
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import logging.AppLogger

class DownloadRepository(
    context: Context,
    val ytDl: YoutubeDL,
    val dispatcher: CoroutineDispatcher
) {
    fun enqueueDownload(
        worker: WorkManager,
        url: String,
        title: String,
        formatId: String,
        videoHeightSize: String,
        playlistIndex: Int,
        fileExtension: String,
        downloadSource: String,
    ): Flow<Operation.State> {
        val data = YtDownloadWorker.buildInputData(
            url,
            title,
            formatId,
            videoHeightSize,
            playlistIndex,
            fileExtension,
            downloadSource
        )
        val workRequest = OneTimeWorkRequestBuilder<YtDownloadWorker>()
            .setInputData(data)
            .build()
        val operation = worker.run {
            // The unique name joins url, formatId, height and playlist index. For example, "u",
            // "18", "360" and 0 give "u183600_download". With KEEP, a repeat request under that
            // name is ignored while the earlier one is still pending or running.
            enqueueUniqueWork(
                url + formatId + videoHeightSize + playlistIndex + "_download",
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
        // The LiveData state becomes a flow, and flowOn(Main) keeps the upstream on the main
        // thread, where LiveData observation takes place.
        return operation.state.asFlow().flowOn(Dispatchers.Main)
    }

    suspend fun fetchVideoInfo(videoUrl: String, infoFile: File, onOutput: (String) -> Unit): VideoInfo? = withContext(dispatcher) {
        val outputCallback: (String) -> Unit = { onOutput(it) }
        val startTime = System.currentTimeMillis()
        AppLogger.d("getVideoInfo, url: $videoUrl")
        val request = YoutubeDLRequest(videoUrl)
        // Format sorting sets the preference order among formats, and --no-playlist limits
        // extraction to the single video even for playlist URLs.
        request.addOption("--format-sort", "codec,height,asr,ext")
        request.addOption("--no-playlist")
        try {
            val youtubeDL = YoutubeDL.getInstance()
            request.addOption("--dump-json")
            // Each output line is forwarded to onOutput as it arrives, and the complete stdout is
            // kept as the JSON text.
            val output = youtubeDL.execute(request, null) { _, _, line -> outputCallback(line) }.out
            // Reset the info file before writing the fresh output
            if (infoFile.exists()) {
                infoFile.writeText("")
            } else {
                infoFile.createNewFile()
            }
            AppLogger.d("VideoParserImpl output:$output")
            infoFile.writeText(output)
            // Parsing goes first into the library's own VideoInfo type, which is then converted to
            // the app type together with the source URL.
            val originVideoInfo = ObjectMapper().readValue(
                output,
                com.yausername.youtubedl_android.mapper.VideoInfo::class.java
            )
            val videoInfo = originVideoInfo.toAppVideoInfo(videoUrl)
            addMp3Formats(videoInfo)
            // A parse that succeeds but yields no video formats still returns null. Parse time is
            // reported only on success, in whole seconds, so 2.7 s is reported as 2.
            if (!videoInfo.videoFormats.isNullOrEmpty()) {
                ItemReporter.reportParseEnd(
                    ((System.currentTimeMillis() - startTime) / 1000).toInt(),
                    videoUrl.getUrlDomain()
                )
                videoInfo
            } else {
                null
            }
        } catch (e: Exception) {
            // Any exception from execution, file writing or parsing is logged and turns into a
            // null result.
            AppLogger.e(e)
            null
        }
    }
}
