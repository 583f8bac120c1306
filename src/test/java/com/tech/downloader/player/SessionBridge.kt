package com.tech.downloader.player

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.tech.downloader.exoplayer.MusicServices
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.function.Consumer

/**
 * Robolectric has no system media session service, which on a device carries a controller's
 * commands to the session and the session's queue, metadata and state back. [start] creates the
 * music service and lets bindService reach it; the two bridges join session and controllers
 * in-process: controller calls go to the session's callback stub, and what the session publishes
 * goes to every bridged controller's callbacks.
 */
class SessionBridge(private val app: Application) {
    lateinit var service: MusicServices
    private val controllers = mutableListOf<MediaController>()
    private var queue: Any? = null

    fun start(): MusicServices {
        val intent = Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
        service = Robolectric.buildService(MusicServices::class.java, intent).create().get()
        bridgeSession()
        bridgeController(sessionCompat().controller.mediaController as MediaController)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicServices::class.java), service.onBind(intent)
        )
        return service
    }

    private fun sessionCompat(): MediaSessionCompat =
        field(service, "mediaSession") as MediaSessionCompat

    private fun bridgeSession() {
        val session = sessionCompat().mediaSession as MediaSession
        setField(session, "mBinder", proxy(field(session, "mBinder")) { m, args ->
            when (m.name) {
                // The session sends its queue in parts to a list binder, as the system service takes it.
                "getBinderForSetQueue" -> return@proxy listBinder { queue = parceledList(it) }
                "resetQueue" -> queue = null
                "setMetadata" -> controllers.forEach { shadowOf(it).executeOnMetadataChanged(args!![0] as MediaMetadata) }
                "setPlaybackState" -> controllers.forEach { shadowOf(it).executeOnPlaybackStateChanged(args!![0] as PlaybackState) }
                else -> return@proxy null
            }
            Unit
        })
    }

    /** [controller] is a connection's framework controller: `mediaController.mediaController`. */
    fun bridgeController(controller: Any) {
        controller as MediaController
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

    /** The framework's hidden ParcelableListBinder, which hands the queue items it receives to [consumer]. */
    private fun listBinder(consumer: (List<*>) -> Unit): Any =
        Class.forName("android.media.session.ParcelableListBinder")
            .getConstructor(Class::class.java, Consumer::class.java)
            .newInstance(MediaSession.QueueItem::class.java, Consumer<List<*>> { consumer(it) })

    private fun parceledList(items: List<*>): Any =
        Class.forName("android.content.pm.ParceledListSlice").getConstructor(List::class.java).newInstance(items)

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

    companion object {
        /** Writes a silent PCM WAV of 30 s to [file]: long enough that no song ends and moves the queue during a test. */
        fun writeWav(file: File) {
            file.parentFile!!.mkdirs()
            val data = 16000 * 30
            RandomAccessFile(file, "rw").use {
                fun le(v: Int, n: Int) { for (i in 0 until n) it.write((v shr (8 * i)) and 0xff) }
                it.writeBytes("RIFF"); le(36 + data, 4); it.writeBytes("WAVEfmt "); le(16, 4); le(1, 2); le(1, 2)
                le(8000, 4); le(16000, 4); le(2, 2); le(16, 2); it.writeBytes("data"); le(data, 4); it.write(ByteArray(data))
            }
        }
    }
}
