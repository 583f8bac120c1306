/*
 * Fetches a URL's metadata through youtube-dl's JSON dump and caches the raw output in a file per
 * URL. It then converts the output to the app's video info, adds MP3 formats, stores it, and sets
 * the status of the matching download record. Callers supply input through buildInputData. The
 * same URL, format id, height and sample rate passed to updateStatus pick out the record. The work
 * runs on the IO dispatcher, and a DownloadOutputCallback built from this scope and worker is
 * passed to the execute call.
 */
package com.tech.downloader.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import callback.DownloadOutputCallback
import com.fasterxml.jackson.databind.ObjectMapper
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.yausername.youtubedl_android.mapper.VideoInfo
import app.downloader.addMp3Formats
import app.downloader.toAppVideoInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.download2.DownloadRecordRepository
import app.download2.VideoInfoRepository
import status.ErrorCodes
import app.util.DownloadUtilsKt.getCacheInfoFile

@HiltWorker
class YtGetInfoWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted params: WorkerParameters,
    private val repoDownloadRecord: DownloadRecordRepository,
    private val repoVideoInfo : VideoInfoRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        AppLogger.info("YtGetInfoWorker doWork")

        // A missing URL fails at once with a message under KEY_RESULT. No record status changes,
        // because there is no key to find a record.
        val mUrl = inputData.getString(KEY_URL)
            ?: return Result.failure(Data.Builder().put(KEY_RESULT, "not url input").build())
                .also { AppLogger.error("KEY_URL should not be null") }

        // When these inputs are absent, the defaults (empty id, "0" height, 0 sample rate) are
        // what updateStatus gets below.
        val mFormatID = inputData.getString(KEY_FORMAT_ID) ?: ""
        val mVideoQuality = inputData.getString(KEY_VIDEO_HEIGHT_SIZE) ?: "0"
        val mAudioAsr = inputData.getInt(KEY_AUDIO_ASR, 0)

        val ytDlRequest = YoutubeDLRequest(mUrl).apply {
            // sort formats by codec, then height, then audio sample rate, then extension
            addOption("--format-sort", "codec,height,asr,ext")
            // Keeps a URL that also names a playlist limited to the single video.
            addOption("--no-playlist")
        }

        AppLogger.info( "get info worker url: $mUrl")

        // The cache path comes from the URL, so a repeat fetch of the same URL reuses the same
        // file.
        val fileInfo = getCacheInfoFile(appContext,mUrl)
        return withContext(Dispatchers.IO) {
            try {
                val outputCallback = DownloadOutputCallback(
                    this,
                    this@YtGetInfoWorker,
                    mUrl,
                    mFormatID,
                    mVideoQuality,
                    mAudioAsr
                )
                // Added only here, so the request prints JSON metadata that response.out then
                // holds.
                ytDlRequest.addOption("--dump-json")
                val response = 	YoutubeDL.execute(ytDlRequest, null, outputCallback)
                val jsonString = response.out
                // cache the raw JSON output
                if (fileInfo.exists()){
                 fileInfo.writeText("")
                }else fileInfo.createNewFile()
                // The raw JSON is written before parsing, so it stays cached even if parsing
                // throws below.
                fileInfo.writeText(jsonString)
                // A parse failure here lands in the catch block and leaves the record paused.
                val videoInfo = ObjectMapper().readValue(jsonString, VideoInfo::class.java)
                videoInfo.toAppVideoInfo(mUrl).also {
                    // Its return value is unused, so any added formats must come from changes it
                    // makes to the object passed in.
                    addMp3Formats(it)
                }.run {
                    // The video info is stored whether or not formats were found.
                    repoVideoInfo.insertVideo(this)
                    // Downloading is set only when formats were found. Paused (the list offers
                    // resume) is set when none were found and when any step throws.
                    if (!videoFormats.isNullOrEmpty()){
                        repoDownloadRecord.updateStatus(mUrl, mFormatID, mVideoQuality, mAudioAsr, ErrorCodes.STATUS_DOWNLOADING)

                        Result.success()
                    }else {
                        repoDownloadRecord.updateStatus(mUrl, mFormatID, mVideoQuality, mAudioAsr, ErrorCodes.STATUS_PAUSED)

                        Result.failure(Data.Builder().put(KEY_RESULT, null).build())
                    }
                }
            } catch (e: Exception) {
                // This catch covers the execute call, the file I/O, parsing and the repository
                // calls, so any failure in them ends with a paused record.
                AppLogger.error( "Exception: $e")
                repoDownloadRecord.updateStatus(mUrl, mFormatID, mVideoQuality, mAudioAsr, ErrorCodes.STATUS_PAUSED)

                Result.failure(Data.Builder().put(KEY_RESULT, null).build())
            }
        }
    }



    companion object {
        private const val KEY_RESULT = "key_result"
        private const val KEY_URL = "key_url"
        private const val KEY_FORMAT_ID = "key_format_id"
        private const val KEY_VIDEO_HEIGHT_SIZE = "key_video_height_size"
        private const val KEY_AUDIO_ASR = "key_audio_asr"

        /**
         * The height goes in as a string and the sample rate as an int, matching how doWork reads
         * each key.
         */
        fun buildInputData(url: String, formatId : String, videoHeightSize : String, audioAsr: Int): Data {
            return Data.Builder()
                .putString(KEY_URL, url)
                .putString(KEY_FORMAT_ID, formatId)
                .putString(KEY_VIDEO_HEIGHT_SIZE, videoHeightSize)
                .putInt(KEY_AUDIO_ASR,audioAsr)
                .build()
        }
    }
}
