/*
 * Shows a confirm dialog for clearing all search history, logs which button was tapped through
 * ItemReporter, and on confirmation calls the listener that the host sets.
 */
package com.tech.downloader.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.analytics.ItemReporter
import app.downloader.createAlertDialogBuilder
import com.tech.downloader.ytmp3.R
import app.downloader.applyCustomTypeface

class DeleteAllSearchHistoryDialogFragment : DialogFragment() {
    companion object {
    }

    interface DeleteAllListener {
        fun onConfirmed()
    }

    /**
     * A plain property, so it is not kept when the fragment is recreated; until the host sets it
     * again, confirming only logs the click.
     */
    var listener: DeleteAllListener? = null

    /**
     * The alert dialog already closes itself on a button tap, so this only logs the click and
     * notifies the listener.
     */
    private fun confirmDeleteAll(di: DialogInterface, i: Int) {
        ItemReporter.reportItemClick("history_delete_all_sure")
        listener?.onConfirmed()
    }

    private fun cancelDeleteAll(di: DialogInterface, i: Int) {
        ItemReporter.reportItemClick("history_delete_all_cancel")
        dismiss()
    }

    /**
     * The private functions match the (DialogInterface, Int) shape of
     * DialogInterface.OnClickListener, so they are passed as click handlers by SAM conversion.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = requireActivity().createAlertDialogBuilder()
            .setTitle(R.string.dialog_title_delete_all_search_history)
            .setMessage(R.string.dialog_message_delete_all_search_history)
            .setPositiveButton(R.string.sure, ::confirmDeleteAll)
            .setNegativeButton(R.string.cancel, ::cancelDeleteAll)

        val dialog = builder.create()
        // Run on the created dialog before it is returned, so the custom typeface is in place when
        // the fragment shows it.
        dialog.applyCustomTypeface()
        return dialog
    }
}
