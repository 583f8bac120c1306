package com.tech.downloader.db

import com.tech.downloader.di.DataModule
import com.tech.downloader.vo.VideoFormat
import com.tech.downloader.vo.VideoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoInfoStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun info(url: String, time: Long) = VideoInfo(
        url, "t", "d", 60, "1280x720", "mp4", "", mutableListOf(
            VideoFormat(formatId = "22", height = 720, fileSize = 1000L, ext = "mp4"),
            VideoFormat(formatId = "140", abr = 128, ext = "m4a", vcodec = "mp3")
        ), time, "1700000000"
    )

    @Test
    fun cachedInfoReadsBackWithItsFormatsAndTheCacheKeepsTheNewest50() = runBlocking {
        val db = DataModule.provideVideoInfoDatabase(context)
        val repo = DataModule.provideVideoInfoRepository(db.VideoInfoDao(), Dispatchers.IO)
        val first = info("http://127.0.0.1/0", 0)
        repo.insertVideo(first)
        assertEquals(first, repo.queryVideo("http://127.0.0.1/0"))

        for (i in 1..50) repo.insertVideo(info("http://127.0.0.1/$i", i.toLong()))
        assertNull(repo.queryVideo("http://127.0.0.1/0"))
        val cached = repo.videoInfos.first()
        assertEquals(50, cached.size)
        assertEquals("http://127.0.0.1/50", cached.first().originUrl)
        db.close()
    }
}
