/*
 * Shows a dialog where the user picks a public or a private download folder, and saves the choice
 * as an int preference. onCreateDialog reads the stored type to check one radio button and
 * highlight its label. It then wires every click to one of two selection handlers. Each handler
 * writes the preference, reports the choice, notifies the listener and closes the dialog, so any
 * selection ends the dialog.
 */
package com.tech.downloader.ui.dialog

import androidx.fragment.app.DialogFragment
import app.analytics.EventReporter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.tech.downloader.databinding.DialogDownloadPathBinding
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.download2.AppPrefs
import app.util.DownloadUtilsKt.getPublicDownloadFolder

@AndroidEntryPoint(DialogFragment::class)
class DownloadPathDialogFragment : Hilt_DownloadPathDialogFragment() {

    companion object {
        const val TAG = "DownloadPathDialogFragment"
    }

    @Inject
    lateinit var pref: AppPrefs

    /**
     * This is a plain property that is not kept in the saved state, so after the fragment is
     * recreated it stays null until the host sets it again. The handlers call it through a safe
     * call and still dismiss.
     */
    var listener: PathSelectionListener? = null

    private lateinit var binding: DialogDownloadPathBinding

    interface PathSelectionListener {
        fun onPathSelected()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogDownloadPathBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
        binding.textCancel.setOnClickListener(View.OnClickListener {
            onCancelClick(
                view = it
            )
        })
        // Type 1 marks the public folder and 2 the private one; any other stored value leaves both
        // radios unchecked and the label colors unchanged.
        when (pref.defaultDownloadFolderType) {
            1 -> {
                binding.radioPublicFolder.isChecked = true
                binding.textPublicFolder.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.azure
                    )
                )
                binding.textPrivateFolder.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_settings_title
                    )
                )
            }

            2 -> {
                binding.radioPrivateFolder.isChecked = true
                binding.textPrivateFolder.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.azure
                    )
                )
                binding.textPublicFolder.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.text_settings_title
                    )
                )
            }
        }
        // Only the public entry gets its path filled in here; the private entry keeps the text its
        // layout defines.
        binding.textPublicFolderContent.text = getPublicDownloadFolder().absolutePath
        // A tap on the radio itself is forwarded to its row through performClick, so radio taps
        // and row taps both end in the same selection handler.
        binding.radioPublicFolder.setOnClickListener(View.OnClickListener {
            onPublicFolderLayoutClick(
                view = it
            )
        })
        binding.layoutPublicFolder.setOnClickListener(View.OnClickListener {
            onPublicFolderSelected(
                view = it
            )
        })
        binding.radioPrivateFolder.setOnClickListener(View.OnClickListener {
            onPrivateFolderLayoutClick(
                view = it
            )
        })
        binding.layoutPrivateFolder.setOnClickListener(View.OnClickListener {
            onPrivateFolderSelected(
                view = it
            )
        })

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
    }

    private fun onCancelClick(
        view: View
    ) {
        // dismissAllowingStateLoss closes the dialog even after the host's state has been saved,
        // where plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun onPublicFolderSelected(
        view: View
    ) {
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // the listener called below already sees the new value if it reads the same preferences.
        pref.prefs.edit().putInt("DOWNLOAD_FOLDER_TYPE", 1).apply()
        binding.radioPublicFolder.isChecked = true
        EventReporter.reportClick("public")
        listener?.onPathSelected()
        dismissAllowingStateLoss()
    }

    private fun onPrivateFolderSelected(
        view: View
    ) {
        pref.prefs.edit().putInt("DOWNLOAD_FOLDER_TYPE", 2).apply()
        binding.radioPrivateFolder.isChecked = true
        EventReporter.reportClick("private")
        listener?.onPathSelected()
        dismissAllowingStateLoss()
    }

    private fun onPublicFolderLayoutClick(
        view: View
    ) {
        binding.layoutPublicFolder.performClick()
    }

    private fun onPrivateFolderLayoutClick(
        view: View
    ) {
        binding.layoutPrivateFolder.performClick()
    }

}
