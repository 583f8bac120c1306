package config

import com.google.firebase.Firebase

/**
 * The Firebase entry point that AnalyticsProvider takes the shared Analytics handle from.
 */
object AnalyticsConfig {
    val instance: Firebase
        get() = Firebase
}
