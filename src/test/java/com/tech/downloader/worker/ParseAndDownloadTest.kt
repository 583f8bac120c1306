package com.tech.downloader.worker

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.download2.DownloadRecordRepository
import app.download2.DownloadRepository
import app.downloader.YtDlpWorkScheduler
import app.downloader.runIfInitialized
import app.downloader.unzip
import app.util.DownloadUtilsKt.findDownloadedFile
import app.util.DownloadUtilsKt.getCacheInfoFile
import app.util.DownloadUtilsKt.getDownloadFolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tech.downloader.App
import com.tech.downloader.ServerConfig
import com.tech.downloader.di.DataModule
import com.tech.downloader.di.DownloadModule
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.ui.clipboard.ClipboardDownloadViewModel
import com.tech.downloader.ui.dialog.BottomSheetDownloadViewModel
import com.tech.downloader.ui.download.DownloadViewModel
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.vo.VideoInfo
import com.tech.downloader.ytmp3.R
import com.yausername.ffmpeg.FFmpeg
import com.yausername.youtubedl_android.YoutubeDL
import java.io.File
import java.net.URL
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.robolectric.shadows.ShadowDownloadManager
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import status.ErrorCodes

/** The parse-and-download path through the app's view models, repositories and workers, on the local server. */
@RunWith(RobolectricTestRunner::class)
class ParseAndDownloadTest {
    private val app: App get() = RuntimeEnvironment.getApplication() as App
    private val records: DownloadRecordRepository by lazy {
        DataModule.provideDownloadRecordRepository(
            DataModule.provideDownloadRecordDatabase(app).DownloadRecordDao(), app, Dispatchers.IO
        )
    }
    private val parser: DownloadRepository by lazy {
        DownloadModule.provideDownloadRepository(app, YoutubeDL.getInstance(), Dispatchers.IO)
    }
    private val clipUrl get() = ServerConfig.baseUrl + "media/clip"

    @Before
    fun setUp() {
        // WorkManager with the app's own configuration (Hilt's worker factory), run on direct executors.
        val direct = Executor { it.run() }
        ShadowApplication.setProcessName(app.packageName)
        val config = Configuration.Builder().setWorkerFactory(app.workerFactory)
            .setExecutor(direct).setTaskExecutor(direct).setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        val fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        waitFor { fetch.isComplete }
        YoutubeDL.getInstance().init(app)
        FFmpeg.getInstance().init(app)
        // The app's own download folder (the folder setting's other choice): Robolectric's public external
        // storage lies outside the root the FileProvider resolves for it.
        // FileProvider keeps each authority's roots in a static cache, which would hold an earlier test's folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        app.getSharedPreferences("UI_PREF", 0).edit().putInt("DOWNLOAD_FOLDER_TYPE", 0).commit()
    }

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    private fun waitFor(timeoutMs: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun installRuntime() {
        val zip = File(app.cacheDir, "youtubedl-android.zip")
        URL(ServerConfig.baseUrl + "runtime/yt-dlp.zip").openStream().use { input -> zip.outputStream().use { input.copyTo(it) } }
        unzip(zip, app.noBackupFilesDir.absolutePath)
    }

    private fun parse(url: String): VideoInfo = runBlocking {
        parser.fetchVideoInfo(url, getCacheInfoFile(app, url)) {}!!
    }

    private fun finishedRecord(info: VideoInfo, formatId: String, height: String, abr: Int): DownloadRecord {
        var record: DownloadRecord? = null
        waitFor { record = runBlocking { records.getRecord(info.originUrl, formatId, height, abr) }; record?.status == ErrorCodes.STATUS_FINISHED }
        return record!!
    }

    @Test
    fun runtimeInstallsFromTheZipTheRemoteConfigNames() {
        var installed = false
        app.runIfInitialized({ installed = true }) {}
        assertEquals(false, installed)

        val request = queuedRuntimeZip()
        // Stands in for the system's download service: fetch the queued zip to its destination.
        val bytes = URL(request.uri.toString()).readBytes()
        File(request.destination.path!!).writeBytes(bytes)
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL

        assertEquals(WorkInfo.State.SUCCEEDED, runtimeWork().state)
        app.runIfInitialized({ installed = true }) {}
        assertTrue(installed)
    }

    @Test
    fun aFailedZipDownloadLeavesTheRuntimeUninstalled() {
        queuedRuntimeZip().status = DownloadManager.STATUS_FAILED

        val result = runtimeWork()
        assertEquals(WorkInfo.State.FAILED, result.state)
        assertEquals("download failed", result.outputData.getString(YtInitWorker.KEY_RESULT))
        var installed = false
        app.runIfInitialized({ installed = true }) {}
        assertEquals(false, installed)
    }

    /** Starts the install as the splash does and returns the zip request it gave the download service. */
    private fun queuedRuntimeZip(): ShadowDownloadManager.ShadowRequest {
        YtDlpWorkScheduler.enqueueInitWork(app, false)
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        waitFor { dm.requestCount > 0 }
        val request = shadowOf((0L..3L).firstNotNullOf { dm.getRequest(it) })
        assertEquals(ServerConfig.baseUrl + "runtime/yt-dlp.zip", request.uri.toString())
        return request
    }

    private fun runtimeWork(): WorkInfo {
        val work = WorkManager.getInstance(app)
        waitFor { work.getWorkInfosForUniqueWork("worker_ytdlp_0718").get().single().state.isFinished }
        return work.getWorkInfosForUniqueWork("worker_ytdlp_0718").get().single()
    }

    @Test
    fun aParsedLinkListsItsFormats() {
        installRuntime()
        val viewModel = ClipboardDownloadViewModel(
            DataModule.provideVideoInfoRepository(DataModule.provideVideoInfoDatabase(app).VideoInfoDao(), Dispatchers.IO),
            parser
        )
        viewModel.getVideoInfo(clipUrl, getCacheInfoFile(app, clipUrl))
        waitFor { viewModel.videoInfo.value != null }
        val info = viewModel.videoInfo.value!!.getContentIfNotHandled()!!.videoInfo!!
        assertEquals("Test pattern", info.title)
        assertTrue(info.videoFormats!!.any { it.height == 240 })
        assertTrue(info.videoFormats!!.any { it.height == 0 && it.asr == 44100 })
    }

    @Test
    fun aChosenFormatDownloadsToAFinishedRecordAndNotifies() {
        installRuntime()
        val info = parse(clipUrl)
        val format = info.videoFormats!!.first { it.height == 240 }
        val viewModel = BottomSheetDownloadViewModel(app, records, parser)
        viewModel.getVideo(WorkManager.getInstance(app), info, format, downloadSource = "test")

        val record = finishedRecord(info, format.formatId, "240", format.abr)
        val file = findDownloadedFile(app, record)
        assertTrue(file.path, file.length() > 0)
        // The completion notification follows the finished status.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor(10_000) {
            notifications.allNotifications.any {
                it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == app.getString(R.string.resource_downloaded)
            }
        }
    }

    @Test
    fun expiredInfoIsParsedAgainThenDownloaded() {
        installRuntime()
        val info = parse(ServerConfig.baseUrl + "media/tone")
        val format = info.videoFormats!!.first { it.height == 0 && it.ext != "mp3" }
        val record = DownloadRecord(
            url = info.originUrl, title = info.title, thumbnail = "", addTimestamp = 1L, status = ErrorCodes.STATUS_EXPIRED,
            formatId = format.formatId, abr = format.abr, fileExtension = format.ext,
            fileFolder = getDownloadFolder(app).absolutePath
        )
        runBlocking { records.insert(record) }
        getCacheInfoFile(app, info.originUrl).delete()

        DownloadViewModel(records, parser).updateExpireVideoInfoAndDownload(WorkManager.getInstance(app), record)

        val done = finishedRecord(info, format.formatId, "0", format.abr)
        assertTrue(getCacheInfoFile(app, info.originUrl).exists())
        assertTrue(findDownloadedFile(app, done).length() > 0)
    }

    companion object {
        @ClassRule
        @JvmField
        val server = LocalServerRule()
    }
}
