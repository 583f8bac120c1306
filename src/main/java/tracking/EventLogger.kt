package tracking

import com.flurry.android.FlurryAgent

/**
 * The event log that every analytics report writes first, beside Umeng, Firebase and Sensors Data:
 * it hands each event with its string parameters on to Flurry.
 */
object EventLogger {

    @JvmStatic
    fun logEvent(event: String, params: Map<String, String>) {
        FlurryAgent.logEvent(event, params)
    }
}
