package com.tech.downloader.player

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.MusicServiceConnection
import java.io.File
import java.io.RandomAccessFile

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
        file.parentFile!!.mkdirs()
        record.fileFolder = file.parent!!
        record.fileName = file.name
        val data = 8000
        RandomAccessFile(file, "rw").use {
            fun le(v: Int, n: Int) { for (i in 0 until n) it.write((v shr (8 * i)) and 0xff) }
            it.writeBytes("RIFF"); le(36 + data, 4); it.writeBytes("WAVEfmt "); le(16, 4); le(1, 2); le(1, 2)
            le(8000, 4); le(16000, 4); le(2, 2); le(16, 2); it.writeBytes("data"); le(data, 4); it.write(ByteArray(data))
        }
        return file
    }

    private fun insert(vararg records: DownloadRecord) = runBlocking {
        records.forEach { repository.insert(it) }
    }

    private fun connect(): MusicServiceConnection {
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
        service = Robolectric.buildService(MusicServices::class.java, intent).create().get()
        bridgeSession()
        sessionController = sessionCompat().controller.mediaController as MediaController
        bridgeController(sessionController)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicServices::class.java), service.onBind(intent)
        )
        val connection = MusicServiceConnection(app, repository)
        waitFor { connection.mediaController != null }
        bridgeController(connection.mediaController!!.mediaController as MediaController)
        return connection
    }

    /*
     * Robolectric has no system media session service, which on a device carries a controller's
     * commands to the session and the session's queue, metadata and state back. The two bridges
     * below join them in-process: controller calls go to the session's callback stub, and what the
     * session publishes goes to every bridged controller's callbacks.
     */
    private val controllers = mutableListOf<MediaController>()
    private lateinit var sessionController: MediaController
    private var queue: Any? = null

    private fun sessionCompat(): MediaSessionCompat =
        field(service, "mediaSession") as MediaSessionCompat

    private fun bridgeSession() {
        val session = sessionCompat().mediaSession as MediaSession
        setField(session, "mBinder", proxy(field(session, "mBinder")) { m, args ->
            when (m.name) {
                "setQueue" -> queue = args!![0]
                "setMetadata" -> controllers.forEach { shadowOf(it).executeOnMetadataChanged(args!![0] as MediaMetadata) }
                "setPlaybackState" -> controllers.forEach { shadowOf(it).executeOnPlaybackStateChanged(args!![0] as PlaybackState) }
                else -> return@proxy null
            }
            Unit
        })
    }

    private fun bridgeController(controller: MediaController) {
        controllers += controller
        val session = sessionCompat().mediaSession as MediaSession
        val stub = field(session, "mCbStub")
        val onMethods = stub.javaClass.methods.associateBy { it.name }
        setField(controller, "mSessionBinder", proxy(field(controller, "mSessionBinder")) { m, args ->
            if (m.name == "getQueue") return@proxy queue
            val name = "on" + m.name.removePrefix("send").replaceFirstChar { it.uppercase() }
            val target = onMethods[name] ?: return@proxy null
            target.invoke(stub, args!![0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
            Unit
        })
    }

    private fun field(target: Any, name: String): Any {
        var c: Class<*> = target.javaClass
        while (c.declaredFields.none { it.name == name }) c = c.superclass
        return c.getDeclaredField(name).apply { isAccessible = true }.get(target)!!
    }

    private fun setField(target: Any, name: String, value: Any) {
        var c: Class<*> = target.javaClass
        while (c.declaredFields.none { it.name == name }) c = c.superclass
        c.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
    }

    /** The original binder with [handle] in front: null passes the call on, Unit ends a void call. */
    private fun proxy(original: Any, handle: (Method, Array<Any?>?) -> Any?): Any {
        val type = original.javaClass.interfaces.first { it.name.startsWith("android.media.session.ISession") }
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            when (val answer = handle(m, args)) {
                null -> m.invoke(original, *(args ?: emptyArray()))
                Unit -> null
                else -> answer
            }
        }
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
        // the first. The session's playback state names the active queue item.
        connection.transportControls!!.playFromMediaId(fileB.absolutePath, null)
        waitFor { connection.playbackStateLive.value?.activeQueueItemId == 1L && service.exoplayer.playWhenReady }
        assertEquals(1, service.exoplayer.currentMediaItemIndex)

        connection.transportControls!!.skipToNext()
        waitFor { connection.playbackStateLive.value?.activeQueueItemId == 0L }
        assertEquals(0, service.exoplayer.currentMediaItemIndex)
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
