/*
 * Shows a one-button alert confirming that feedback was submitted, and the button only dismisses
 * it. onDismiss forwards to listener, so the listener hears about every dismissal, whether by
 * button, back key or outside touch.
 */
package com.tech.downloader.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.downloader.createAlertDialogBuilder
import app.downloader.applyCustomTypeface
import com.tech.downloader.ytmp3.R

class FeedbackResultDialogFragment : DialogFragment() {
    companion object

    var listener: DismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a host activity there is nothing to build the dialog from, so creation fails
        // with IllegalStateException.
        return activity?.run {
            this.createAlertDialogBuilder().apply {
                setTitle(R.string.feedback_submit_success_title)
                setMessage(R.string.feedback_submit_success_description)
                setPositiveButton(R.string.feedback_submit_success_btn) { dialog, which ->
                    onOkClicked(dialog, which)
                }
            }.create()?.apply {
                applyCustomTypeface()
            }
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun onOkClicked(
        dialog: DialogInterface?,
        which: Int
    ) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    interface DismissListener {
        fun onDismiss()
    }
}
