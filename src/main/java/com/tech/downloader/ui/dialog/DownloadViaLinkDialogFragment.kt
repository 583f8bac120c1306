/*
 * Lets the user enter a video link and, on Download, asks WebViewViewModel for that video's info,
 * then hands the link back to the previous screen. A text change that follows a pause may start a
 * prefetch job. The Download click either starts the parse directly or waits for that prefetch to
 * finish. Results arrive through uiState, which handleUiState turns into an error toast or a call
 * to sendDataBack. The two job fields are shared by the text watcher, the click handler and
 * onStop.
 */
package com.tech.downloader.ui.dialog

import androidx.fragment.app.DialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.downloader.OneShotEvent
import app.downloader.createAlertDialogBuilder
import app.downloader.isNetworkAvailable
import app.downloader.showToast
import browser.UiState
import app.downloader.applyCustomTypeface
import app.util.DownloadUtilsKt.getCacheInfoFile
import com.tech.downloader.databinding.DialogDownloadViaLinkBinding
import com.tech.downloader.ui.webview.WebViewViewModel
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.downloader.isSupportedUrl

@AndroidEntryPoint(DialogFragment::class)
class DownloadViaLinkDialogFragment : Hilt_DownloadViaLinkDialogFragment() {
    private var _binding:DialogDownloadViaLinkBinding? = null
    private val binding: DialogDownloadViaLinkBinding get() = _binding!!
    var parseVideoJob: Job? = null
    /**
     * Null means no prefetch was started since the last reset, which makes onDownloadClicked start
     * its own request instead of waiting for one.
     */
    var prefetchVideoJob: Job? = null
    val viewModel: WebViewViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogDownloadViaLinkBinding.inflate(LayoutInflater.from(context))
        // Observed with the fragment as owner, so states from either job reach handleUiState only
        // while the fragment is started.
        viewModel.uiState.observe(this, ::handleUiState)
        val builder: AlertDialog.Builder = requireActivity().createAlertDialogBuilder()
            .setTitle(R.string.dialog_title_download_via_link)
            .setView(binding.root)
            // The click is handled on the button itself so the dialog is not dismissed
            .setPositiveButton(R.string.download) { _: DialogInterface, _: Int ->
            }
            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int ->
                onNavigateUpClicked(dialog, which)
            }
        // The buttons exist only once the dialog is shown, so show() must come before the
        // getButton calls.
        val dialog: AlertDialog = builder.show()
        dialog.getButton(Dialog.BUTTON_POSITIVE)?.apply {
            setTextAppearance(context, R.style.word_bold)
            setTextColor(this.resources.getColorStateList(R.color.selector_dialog_btn_positive))
            setOnClickListener {
                onDownloadClicked()
            }
        }
        dialog.getButton(Dialog.BUTTON_NEGATIVE)?.apply {
            setTextAppearance(context, R.style.word_bold)
            setTextColor(this.resources.getColorStateList(R.color.selector_dialog_btn_negative))
        }
        // Both timestamps are shared by the watcher below and start at dialog creation. The first
        // edit therefore prefetches if it comes a second or more after the dialog opened.
        var lastInput = System.currentTimeMillis()
        var currentInput = System.currentTimeMillis()
        binding.editUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentInput = System.currentTimeMillis()
                // Prefetch only after a gap of at least 1000 ms. Keys typed at 0 ms and 300 ms are
                // skipped, while a paste 2000 ms after the last key passes. Older jobs are
                // cancelled first so only the newest link is fetched.
                if (currentInput - lastInput >= 1000) {
                    if (s != null) {
                        prefetchVideoJob?.cancel()
                        prefetchVideoJob = null
                        parseVideoJob?.cancel()
                        val url = s.toString().trim()
                        if (s.toString().isSupportedUrl()) {
                            prefetchVideoJob =
                                viewModel.getVideoInfo(
                                    url,
                                    getCacheInfoFile(requireActivity(), url),
                                    false
                                )
                        }
                    }
                }
                // Updated on every change, so steady typing keeps the gap under a second and never
                // prefetches.
                lastInput = currentInput
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        dialog.applyCustomTypeface()
        return dialog
    }

    private fun onNavigateUpClicked(dialog: DialogInterface, which: Int) {
        findNavController().navigateUp()
    }

    private fun onDownloadClicked() {
        // Without network the click does nothing, not even a toast.
        if (!requireActivity().isNetworkAvailable()) return
        val url = binding.editUrl.text.toString().trim()
        if (url.isSupportedUrl()) {
            uiStatus(true)
            // When a prefetch exists, the parse is chained after it; invokeOnCompletion runs the
            // handler at once if the prefetch has already finished.
            if (prefetchVideoJob == null) {
                parseVideoJob =
                    viewModel.getVideoInfo(url, getCacheInfoFile(requireActivity(), url))
            } else {
                prefetchVideoJob?.invokeOnCompletion {
                    // A non-null cause means the prefetch failed or was cancelled, so the user is
                    // told there is no video and the input field returns.
                    it?.let {
                        showToast(R.string.toast_no_video_to_download)
                        uiStatus(false)
                    } ?: run {
                        parseVideoJob =
                            viewModel.getVideoInfo(
                                url,
                                getCacheInfoFile(requireActivity(), url)
                            )
                    }

                }
            }
        } else {
            uiStatus(false)
            // Build flavour check; false in this build
            if ("offline" == "online" && (url.contains("youtube") || url.contains("youtu.be"))) {
                showToast(R.string.toast_youtube_policy)
            } else
                showToast(R.string.toast_alert_enter_correct)
        }
    }

    private fun sendDataBack(data: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            // This may run after the dialog is removed, when findNavController would throw, so the
            // hand-off is skipped.
            if (isAdded) {
                findNavController().apply {
                    // Set before popping so the previous screen can read the link from its
                    // SavedStateHandle once it is on top again.
                    previousBackStackEntry?.savedStateHandle?.set("key_download_via_link", data)
                    popBackStack()
                }
            }
        }
    }

    /**
     * Only ParseVideoFail and VideoInfoGot change the dialog. Every other state is ignored.
     */
    private fun handleUiState(event: OneShotEvent<UiState>) {
        event.getContentIfNotHandled()?.let { uiState ->
            when (uiState) {
                is UiState.ParseVideoFail -> {
                    showToast(R.string.toast_no_video_to_download)
                    uiStatus(false)
                }

                is UiState.VideoInfoGot -> {
                    sendDataBack(uiState.url)
                }

                else -> {
                }

            }
        }
    }

    /**
     * Passing true swaps the link field for the spinner while a request runs; false swaps them
     * back.
     */
    private fun uiStatus(status: Boolean) {
        binding.progress.visibility = if (status) View.VISIBLE else View.GONE
        binding.editUrl.visibility = if (status) View.GONE else View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        // Nulling prefetchVideoJob makes a later Download click start its own request rather than
        // wait on a cancelled one.
        prefetchVideoJob?.cancel()
        prefetchVideoJob = null
        parseVideoJob?.cancel()
        parseVideoJob = null
    }
}
