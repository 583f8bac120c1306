package app.download;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Utility class for logging events to the Google measurement client and Sensors Data.
 */
public final class DualAnalytics {
    /**
     * Logs an event to the Google measurement client and to Sensors Data.
     *
     * @param firebase     measurement client instance
     * @param firebaseName Event name for the measurement client
     * @param bundle       Bundle of event parameters for the measurement client
     * @param sensorsName  Event name for Sensors Data
     * @param properties   Properties for Sensors Data
     */
    public static void trackEvent(zzee firebase, String firebaseName,
                                  Bundle bundle, String sensorsName, JSONObject properties) {
        // This call runs first, so if it throws, the Sensors Data event is not sent.
        firebase.zzx(firebaseName, bundle);
        // Names and payloads for the two sinks are independent, so one event can carry different
        // names in each.
        SensorsDataAPI.sharedInstance().track(sensorsName, properties);
    }
}
