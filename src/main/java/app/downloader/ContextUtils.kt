/*
 * Context extensions for styled dialogs, checking whether the yt-dlp runtime is installed, and
 * network reachability. runIfInitialized checks files and may block on WorkManager, so the
 * caller's thread matters.
 */
package app.downloader

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.tech.downloader.ytmp3.R
import java.io.File

fun Context.createAlertDialogBuilder(): AlertDialog.Builder {
    return AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
}

/**
 * Initialized means ytdlp, packages/ffmpeg and packages/python all exist under
 * noBackupFilesDir/youtubedl-android, or the first WorkInfo of the unique work succeeded; get()
 * blocks until WorkManager answers.
 */
fun Context.runIfInitialized(onInitialized: () -> Unit, onNotInitialized: () -> Unit) {
    val isDetected = File(File(this.noBackupFilesDir, "youtubedl-android"), "ytdlp").exists() &&
            File(
                File(File(this.noBackupFilesDir, "youtubedl-android"), "packages"),
                "ffmpeg"
            ).exists() &&
            File(File(File(this.noBackupFilesDir, "youtubedl-android"), "packages"), "python").exists()
    // The init worker is only queried when the binaries are not all present
    val workInfos =
        if (isDetected) null else WorkManager.getInstance(this).getWorkInfosForUniqueWork("worker_ytdlp_0718").get()
    // No enqueued work gives an empty list, a null worker and onNotInitialized.
    val worker = workInfos?.firstOrNull()
    if (isDetected || worker?.state == WorkInfo.State.SUCCEEDED) {
        onInitialized()
    } else {
        onNotInitialized()
    }
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var connected = false
    // From API 23 only Wi-Fi, cellular or Ethernet transports count; older releases read
    // NetworkInfo.isConnected, and any exception there gives false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
    try {
        if (connectivityManager.activeNetworkInfo != null) {
            connected = connectivityManager.activeNetworkInfo!!.isConnected
        }
        return connected
    } catch (e: Exception) {
        return false
    }
}
