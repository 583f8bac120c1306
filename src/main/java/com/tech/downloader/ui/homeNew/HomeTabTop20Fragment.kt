/*
 * Shows a vertical, shuffled list of items loaded through HomeTabViewModel, with a native ad card
 * above it. onViewCreated sets up the list and swipe-to-refresh. It also starts two observers:
 * one-shot list results switch between the list and an error layout, and the activity-wide
 * download records mark rows that are downloading. Row actions return through
 * OnItemActionListener: a download goes to the shared WebViewViewModel, and an item click opens a
 * web view through the parent fragment's navigation. Ads follow resume and pause: onResume
 * installs a listener on the injected helper and binds a cached ad or requests one, and onPause
 * removes that listener.
 */
package com.tech.downloader.ui.homeNew

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventReporter
import app.analytics.ItemReporter
import app.download.DownloadFragmentDirections
import com.tech.downloader.GlideApp
import app.download2.AppPrefs
import app.downloader.navigateSafely
import app.downloader.runIfInitialized
import app.home.HomeNavDirections
import app.home.MusicNewWeekResult
import app.util.DownloadUtilsKt.getCacheInfoFile
import ads.AdEventListener
import ads.HomeTabNativeAdHelper
import com.mbridge.msdk.out.Campaign
import com.tech.downloader.advertisement.loader.BaseAd
import com.tech.downloader.advertisement.loader.MintegralNativeAd
import com.tech.downloader.databinding.FragmentHomeTabTop20Binding
import com.tech.downloader.dto.MusicNewWeekItem
import com.tech.downloader.ui.webview.WebViewViewModel
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import javax.inject.Inject
import logging.AppLogger

@AndroidEntryPoint(Fragment::class)
class HomeTabTop20Fragment : Hilt_HomeTabTop20Fragment(R.layout.fragment_home_tab_top20),
    HomeTabTop20RecyclerViewAdapter.OnItemActionListener {
    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws.
     */
    private var _binding: FragmentHomeTabTop20Binding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var pref: AppPrefs

    @Inject
    lateinit var homeTabNativeAdHelper: HomeTabNativeAdHelper

    /**
     * Created with the fragment rather than the view, so it survives view recreation;
     * onDestroyView detaches it so the old RecyclerView is not kept alive.
     */
    private val adapter = HomeTabTop20RecyclerViewAdapter().apply { listener = this@HomeTabTop20Fragment }
    private val viewModel: HomeTabViewModel by viewModels()
    /**
     * Scoped to the activity, so its conversion flag and download records are shared with other
     * fragments of the same activity.
     */
    private val webViewViewModel: WebViewViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeTabTop20Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, while the RecyclerView can still
        // be reached.
        binding.list.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDownloadClick(data: MusicNewWeekItem) {
        // The first block starts the video-info request and the second opens the initializing
        // dialog; runIfInitialized decides which one runs.
        requireContext().runIfInitialized({
            // While an earlier conversion is still in progress, a toast is shown instead of a
            // second request.
            if (webViewViewModel.prevIsConverting) {
                Toast.makeText(requireActivity(), R.string.is_analyzing, Toast.LENGTH_SHORT).show()
            } else {
                webViewViewModel.getVideoInfo(data.videoId, getCacheInfoFile(requireActivity(), data.videoId))
            }
        }, {
            findNavController().navigateSafely(DownloadFragmentDirections.openInitializingDialog())
        })
    }

    override fun onItemClick(url: String) {
        ItemReporter.reportRecommendClick("popular_room", url)
        // Uses the parent fragment's controller, which hosts this tab; with no parent, the safe
        // calls do nothing.
        parentFragment?.findNavController()?.navigateSafely(HomeNavDirections.actionHome3ToWebview(url, "popular"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.VERTICAL }
        binding.list.setNoMoreText(R.string.all_content_has_been_displayed)

        // refresh
        binding.swipe.run {
            setColorSchemeColors(resources.getColor(R.color.primary_theme_color))
            setOnRefreshListener {
                viewModel.getMusicNewWeekList()
            }
        }

        // music new week
        viewModel.musicNewWeekState.observe(viewLifecycleOwner){ event ->
            val status = event?.getContentIfNotHandled() ?: return@observe
            // Any result clears both the first-load spinner and the swipe indicator, whether it
            // succeeds or fails.
            binding.progress.isVisible = false
            binding.swipe.isRefreshing = false
            when(status){
                is MusicNewWeekResult.Success -> {
                    if(status.data.isNotEmpty()){
                        binding.layoutError.isVisible = false
                        binding.list.isVisible = true
                        // The result is copied into a mutable list before shuffling, so each load
                        // shows a new order and the list held by the result stays unchanged.
                        adapter.setData(status.data.toMutableList().apply {
                            Collections.shuffle(this)
                        })
                        binding.list.loadComplete(true)
                    } else {
                        // An empty success shows the error layout but leaves the list's visibility
                        // as it was.
                        binding.layoutError.isVisible = true
                    }
                }
                is MusicNewWeekResult.NetworkError -> {
                    binding.layoutError.isVisible = true
                    binding.list.isVisible = false
                }
                is MusicNewWeekResult.Error -> {
                    binding.layoutError.isVisible = true
                    binding.list.isVisible = false
                }
            }
        }

        // Collection pauses while the view is below STARTED and ends when the view's lifecycle is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            webViewViewModel.allDownloading.collect {
                // Only record URLs reach the adapter, which marks rows from them.
                adapter.setDownloadingData(it.map { record -> record.url })
            }
        }

        // Shown before the first request and hidden by the observer when the first result arrives.
        binding.progress.isVisible = true
        viewModel.getMusicNewWeekList()

        ItemReporter.reportPageShow("popular")
    }


    // Ad
    private fun initAD() {
        // Read here only for logging.
        val lastTime = pref.homeTabAdDisplayTime
        AppLogger.log("$lastTime, current: ${System.currentTimeMillis()}")

        // The listener is replaced on every resume. Its callbacks touch binding, so they depend on
        // onPause clearing it before the view goes away.
        homeTabNativeAdHelper.listener = object : AdEventListener{
            override fun onAdLoaded() {
                AppLogger.log("onAdLoaded")
                binding.includeAd.layoutAd.visibility = View.VISIBLE
                // The display time is written both here and on impression, so it holds whichever
                // of the two happened last.
                pref.homeTabAdDisplayTime = System.currentTimeMillis()

                homeTabNativeAdHelper.getCachedAd()?.let { bindAd(it) }
                EventReporter.reportHomeTabNativeAd("1", "")
            }

            override fun onAdShowFail(msg: String) {

            }

            override fun onAdLoadFail(msg: String) {
                AppLogger.log("onAdLoadFail: $msg")
                binding.includeAd.layoutAd.visibility = View.GONE
                EventReporter.reportHomeTabNativeAd("2", msg)
            }

            override fun onAdImpression() {
                AppLogger.log("onAdImpression")
                // Counts one impression per callback, on top of the stored value.
                val displayCount = pref.homeTabAdDisplayCountToday
                pref.homeTabAdDisplayCountToday = displayCount + 1
                pref.homeTabAdDisplayTime = System.currentTimeMillis()
                EventReporter.reportHomeTabNativeAd("4", "")
            }

            override fun onAdClicked() {
                AppLogger.log("onAdClicked")
                // A click discards the cached ad and asks for a fresh one, so the clicked ad is
                // not bound again.
                reloadAd()
                EventReporter.reportHomeTabNativeAd("3", "")
            }

            override fun onAdClosed() {
                AppLogger.log("onAdClosed")
                EventReporter.reportHomeTabNativeAd("5", "")
            }
        }

        if(!homeTabNativeAdHelper.allowAd()){
            binding.includeAd.layoutAd.visibility = View.GONE
            return
        }

        // allow ad
        val isAdReady = homeTabNativeAdHelper.isAdReady()
        // A ready helper with no cached ad still ends in reloadAd, the same as the not-ready case.
        if(isAdReady){
            val baseAd = homeTabNativeAdHelper.getCachedAd()
            if (baseAd != null) {
                bindAd(baseAd)
            }
            if(baseAd == null){
                reloadAd()
            }
        } else {
            reloadAd()
        }
    }

    private fun bindAd(baseAd: BaseAd){
        AppLogger.log("Has AD item")
        // The card is hidden when the ad is invalid or when its source ad is not a Campaign.
        if(baseAd.isAdValid()){
            val ad = baseAd.getSourceAd()

            val campaign = if(ad is Campaign){
                ad
            } else {
                null
            }

            if(campaign != null){
                binding.includeAd.layoutAd.visibility = View.VISIBLE

                GlideApp.with(binding.includeAd.imageAd)
                    .load(campaign.imageUrl)
                    .placeholder(com.tech.downloader.ytmp3.R.drawable.img_placeholder)
                    .centerCrop()
                    .into(binding.includeAd.imageAd)

                binding.includeAd.textAdTitle.text = campaign.appName
                binding.includeAd.textAdDesc.text = campaign.appDesc

                // Only a MintegralNativeAd registers the card layout with its native handle; other
                // BaseAd types get the image and text only.
                if(baseAd is MintegralNativeAd){
                    baseAd.mNativeHandle?.registerView(binding.includeAd.layoutAd, campaign)
                }
                binding.includeAd.imgAdchoice.setCampaign(campaign)
            } else {
                binding.includeAd.layoutAd.visibility = View.GONE
            }
        } else {
            binding.includeAd.layoutAd.visibility = View.GONE
        }
    }

    private fun reloadAd(){
        // Clearing the cache first keeps loadAdIfNeeded from serving the previous ad again.
        homeTabNativeAdHelper.adManager?.clearCacheAd()
        homeTabNativeAdHelper.loadAdIfNeeded()
    }

    override fun onResume() {
        super.onResume()

        // allowAd is checked here and again inside initAD; here the card is hidden without
        // installing a listener.
        if(homeTabNativeAdHelper.allowAd()){
            initAD()
        } else {
            binding.includeAd.layoutAd.visibility = View.GONE
        }
    }

    override fun
            onPause() {
        super.onPause()
        // With the listener gone, ad callbacks no longer reach this fragment's views while it is
        // paused.
        homeTabNativeAdHelper.listener = null
    }
}
