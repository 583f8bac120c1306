/*
 * Asks the user to confirm deleting a download task, identified by the process id stored in the
 * fragment arguments. A page view is logged when the fragment is created. The dialog's buttons
 * route to companion handlers that log the choice, then hand the id to the listener on delete or
 * dismiss on cancel.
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

class DeleteTaskDialogFragment : DialogFragment() {
    interface DeleteConfirmListener {
        fun onConfirm(processId: String)
    }

    /**
     * Not kept across recreation, so the owner must assign it again. If it is unset, the delete
     * button logs the click but nothing acts on the id.
     */
    var listener: DeleteConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ItemReporter.reportPageShow("download_delete_task")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without the argument the id falls back to an empty string, which is passed on unchanged.
        val processId = arguments?.getString(ARG_PROCESS_ID) ?: ""
        val activity: FragmentActivity? = this.activity
        val builder = activity?.createAlertDialogBuilder()?.apply {
            setTitle(R.string.dialog_title_delete_task)
            setMessage(R.string.dialog_message_delete_task)
            setPositiveButton(R.string.delete) { di, which -> handleDeleteConfirm(this@DeleteTaskDialogFragment, processId, di, which) }
            setNegativeButton(R.string.cancel) { di, which -> handleDeleteCancel(this@DeleteTaskDialogFragment, di, which) }
        }

        // Fails with IllegalStateException if the fragment is detached from an activity.
        return builder?.create()?.also { it.applyCustomTypeface() } ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object {
        private const val ARG_PROCESS_ID = "arg_process_id"

        private fun handleDeleteConfirm(frag: DeleteTaskDialogFragment, processId: String, dialog: DialogInterface, which: Int) {
            ItemReporter.reportItemClick("download_delete_task_confirm")
            frag.listener?.onConfirm(processId)
        }

        private fun handleDeleteCancel(frag: DeleteTaskDialogFragment, dialog: DialogInterface, which: Int) {
            ItemReporter.reportItemClick("download_delete_task_cancel")
            frag.dismiss()
        }
    }
}
