/*
 * Shows a dialog of actions for one downloaded record read from the fragment arguments: its
 * thumbnail, title and duration, plus buttons for more audio, share, delete and set as ringtone.
 * Each button passes the record or its URL to the host's listener and then dismisses the dialog.
 * The listener is cleared in onDestroyView, so the host has to set it again after the view is
 * recreated. The ringtone row appears only on API 23 or later, when the tab mode argument is 2 and
 * the file is not in the app download folder.
 */
package com.tech.downloader.ui.download

import androidx.fragment.app.DialogFragment
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.downloader.loadThumbnail
import app.util.DownloadUtilsKt.getAppDownloadFolder
import com.tech.downloader.databinding.DialogDownloadedFileMoreOptionBinding
import com.tech.downloader.vo.DownloadRecord
import dagger.hilt.android.AndroidEntryPoint
import java.util.Formatter
import java.util.Locale

@AndroidEntryPoint(DialogFragment::class)
class DownloadedFileMoreOptionDialogFragment : Hilt_DownloadedFileMoreOptionDialogFragment() {

    private var _binding: DialogDownloadedFileMoreOptionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Not saved with the fragment state, so after recreation the clicks do nothing until the host
     * sets it again.
     */
    var listener: OptionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogDownloadedFileMoreOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a record argument the view keeps its layout defaults and no button gets a click
        // handler.
        val record = arguments?.getParcelable<DownloadRecord>(ARG_DOWNLOAD_RECORD) ?: return

        loadThumbnail(binding.imageCover,
            record.thumbnail,
            record.url,
            isRotateMargin = true
        )
        binding.textTitle.text = record.title
        if (record.duration != 0) {
            // Duration is in seconds; for example 3725 becomes 3725000 ms and is shown as 1:02:05.
            val millis = record.duration * 1000
            // Shown as mm:ss, or h:mm:ss when there are hours; a day or more falls back to 00:00
            binding.textDuration.text = if (millis > 0 && millis < 86400000) {
                // For example 125 seconds gives 0 hours, 2 minutes and 5 seconds, which is shown
                // as "02:05".
                val totalSeconds = millis / 1000
                val seconds = totalSeconds % 60
                val minutes = totalSeconds / 60 % 60
                val hours = totalSeconds / 3600
                val formatter = Formatter(StringBuilder(), Locale.getDefault())
                if (hours > 0) {
                    formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                } else {
                    formatter.format("%02d:%02d", minutes, seconds).toString()
                }
            } else {
                "00:00"
            }
        } else {
            binding.textDuration.visibility = View.GONE
        }

        binding.moreAudioBtn.setOnClickListener {
            listener?.onMoreAudioRequested(record.url)
            // Allowing state loss lets the dismiss go through even when a click arrives after the
            // state has been saved.
            dismissAllowingStateLoss()
        }
        binding.shareBtn.setOnClickListener {
            listener?.onShareRequested(record)
            dismissAllowingStateLoss()
        }
        binding.deleteBtn.setOnClickListener {
            listener?.onDeleteRequested(record.url)
            dismissAllowingStateLoss()
        }
        val fileFolder = record.fileFolder
        val defaultFolder = getAppDownloadFolder(requireActivity()).absolutePath
        // Exact string comparison, so the same folder written as a different path string counts as
        // not the default.
        val isDefaultFolder = fileFolder == defaultFolder
        // The dot flags that the write-settings permission has not been granted yet, which setting
        // a ringtone needs.
        binding.ringtoneRedDot.visibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(requireActivity())) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.layoutSetRingtone.visibility =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && arguments?.getInt(
                    ARG_TAB_MODE
                ) == 2 && !isDefaultFolder
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.layoutSetRingtone.setOnClickListener {
            listener?.onSetRingtoneRequested(record)
            dismissAllowingStateLoss()
        }
    }

    interface OptionListener {
        fun onMoreAudioRequested(url: String)
        fun onShareRequested(record: DownloadRecord)
        fun onDeleteRequested(url: String)
        fun onSetRingtoneRequested(record: DownloadRecord)
    }

    companion object {
        /**
         * Both keys are private, so only code in this class can write or read these arguments.
         */
        private const val ARG_TAB_MODE = "arg_tab_mode"
        private const val ARG_DOWNLOAD_RECORD = "arg_download_record"
    }
}
