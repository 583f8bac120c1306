/*
 * Asks the user to confirm downloading a new version, and reports both the popup being shown and
 * the confirm tap. The page-show event fires on every dialog creation, including recreation after
 * a configuration change.
 */
package com.tech.downloader.ui.dialog

import app.analytics.ItemReporter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.tech.downloader.ytmp3.R
import app.downloader.applyCustomTypeface
import app.downloader.createAlertDialogBuilder

class DownloadUpdateDialogFragment : DialogFragment() {

    companion object

    interface UpdateListener {
        fun onUpdateConfirmed()
    }

    var listener: UpdateListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        ItemReporter.reportPageShow("update_popup")
        val builder = requireActivity().createAlertDialogBuilder()
        builder.setMessage(R.string.dialog_message_download_new_version)
            .setPositiveButton(R.string.sure) { dialogInterface: DialogInterface, i: Int ->
                ItemReporter.reportItemClick("update_dialog_confirm")
                // AlertDialog closes itself after a button click, so only the listener call is
                // needed here; with no listener set, confirming just closes the dialog.
                listener?.onUpdateConfirmed()
            }
            .setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, i: Int ->
                dismiss()
            }
        val dialog = builder.create()
        dialog.applyCustomTypeface()
        return dialog

    }
}
