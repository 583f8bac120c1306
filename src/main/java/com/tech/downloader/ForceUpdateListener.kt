/*
 * Handles the update choice in a forced-update dialog. With network available, it deletes any file
 * in the public Downloads directory whose name matches the last path segment of the update URL,
 * then calls the activity's downloadUpdate; without network, it shows a no-network toast.
 */
package com.tech.downloader

import android.os.Environment
import app.downloader.isNetworkAvailable
import app.downloader.showToast
import com.tech.downloader.dto.OfflineUpdateInfo
import com.tech.downloader.ui.dialog.ForceUpdateDialogFragment
import com.tech.downloader.ytmp3.R
import java.io.File

class ForceUpdateListener(
    private val fragment: ForceUpdateDialogFragment,
    private val info: OfflineUpdateInfo,
    private val activity: MainActivity
) : ForceUpdateDialogFragment.UpdateListener {
    /**
     * Called when the user selects the update option.
     *
     * This checks for network connectivity and, if available, begins downloading the update.
     */
    override fun onUpdateRequested() {
        val context = fragment.requireActivity()
        if (context.isNetworkAvailable()) {
            // For example, a URL ending in "/files/app.apk " gives "app.apk", because the trimming
            // happens after the split.
            val fileName = info.url.split("/").last().trim()
            val f = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName
            )
            if (f.exists()) f.delete()
            activity.downloadUpdate(info)
        } else {
            fragment.showToast(R.string.toast_alert_no_network)
        }
    }
}
