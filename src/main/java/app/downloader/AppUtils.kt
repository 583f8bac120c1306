/*
 * Stand-alone helpers for the downloader UI: MP3 option estimates, theme switching, date and count
 * formatting, Glide thumbnails, keyboard, process, sharing and dialogs. They keep no state apart
 * from AUDIO_BITRATES. addMp3Formats edits the VideoInfo's list in place, so a second call adds
 * the MP3 entries again.
 */
package app.downloader

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tech.downloader.GlideApp
import app.download2.AppPrefs
import app.util.DownloadUtilsKt.getShareImageFile
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tech.downloader.GlideRequest
import com.tech.downloader.vo.VideoFormat
import com.tech.downloader.vo.VideoInfo
import com.tech.downloader.ytmp3.R
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import logging.AppLogger
import com.yausername.youtubedl_android.YoutubeDL

/**
 * Bitrates used by addMp3Formats, one MP3 entry per value, read as kbps by its size estimate.
 */
val AUDIO_BITRATES = listOf(64,128,192, 320)
/**
 * Picks the first m4a format as the source, else the first mp4, and every MP3 entry reuses that
 * formatId. With neither format, or a null format list, nothing is added.
 */
fun addMp3Formats(videoInfo: VideoInfo) {
    val aacFormat = videoInfo.videoFormats?.find { it.ext == "m4a" }
    val hasAudioContent = aacFormat != null
    val aacFormatId = aacFormat?.formatId ?: ""

    AppLogger.d("hasAudioContent : $hasAudioContent, m4aFormatId:$aacFormatId")
    if (hasAudioContent) {
        AUDIO_BITRATES.forEach {
            // Evaluated left to right in Long: 200 at 128 gives 25600 / 8 = 3200, then 3,276,800
            // bytes.
            val fileSizeBytes: Long = videoInfo.duration.toLong() * it / 8 * 1024
            videoInfo.videoFormats?.add(
                VideoFormat(
                    formatId = aacFormatId,
                    fileSize = fileSizeBytes,
                    abr = it,
                    ext = "mp3"
                )
            )
        }

    } else {
        val mp4 = videoInfo.videoFormats?.find { it.ext == "mp4" }
        val hasVideoContent = mp4 != null
        val mp3FormatId = mp4?.let {
            println("it.formatId: ${it.formatId}")
            it.formatId
        } ?: ""


        println("hasVideoContent : $hasVideoContent, mp3FormatId:$mp3FormatId")
        if (hasVideoContent) {
            AUDIO_BITRATES.forEach {
                val fileSizeBytes: Long = videoInfo.duration.toLong() * it / 8 * 1024

                videoInfo.videoFormats?.add(
                    VideoFormat(
                        formatId = mp3FormatId,
                        fileSize = fileSizeBytes,
                        abr = it,
                        ext = "mp3"
                    )
                )
            }
        }
    }
}

/**
 * Flips the value read from AppPrefs, stores it under DARK_MODE with an asynchronous apply,
 * switches the app-wide night mode and returns the new setting.
 */
fun toggleDarkMode(pref: AppPrefs): Boolean {
    val isDarkMode = !pref.isDarkMode
    pref.prefs.edit().putBoolean("DARK_MODE", isDarkMode).apply()
    AppCompatDelegate.setDefaultNightMode(if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    return isDarkMode
}

/**
 * Keeps the yyyy-MM-dd part of text in yyyy-MM-dd'T'HH:mm:ss'Z' form; null, empty or unparseable
 * input gives an empty string because the parse exception is caught.
 */
fun formatDate(date: String?): String {
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = inputFormat.parse(date ?: "")
        outputFormat.format(date ?: return "")
    } catch (e: Exception) {
        ""
    }
}

/**
 * 1234567 becomes 1,234,567 and 1234.56 becomes 1,234.6 in a comma-grouping locale; null formats
 * 0, non-numeric text gives an empty string.
 */
fun formatCount(count: String?): String {
    return try {
        DecimalFormat("#,###,###.#").format(count?.toDouble() ?: 0)
    } catch (e: Exception) {
        ""
    }
}
/**
 * Uses the system display density, not a Context's, and truncates: 16 at density 2.75 gives 44.
 */
fun Int.dpToPx(): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (this * density).toInt()
}

/**
 * Only URLs containing youtube.com are rewritten from their v parameter; anything else, including
 * youtu.be links, comes back unchanged.
 */
fun toThumbnailUrl(input: String): String {
    return if (input.contains("youtube.com")) {
        val videoId = Uri.parse(input).getQueryParameter("v")
        "https://img.youtube.com/vi/$videoId/maxresdefault.jpg"
    } else {
        input
    }
}

/**
 * thumbnail is the main image; a hqdefault image for a YouTube originUrl, or originUrl itself,
 * loads as Glide's thumbnail request. isRotateMargin adds center-crop and 16-pixel rounded corners
 * to both.
 */
fun loadThumbnail(
    view: ImageView,
    thumbnail: String,
    originUrl: String,
    placeHolderId: Int = R.drawable.img_placeholder,
    isRotateMargin: Boolean = false
) {

    val requestBuilder: GlideRequest<Drawable> =
        GlideApp.with(view)
            .asDrawable()
            .load(thumbnail)
    val thumbRequest = GlideApp.with(view)
        .load(
            if (originUrl.contains("youtube.com")) {
                val videoId = Uri.parse(originUrl).getQueryParameter("v")
                "https://img.youtube.com/vi/$videoId/hqdefault.jpg"
            } else {
                originUrl
            }
        )
        .placeholder(placeHolderId)
        .apply {
            if (isRotateMargin)
                this.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
        }
    requestBuilder.thumbnail(thumbRequest)
        .apply {
            if (isRotateMargin)
                this.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(16)))
        }
        .placeholder(placeHolderId)
        .into(view)
}


fun hideKeyboard(context: Context, view: View?) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view?.windowToken, 0)
}

fun killProcess(pid: String) {
    // isDigitsOnly is true for an empty string, so the blank check rejects it; digits too long for
    // Int throw NumberFormatException, which is logged.
    if (TextUtils.isDigitsOnly(pid) && !pid.isBlank()) {
        try {
            Process.killProcess(pid.toInt())
            // A yt-dlp run is ended by its library as well.
            YoutubeDL.getInstance().destroyProcessById(pid)
        } catch (e: NumberFormatException) {
            AppLogger.e(e)
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }
}

fun shareFile(context: Context, filePath: String) {
    try {
            // getUriForFile throws if the file lies outside the provider's configured paths; that
            // and any chooser failure are only logged.
            val fileUri =
                FileProvider.getUriForFile(context, "com.tech.downloader.ytmp3.fileprovider", File(filePath))
            val fileUri2 =
                FileProvider.getUriForFile(context, "com.tech.downloader.ytmp3.fileprovider", getShareImageFile())
            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(fileUri2, fileUri))
                type = "*/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(this, "Share Sound File"))
            }

    } catch (e: Exception) {
        AppLogger.e(e)
    }
}

fun showDialog(
    fragmentManager: FragmentManager?,
    dialogFragment: DialogFragment,
    tag: String?
): Boolean {
    // A null or destroyed manager returns false without doing anything.
    if (fragmentManager != null && fragmentManager.isDestroyed.not()) {
        return try {
            val fragmentTransaction = fragmentManager.beginTransaction()
            // A fragment with the same tag is removed in this transaction, so the dialog replaces
            // it; commitAllowingStateLoss works after state is saved, but the change may be lost.
            val oldFragment = fragmentManager.findFragmentByTag(tag)
            if (oldFragment != null) {
                fragmentTransaction.remove(oldFragment)
            }
            fragmentTransaction.add(dialogFragment, tag)
            fragmentTransaction.commitAllowingStateLoss()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    return false
}
