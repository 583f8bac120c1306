package app.analytics

import com.sensorsdata.analytics.android.sdk.data.adapter.DbAdapter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /** A report goes through EventReporter's fan-out and lands in the Sensors Data queue that the App set up. */
    @Test
    fun aReportReachesTheSensorsDataQueue() {
        RuntimeEnvironment.getApplication()
        EventReporter.reportClick("search_button")

        val deadline = System.currentTimeMillis() + 10_000
        var queued = ""
        while (System.currentTimeMillis() < deadline) {
            queued = DbAdapter.getInstance().generateDataString("events", 100)?.getOrNull(1) ?: ""
            if (queued.contains("search_button")) break
            Thread.sleep(100)
        }
        assertTrue(queued, queued.contains("\"click\"") && queued.contains("search_button"))
    }
}
