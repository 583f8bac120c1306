package com.tech.downloader.worker

import android.content.Context
import app.downloader.unzip
import com.fasterxml.jackson.databind.ObjectMapper
import com.tech.downloader.ServerConfig
import com.tech.downloader.network.LocalServerRule
import com.yausername.ffmpeg.FFmpeg
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.yausername.youtubedl_android.mapper.VideoInfo
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class YtDlpRuntimeTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun parsesMediaPageWithTitleDurationAndFormats() {
        val zip = File(context.cacheDir, "youtubedl-android.zip")
        URL(ServerConfig.baseUrl + "runtime/yt-dlp.zip").openStream().use { input -> zip.outputStream().use { input.copyTo(it) } }
        unzip(zip, context.noBackupFilesDir.absolutePath)
        YoutubeDL.getInstance().init(context)
        FFmpeg.getInstance().init(context)

        val request = YoutubeDLRequest(ServerConfig.baseUrl + "media/clip")
        request.addOption("--format-sort", "codec,height,asr,ext")
        request.addOption("--no-playlist")
        request.addOption("--dump-json")
        val lines = mutableListOf<String>()
        val output = YoutubeDL.getInstance().execute(request, null) { _, _, line -> lines.add(line) }.out
        val info = ObjectMapper().readValue(output, VideoInfo::class.java)

        assertEquals("Test pattern", info.title)
        assertEquals(4, info.duration)
        assertEquals(listOf(0 to 44100, 240 to 0), info.formats.map { it.height to it.asr }.sortedBy { it.first })
        assertTrue(lines.isNotEmpty())
    }

    companion object {
        @ClassRule
        @JvmField
        val server = LocalServerRule()
    }
}
