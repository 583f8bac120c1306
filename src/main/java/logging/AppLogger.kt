package logging

import android.util.Log

/**
 * The app's one logger. Callers use several names for the same calls (d/debug/logDebug, i/info/logInfo,
 * e/error/logError, w/warn, log) and reach it directly or through [instance], [logger] or [sink];
 * every call writes to Android's log. A message with arguments is formatted with String.format;
 * a Throwable is logged with its stack trace.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic val instance: AppLogger get() = this
    @JvmStatic val logger: AppLogger get() = this
    @JvmStatic val sink: AppLogger get() = this

    @JvmStatic fun d(message: Any?, vararg args: Any?) = write(Log.DEBUG, message, args)
    @JvmStatic fun debug(message: Any?, vararg args: Any?) = write(Log.DEBUG, message, args)
    @JvmStatic fun logDebug(message: Any?, vararg args: Any?) = write(Log.DEBUG, message, args)
    @JvmStatic fun log(message: Any?, vararg args: Any?) = write(Log.DEBUG, message, args)
    @JvmStatic fun i(message: Any?, vararg args: Any?) = write(Log.INFO, message, args)
    @JvmStatic fun info(message: Any?, vararg args: Any?) = write(Log.INFO, message, args)
    @JvmStatic fun logInfo(message: Any?, vararg args: Any?) = write(Log.INFO, message, args)
    @JvmStatic fun w(message: Any?, vararg args: Any?) = write(Log.WARN, message, args)
    @JvmStatic fun warn(message: Any?, vararg args: Any?) = write(Log.WARN, message, args)
    @JvmStatic fun e(message: Any?, vararg args: Any?) = write(Log.ERROR, message, args)
    @JvmStatic fun error(message: Any?, vararg args: Any?) = write(Log.ERROR, message, args)
    @JvmStatic fun logError(message: Any?, vararg args: Any?) = write(Log.ERROR, message, args)

    private fun write(priority: Int, message: Any?, args: Array<out Any?>) {
        val text = when {
            message is Throwable -> Log.getStackTraceString(message)
            message is String && args.isNotEmpty() -> String.format(message, *args)
            else -> message.toString()
        }
        Log.println(priority, TAG, text)
    }
}
