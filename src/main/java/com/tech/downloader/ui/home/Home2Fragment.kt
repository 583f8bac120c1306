/*
 * Runs the home screen. It inflates a view binding and wires the search, history, convert and
 * download buttons to navigation. It fills a Flow layout with trending-site entries that open a
 * web view, and loads a native ad into its slot. In onViewCreated it watches for a link passed
 * back through the back-stack entry's saved state, which starts a video-info lookup in
 * HomeViewModel. That view model's uiState events then toggle a converting indicator and either
 * navigate to the format page or show a toast. MeViewModel's offline update info can raise a
 * forced-update dialog that downloads the new file through DownloadManager.
 */
package com.tech.downloader.ui.home

import android.app.DownloadManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.analytics.ItemReporter
import app.download.DownloadFragmentDirections
import app.downloader.OneShotEvent
import app.downloader.isNetworkAvailable
import app.downloader.navigateSafely
import app.downloader.showDialog
import app.downloader.showToast
import logging.AppLogger
import app.util.DownloadUtilsKt.getCacheInfoFile
import ads.AdUnitIds
import ads.AdLoadHelper
import androidx.navigation.ActionOnlyNavDirections
import app.home.HomeNavDirections
import browser.UiState
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.tech.downloader.databinding.FragmentHome2Binding
import com.tech.downloader.dto.OfflineUpdateInfo
import com.tech.downloader.ui.dialog.AppUpdatingDialogFragment
import com.tech.downloader.ui.dialog.ForceUpdateDialogFragment
import com.tech.downloader.ui.me.MeViewModel
import com.tech.downloader.vo.TrendingWebsite
import data.TrendingWebsites
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import java.io.File

@AndroidEntryPoint(Fragment::class)
class Home2Fragment : Hilt_Home2Fragment(R.layout.fragment_home2) {

    private var _binding: FragmentHome2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null then.
     */
    private val binding: FragmentHome2Binding
        get() = _binding!!

    private var convertJob: Job? = null
    private var preConvertJob: Job? = null

    private val viewModel: HomeViewModel by viewModels()
    private val meViewModel: MeViewModel by viewModels()
    private val navController by lazy { findNavController() }

    /**
     * Resolved on first use from the hosting activity, so it must only be read while the fragment
     * is attached.
     */
    private val downloadManager: DownloadManager by lazy {
        requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Builds one trending-site entry with the placeholder style, the site logo drawn above its
     * title, and a click that opens the site's url in the web view.
     */
    private fun createTextView(website: TrendingWebsite): TextView {
        return TextView(
            requireActivity(),
            null, 0,
            R.style.popular_website_placeholder
        ).apply {
            // The Flow helper refers to its children by id, so each view needs a unique id before
            // initView registers it with binding.flow.
            id = View.generateViewId()
            setText(getString(website.titleRes))
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, website.logoRes, 0, 0)
            setOnClickListener { goWebView(website.url) }
        }
    }

    /**
     * Nothing happens when the fragment has no context. The saved name is the url's last path
     * segment, trimmed, so a url ending in /app-1.apk is saved as app-1.apk in the public
     * Downloads folder.
     */
    private fun downloadUpdate(updateInfo: OfflineUpdateInfo) {
        context?.let {
            val uri = Uri.parse(updateInfo.url)
            val downloadRequest = DownloadManager.Request(uri)
                .setAllowedOverRoaming(true)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    updateInfo.url.split("/").last().trim()
                )
            // The enqueue id is saved through the view model and also given to
            // AppUpdatingDialogFragment, so both hold the id of this same download.
            val referenceId: Long = downloadManager.enqueue(downloadRequest)
            viewModel.saveDownloadManagerReferenceId(referenceId)
            showDialog(childFragmentManager,
                AppUpdatingDialogFragment.newInstance(referenceId, true),
                "AppUpdatingDialogFragment"
            )
        }
    }

    private fun goWebView(url: String) {
        ItemReporter.reportItemClick("home_for_you")
        navController.navigateSafely(HomeNavDirections.actionHome3ToWebview(
            url,
            "recommend",
            false
        ))
    }

    private fun initView() {
        binding.editSearch.setOnClickListener(::onSearchClicked)
        binding.buttonClearUrl.setOnClickListener(::onClearErrorClicked)
        binding.buttonConvert.setOnClickListener(::onOpenSearchClicked)
        binding.buttonSearchHistory.setOnClickListener(::onSearchHistoryClicked)
        // Each view is added to the container first and then registered with the Flow helper,
        // which arranges the entries.
        for (website in TrendingWebsites.getAll()) {
            val view = createTextView(website)
            binding.layoutFlowContainer.addView(view)
            binding.flow.addView(view)
        }
        binding.buttonDownload.setOnClickListener(::onDownloadClicked)
        // The ad can arrive after the view is gone. In that case the ad is destroyed and nothing
        // is bound, since the binding getter would throw on a null _binding.
        AdLoadHelper.loadNativeAdForFragment(
            fragment = this,
            listener = {
                if (!isAdded || _binding == null) {
                    it.destroy()
                    return@loadNativeAdForFragment
                }
                binding.layoutAd.setStyles(
                    NativeTemplateStyle.Builder()
                        .withMainBackgroundColor(ColorDrawable(resources.getColor(R.color.white)))
                        .build()
                )
                binding.layoutAd.setNativeAd(it)
                binding.layoutAd.visibility = View.VISIBLE
            },
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Uses the nullable binding because the failure callback may also come after
                    // onDestroyView.
                    _binding?.layoutAd?.visibility = View.GONE
                }
            },
            adIdList = AdUnitIds.bannerUnitIds,
        )
    }

    private fun onSearchHistoryClicked(view: View) {
        ItemReporter.reportItemClick("home_history")
        navController.navigateSafely(ActionOnlyNavDirections(R.id.action_home3_to_search2))
    }

    private fun onSearchClicked(view: View) {
        ItemReporter.reportItemClick("search")
        navController.navigateSafely(HomeNavDirections.actionToUrl(null))
    }

    private fun onClearErrorClicked(view: View) {
        binding.editSearch.setText("")
        binding.layoutError.visibility = View.GONE
    }

    /**
     * Goes to the same destination as onSearchClicked, also with a null url, but reports no item
     * click.
     */
    private fun onOpenSearchClicked(view: View) {
        navController.navigateSafely(HomeNavDirections.actionToUrl(null))
    }

    private fun onDownloadClicked(view: View) {
        ItemReporter.reportItemClick("home_download")
        navController.navigateSafely(HomeNavDirections.toDownloadPage())
    }

    /**
     * The last requested url is kept in the view model, so a repeated delivery of the same link,
     * for example to a new observer after the view is recreated, starts no second lookup. The
     * cache file passed along is derived from the activity and the url.
     */
    private fun onDownloadLinkChanged(url: String) {
        if (viewModel.preDownloadViaLink != url) {
            viewModel.preDownloadViaLink = url
            viewModel.getVideoInfo(url, getCacheInfoFile(requireActivity(), url))
        }
    }

    private fun onConvertStateChanged(event: OneShotEvent<UiState>) {
        // Only non-null content from getContentIfNotHandled is acted on; a null leaves the views
        // untouched.
        val state = event.getContentIfNotHandled()
        state?.let {
            // The convert button is re-enabled for every state that gets through, including states
            // that fall to the else branch.
            binding.buttonConvert.isEnabled = true
            when (it) {
                is UiState.Converting -> {
                    setFabConverting()
                }

                is UiState.VideoInfoGot -> {
                    AppLogger.log("GetVideoInfoOk")
                    // The indicator is hidden before navigating away, so it is not still showing
                    // when the user comes back to this screen.
                    resetFab()
                    navController.navigateSafely(
                            DownloadFragmentDirections.openVideoFormat(
                                it.videoInfo, true, downloadSource = "convert"
                            ))
                }

                is UiState.ParseVideoFail -> {
                    AppLogger.log("GetVideoInfoError")
                    resetFab()
                    showToast(R.string.toast_no_video_to_download)
                }

                else -> Unit
            }
        }
    }

    private fun onOfflineUpdateChanged(updateInfo: OfflineUpdateInfo) {
        // The dialog appears only when both conditions hold. For example, versionCode 31312 with
        // forceUpdate 1 shows it, while 31312 with forceUpdate 0, or 31311 with forceUpdate 1,
        // shows nothing.
        if (updateInfo.versionCode > 31311 && updateInfo.forceUpdate == 1) {
            showDialog(childFragmentManager, ForceUpdateDialogFragment().apply {
                listener = object : ForceUpdateDialogFragment.UpdateListener {
                    override fun onUpdateRequested() {
                        // Without a network only a toast is shown and no download is started.
                        if (!requireActivity().isNetworkAvailable()) {
                            showToast(R.string.toast_alert_no_network)
                        } else {
                            // Uses the same naming rule as downloadUpdate, so a file left at that
                            // path by an earlier download is deleted before the new request
                            // targets it.
                            val fileName = updateInfo.url.split("/").last().trim()
                            val targetFile = File(
                                Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS
                                ), fileName
                            )
                            if (targetFile.exists()) {
                                targetFile.delete()
                            }
                            downloadUpdate(updateInfo)
                        }
                    }

                }
            }, "ForceUpdateDialogFragment")
        }
    }

    private fun resetFab() {
        binding.includeFab.layoutFab.visibility = View.GONE
    }

    /**
     * Switches the indicator to its converting look: spinner shown, image cleared by passing
     * resource 0, animation hidden and click handler removed. resetFab undoes this by hiding the
     * whole layout.
     */
    private fun setFabConverting() {
        binding.includeFab.layoutFab.visibility = View.VISIBLE
        binding.includeFab.layoutFab.apply {
            visibility = View.VISIBLE
            setOnClickListener(null)
            binding.includeFab.progress.visibility = View.VISIBLE
            binding.includeFab.imageFab.setImageResource(0)
            binding.includeFab.animationView.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHome2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The passed-back link is removed from the saved state so the next view does not receive it
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        navController.currentBackStackEntry?.savedStateHandle?.remove<String>(KEY_DOWNLOAD_VIA_LINK)
    }

    override fun onStop() {
        super.onStop()
        preConvertJob?.cancel()
        preConvertJob = null
        convertJob?.cancel()
        convertJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        ItemReporter.reportPageShow("main")
        // The link is read from this back-stack entry's saved state under KEY_DOWNLOAD_VIA_LINK.
        // Observing with viewLifecycleOwner ties the observer to the view rather than to the
        // fragment.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            KEY_DOWNLOAD_VIA_LINK
        )?.observe(viewLifecycleOwner) { onDownloadLinkChanged(it) }
        viewModel.uiState.observe(viewLifecycleOwner) { onConvertStateChanged(it) }

        // Always true in this build: offline update check is enabled
        if ("offline" == "offline") {
            meViewModel.offlineUpdateInfo.observe(viewLifecycleOwner) {
                onOfflineUpdateChanged(it)
            }
            // The observer is registered before the check is requested; its result reaches
            // onOfflineUpdateChanged through that observer.
            meViewModel.checkOfflineUpdate()
        }
    }

    companion object {
        /**
         * Key used both when reading the saved-state LiveData in onViewCreated and when removing
         * it in onDestroyView.
         */
        const val KEY_DOWNLOAD_VIA_LINK = "key_download_via_link"
    }
}
