package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import h6.c_2;

import u7.a_2;

import x6.b_2;

public final class AnalyticsProvider {
    public static final Object lock = new Object();
    /**
     * Volatile is required by the double-checked pattern: without it, a thread skipping the lock
     * could see an incompletely constructed instance.
     */
    public static volatile FirebaseAnalytics instance;

    public static FirebaseAnalytics getAnalytics(a_2 config) {
        // Double-checked lazy initialization of the shared instance
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    c_2 app = c_2.b();
                    app.a();
                    instance = FirebaseAnalytics.getInstance(app.a);
                }
            }
        }
        FirebaseAnalytics analytics = instance;
        b_2.c(analytics);
        return analytics;
    }
}
