/*
 * Holds one process-wide Firebase Analytics client, created on first request from the default
 * FirebaseApp's application context and returned to every later caller.
 */
package analytics;

import com.google.firebase.Firebase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsProvider {
    public static final Object lock = new Object();
    /**
     * Volatile so that a thread seeing a non-null instance outside the lock also sees its fully
     * constructed tracker.
     */
    public static volatile AnalyticsProvider instance;

    /** The Firebase Analytics client that DualAnalytics logs to. */
    public final FirebaseAnalytics tracker;

    private AnalyticsProvider(FirebaseAnalytics tracker) {
        this.tracker = tracker;
    }

    public static AnalyticsProvider getAnalytics(Firebase config) {
        // Double-checked lazy initialization of the shared instance
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    instance = new AnalyticsProvider(FirebaseAnalytics.getInstance(app.getApplicationContext()));
                }
            }
        }
        return instance;
    }
}
