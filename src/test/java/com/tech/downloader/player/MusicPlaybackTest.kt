package com.tech.downloader.player

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import org.robolectric.RuntimeEnvironment
import com.tech.downloader.di.DataModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.tech.downloader.exoplayer.MusicServices
import com.google.android.exoplayer2.Player
import com.tech.downloader.vo.DownloadRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.MusicServiceConnection
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MusicPlaybackTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var service: MusicServices

    private val db = DataModule.provideDownloadRecordDatabase(app)
    private val repository = DataModule.provideDownloadRecordRepository(db.DownloadRecordDao(), app, Dispatchers.IO)

    private fun record(title: String, time: Long) = DownloadRecord(
        url = "http://127.0.0.1/$title", title = title, thumbnail = "", addTimestamp = time,
        status = 1, formatId = "140", abr = 128, fileExtension = "m4a", progress = 100f
    )

    /** A short silent PCM WAV, at the download folder path the record names. */
    private fun writeFile(record: DownloadRecord): File {
        val file = File(app.getExternalFilesDir("Download"), "${record.title}.m4a")
        record.fileFolder = file.parent!!
        record.fileName = file.name
        SessionBridge.writeWav(file)
        return file
    }

    private fun insert(vararg records: DownloadRecord) = runBlocking {
        records.forEach { repository.insert(it) }
    }

    private val bridge = SessionBridge(app)

    private fun connect(): MusicServiceConnection {
        service = bridge.start()
        val connection = MusicServiceConnection(app, repository)
        waitFor { connection.mediaController != null }
        bridge.bridgeController(connection.mediaController!!.mediaController)
        return connection
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @Test
    fun playAndNextGoThroughTheServiceQueue() {
        val a = record("first", 3); val missing = record("gone", 2); val b = record("second", 1)
        val fileA = writeFile(a); val fileB = writeFile(b); writeFile(missing).delete()
        insert(a, missing, b)
        val connection = connect()

        var children: List<MediaBrowserCompat.MediaItem>? = null
        connection.mediaBrowser.subscribe("root_id", object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: List<MediaBrowserCompat.MediaItem>) { children = items }
        })
        waitFor { children != null }
        assertEquals(listOf(fileA.absolutePath, fileB.absolutePath), children!!.map { it.mediaId })

        // Playing the second song, then next: with the default repeat-all mode the queue wraps to
        // the first. The session's playback state names the active queue item, its metadata the title.
        connection.transportControls!!.playFromMediaId(fileB.absolutePath, null)
        waitFor { connection.playbackStateLive.value?.activeQueueItemId == 1L && service.exoplayer.playWhenReady }
        assertEquals(1, service.exoplayer.currentMediaItemIndex)
        waitFor { connection.metadataLive.value?.description?.title == "second" }

        connection.transportControls!!.skipToNext()
        waitFor { connection.playbackStateLive.value?.activeQueueItemId == 0L }
        assertEquals(0, service.exoplayer.currentMediaItemIndex)
        waitFor { connection.metadataLive.value?.description?.title == "first" }
    }

    @Test
    fun savedRepeatModeAppliesAndShuffleReachesTheConnection() {
        app.getSharedPreferences("UI_PREF", 0).edit().putInt("PLAYER_REPEAT_MODE", Player.REPEAT_MODE_ONE).commit()
        insert()
        val connection = connect()
        assertEquals(Player.REPEAT_MODE_ONE, service.exoplayer.repeatMode)

        connection.transportControls!!.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL)
        waitFor { connection.shuffleMode.value == PlaybackStateCompat.SHUFFLE_MODE_ALL }
        assertTrue(service.exoplayer.shuffleModeEnabled)
    }
}
