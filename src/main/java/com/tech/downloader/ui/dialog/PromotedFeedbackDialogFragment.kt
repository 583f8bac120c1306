/*
 * Shows a small dialog that reports a page view when created and offers two entries, one for
 * feedback and one for how-to-use. Each click reports its own item to ItemReporter, navigates
 * through navigateSafely to the matching home destination, and then dismisses this dialog.
 */
package com.tech.downloader.ui.dialog

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import app.analytics.ItemReporter
import app.downloader.createAlertDialogBuilder
import app.downloader.navigateSafely
import app.home.HomeNavDirections
import com.tech.downloader.databinding.DialogPromotedFeedbackBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class PromotedFeedbackDialogFragment : Hilt_PromotedFeedbackDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs each time a fragment instance is created, including after it is restored.
        ItemReporter.reportPageShow("mascot_tip")
    }

    /**
     * Assigned in onCreateDialog before any listener uses it; reading it earlier throws.
     */
    private lateinit var binding: DialogPromotedFeedbackBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogPromotedFeedbackBinding.inflate(LayoutInflater.from(context))
        val alertDialog = requireActivity().createAlertDialogBuilder().apply {
            setView(binding.root)
        }.show()
        binding.textFeedback.setOnClickListener {
            ItemReporter.reportItemClick("mascot_feedback")
            findNavController().navigateSafely(
                HomeNavDirections.actionHome3ToFeedback("1")
            )
            // Dismissing after navigating keeps this dialog from staying over the new destination.
            dismiss()
        }
        // Lets the message text scroll inside its view when it is taller than the view.
        binding.textMessage.movementMethod = ScrollingMovementMethod()

        binding.imgToUse.setOnClickListener {
            ItemReporter.reportItemClick("mascot_help")
            findNavController().navigateSafely(
                HomeNavDirections.actionHome3ToHowtouse()
            )
            dismiss()
        }
        return alertDialog
    }

    companion object {
        const val TAG = "PromotedFeedBackDialogFragment"
    }

}
