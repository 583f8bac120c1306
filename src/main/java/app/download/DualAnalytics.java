package app.download;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Utility class for logging events to Firebase Analytics and Sensors Data.
 */
public final class DualAnalytics {
    /**
     * Logs an event to Firebase Analytics and to Sensors Data.
     *
     * @param firebase     Firebase Analytics instance
     * @param firebaseName Event name for Firebase Analytics
     * @param bundle       Bundle of event parameters for Firebase Analytics
     * @param sensorsName  Event name for Sensors Data
     * @param properties   Properties for Sensors Data
     */
    public static void trackEvent(FirebaseAnalytics firebase, String firebaseName,
                                  Bundle bundle, String sensorsName, JSONObject properties) {
        // This call runs first, so if it throws, the Sensors Data event is not sent.
        firebase.logEvent(firebaseName, bundle);
        // Names and payloads for the two sinks are independent, so one event can carry different
        // names in each.
        SensorsDataAPI.sharedInstance().track(sensorsName, properties);
    }
}
