package app.analytics

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter
import com.tech.downloader.ServerConfig
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.start.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /**
     * A report goes through EventReporter's fan-out and lands in the stores of the back ends that the App set up:
     * the Sensors Data queue, Flurry's frame file (names and values base64 in its JSON frames) and, once a
     * foreground visit ends Umeng's session, Umeng's event table. Firebase Analytics starts its measurement but
     * collects nothing here: Robolectric grants the manifest's INTERNET permission only after the App has started.
     */
    @Test
    fun aReportReachesEachAnalyticsStore() {
        val app = RuntimeEnvironment.getApplication()
        EventReporter.reportClick("search_button")

        var queued = ""
        waitFor { queued = DbAdapter.getInstance().generateDataString("events", 100)?.getOrNull(1) ?: ""; queued.contains("search_button") }
        assertTrue(queued, queued.contains("\"click\"") && queued.contains("search_button"))

        fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
        val flurryEvent = "\"fl.event.name\":\"${b64("me")}\""
        val flurryParams = "\"fl.event.user.parameters\":{\"${b64("click")}\":\"${b64("search_button")}\"}"
        var frames = ""
        waitFor {
            frames = File(app.filesDir, ".fstreaming").walkTopDown().filter { it.isFile }
                .joinToString("") { String(it.readBytes(), Charsets.ISO_8859_1) }
            frames.contains(flurryParams)
        }
        assertEquals(1, frames.split(flurryEvent).size - 1)
        assertTrue(frames, frames.contains("$flurryEvent,\"fl.event.id\":1") && frames.contains(flurryParams))

        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        var umengEvents = 0
        waitFor {
            val db = app.getDatabasePath("ua.db")
            umengEvents = if (!db.exists()) 0 else SQLiteDatabase.openDatabase(db.path, null, SQLiteDatabase.OPEN_READONLY).use {
                it.rawQuery("SELECT count(*) FROM __et WHERE __e = ?", arrayOf("me")).use { c -> c.moveToFirst(); c.getInt(0) }
            }
            umengEvents > 0
        }
        assertEquals(1, umengEvents)

        val fa = ShadowLog.getLogsForTag("FA").map { it.msg }
        assertTrue(fa.toString(), fa.any { it.startsWith("App measurement initialized") })
    }

    /** From the app's start, Sensors Data posts the app's own events to its server, the local server's sa route. */
    @Test
    fun anEventOfTheAppsStartReachesTheSensorsDataServer() {
        startFromLauncher()
        var arrived = ""
        waitFor(60_000) {
            // the SDK flushes on its own thread every 15 s of the app's clock, which runs with the main looper's
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            arrived = URL(ServerConfig.baseUrl + "sa").readText()
            arrived.contains("\"event\":\"load_library\"")
        }
        assertTrue(arrived, arrived.contains("\"event\":\"load_library\""))
    }

    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(100)
    }

    companion object {
        // Set before the App starts, so Sensors Data takes the local server's URL.
        @ClassRule
        @JvmField
        val server = LocalServerRule()
    }
}
