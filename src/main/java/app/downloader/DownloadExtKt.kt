/*
 * Helpers for the download flow: they turn a yt-dlp VideoInfo into the app's own VideoInfo with a
 * trimmed format list, format byte sizes and counts, read URL query parameters, launch coroutines
 * and guard navigation calls. A format survives conversion only if it passes the filter, and then
 * only if no earlier format shares its height (or audio sample rate). Coroutines started through
 * safeLaunch share errorHandler unless the caller passes another handler.
 */
package app.downloader

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import app.util.DownloadUtilsKt.isFacebookUrl
import app.util.DownloadUtilsKt.isVideoExtension
import com.tech.downloader.vo.VideoFormat
import com.yausername.youtubedl_android.mapper.VideoInfo
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

const val EMPTY_STRING = ""
/**
 * Default handler for safeLaunch; it only prints the stack trace and does not rethrow.
 */
val errorHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
    exception.printStackTrace()
}

fun formatCount(count: Int): String {
    return if (count > 1000) {
        val k = count / 1000
        "${k}K"
    } else {
        "${count}K"
    }
}

/**
 * Wraps action in DebouncedClickListener with the given interval, 1500 ms by default.
 */
fun View.setThrottledClickListener(
    intervalMillis: Long = 1500L,
    action: (View) -> Unit
) {
    setOnClickListener(DebouncedClickListener(intervalMillis, action))
}

/**
 * Builds the app's VideoInfo, replacing null text fields with EMPTY_STRING and a null format list
 * with an empty list.
 */
fun VideoInfo.toAppVideoInfo(
    originalUrl: String
): com.tech.downloader.vo.VideoInfo {
    // Instagram titles get the id appended in brackets, for example "Clip [abc]".
    val newTitle =
        if (originalUrl.contains("instagram.com")) {
            "${this.title} [${this.id}]"
        } else {
            if (!TextUtils.isEmpty(this.title)) this.title else EMPTY_STRING
        }
    return com.tech.downloader.vo.VideoInfo(
        originUrl = originalUrl,
        title = newTitle,
        description = this.description ?: EMPTY_STRING,
        duration = this.duration,
        resolution = this.resolution ?: EMPTY_STRING,
        fileExtension = this.ext ?: EMPTY_STRING,
        thumbnail = this.thumbnail ?: EMPTY_STRING,
        videoFormats = this.formats?.asSequence()?.filter {
            // && binds tighter than ||, so three cases pass: audio-only non-webm (height 0, asr
            // set), Instagram video up to 1080 wide, and other video up to 1080 high.
            it.height == 0 && it.asr != 0 && it.ext != "webm" || it.height != 0 && originalUrl.contains(
                "instagram.com"
            ) &&
                    it.width <= 1080 && isVideoExtension(it.ext) ||
                    it.height != 0 && !originalUrl.contains("instagram.com") &&
                    it.height <= 1080 && isVideoExtension(it.ext)
        }?.distinctBy {
            // Video formats are keyed by height and audio-only ones by sample rate, so only the
            // first 720p format or the first 44100 Hz track is kept.
            it.height.takeIf {
                it != 0
            } ?: it.asr
        }?.map {
            VideoFormat(
                formatId = it.formatId,
                format = it.format,
                width = it.width,
                height = it.height,
                asr = it.asr,
                fps = it.fps,
                fileSize = it.filesize,
                url = it.url,
                manifestUrl = it.manifestUrl,
                ext = if (isFacebookUrl(originalUrl) && isVideoExtension(it.ext)) "mp4" else it.ext,
                abr = it.abr
            )
        }?.toMutableList() ?: arrayListOf(),
        expireTime = contentUrls.getUrlQueryParameter("expire")
    )
}

/**
 * Divides by 1024 * 1024 and keeps at most two decimals, for example 3670016 bytes gives "3.5" and
 * 1300000 gives "1.24".
 */
fun Long.formatMegabytes(): String {
    val decimalFormat = DecimalFormat().apply {
        this.maximumFractionDigits = 2
    }
    val mSize: Long = 1024 * 1024
    return decimalFormat.format(this / mSize.toDouble())
}

/**
 * A null receiver or a missing parameter both yield EMPTY_STRING.
 */
fun String?.getUrlQueryParameter(name: String): String {
    this ?: return EMPTY_STRING
    val uri = Uri.parse(this)
    return uri.getQueryParameter(name) ?: EMPTY_STRING
}

/**
 * Failures in block that are not caught reach exceptionHandler instead of the default crash path.
 */
fun CoroutineScope.safeLaunch(
    exceptionHandler: CoroutineExceptionHandler = errorHandler,
    block: suspend () -> Unit
): Job {
    return launch(exceptionHandler, block = {
       block.invoke()
    })
}

/**
 * Navigates only when the current destination defines the action, so a second tap after the first
 * navigation is ignored instead of making navigate throw.
 */
fun NavController.navigateSafely(directions: NavDirections) {
    currentDestination?.getAction(directions.actionId)?.let {
        navigate(directions)
    }
}

/**
 * Opens My Files from its deep link [uri] the way its bottom item goes there: popping to home with its state saved
 * keeps My Files out of what the Home item restores.
 */
fun NavController.navigateToMyFiles(uri: Uri) = navigate(NavDeepLinkRequest.Builder.fromUri(uri).build(),
    NavOptions.Builder().setPopUpTo(graph.findStartDestination().id, false, true).build())
