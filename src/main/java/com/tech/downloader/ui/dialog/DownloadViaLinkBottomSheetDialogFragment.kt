/*
 * Shows a bottom sheet where the user pastes a video link and starts parsing it. While the user
 * types, UrlTextWatcher may start a prefetch. A download tap then either waits for that prefetch
 * job or starts its own parse, both through the shared WebViewViewModel. The view model answers
 * through uiState: a found video replaces this sheet with the format screen, and a failure shows
 * an error and restores the input. Both jobs are cancelled in onStop, so no parse outlives the
 * visible sheet.
 */
package com.tech.downloader.ui.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.tech.downloader.databinding.DialogBottomSheetDownloadViaLlinkBinding
import com.tech.downloader.ui.webview.WebViewViewModel
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import app.download.DownloadFragmentDirections
import app.downloader.OneShotEvent
import app.downloader.hideKeyboard
import app.downloader.isNetworkAvailable
import app.downloader.isSupportedUrl
import app.downloader.navigateSafely
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import browser.UiState
import app.util.DownloadUtilsKt.getCacheInfoFile

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class DownloadViaLinkBottomSheetDialogFragment : Hilt_DownloadViaLinkBottomSheetDialogFragment() {

    /**
     * The store comes from this fragment itself, so the view model is scoped to the sheet and
     * cleared with it rather than shared with the host.
     */
    internal val viewModel: WebViewViewModel by createViewModelLazy(
        WebViewViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this))
    )

    private var _binding: DialogBottomSheetDownloadViaLlinkBinding? = null

    /**
     * Throws IllegalStateException when read outside the span from onCreateView to onDestroyView,
     * where _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Loading swaps the text field for the progress indicator; INVISIBLE keeps the field's space,
     * so the sheet does not change height.
     */
    private fun uiStatus(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE
        else View.GONE
        binding.editUrl.visibility = if (loading) View.INVISIBLE
        else View.VISIBLE
    }


    /**
     * UrlTextWatcher sets the prefetch job and onDownloadClick sets the parse job that follows a
     * tap; onStop cancels and clears both.
     */
    internal var prefetchVideoJob: Job? = null
    internal var parseVideoJob: Job? = null

    internal fun updateDownloadBtnStatus(enable: Boolean) {
        if (enable) {
            binding.textDownload.setTextColor(
                requireContext().resources.getColor(
                    R.color.azure
                )
            )
        } else {
            binding.textDownload.setTextColor(
                requireContext().resources.getColor(
                    R.color.text
                )
            )
        }
        // Only afterTextChanged in the watcher passes true, so once a tap disables the button it
        // stays disabled until the text changes.
        binding.textDownload.isEnabled = enable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.DownloadViaDialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogBottomSheetDownloadViaLlinkBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        prefetchVideoJob?.cancel()
        prefetchVideoJob = null

        parseVideoJob?.cancel()
        parseVideoJob = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        dialog?.setCanceledOnTouchOutside(false)
        viewModel.uiState.observe(
            this,
            androidx.lifecycle.Observer {
                onUiStateChanged(it)
            }
        )

        binding.textCancel.setOnClickListener {
            onCloseClick(this@DownloadViaLinkBottomSheetDialogFragment, it)
        }
        binding.textDownload.setOnClickListener {
            onDownloadClick(this@DownloadViaLinkBottomSheetDialogFragment, it)
        }

        // Both timestamps are shared with the watcher. Starting previous at the current time means
        // a change within a second of opening does not prefetch.
        val current = Ref.LongRef()

        val previous = Ref.LongRef()
        previous.element = System.currentTimeMillis()

        binding.editUrl.addTextChangedListener(
            UrlTextWatcher(
                current = current,
                previous = previous,
                fragment = this@DownloadViaLinkBottomSheetDialogFragment
            )
        )

    }

    private fun onUiStateChanged(event: OneShotEvent<UiState>) {
        event.getContentIfNotHandled()?.let { state ->
            when (state) {
                is UiState.VideoInfoGot -> {
                    findNavController().run {
                        // The sheet is popped first, so the format screen replaces it instead of
                        // stacking above it.
                        popBackStack()
                        navigateSafely(
                            directions = DownloadFragmentDirections
                                .openVideoFormat(
                                    videoInfo = state.videoInfo,
                                    nav2DownloadPage = true
                                )
                        )
                    }
                }

                is UiState.ParseVideoFail -> {
                    // A failure shows the error and restores the field; the download button stays
                    // disabled until the text is edited.
                    binding.layoutError.visibility = View.VISIBLE
                    binding.textError.text = getText(R.string.toast_no_video_to_download)
                    uiStatus(false)
                }

                else -> Unit
            }
        }
    }

    companion object {
        /**
         * These companion helpers take the fragment explicitly and reach its private binding and
         * uiStatus from inside the class.
         */
        internal fun onCloseClick(
            `fragment`: DownloadViaLinkBottomSheetDialogFragment,
            `view`: View,
        ): Unit {
            hideKeyboard(
                context = fragment.requireContext(),
                view = view,
            )
            fragment.dismissAllowingStateLoss()
        }

        internal fun onDownloadClick(
            `fragment`: DownloadViaLinkBottomSheetDialogFragment,
            `view`: View,
        ): Unit {
            hideKeyboard(
                context = fragment.requireContext(),
                view = view,
            )
            fragment.binding.layoutError.visibility = View.GONE
            // The button is disabled at once, so further taps do not start more parses while one
            // runs.
            fragment.updateDownloadBtnStatus(false)
            if (fragment.requireActivity().isNetworkAvailable()) {
                // Trimming keeps spaces around a pasted link from failing the support check.
                val url: String = fragment.binding.editUrl.text.toString().trim()
                if (url.isSupportedUrl()) {
                    fragment.uiStatus(true)

                    // Wait for a running prefetch before parsing; parse directly when there is none
                    if (fragment.prefetchVideoJob?.invokeOnCompletion {
                            // The completion cause is null only when the prefetch finished
                            // normally. A cancelled or failed prefetch shows the enter-correct
                            // error instead of parsing; for example, a later text change after a
                            // pause cancels it. If the job has already completed, the handler runs
                            // immediately.
                            if (it == null) {
                                fragment.parseVideoJob = fragment.viewModel.getVideoInfo(
                                    url,
                                    getCacheInfoFile(fragment.requireActivity(), url)
                                )
                            } else {
                                fragment.binding.layoutError.visibility = View.VISIBLE
                                fragment.binding.textError.text =
                                        fragment.getText(R.string.toast_alert_enter_correct)
                                fragment.uiStatus(false)
                            }
                        } == null) {
                        // This runs when prefetchVideoJob is null, since the safe call then yields
                        // null instead of a handle.
                        fragment.parseVideoJob = fragment.viewModel.getVideoInfo(
                            url,
                            getCacheInfoFile(fragment.requireActivity(), url)
                        )
                    }

                    fragment.binding.progress.visibility = View.VISIBLE
                } else {
                    // An unsupported link restores the field and shows an error without starting
                    // any job.
                    fragment.uiStatus(false)
                    fragment.binding.layoutError.visibility = View.VISIBLE
                    // Build variant check; always false in this build
                    if ("offline" == "online" &&
                        (url.contains("youtube") || url.contains("youtu.be"))
                    ) {
                        fragment.binding.textError.text =
                                fragment.getText(R.string.toast_youtube_policy)
                    } else {
                        fragment.binding.textError.text =
                                fragment.getText(R.string.toast_alert_enter_correct)

                    }
                }
            }
        }
    }
}
