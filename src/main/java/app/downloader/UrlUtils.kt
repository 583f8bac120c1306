/*
 * URL helpers: they pull the host out of a URL, check a string against the StringRegistry regex
 * entries, and test for a whole-string web URL match.
 */
package app.downloader

import android.net.Uri
import android.webkit.URLUtil
import androidx.core.util.PatternsCompat
import app.download.StringRegistry
import logging.AppLogger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

fun String.getUrlDomain(): String {
    var pair = this
    if (URLUtil.isValidUrl(pair)) {
        try {
            val url = Uri.parse(pair)
            pair = url.host ?: return pair
        } catch (e: Exception) {
            AppLogger.error("getUrlDomain error, url: $pair")
        }
    }
    return pair
}

fun String.isSupportedUrl(): Boolean {
    var isSupport = false
    try {
        StringRegistry.entries.forEach { url ->
            val pattern = Pattern.compile(url)
            val matcher = pattern.matcher(this)
            // find() matches anywhere in the string, so a pattern only needs to occur somewhere in
            // the URL.
            if (matcher.find()) {
                isSupport = true
            }
        }
        // These rules run after the pattern loop and override it: YouTube playlist links are
        // rejected and fb.watch links are accepted even without a pattern match.
        if (this.contains("youtube.com") && this.contains("playlist")) {
            isSupport = false
        } else if (this.contains("fb.watch")) {
            isSupport = true
        }
    } catch (exception: Exception) {
        CopyOnWriteArrayList(StringRegistry.entries).forEach { url ->
            val pattern = Pattern.compile(url)
            val matcher = pattern.matcher(this)
            if (matcher.find()) {
                return true
            }
        }
        exception.printStackTrace()
    }
    return isSupport
}

fun String.isWebUrl(): Boolean {

    // matches() requires the entire string to be a web URL, not just part of it.
    return PatternsCompat.WEB_URL.matcher(this).matches()
}
