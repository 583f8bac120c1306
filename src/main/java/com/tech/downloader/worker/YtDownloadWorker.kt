/*
 * Runs one media download as a background WorkManager job. doWork reads the URL, title, format and
 * quality that buildInputData wrote, turns them into a yt-dlp format selector and options, and
 * runs them through YoutubeDL while the job shows a foreground notification. The library's
 * progress and completion callbacks write into the download record, which is keyed by URL, format
 * id, video height and audio bitrate. These writes run one at a time on a single-parallelism
 * dispatcher and are all joined before the record is read back. That record decides the outcome: a
 * finished file is scanned, notified and, for audio, broadcast locally. Otherwise the record's
 * status is set from the kind of failure. Each exit from the download block reports one
 * download_end event through reportDownloadResult.
 */
package com.tech.downloader.worker

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider
import androidx.core.text.isDigitsOnly
import androidx.hilt.work.HiltWorker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import app.analytics.DownloadReportItem
import app.analytics.ItemReporter
import app.download.AnalyticsHelper
import app.download.DualAnalytics
import app.download2.DownloadRecordRepository
import app.downloader.buildForegroundInfo
import app.downloader.showNotification
import app.downloader.formatCount
import app.downloader.isNetworkAvailable
import app.util.DownloadUtilsKt.buildFileNameWithSuffix
import app.util.DownloadUtilsKt.findDownloadedFile
import app.util.DownloadUtilsKt.getCacheInfoFile
import app.util.DownloadUtilsKt.getDownloadFolder
import app.util.DownloadUtilsKt.isAudioExtension
import app.util.DownloadUtilsKt.isFacebookUrl
import app.util.DownloadUtilsKt.isVideoExtension
import analytics.AnalyticsProvider
import logging.AppLogger
import crash.CrashReporter
import status.ErrorCodes
import tracking.EventLogger
import config.AnalyticsConfig
import com.tech.downloader.ytmp3.R
import com.tech.downloader.MainActivity
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLException
import com.yausername.youtubedl_android.YoutubeDLRequest

import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.Locale

import org.json.JSONObject
import app.downloader.getUrlDomain

/**
 * Built through Hilt assisted injection: WorkManager supplies the context and WorkerParameters,
 * and the graph supplies the record repository. One instance serves one download.
 * downloadReportItem is filled in doWork and read by reportDownloadResult when the run ends.
 */
@HiltWorker
class YtDownloadWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted params: WorkerParameters,
    private val repoDownloadRecord: DownloadRecordRepository
) : CoroutineWorker(appContext, params) {
    companion object {
        const val KEY_PROGRESS = "key_progress"
        const val SUFFIX_WORKER_DOWNLOAD = "_download"
        /**
         * The keys here must match the ones doWork reads. A null title or file extension makes the
         * work fail at once with a key_result message. A videoHeightSize of "0" marks an audio
         * request, and an audioBitrate of 0 means no bitrate was chosen.
         */
        fun buildInputData(
            url: String,
            title: String?,
            formatId: String,
            videoHeightSize: String,
            audioBitrate: Int,
            fileExtension: String?,
            downloadSource: String
        ): Data = Data.Builder()
            .putString("key_url", url)
            .putString("key_title", title)
            .putString("key_format_id", formatId)
            .putString("key_video_height_size", videoHeightSize)
            .putInt("key_audio_asr", audioBitrate)
            .putString("key_file_extension", fileExtension)
            .putString("key_download_source", downloadSource)
            .build()
    }

    /**
     * Analytics fields for this run. doWork sets the source, type, domain and URL, and
     * reportDownloadResult adds the result and reason just before sending.
     */
    private var downloadReportItem = DownloadReportItem()

    private fun getDownloadDir(): File = getDownloadFolder(appContext)

    private fun shouldMergeAudioAndVideo(url: String, fileExtension: String): Boolean {
        return (isFacebookUrl(url) || url.contains("youtube.com")) &&
                isVideoExtension(fileExtension)
    }

    /**
     * Returns early with failure when url, title or extension is missing. Otherwise the result
     * comes from the block run on Dispatchers.IO, which catches exceptions and maps them to a
     * record status and a failure result.
     */
    override suspend fun doWork(): Result {
        val url = inputData.getString("key_url") ?: return Result.failure(
            Data.Builder().putString("key_result", "no url input").build().also {
                AppLogger.i("KEY_URL should not be null")
            })
        val title = inputData.getString("key_title") ?: return Result.failure(
            Data.Builder().putString("key_result", "no title input").build().also {
                AppLogger.e("KEY_TITLE should not be null")
            })
        // These defaults make the branches below fall through. An empty format id skips the
        // exact-format path, a height of "0" means no video limit, and a bitrate of 0 means no
        // bitrate filter.
        val formatId = inputData.getString("key_format_id") ?: ""
        val videoHeightSize = inputData.getString("key_video_height_size") ?: "0"
        val audioAsr = inputData.getInt("key_audio_asr", 0)
        val fileExtension = inputData.getString("key_file_extension") ?: return Result.failure(
            Data.Builder().putString("key_result", "no file extension input").build().also {
                AppLogger.e("KEY_FILE_EXTENSION should not be null")
            })
        // Mutable copy, because mp3 requests switch to m4a after the options are built.
        // fileExtension keeps the value that was passed in.
        var fileExt = fileExtension
        val source = inputData.getString("key_download_source") ?: ""
        // Label for analytics. Height "720" with "mp4" gives "720P - MP4". With height "0",
        // formatCount formats the bitrate instead, followed by the upper-cased extension.
        val selectedType = if (videoHeightSize == "0") {
            formatCount(audioAsr) + " - " + fileExt.uppercase()
        } else {
            "${videoHeightSize}P" + " - " + fileExt.uppercase()
        }
        downloadReportItem.source = source
        downloadReportItem.selectedType = selectedType
        // Kept as text because every report parameter is later passed as a string into the Bundle
        // and the map.
        downloadReportItem.isMusic = if (isAudioExtension(fileExt)) "true" else "false"
        downloadReportItem.domain = url.getUrlDomain()
        downloadReportItem.url = url

        val request = YoutubeDLRequest(url)
        // Format choice in priority order: an explicit format id first, then a height limit, then
        // an audio bitrate, and finally only the extension.
        if (formatId.isNotBlank()) {
            AppLogger.i("formatId:" + formatId)
            when (fileExt) {
                "mp3" -> {
                    // For mp3 the given format is fetched, -x extracts the audio, and
                    // --audio-format converts it. The quality passed is the same formatted bitrate
                    // text used in the label.
                    request.addOption("-f", formatId)
                    request.addOption("-x")
                    val formatStr = formatCount(audioAsr).toString()
                    AppLogger.i("Audio mp3 quality: $formatStr")
                    request.addOption("--audio-quality", formatStr)
                    request.addOption("--audio-format", "mp3")
                }

                else -> {
                    // With format id "137" this becomes "137+ba/b". That adds the best audio
                    // stream, or falls back to the best single file if the pair cannot be fetched.
                    request.addOption("-f", "$formatId+ba/b")
                }
            }
        } else if (videoHeightSize != "0") {
            // With height "720" and "mp4": "bv*[ext=mp4][height<=720]+ba/b".
            request.addOption(
                "-f",
                "bv*[ext=$fileExt][height<=$videoHeightSize]+ba/b"
            )
        } else if (audioAsr != 0) {
            // Audio with a bitrate. For "m4a" and 128 this becomes "ba[ext=m4a][abr=128]/ba*":
            // best audio matching both, or else the ba* fallback.
            request.addOption(
                "-f",
                "ba[ext=${fileExt}][abr=${audioAsr}]/ba*"
            )
        } else {
            // Neither a height nor a bitrate: best audio in the requested extension, with the same
            // ba* fallback.
            request.addOption(
                "-f",
                "ba[ext=${fileExt}]/ba*"
            )
        }

        // From here on, the output file name and the later checks use m4a instead of mp3. The
        // options already added keep mp3 as the conversion target.
        if (fileExt == "mp3") {
            fileExt = "m4a"
        }
        // Quality part of the file name: "720P" for video, the formatted bitrate for audio, or
        // null when neither was chosen.
        val qualityName = when {
            videoHeightSize != "0" -> "${videoHeightSize}P"
            audioAsr != 0 -> formatCount(audioAsr)
            else -> null
        }

        // For Facebook video, yt-dlp is asked to merge the separate streams into an mp4 container.
        if (isFacebookUrl(url) && isVideoExtension(fileExt)) {
            request.addOption("--merge-output-format", "mp4")
        }
        // --no-mtime keeps the local time on the file instead of the server's Last-Modified.
        // --no-playlist fetches only the single item even when the URL also names a playlist.
        request.addOption("--no-mtime")
        request.addOption("--no-playlist")
        // Output template: the download folder joined with the name built from the title, the
        // possibly changed extension and the quality name.
        request.addOption("-o", getDownloadDir().absolutePath + "/${buildFileNameWithSuffix(title, fileExt, qualityName)}")
        // A cached info JSON for this URL, when present, lets yt-dlp load the metadata from it
        // instead of extracting it again.
        if (getCacheInfoFile(appContext, url).exists()) {
            request.addOption("--load-info-json", getCacheInfoFile(appContext, url).absolutePath)
        }
        return withContext(Dispatchers.IO) {
            try {
                AppLogger.i("worker get url: $url")
                // This one id is shared by the foreground notification, its updates, the final
                // notification and the PendingIntent request code.
                val notificationId = Random.nextInt(1, 30000)
                // The work is promoted to foreground before the long, blocking execute call
                // begins.
                setForeground(
                    buildForegroundInfo(
                        context = applicationContext,
                        notificationId = notificationId,
                        title = title,
                        cancel = applicationContext.getString(R.string.downloading)
                    )
                )
                // lastProgress passes only rising percentages, except for tagged lines, which
                // always pass. is100PercentDownloading remembers that a tagged line arrived at
                // 100%.
                var lastProgress = 0f
                var is100PercentDownloading = false
                // One at a time, in the order yt-dlp reported them, so a late progress line cannot
                // overwrite the completion's code and progress.
                val recordUpdates = Dispatchers.IO.limitedParallelism(1)
                // execute blocks this IO thread until the process ends. Its callbacks run
                // meanwhile and hand the repository and notification work to child coroutines of
                // this withContext scope.
                val response = YoutubeDL.getInstance().execute(
                    request,
                    { progress, _, line ->
                        // The run's process id, kept on the record so that a pause or cancel ends the run.
                        if (!line.isNullOrEmpty() && line.isDigitsOnly()) launch(recordUpdates) {
                            repoDownloadRecord.updateProgressId(url, formatId, videoHeightSize, audioAsr, line)
                        }
                        // Lines with these tags come from download, destination, metadata or
                        // audio-extraction steps. They are recorded even when the percentage did
                        // not rise.
                        var isDownloadPostProgress = false
                        if (line?.contains("[ExtractAudio]") == true || line?.contains("[Metadata]") == true || line?.contains("Destination") == true || line?.contains(
                                "[download]"
                            ) == true
                        ) {
                            isDownloadPostProgress = true
                            if (progress == 100.0f) {
                                is100PercentDownloading = true
                            }
                        }

                        if (progress > lastProgress || isDownloadPostProgress) {
                            lastProgress = progress
                            launch(recordUpdates) {
                                // Trace: progress 100 gives code 4 if any tagged line had already
                                // reached 100, and code 2 otherwise. Anything below 100 gives code
                                // 4. The flag is read when the queued update runs, not when it was
                                // queued.
                                val downloadStatus = if (progress == 100.0f) {
                                    if (is100PercentDownloading) {
                                        ErrorCodes.of(4)
                                    } else {
                                        ErrorCodes.of(2)
                                    }
                                } else {
                                    ErrorCodes.of(4)
                                }
                                repoDownloadRecord.updateProgressAndErrCode(
                                    fileUrl = url,
                                    fileFormatId = formatId,
                                    videoHeight = videoHeightSize,
                                    audioBitrate = audioAsr,
                                    progress = progress,
                                    errCode = downloadStatus,
                                    existedFile = false,
                                    isPlaylist = false
                                )
                                // Notification updates wait until some progress exists. The raw
                                // output line is shown as the notification's cancel text.
                                if (progress > 0) {
                                    // Keep the foreground notification in step with the download
                                    setForeground(
                                        buildForegroundInfo(
                                            context = appContext,
                                            notificationId = notificationId,
                                            title = title,
                                            cancel = line.orEmpty()
                                        )
                                    )
                                }
                            }
                        }
                    },
                    { _, fileName ->
                        launch(recordUpdates) {
                            // Completion callback: writes progress 100, code 2 and the output file
                            // name, or an empty name when the library gives none.
                            repoDownloadRecord.updateProgressAndErrCode(
                                fileUrl = url,
                                fileFormatId = formatId,
                                videoHeight = videoHeightSize,
                                audioBitrate = audioAsr,
                                progress = 100.0f,
                                errCode = ErrorCodes.of(2),
                                fileName = fileName ?: "",
                                existedFile = false,
                                isPlaylist = false
                            )
                        }
                    }
                )
                // The record is read below, so the updates still queued are written first.
                coroutineContext.job.children.forEach { it.join() }
                // The output is logged only after every queued update has been joined, so the
                // record is complete when it is read.
                AppLogger.i("finish response: " + response.out)
                // A 403 in stderr is rethrown, so the YoutubeDLException catch below gives the
                // record code 5 and sends download_video_info_expired.
                if (response.err.contains("HTTP Error 403: Forbidden")) {
                    throw YoutubeDLException(response.err)
                }
                var isFinishDownload = false
                repoDownloadRecord.getRecord(
                    url = url,
                    formatId = formatId,
                    videoHeightSize = videoHeightSize,
                    abr = audioAsr,
                )?.let {
                    // A download counts as done when the record reached 100 or yt-dlp reported
                    // that the file already existed. In that second case the completion callback
                    // may never have fired.
                    val hasDownloaded = (it.progress == 100f || response.out.contains("has already been downloaded"))
                    AppLogger.i("file : ${it.title}, progress: ${it.progress}, hasDownloaded: $hasDownloaded")
                    if (hasDownloaded) {
                        // The media scan and broadcasts run first. The final status write then
                        // follows after a 1.5-second wait.
                        notifyFileSaved(findDownloadedFile(appContext, it))
                        delay(1500)
                        repoDownloadRecord.updateStatus(
                            url = url,
                            formatId = formatId,
                            videoHeightSize = videoHeightSize,
                            abr = audioAsr,
                            status = ErrorCodes.of(2)
                        )
                        isFinishDownload = true
                    }
                }
                // Covers both a record that is not finished and a missing record. The status
                // becomes code 3, and the reason is "user pause" while the network is up, or
                // "Network is not available" otherwise.
                if (!isFinishDownload) {
                    val reason: String
                    if (appContext.isNetworkAvailable()) {
                        reason = "user pause"

                    } else {
                        AppLogger.i("network is not available")
                        reason = "Network is not available"
                    }
                    repoDownloadRecord.updateStatus(
                        url = url,
                        formatId = formatId,
                        videoHeightSize = videoHeightSize,
                        abr = audioAsr,
                        status = ErrorCodes.of(3)
                    )
                    reportDownloadResult("false", reason)
                    return@withContext Result.failure()
                }

                // The record is read again for the final file path. uriString is null if no record
                // matches, and the notification intent and the audio broadcast then carry null.
                val uriString = repoDownloadRecord.getRecord(url, formatId, videoHeightSize, audioAsr)
                    ?.let { findDownloadedFile(appContext, it).absolutePath }
                AppLogger.i("uriString: $uriString")

                // Show notification
                val intent = Intent(appContext, MainActivity::class.java).apply {
                    putExtra("ARG_FILE_PATH", uriString)
                }
                // FLAG_IMMUTABLE exists from API 23. Newer Android versions reject a PendingIntent
                // that has no mutability flag.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                // The notification id as request code keeps each file's intent apart; with one code,
                // FLAG_UPDATE_CURRENT would point every notification at the last file.
                val contentIntent = PendingIntent.getActivity(appContext, notificationId, intent, flags)
                val text = appContext.resources.getString(R.string.resource_downloaded)
                showNotification(
                    appContext,
                    notificationId,
                    title,
                    text,
                    contentIntent
                )

                // Only results whose final extension counts as audio are broadcast. The broadcast
                // is sent on the main thread with the file path under download_finished_uri.
                if (isAudioExtension(fileExt)) {
                    withContext(Dispatchers.Main) {
                        val resultIntent =
                            Intent("download_finished").putExtra("download_finished_uri", uriString)
                        LocalBroadcastManager.getInstance(appContext)
                            .sendBroadcast(resultIntent)
                    }
                }
                reportDownloadResult("true", "")
                return@withContext Result.success()
            } catch (e: YoutubeDLException) {
                AppLogger.e("YoutubeDLException: " + e)
                // Trace: an exception whose text holds "HTTP Error 403: Forbidden" gives code 5,
                // and every other YoutubeDLException gives code 3.
                val errCode = if (e.toString().contains("HTTP Error 403: Forbidden")) {
                    ErrorCodes.of(5) // expired
                } else {
                    ErrorCodes.of(3)
                }
                repoDownloadRecord.updateStatus(
                    url = url,
                    formatId = formatId,
                    videoHeightSize = videoHeightSize,
                    abr = audioAsr,
                    status = errCode
                )
                // For code 5, the record is read after the status write and placed in a Bundle as
                // a Parcelable. It is null if no record matches.
                if (errCode == ErrorCodes.of(5)) {
                    withContext(Dispatchers.Main) {
                        val intent = Intent("download_video_info_expired")
                        intent.putExtra(
                            "download_expired_bundle", Bundle().apply {
                                putParcelable(
                                    "download_expired_record", repoDownloadRecord.getRecord(
                                        url = url,
                                        formatId = formatId,
                                        videoHeightSize = videoHeightSize,
                                        abr = audioAsr,
                                    )
                                )
                            }
                        )
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
                    }
                }
                reportDownloadResult("false", "YoutubeDLException: " + e)
                // The exception text is returned as key_result so that observers of the work can
                // read why it failed.
                Result.failure(Data.Builder().putString("key_result", e.toString()).build())
            } catch (e: InterruptedException) {
                // An interrupted run is also sent to the crash reporter, and the record is then
                // marked with code 3.
                CrashReporter.getInstance().recordException(e)
                AppLogger.e("InterruptedException: " + e)
                repoDownloadRecord.updateStatus(
                    url = url,
                    formatId = formatId,
                    videoHeightSize = videoHeightSize,
                    abr = audioAsr,
                    status = ErrorCodes.of(3)
                )
                reportDownloadResult("false", "InterruptedException: " + e)
                Result.failure(Data.Builder().putString("key_result", e.toString()).build())
            } catch (e: Exception) {
                // Any other exception, including one thrown by the repository or the notification
                // code above, marks the record with code 3 and fails without output data.
                repoDownloadRecord.updateStatus(
                    url = url,
                    formatId = formatId,
                    videoHeightSize = videoHeightSize,
                    abr = audioAsr,
                    status = ErrorCodes.of(3)
                )
                reportDownloadResult("false", e.toString())
                AppLogger.e("exception: " + e)
                Result.failure()
            }
        }
    }

    /**
     * Completes downloadReportItem with the outcome. The same seven string parameters then go to
     * EventLogger, to AnalyticsHelper (which returns a Bundle), and to DualAnalytics as both that
     * Bundle and a JSONObject.
     */
    private fun reportDownloadResult(successful: String, reason: String) {
        downloadReportItem.reason = reason
        downloadReportItem.successful = successful
        val item = downloadReportItem
        AppLogger.i("[VDReportItem] reportDownloadEnd " + "[Event:" + "download_end" + "], item: " + item + "")
        val params = mapOf(
            "from" to item.source,
            "selected_type" to item.selectedType,
            "isMusic" to item.isMusic,
            "domain" to item.domain,
            "url" to item.url,
            "reason" to item.reason,
            "successful" to item.successful
        )
        EventLogger.logEvent("download_end", params)
        val bundle = AnalyticsHelper.logEvent(ItemReporter.context, "download_end", params)
        val json = JSONObject().apply {
            // Copies every parameter into the Bundle from AnalyticsHelper and into the JSON
            // object, so both destinations get identical key-value pairs.
            for ((k, v) in params) {
                bundle.putString(k, v)
                put(k, v)
            }
        }
        // The tracker from the provider configured by AnalyticsConfig.instance is passed to
        // DualAnalytics together with both payloads.
        val flurryProvider =
            AnalyticsProvider.getAnalytics(AnalyticsConfig.instance)
        DualAnalytics.trackEvent(
            flurryProvider.tracker,
            "download_end",
            bundle,
            "download_end",
            json
        )
        AppLogger.i(
            "[VDReportItem] " + "[Event:" + "download_end" + "], " + "[Params: " + params + "]"
        )
    }

    /**
     * Announces a finished file. It builds a content URI through the app's FileProvider authority,
     * sends two system broadcasts with that URI, works out a MIME type, and asks
     * MediaScannerConnection to scan the absolute path.
     */
    private fun notifyFileSaved(file: File) {
        AppLogger.i("notifyImageFileSaved file path: " + file.absolutePath)
        val fileUri = FileProvider.getUriForFile(
            appContext,
            "com.tech.downloader.ytmp3.fileprovider",
            file
        )
        appContext.sendBroadcast(Intent("com.android.camera.NEW_PICTURE", fileUri))
        appContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri))
        // For a content URI the type comes from the ContentResolver. Otherwise it is looked up by
        // the lower-cased extension in MimeTypeMap. Either lookup can yield null.
        val mimeType: String? = if (ContentResolver.SCHEME_CONTENT.equals(fileUri.scheme)) {
            val cr = appContext.contentResolver
            cr.getType(fileUri)
        } else {
            val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
            val fileMimeType = fileExtension.lowercase(Locale.getDefault())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileMimeType)
        }
        AppLogger.i("File mimeType: $mimeType")
        // The scan completion callback is empty, so this method returns without waiting for the
        // scan to finish.
        MediaScannerConnection.scanFile(
            appContext.applicationContext,
            arrayOf(file.absolutePath),
            arrayOf(mimeType)
        ) { _, _ -> }
    }
}
