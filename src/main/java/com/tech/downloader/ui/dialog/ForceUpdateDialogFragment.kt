/*
 * Shows a blocking update prompt built from the force-update layout. Pressing Update reports the
 * click and asks the listener to start the update, while the back key ends the whole process. A
 * page-show event is reported each time the dialog is built.
 */
package com.tech.downloader.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.analytics.ItemReporter
import com.tech.downloader.databinding.DialogForceUpdateBinding
import kotlin.system.exitProcess

class ForceUpdateDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "ForceUpdateDialogFragment"
    }
    private lateinit var binding: DialogForceUpdateBinding
    var listener: UpdateListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogForceUpdateBinding.inflate(LayoutInflater.from(context))
        binding.textUpdate.setOnClickListener { onUpdateClicked(it) }
        val builder = AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .setOnKeyListener { _, keyCode, _ ->
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back exits the app instead of closing the prompt; other keys return false
                    // and keep their default handling.
                    exitProcess(0)
                }
                false
            }

        return builder.create().apply {
            // Touches outside the prompt do not dismiss it.
            this.setCanceledOnTouchOutside(false)
            ItemReporter.reportPageShow("force_update_popup")
        }
    }

    private fun onUpdateClicked(view: View) {
        ItemReporter.reportItemClick("force_update_start")
        // With no listener set, the click is only reported.
        listener?.onUpdateRequested()
    }

    interface UpdateListener {
        fun onUpdateRequested()
    }
}
