package app.analytics

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File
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

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(100)
    }
}
