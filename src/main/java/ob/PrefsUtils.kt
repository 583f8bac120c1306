package ob

import android.content.Context

/** Key/value strings about the installed yt-dlp runtime (e.g. its version), kept in their own preferences file. */
object PrefsUtils {
    fun save(context: Context, key: String, value: String) {
        context.getSharedPreferences("youtubedl-android", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
