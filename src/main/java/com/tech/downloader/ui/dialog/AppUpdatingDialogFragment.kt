/*
 * Shows a progress dialog for one system download, identified by an id passed through newInstance
 * arguments. It observes DownloadProgressViewModel's LiveData to update the bar and percentage
 * text, and it dismisses itself when the status becomes successful. With forceUpdate, the dialog
 * cannot be cancelled by back, cancel or outside touches.
 */
package com.tech.downloader.ui.dialog

import android.app.Dialog
import android.app.DownloadManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.tech.downloader.databinding.DialogAppUpdatingBinding
import com.tech.downloader.repository.DownloadProgressViewModel
import logging.AppLogger

class AppUpdatingDialogFragment : DialogFragment() {

    private lateinit var binding: DialogAppUpdatingBinding

    private val downloadViewModel: DownloadProgressViewModel by viewModels()

    companion object {

        private const val DOWNLOAD_ID = "download_id"
        private const val FORCE_UPDATE = "force_update"
        fun newInstance(downloadId: Long, forceUpdate: Boolean): AppUpdatingDialogFragment {
            val fragment = AppUpdatingDialogFragment()
            val args = Bundle()
            args.putLong(DOWNLOAD_ID, downloadId)
            args.putBoolean(FORCE_UPDATE, forceUpdate)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogAppUpdatingBinding.inflate(LayoutInflater.from(context))
        // Missing arguments fall back to -1L, which is still passed to queryDownloadState.
        val downloadId: Long = arguments?.getLong(DOWNLOAD_ID, -1L) ?: -1L
        val forceUpdate: Boolean = arguments?.getBoolean(FORCE_UPDATE) ?: false
        AppLogger.log("downloadId: $downloadId , forceUpdate: $forceUpdate")
        // Observed with the fragment as owner, so updates stop when it is destroyed.
        downloadViewModel.downloadLiveData.observe(this) { down ->
            AppLogger.log("download progress: ${down.progress}, status:${down.status}")
            // Dismiss is called, but the progress views are still updated for this last value.
            if (down.status == DownloadManager.STATUS_SUCCESSFUL) {
                dismiss()
            }
            binding.downloadProgress.progress = down.progress
            binding.textPercentage.text = down.progress.toString() + "%"
        }
        // Called after the observer is attached, so results of this query reach the views.
        downloadViewModel.queryDownloadState(downloadId)
        val builder = AlertDialog.Builder(requireActivity())
            .setView(binding.root)
        if (forceUpdate) {
            // Returning true consumes only the back key; any other key is left to normal handling.
            builder.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
        val dialog = builder.create()
        if (forceUpdate) {
            // Both calls are needed: one blocks back and cancel, the other blocks touches outside
            // the dialog.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        return dialog
    }
}
