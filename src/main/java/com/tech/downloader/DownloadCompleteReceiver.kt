/*
 * Listens for finished downloads and passes the one whose id matches the view model's update
 * download reference to the activity's installUpdate.
 */
package com.tech.downloader

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver(val activity: MainActivity) : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        if (id == null || id != activity.viewModel.updateDownloadReferenceId)
            return
        activity.installUpdate(id)
    }

}
