/*
 * Asks the user to confirm setting a ringtone and, on the positive button, passes the Uri read
 * from the arguments to the listener. The listener is a plain field, so it is not kept when the
 * fragment is recreated.
 */
package com.tech.downloader.ui.dialog

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.downloader.createAlertDialogBuilder
import app.downloader.applyCustomTypeface
import com.tech.downloader.ytmp3.R

class SetAsRingtoneDialogFragment : DialogFragment() {

    interface RingtoneListener {
        fun onRingtoneSelected(uri: Uri?)
    }

    /**
     * When null, a positive click only closes the dialog.
     */
    var listener: RingtoneListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Null when there are no arguments or the key is absent; that null is still forwarded to
        // the listener.
        val uri: Uri? = arguments?.getParcelable(ARGS_URI)

        val dialog = requireActivity().createAlertDialogBuilder()
            .setTitle(R.string.ringtone_dialog_title)
            .setMessage(R.string.ringtone_dialog_content)
            .setPositiveButton(R.string.allow) { _, _ -> listener?.onRingtoneSelected(uri) }
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .create()
        dialog.applyCustomTypeface()
        return dialog
    }

    companion object {

        private const val ARGS_URI = "args_uri"

    }

}
