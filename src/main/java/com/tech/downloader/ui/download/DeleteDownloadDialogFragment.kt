/*
 * Shows a delete-or-cancel confirmation for one downloaded file, identified by the URL in the
 * fragment arguments. Creating the fragment logs a page view. Building the dialog wires both
 * buttons to companion handlers that log the click, then either pass the URL to the listener or
 * dismiss the dialog.
 */
package com.tech.downloader.ui.download

import app.analytics.ItemReporter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.tech.downloader.ytmp3.R
import app.downloader.createAlertDialogBuilder
import app.downloader.applyCustomTypeface

class DeleteDownloadDialogFragment : DialogFragment() {
    interface DeleteConfirmListener {
        fun onConfirm(url: String)
    }

    /**
     * Held only in memory, not in saved state, so it is null after the fragment is recreated
     * unless the owner sets it again. While it is null, confirming only logs the click.
     */
    var listener: DeleteConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ItemReporter.reportPageShow("download_delete_file")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument yields an empty URL rather than failing, and that empty string is
        // what the listener receives.
        val url = arguments?.getString(ARG_URL) ?: ""
        val activity: FragmentActivity? = this.activity
        val builder = activity?.createAlertDialogBuilder()?.apply {
            setTitle(R.string.dialog_title_delete_file)
            setMessage(R.string.dialog_message_delete_file)
            setPositiveButton(R.string.delete) { di, which -> handleDeleteConfirm(this@DeleteDownloadDialogFragment, url, di, which) }
            setNegativeButton(R.string.cancel) { di, which -> handleDeleteCancel(this@DeleteDownloadDialogFragment, di, which) }
        }

        // Throws when the fragment has no activity, since no builder could be made.
        return builder?.create()?.also { it.applyCustomTypeface() } ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object {
        private const val ARG_URL = "arg_url"

        private fun handleDeleteConfirm(frag: DeleteDownloadDialogFragment, url: String, dialog: DialogInterface, which: Int) {
            ItemReporter.reportItemClick("download_delete_file_confirm")
            frag.listener?.onConfirm(url)
        }

        private fun handleDeleteCancel(frag: DeleteDownloadDialogFragment, dialog: DialogInterface, which: Int) {
            ItemReporter.reportItemClick("download_delete_file_cancel")
            frag.dismiss()
        }
    }
}
