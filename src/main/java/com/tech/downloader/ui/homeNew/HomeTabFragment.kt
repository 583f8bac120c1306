/*
 * Shows one home tab as a refreshable, endless list of items, with a native ad card above it on
 * tabs other than 6. onViewCreated wires the list, swipe refresh and observers, then asks
 * HomeTabViewModel for the first page. Results come back as one-shot events to onHomeStateChanged,
 * which uses inProgressType and offest to decide whether to replace the list, append to it, or
 * roll back a failed page. Ads run from onResume through initAD, which installs a listener on the
 * injected helper and then either binds a cached ad or reloads; onPause detaches that listener.
 * Adapter callbacks either navigate the parent fragment to the web view or ask the activity-scoped
 * WebViewViewModel for video info.
 */
package com.tech.downloader.ui.homeNew

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import ads.AdEventListener
import ads.HomeTabNativeAdHelper
import app.download.AnalyticsHelper
import app.download.DownloadFragmentDirections
import app.download.DualAnalytics
import com.tech.downloader.GlideApp
import com.mbridge.msdk.out.Campaign
import com.tech.downloader.advertisement.loader.BaseAd
import com.tech.downloader.advertisement.loader.MintegralNativeAd
import com.tech.downloader.databinding.FragmentHomeTabBinding
import com.tech.downloader.dto.HomeTabListItem
import com.tech.downloader.ui.webview.WebViewViewModel
import com.tech.downloader.ui.widget.EndlessRecyclerView
import com.tech.downloader.vo.TrendingWebsite
import com.tech.downloader.ytmp3.R
import analytics.AnalyticsProvider
import app.analytics.EventReporter
import app.analytics.ItemReporter
import config.AnalyticsConfig
import app.downloader.OneShotEvent
import app.downloader.navigateSafely
import app.downloader.runIfInitialized
import app.downloader.showToast
import app.download2.AppPrefs
import tracking.EventLogger
import app.home.HomeNavDirections
import app.home.HomeTabListResult
import logging.AppLogger
import app.util.DownloadUtilsKt.getCacheInfoFile
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject

/**
 * Hilt injects the lateinit fields through the Hilt_HomeTabFragment base. The layout id passed to
 * that base is not what gets shown, because onCreateView inflates the binding itself and does not
 * call super.
 */
@AndroidEntryPoint(Fragment::class)
class HomeTabFragment : Hilt_HomeTabFragment(R.layout.fragment_home_tab), HomeTabRecyclerViewAdapter.AdapterListener, HomeTabRecommendRecyclerViewAdapter.OnItemClickListener, EndlessRecyclerView.OnLoadingMoreListener {
  
  @Inject
  lateinit var homeTabNativeAdHelper: HomeTabNativeAdHelper
  
  @Inject
  lateinit var pref: AppPrefs
  
  /**
   * Non-null only between onCreateView and onDestroyView. The binding getter uses !!, so any call
   * to it outside that window throws.
   */
  private var _binding: FragmentHomeTabBinding? = null
  private val viewModel: HomeTabViewModel by viewModels()
  private val webViewViewModel: WebViewViewModel by activityViewModels()
  private val showToolTipViewModel: ShowToolTipViewModel by activityViewModels()
  /**
   * Created with the fragment, not the view, so the same adapter and its data survive a view being
   * destroyed and recreated.
   */
  val adapter = HomeTabRecyclerViewAdapter(this)
  
  /**
   * Offset of the last requested page. It grows by pageCount on each load-more and shrinks by
   * pageCount when that page fails, so a failed request at 10 returns it to 0 and the next attempt
   * asks for 10 again.
   */
  private var offest = 0
  
  /**
   * Tells onHomeStateChanged how to treat the next result. It is 0 until onViewCreated sets it,
   * and 0 is handled like a refresh on the error paths.
   */
  private var inProgressType = 0
  private val binding: FragmentHomeTabBinding get() = _binding!!
  /**
   * Falls back to 6 when there are no arguments or the key is absent. Tab 6 is the only tab that
   * gets the recommend header row and no ad.
   */
  private val tabId: Int by lazy {
    arguments?.getInt(ARG_TAB_ID, 6) ?: 6
  }
  
  init {
    adapter.listener = this
  }
  
  companion object {
    
    fun createArguments(tabId: Int): Bundle {
      return Bundle().apply {
        putInt(ARG_TAB_ID, tabId)
      }
    }
    
    const val PROGRESS_REFRESH = 1
    const val PROGRESS_LOADING_MORE = 2
    private const val ARG_TAB_ID = "arg_tab_id"
    /**
     * Page size. A Success carrying fewer items than this marks the end of the list.
     */
    private const val pageCount = 10
  }
  
  /**
   * Only an ad whose source object is a Campaign is drawn; any other source hides the card.
   * Registering the view for clicks happens only when the ad is a MintegralNativeAd.
   */
  private fun bindAd(ad: BaseAd) {
    AppLogger.debug("Has AD item")
    // Native ad 和其他的不同，需要自己 bind ui 到 view 然后注册
    if (!ad.isAdValid()) {
      binding.includeAd.layoutAd.isVisible = false
      return
    }
    
    val dmAdItem = ad.getSourceAd() as? Campaign
    if (dmAdItem != null) {
      binding.includeAd.layoutAd.isVisible = true
      GlideApp.with(binding.includeAd.imageAd).load(dmAdItem.imageUrl).placeholder(R.drawable.img_placeholder).centerCrop().into(binding.includeAd.imageAd)
      binding.includeAd.textAdTitle.text = dmAdItem.appName
      binding.includeAd.textAdDesc.text = dmAdItem.appDesc
      
      if (ad is MintegralNativeAd) {
        ad.mNativeHandle?.registerView(binding.includeAd.layoutAd, dmAdItem)
      }
      binding.includeAd.imgAdchoice.setCampaign(dmAdItem)
    } else {
      binding.includeAd.layoutAd.isVisible = false
    }
  }
  
  /**
   * Replaces the list with just the recommend header on tab 6, or with an empty list on other
   * tabs. This runs when the first page fails, so tab 6 still shows its header under the error
   * text.
   */
  private fun forceShowRecommend() {
    val newList = ArrayList<HomeTabListItem>()
    if (tabId == 6) {
      newList += HomeTabListItem("ytmp3_recommend")
    }
    adapter.refreshData(newList, true)
  }
  
  /**
   * lastDisplay is only logged here. The listener is replaced on every call and set before the
   * allowAd check.
   */
  private fun initAD() {
    val lastDisplay = pref.homeTabAdDisplayTime
    AppLogger.info("$lastDisplay, current: ${System.currentTimeMillis()}")
    
    homeTabNativeAdHelper.listener = object: AdEventListener {
      
      override fun onAdLoaded() {
        AppLogger.debug("onAdLoaded, $tabId")
        binding.includeAd.layoutAd.isVisible = true
        // A load counts as a display and stamps the display time before binding.
        pref.homeTabAdDisplayTime = System.currentTimeMillis()
        homeTabNativeAdHelper.getCachedAd()?.let { bindAd(it) }
        EventReporter.reportHomeTabNativeAd("1", "")
      }
      
      override fun onAdLoadFail(errorInfo: String) {
        AppLogger.info("onAdLoadFail, $tabId: $errorInfo")
        binding.includeAd.layoutAd.isVisible = false
        EventReporter.reportHomeTabNativeAd("2", errorInfo)
      }
      
      override fun onAdShowFail(errorInfo: String) {
        AppLogger.info("onAdShowFail, $tabId: $errorInfo")
      }
      
      override fun onAdImpression() {
        AppLogger.debug("onAdImpression, $tabId")
        // Each impression adds one to the daily counter and refreshes the display time.
        val displayCount = pref.homeTabAdDisplayCountToday
        pref.homeTabAdDisplayCountToday = displayCount + 1
        pref.homeTabAdDisplayTime = System.currentTimeMillis()
        EventReporter.reportHomeTabNativeAd("4", "")
      }
      
      override fun onAdClicked() {
        AppLogger.info("onAdClicked, $tabId")
        // A click uses up the ad, so a new one is fetched at once.
        reloadAd()
        EventReporter.reportHomeTabNativeAd("3", "")
      }
      
      override fun onAdClosed() {
        AppLogger.info("onAdClosed, $tabId")
        EventReporter.reportHomeTabNativeAd("5", "")
      }
      
    }
    
    if (!homeTabNativeAdHelper.allowAd()) {
      binding.includeAd.layoutAd.isVisible = false
      return
    }
    
    // A helper that reports ready but returns no cached ad is treated the same as not ready.
    if (homeTabNativeAdHelper.isAdReady()) {
      val ad = homeTabNativeAdHelper.getCachedAd()
      if (ad == null) {
        reloadAd()
      } else {
        bindAd(ad)
      }
    } else {
      reloadAd()
    }
    
  }
  
  private fun loadData(offset: Int) {
    AppLogger.debug("loadData offset: $offset, tabId:$tabId")
    viewModel.getHomeTabSource(tabId, offset)
  }
  
  private fun onRefreshRequested() {
    inProgressType = PROGRESS_REFRESH
    offest = 0
    loadData(0)
  }
  
  private fun onHomeStateChanged(e: OneShotEvent<HomeTabListResult>) {
    // A consumed event returns null here. This stops a value that LiveData redelivers to a
    // recreated view from being applied twice.
    val content = e.getContentIfNotHandled() ?: return
    binding.swipe.isRefreshing = false
    binding.progress.isVisible = false
    when (content) {
      is HomeTabListResult.Error -> {
        binding.layoutError.isVisible = true
        binding.textErrorMessage.text = resources.getString(R.string.error_home_load_error)
        // A failure on a refresh or the first load swaps in the recommend-only list. A failure on
        // load-more keeps the loaded items, undoes the offset step and shows a failed footer.
        if (inProgressType != PROGRESS_LOADING_MORE) {
          forceShowRecommend()
        } else {
          offest -= pageCount
          binding.list.setLoadFailedText(R.string.error_home_load_error)
          binding.list.loadFailed()
        }
      }
      
      is HomeTabListResult.NetworkError -> {
        if (inProgressType == PROGRESS_LOADING_MORE) {
          offest -= pageCount
          binding.list.setLoadFailedText(R.string.error_home_network_error)
          binding.list.loadFailed()
        } else {
          showToast(R.string.error_home_network_error)
          binding.layoutError.isVisible = true
          binding.textErrorMessage.text = resources.getString(R.string.error_home_network_error)
          forceShowRecommend()
        }
      }
      
      is HomeTabListResult.Success -> {
        binding.layoutError.isVisible = false
        // For example, 7 items gives 7 < 10, so the list ends. Exactly 10 items is not treated as
        // the end, so one more page is requested.
        val isEnd = content.data.size < pageCount
        AppLogger.debug("isEnd:$isEnd, size: ${content.data.size}")
        if (inProgressType == PROGRESS_REFRESH) {
          val newList = ArrayList<HomeTabListItem>()
          if (tabId == 6) {
            newList += HomeTabListItem("ytmp3_recommend")
          }
          // Only refresh pages are shuffled, and the header stays first. Load-more pages are
          // appended in the order they arrived.
          newList += content.data.toMutableList().also { it.shuffle() }
          adapter.refreshData(newList)
        } else {
          adapter.loadMoreData(content.data)
        }
        binding.list.loadComplete(isEnd)
        // Asked after every successful page. Whether the tooltip appears is handled by the
        // showToolTip observer set up in onViewCreated.
        showToolTipViewModel.getShowToolTip()
      }
      
    }
  }
  
  // Drops the cached ad and requests a fresh one.
  private fun reloadAd() {
    homeTabNativeAdHelper.adManager?.clearCacheAd()
    homeTabNativeAdHelper.loadAdIfNeeded()
  }
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentHomeTabBinding.inflate(inflater, container, false)
    return binding.root
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The observers are registered before the first loadData so that its result is received.
    binding.list.adapter = adapter
    binding.list.layoutManager = LinearLayoutManager(requireContext()).apply {
      orientation = LinearLayoutManager.VERTICAL
    }
    binding.list.setOnLadingMoreListener(this)
    binding.list.setNoMoreText(R.string.all_content_has_been_displayed)
    binding.list.setLoadMoreSlop(6)
    binding.swipe.setColorSchemeColors(binding.swipe.resources.getColor(R.color.primary_theme_color))
    binding.swipe.setOnRefreshListener { onRefreshRequested() }
    binding.progress.isVisible = true
    // Observing with viewLifecycleOwner removes the observers when the view is destroyed.
    viewModel.homeTabState.observe(this.viewLifecycleOwner, this::onHomeStateChanged)
    showToolTipViewModel.showToolTip.observe(this.viewLifecycleOwner, Observer { show ->
      if (show == null) return@Observer
      if (show) {
        adapter.showToolTip(true)
        val params = mapOf("toast" to "show")
        EventLogger.logEvent("toast", params)
        // The same toast event goes to EventLogger, to the bundle from AnalyticsHelper and to
        // DualAnalytics, and the same params are copied into the bundle and the JSON.
        // onTooltipClick repeats this block with "click".
        val bundle = AnalyticsHelper.logEvent(EventReporter.context, "toast", params)
        val json = JSONObject()
        for ((key, value) in params) {
          bundle.putString(key, value)
          json.put(key, value)
        }
        DualAnalytics.trackEvent(AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker, "toast", bundle, "toast", json)
        AppLogger.debug("[VDReportItem] [Event:toast], [Params: $params]")
        // After 10 seconds the tooltip is hidden and the shared flag is reset, so other observers
        // see it as off.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
          adapter.showToolTip(false)
          showToolTipViewModel.setShowToolTip(false)
        }, 10000)
      } else {
        adapter.showToolTip(false)
      }
    })
    
    // Collects only while the view is started. Each emission replaces the adapter's set of
    // downloading URLs.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      webViewViewModel.allDownloading.collect { records ->
        adapter.setDownloadingData(records.map { it.url })
      }
    }
    
    // Reports a page view only for tabs 4, 5 and 6. Any other id sends nothing.
    when (tabId) {
      4 -> ItemReporter.reportPageShow("trending")
      5 -> ItemReporter.reportPageShow("playlists")
      6 -> ItemReporter.reportPageShow("for_you")
    }
    
    // The first load follows the same path as a pull-to-refresh, so its result replaces the list.
    inProgressType = PROGRESS_REFRESH
    offest = 0
    loadData(offest)
  }
  
  override fun onDestroyView() {
    // The adapter outlives the view, so it is detached before the binding is dropped.
    binding.list.setAdapter(null)
    _binding = null
    super.onDestroyView()
  }
  
  override fun onTooltipClick() {
    val params = mapOf("toast" to "click")
    EventLogger.logEvent("toast", params)
    val bundle = AnalyticsHelper.logEvent(EventReporter.context, "toast", params)
    val json = JSONObject()
    for ((key, value) in params) {
      bundle.putString(key, value)
      json.put(key, value)
    }
    DualAnalytics.trackEvent(AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker, "toast", bundle, "toast", json)
    AppLogger.debug("[VDReportItem] [Event:toast], [Params: $params]")
    showToolTipViewModel.setShowToolTip(false)
  }
  
  override fun onPause() {
    super.onPause()
    // Ad callbacks that arrive after pause no longer reach this fragment. onResume puts the
    // listener back through initAD.
    homeTabNativeAdHelper.listener = null
  }
  
  /**
   * The swipe spinner is stopped so that only the list footer shows progress. For example, offest
   * goes from 0 to 10 and the page at offset 10 is requested.
   */
  override fun onLoadingMore(): Boolean {
    AppLogger.debug("onLoadingMore")
    inProgressType = PROGRESS_LOADING_MORE
    binding.swipe.isRefreshing = false
    offest += pageCount
    loadData(offest)
    return true
  }
  
  override fun onItemClick(data: HomeTabListItem) {
    // The same tab-to-name mapping is used for the click report and for the page argument passed
    // to the web view. An unknown tab sends an empty name.
    val page = when (tabId) {
      4 -> {
        ItemReporter.reportRecommendClick("trending_room", data.source ?: "")
        "trending"
      }
      
      5 -> {
        ItemReporter.reportRecommendClick("playlists_room", data.source ?: "")
        "playlists"
      }
      
      6 -> {
        ItemReporter.reportRecommendClick("for_you_room", data.source ?: "")
        "for_you"
      }
      
      else -> {
        ""
      }
    }
    // Navigation goes through the parent fragment's controller. With no parent fragment, the click
    // does nothing after the report.
    this@HomeTabFragment.parentFragment?.let {
      it.findNavController().navigateSafely(
        app.home.HomeNavDirections.actionHome3ToWebview(
          data.source ?: "http://m.youtube.com",
          page
        )
      )
    }
  }
  
  override fun onDownloadClick(data: HomeTabListItem) {
    ItemReporter.reportItemClick("icon")
    // The first block is the video-info path and the second opens the initializing dialog;
    // runIfInitialized decides which of the two runs.
    requireContext().runIfInitialized({
      // While an earlier conversion is still running, the user gets a toast instead of a new
      // request. An item without a source triggers nothing.
      if (this.webViewViewModel.prevIsConverting) {
        Toast.makeText(requireActivity(), R.string.is_analyzing, Toast.LENGTH_SHORT).show()
      } else {
        data.source?.let {
          webViewViewModel.getVideoInfo(it, getCacheInfoFile(requireActivity(), it))
        }
      }
    }) {
      findNavController().navigateSafely(
        DownloadFragmentDirections.openInitializingDialog()
      )
    }
    // Any download click dismisses the tooltip, whichever branch ran above.
    this.showToolTipViewModel.setShowToolTip(false)
  }
  
  /**
   * Handles clicks on rows of the recommend header. These always report under "for_you_recommend"
   * and open the site's url directly.
   */
  override fun onItemClick(data: TrendingWebsite) {
    ItemReporter.reportRecommendClick("for_you_recommend", data.url)
    this@HomeTabFragment.parentFragment?.let {
      it.findNavController().navigateSafely(
        app.home.HomeNavDirections.actionHome3ToWebview(
          data.url,
          "for_reconmmend"
        )
      )
    }
  }
  
  override fun onResume() {
    super.onResume()
    // Tab 6, and any tab where ads are not allowed, hide the card. initAD checks allowAd again
    // before loading.
    if (tabId != 6 && homeTabNativeAdHelper.allowAd()) {
      initAD()
    } else {
      binding.includeAd.layoutAd.isVisible = false
    }
  }
  
}
