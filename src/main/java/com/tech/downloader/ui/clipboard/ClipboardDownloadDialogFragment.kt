package com.tech.downloader.ui.clipboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ads.AdEventListener
import ads.ClipboardNativeAdHelper
import app.analytics.EventReporter
import app.analytics.ItemReporter
import app.download.DownloadFragmentDirections
import app.downloader.OneShotEvent
import app.downloader.navigateSafely
import app.downloader.showToast
import app.util.DownloadUtilsKt.getCacheInfoFile
import com.tech.downloader.databinding.DialogDownloadClipboardBinding
import com.tech.downloader.dto.UrlParseResult
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import logging.AppLogger

/**
 * Asks whether to download a link found on the clipboard or shared to the app. The link is parsed
 * in the background as soon as the dialog opens; Download waits for that and opens the format
 * sheet.
 */
@AndroidEntryPoint(DialogFragment::class)
class ClipboardDownloadDialogFragment : Hilt_ClipboardDownloadDialogFragment() {

    internal val args: ClipboardDownloadDialogFragmentArgs by navArgs()
    internal val viewModel: ClipboardDownloadViewModel by viewModels()

    private var _binding: DialogDownloadClipboardBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var clipboardNativeAdHelper: ClipboardNativeAdHelper

    internal var prefetchVideoJob: Job? = null
    internal var parseVideoJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDownloadClipboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textUrl.text = args.argUrl
        binding.textCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.textDownload.setOnClickListener { onDownloadClicked(this, binding.textDownload, it) }
        viewModel.videoInfo.observe(viewLifecycleOwner) { onParseResult(this, it) }
        uiStatus(false)
        initAd()
        // Fills the cache only; the Download click then finds the info at once.
        prefetchVideoJob = viewModel.getVideoInfo(
            args.argUrl,
            getCacheInfoFile(requireActivity(), args.argUrl),
            false
        )
    }

    /**
     * The clipboard native ad in layoutAd: loaded within the placement's daily cap, shown once
     * loaded; each impression counts toward the cap. Reports use 1 loaded, 2 load failed,
     * 3 clicked, 4 impression, 5 closed, 6 show failed.
     */
    private fun initAd() {
        clipboardNativeAdHelper.listener = object : AdEventListener {
            override fun onAdLoaded() {
                EventReporter.reportClipboardNativeAd("1", "")
                _binding?.let { clipboardNativeAdHelper.showAd(it.layoutAd) }
            }

            override fun onAdLoadFail(errorMsg: String) {
                EventReporter.reportClipboardNativeAd("2", errorMsg)
            }

            override fun onAdImpression() {
                EventReporter.reportClipboardNativeAd("4", "")
                val prefs = clipboardNativeAdHelper.preferences.prefs
                prefs.edit().putInt("CLIPBOARD_AD_DISPLAY_COUNT_TODAY", prefs.getInt("CLIPBOARD_AD_DISPLAY_COUNT_TODAY", 0) + 1)
                    .putLong("CLIPBOARD_AD_DISPLAY_TIME", System.currentTimeMillis()).apply()
            }

            override fun onAdClicked() {
                EventReporter.reportClipboardNativeAd("3", "")
            }

            override fun onAdClosed() {
                EventReporter.reportClipboardNativeAd("5", "")
                _binding?.layoutAd?.removeAllViews()
            }

            override fun onAdShowFail(errorMsg: String) {
                EventReporter.reportClipboardNativeAd("6", errorMsg)
            }
        }
        val metrics = resources.displayMetrics
        clipboardNativeAdHelper.configureAndLoad(requireActivity(), metrics.widthPixels, metrics.widthPixels / 2)
        clipboardNativeAdHelper.showAd(binding.layoutAd)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clipboardNativeAdHelper.listener = null
        prefetchVideoJob?.cancel()
        parseVideoJob?.cancel()
        _binding = null
    }

    internal fun uiStatus(loading: Boolean) {
        if (_binding == null) return
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.textDownload.isEnabled = !loading
    }

    internal fun reportClipboardFailState() {
        ItemReporter.reportItemClick(if (args.argIsFromIntent) "share_parse_fail" else "clipboard_parse_fail")
    }

    private fun downloadSource(): String = when {
        args.argIsFromMod -> "mod"
        args.argIsFromIntent -> "share"
        else -> "clipboard"
    }

    companion object {
        @JvmStatic
        fun onDownloadClicked(fragment: ClipboardDownloadDialogFragment, textView: TextView, view: View) {
            AppLogger.d("clipboard download: ${fragment.args.argUrl}")
            fragment.uiStatus(true)
            val handler = ParseFailureHandler(textView, fragment)
            // Parses once the prefetch is over; a cancelled prefetch counts as a failure.
            if (fragment.prefetchVideoJob?.invokeOnCompletion(handler) == null) {
                handler.invoke(null)
            }
        }

        @JvmStatic
        fun onParseResult(fragment: ClipboardDownloadDialogFragment, event: OneShotEvent<UrlParseResult>) {
            val result = event.getContentIfNotHandled() ?: return
            val videoInfo = result.videoInfo
            if (videoInfo == null || videoInfo.videoFormats.isNullOrEmpty()) {
                fragment.reportClipboardFailState()
                fragment.showToast(R.string.toast_no_video_to_download)
                fragment.uiStatus(false)
                return
            }
            fragment.findNavController().run {
                popBackStack()
                navigateSafely(
                    DownloadFragmentDirections.openVideoFormat(
                        videoInfo,
                        nav2DownloadPage = true,
                        isFromIntent = fragment.args.argIsFromIntent,
                        downloadSource = fragment.downloadSource()
                    )
                )
            }
        }
    }
}
