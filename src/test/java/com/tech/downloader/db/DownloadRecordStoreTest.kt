package com.tech.downloader.db

import android.database.sqlite.SQLiteDatabase
import com.tech.downloader.di.DataModule
import com.tech.downloader.vo.DownloadRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadRecordStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun record(formatId: String, height: String, abr: Int, status: Int) = DownloadRecord(
        url = "http://127.0.0.1/v", title = "v", thumbnail = "", addTimestamp = 1L, status = status,
        formatId = formatId, videoHeightSize = height, abr = abr
    )

    @Test
    fun recordsAreStoredQueriedCountedAndMarkedPlayed() = runBlocking {
        val db = DataModule.provideDownloadRecordDatabase(context)
        val repo = DataModule.provideDownloadRecordRepository(db.DownloadRecordDao(), context, Dispatchers.IO)
        repo.insert(record("140", "0", 128, 0))
        repo.insert(record("22", "720", 0, 0))
        repo.insert(record("18", "360", 0, 1).apply { fileFolder = "/d"; fileName = "v.mp4" })

        assertEquals(1, repo.activeCount.first())
        assertEquals(1, repo.progressCount.first())
        assertEquals(2, repo.totalCount.first())
        assertEquals("140", repo.checkUrlDownloading("http://127.0.0.1/v")?.formatId)
        assertNull(repo.getRecord("http://127.0.0.1/v", "140", "0", 64))

        repo.markDownloadRecordBePlayed("/d", "v.mp4")
        assertTrue(repo.getRecord("http://127.0.0.1/v", "18", "360", 0)!!.hasPlayed)
        assertFalse(repo.getRecord("http://127.0.0.1/v", "22", "720", 0)!!.hasPlayed)

        repo.updateProgressAndErrCode("http://127.0.0.1/v", "22", "720", 0, 100f, 1, "/d/w.mp4", existedFile = false, isPlaylist = false)
        val finished = repo.getRecord("http://127.0.0.1/v", "22", "720", 0)!!
        assertEquals(listOf(1, "/d", "w.mp4"), listOf(finished.status, finished.fileFolder, finished.fileName))

        repo.updateProgress("http://127.0.0.1/v", "140", "0", 128, 40f)
        repo.updateStatus("http://127.0.0.1/v", "140", "0", 128, 2, resetProgress = true)
        val paused = repo.getRecord("http://127.0.0.1/v", "140", "0", 128)!!
        assertEquals(listOf(2, 0f), listOf(paused.status, paused.progress))
        assertEquals(listOf("140"), repo.pausedRecords.first().map { it.formatId })
        db.close()
    }

    @Test
    fun version6DatabaseKeepsItsRowsThroughTheMigrations() = runBlocking {
        val file = context.getDatabasePath("download_record_database").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL(
                "CREATE TABLE download_record_table (url TEXT NOT NULL, title TEXT NOT NULL, thumbnail TEXT NOT NULL, " +
                    "addTimestamp INTEGER NOT NULL, progress REAL NOT NULL, status INTEGER NOT NULL, formatId TEXT NOT NULL, " +
                    "videoHeightSize TEXT NOT NULL, asr INTEGER NOT NULL, fileExtension TEXT NOT NULL, processId TEXT NOT NULL, " +
                    "isFromIntent INTEGER NOT NULL, pauseCount INTEGER NOT NULL, downloadFrom TEXT NOT NULL, PRIMARY KEY(url, formatId))"
            )
            old.execSQL(
                "INSERT INTO download_record_table VALUES ('http://127.0.0.1/a', 'a', '', 5, 100.0, 1, '140', '0', 128, 'm4a', '', 0, 0, 'home')"
            )
            old.version = 6
        }

        val db = DataModule.provideDownloadRecordDatabase(context)
        val rows = db.DownloadRecordDao().getAllRecords()
        assertEquals(1, rows.size)
        val row = rows[0]
        assertEquals(listOf("a", "140", 128, "home", ""), listOf(row.title, row.formatId, row.abr, row.downloadFrom, row.fileName))
        assertTrue(row.hasPlayed)
        db.close()
    }
}
