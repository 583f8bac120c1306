package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.AppLogger

/**
 * The app's crash reporter: non-fatal exceptions and log lines go to Firebase Crashlytics. Where no Firebase app
 * is set up (no google-services configuration), Crashlytics can't be reached and the exception is
 * logged instead.
 */
class CrashReporter private constructor() {

    fun recordException(e: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (notSetUp: IllegalStateException) {
            AppLogger.e(e)
        }
    }

    fun log(message: String) {
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (notSetUp: IllegalStateException) {
            AppLogger.e(message)
        }
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
