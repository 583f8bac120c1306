/*
 * Hosts an in-app browser whose page can be handed to a download flow, with an optional search
 * mode that shows search history, live suggestions and YouTube/Google tabs over the same WebView.
 * Each page change goes from the WebViewClient into the view model, comes back as a UrlChange
 * event, and then updates the address field, cancels stale video jobs and starts a silent
 * video-info prefetch when the URL is supported. A one-second polling job and the view-model
 * events drive the floating download button, whose state is also stored in the view model so a
 * recreated view can restore it. The WebView state is saved in onPause and restored by initView.
 * `_binding` exists only between onCreateView and onDestroyView, so callbacks that can arrive
 * later check isAdded first.
 */
package com.tech.downloader.ui.webview

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.ItemReporter
import app.download.DownloadFragmentDirections
import app.downloader.hideKeyboard
import app.downloader.navigateSafely
import app.downloader.runIfInitialized
import app.downloader.setThrottledClickListener
import logging.AppLogger
import app.util.DownloadUtilsKt.getCacheInfoFile
import web.GoogleUrlBuilder
import app.home.HomeNavDirections
import browser.UiState
import com.google.android.material.tabs.TabLayout
import com.tech.downloader.databinding.FragmentWebviewBinding
import com.tech.downloader.ui.search.SearchRecyclerViewAdapter
import com.tech.downloader.ui.search.SearchSuggestionRecyclerViewAdapter
import com.tech.downloader.ui.search.SearchViewModel
import com.tech.downloader.vo.SearchHistory
import com.tech.downloader.vo.SearchSuggest
import com.tech.downloader.ytmp3.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import app.downloader.isSupportedUrl
import app.downloader.isWebUrl

@AndroidEntryPoint(Fragment::class)
class WebViewFragment : Hilt_WebViewFragment(R.layout.fragment_webview),
    SearchRecyclerViewAdapter.ItemClickListener,
    SearchSuggestionRecyclerViewAdapter.SuggestClickListener {

    /**
     * Tab labels are also the tab order: YouTube ends up at position 0 and Google at position 1,
     * which is what onTabSelected relies on.
     */
    companion object {
        /**
         * Key that another destination writes into this back-stack entry's saved state handle;
         * onViewCreated observes it and loads the value through onUrlChanged.
         */
        const val KEY_USER_SEARCH = "key_user_search"
        private const val TAB_GOOGLE = "Google"
        private const val TAB_YOUTUBE = "YouTube"
    }

    /**
     * Chrome client that shows HTML5 full-screen video by adding the page's custom view over the
     * activity decor view, and reports load progress to the fragment's progress bar. It holds the
     * fragment only through a WeakReference, so every fragment update is skipped once the
     * reference is cleared.
     */
    class FullScreenChromeClient(
        private val fragmentRef: WeakReference<WebViewFragment>,
        private val activity: FragmentActivity
    ) : WebChromeClient() {
        /**
         * Captured once at construction and put back by onHideCustomView, so leaving full screen
         * returns to the orientation the activity had when this client was created.
         */
        private var equalScreenOrientation: Int = activity.requestedOrientation
        /**
         * Decor-view UI flags saved by onShowCustomView and restored by onHideCustomView; stays 0
         * until a custom view has been shown.
         */
        private var originalSystemUiVisibility = 0
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null


        /**
         * Returns a poster bitmap only while a custom view is attached; otherwise returns null.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (customView == null) null else BitmapFactory.decodeResource(
                activity.resources,
                2130837573
            )
        }

        /**
         * Undoes onShowCustomView in reverse: detaches the view, restores orientation, fullscreen
         * flag and saved UI flags, clears the fragment's full-screen mark, then tells WebView the
         * view is gone. The fragment also calls this directly before it navigates away, so
         * playback leaves full screen first.
         */
        override fun onHideCustomView() {
            (activity.window.decorView as FrameLayout).removeView(this.customView)
            this.customView = null
            activity.requestedOrientation = this.equalScreenOrientation
            fragmentRef.get()?.isFullScreenMode = false
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.window.decorView.systemUiVisibility = originalSystemUiVisibility
            this.customViewCallback?.onCustomViewHidden()
            this.customViewCallback = null
        }

        /**
         * The bar stays visible only below 100, so it disappears once the page reports that
         * loading is complete.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            fragmentRef.get()?.let {
                if (it.isAdded) {
                    it.binding.progressLoading.progress = newProgress
                    it.binding.progressLoading.isVisible = newProgress < 100
                }
            }
            super.onProgressChanged(view, newProgress)
        }

        /**
         * A second show request while a view is already attached is treated as a request to exit.
         * The current view is hidden and the new one is ignored.
         */
        override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
            if (customView != null) {
                onHideCustomView()
                return
            }
            // The fragment uses this flag to decide whether a VideoInfoGot event must close full
            // screen before it navigates.
            fragmentRef.get()?.isFullScreenMode = true

            this.customView = paramView
            // Must be read before the immersive flags below overwrite it, otherwise
            // onHideCustomView would restore the full-screen flags.
            originalSystemUiVisibility = activity.window.decorView.systemUiVisibility
            this.customViewCallback = paramCustomViewCallback

            (activity.window.decorView as FrameLayout).addView(
                this.customView,
                FrameLayout.LayoutParams(-1, -1)
            )

            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
    }

    /**
     * Called when another destination delivers a value under KEY_USER_SEARCH. It records the URL
     * in the view model and loads it through goUrl's default Google-building path.
     */
    private fun onUrlChanged(url: String) {
        viewModel.setUrl(url)
        goUrl(url)
    }

    private val args: WebViewFragmentArgs by navArgs()
    internal val viewModel: WebViewViewModel by viewModels()
    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * Both adapters report clicks back to this fragment, which implements their listener
     * interfaces below.
     */
    private val adapterSearchHistory = SearchRecyclerViewAdapter().apply { this.listener = this@WebViewFragment }
    private val adapterSuggestion = SearchSuggestionRecyclerViewAdapter().apply { this.listener = this@WebViewFragment }
    private var _binding: FragmentWebviewBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why the asynchronous callbacks check isAdded first.
     */
    internal val binding get() = _binding!!
    internal val navController by lazy { this.findNavController() }
    /**
     * Bundle.EMPTY marks that nothing has been saved yet. onPause replaces it with a filled
     * Bundle, and initView compares by reference to choose between restoring the saved page and
     * loading args.argUrl.
     */
    private var webViewState: Bundle = Bundle.EMPTY
    /**
     * Last URL a prefetch was started for. It stops repeated UrlChange events for the same page
     * from starting new video-info requests.
     */
    private var prefetchVideoUrl = ""
    /**
     * Origin URL that the download screen opens with when the button is tapped in a non-Idle
     * state; nothing in this class assigns it.
     */
    internal var preSelectedVideoOriginUrl: String? = null
    private var isFullScreenMode = false
    private var chromeClientFullScreen: FullScreenChromeClient? = null
    /**
     * When true, onPageFinished clears the WebView back history after the next load and then
     * resets the flag. This keeps blank pages and tab switches out of back navigation.
     */
    private var cleanWebVewHistoryAfterLoad: Boolean = false
    private var checkDownloadingJob: Job? = null
    /**
     * Saved in onViewCreated so onDestroyView can remove KEY_USER_SEARCH from the same entry after
     * the view is gone.
     */
    private var userSearchEntry: NavBackStackEntry? = null
    internal var prefetchVideoJob: Job? = null
    internal var parseVideoJob: Job? = null
    /**
     * True from onDestroyView until the WebView next reports a history update. While it is true,
     * switchUiMode keeps the WebView visible, and initView skips showing the keyboard and
     * rerunning the stored search.
     */
    private var hasFragmentDestroyed = false
    /**
     * Shows or hides the download button from the URL alone. A prefetch runs only when the
     * supported URL differs from the last one prefetched, and needNotify = false keeps it from
     * raising the user-facing result events.
     */
    private fun checkUrlDownloadable(prefetchVideoUrl: String) {
        if (prefetchVideoUrl.isSupportedUrl()) {
            binding.fabDownload.visibility = View.VISIBLE
            if (this.prefetchVideoUrl != prefetchVideoUrl) {
                this.prefetchVideoUrl = prefetchVideoUrl
                prefetchVideoJob = viewModel.getVideoInfo(
                    url = prefetchVideoUrl,
                    outputFile = getCacheInfoFile(requireActivity(), prefetchVideoUrl),
                    needNotify = false
                )
            }
        } else {
            binding.fabDownload.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so it is removed automatically when the
        // fragment is destroyed. Back first walks WebView history, then in search mode returns
        // from the results to the search panel, and only then leaves the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    if (args.argIsSearch3 && binding.webview.isVisible) {
                        switchUiMode(true)
                    } else {
                        // Disabled before popping so this callback stops intercepting back presses
                        // while the fragment is leaving.
                        isEnabled = false
                        navController.popBackStack()
                    }
                }
            }
        })
    }

    private fun subscribeToObserver() {
        viewModel.uiState.observe(viewLifecycleOwner) { it ->
            it.getContentIfNotHandled()?.also {
                when (it) {
                    is UiState.UrlChange -> {
                        // Normalised by filterUrl before it is shown or compared, so tracking
                        // parameters don't make the same YouTube video count as a new URL.
                        val prefetchVideoUrl = it.url.also { AppLogger.sink.log("LoadingUrl : $it") }.filterUrl()
                        binding.includeTop.layoutEditUrl.setText(prefetchVideoUrl)
                        // Compared before checkUrlDownloadable updates the stored URL. On a real
                        // page change, the old prefetch and parse jobs are cancelled and the
                        // button goes back to Idle.
                        if (this.prefetchVideoUrl != prefetchVideoUrl) {
                            viewModel.killPreviousJob()
                            prefetchVideoJob?.cancel()
                            parseVideoJob?.cancel()
                            setFabState()
                        }
                        checkUrlDownloadable(prefetchVideoUrl)
                    }
                    is UiState.VideoInfoGot -> {
                        AppLogger.sink.log("GetVideoInfoOk")
                        setFabState()
                        // Navigates only if the result is for the page still on screen; results
                        // for pages the user has left are logged and dropped.
                        if (it.videoInfo.originUrl == binding.webview.url) {
                            if (isFullScreenMode) chromeClientFullScreen?.onHideCustomView()
                            navController.navigateSafely(
                                directions = DownloadFragmentDirections.openVideoFormat(
                                    videoInfo = it.videoInfo,
                                    nav2DownloadPage = false,
                                    downloadSource = args.argFrom
                                )
                            )
                        }
                        AppLogger.sink.log("getVideoInfo!: ${it.videoInfo}")
                    }
                    is UiState.ParseVideoFail -> {
                        AppLogger.sink.log("GetVideoInfoError")
                        setFabState()
                        Toast.makeText(requireActivity(), R.string.toast_no_video_to_download, Toast.LENGTH_SHORT).show()
                    }
                    UiState.VideoDownloading -> {
                        AppLogger.sink.log("GetVideoOk")
                        Toast.makeText(requireActivity(), R.string.toast_video_is_downloading, Toast.LENGTH_SHORT).show()
                    }
                    UiState.VideoError -> {
                        AppLogger.sink.log("GetVideoError")
                        Toast.makeText(requireActivity(), R.string.toast_error, Toast.LENGTH_SHORT).show()
                    }
                    UiState.Downloading -> {
                        setFabState(FabState.Downloading)
                    }
                    UiState.Converting -> {
                        setFabState(FabState.Converting)
                    }
                }
            }
        }

        // Suggestions and history come from the search view model; both lists are used only in
        // search mode.
        searchViewModel.suggest.observe(viewLifecycleOwner, this::onSuggestionsChanged)

        searchViewModel.allHistory.observe(viewLifecycleOwner, this::onHistoryChanged)
    }

    /**
     * Results are applied only while the search field has text. Suggestions that arrive after the
     * field is cleared therefore don't reappear, and the list is hidden when a query returns none.
     */
    private fun onSuggestionsChanged(items: List<SearchSuggest>) {
        if (isAdded) {
            if (binding.includeTop2.layout2EditUrl.text.length > 0) {
                adapterSuggestion.setData(items)
                if (isAdded) {
                    binding.listSearchSuggestion.isVisible = items.isNotEmpty()
                }
            }
        }
    }

    private fun onHistoryChanged(items: List<SearchHistory>) {
        adapterSearchHistory.setData(items)
    }

    /**
     * Toggles between search mode (search bar, tabs, history panel) and browse mode (address bar,
     * progress bar). History is cleared on each switch, so back from one mode doesn't step into
     * pages of the other.
     */
    private fun switchUiMode(searchFragment: Boolean) {
        binding.includeTop.root.isVisible = !searchFragment
        binding.includeTop2.root.isVisible = searchFragment
        binding.layoutTab.isVisible = searchFragment
        binding.progressLoading.isVisible = !searchFragment
        binding.webview.clearHistory()
        // After the view has been recreated, the WebView is kept visible even in search mode until
        // the WebView reports a new history entry.
        binding.webview.isVisible = !(searchFragment && !hasFragmentDestroyed)
        binding.layoutSearch.isVisible = searchFragment
    }

    /**
     * Builds all listeners for the current view, so it runs on every onViewCreated. It also
     * decides whether to restore the saved WebView state or load args.argUrl.
     */
    private fun initView() {
        // A stored non-Idle button state is kept only while a get-info job is still active;
        // otherwise it is reset so a stale Downloading/Converting label doesn't return.
        if (!viewModel.isGetInfoActive()) {
            viewModel.updateFabState(FabState.Idle)
        }
        setFabState(viewModel.getFabState())
        switchUiMode(args.argIsSearch3)
        if (args.argIsSearch3) {
            binding.includeTop2.apply {
                layout2ButtonBack.setOnClickListener { onBackNavigation(it) }
                layout2EditUrl.setOnClickListener { onSearchFieldClick(it) }
                // Gaining focus opens the history panel only when no search keyword has been
                // stored yet. After a search, focusing the field leaves the results visible.
                layout2EditUrl.setOnFocusChangeListener { v, focus ->
                    if (focus) inSearchingMode(searchViewModel.searchKeyword.isEmpty())
                }
                layout2EditUrl.setOnEditorActionListener { v, actionId, event ->
                    onSearchEditorAction(v, actionId, event)
                }

                layout2EditUrl.requestFocus()
                if (!hasFragmentDestroyed) {
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(layout2EditUrl, InputMethodManager.SHOW_IMPLICIT)
                }

                layout2EditUrl.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // Each edit cancels the previous suggestion request, so with goSearch's 350 ms
                    // delay only the last edit in a burst of typing asks for suggestions.
                    override fun afterTextChanged(editable: Editable?) {
                        searchJob?.cancel()
                        if (!editable.isNullOrEmpty()) {
                            searchJob = goSearch(editable.toString())
                        } else {
                            binding.listSearchSuggestion.isVisible = false
                        }
                    }
                })

                layout2ButtonConvert.setOnClickListener { onSearchButtonClick(it) }
                layout2ButtonDownload.setOnClickListener { openSearchPage(it) }
                progress2SomeDownloading.setOnClickListener { onDownloadRightClick(it) }
                // While the count is above zero, the download button is swapped for a progress
                // indicator. INVISIBLE keeps the slot's space so the bar doesn't shift.
                viewModel.isAnyFileDownloading.observe(viewLifecycleOwner) {
                    if (it > 0) {
                        layout2ButtonDownload.visibility = View.INVISIBLE
                        progress2SomeDownloading.visibility = View.VISIBLE
                    } else {
                        layout2ButtonDownload.visibility = View.VISIBLE
                        progress2SomeDownloading.visibility = View.INVISIBLE
                    }
                }
            }
            binding.listSearchHistory.apply {
                adapter = adapterSearchHistory
                setHasFixedSize(true)
            }

            binding.listSearchSuggestion.apply {
                adapter = adapterSuggestion
                setHasFixedSize(true)
            }

            listOf(TAB_YOUTUBE, TAB_GOOGLE).forEach {
                binding.layoutTab.addTab(binding.layoutTab.newTab().setText(it))
                // Selecting a tab reloads the search for that engine and sets the clean-history
                // flag, so back from the results never steps through the other tab's page.
                binding.layoutTab.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab?> {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        if (tab != null) {
                            cleanWebVewHistoryAfterLoad = true
                            if (tab.position == 0) {
                                goUrl(searchViewModel.getYoutubeUrl(), false)
                            } else {
                                goUrl(searchViewModel.getGoogleUrl(), false)
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }

                })
            }
            binding.layoutTab.selectTab(binding.layoutTab.getTabAt(0), true)
            // A keyword that survived view recreation is put back in the field and searched again
            // without a second history entry (isSaveSearchHistory = false).
            if (searchViewModel.searchKeyword.isNotEmpty()) {
                binding.includeTop2.layout2EditUrl.setText(searchViewModel.searchKeyword)
                if (!hasFragmentDestroyed) doSearch(false, searchViewModel.searchKeyword)
            }
        }

        binding.includeTop.apply {
            layoutButtonHome.isVisible = true
            layoutButtonBack.isVisible = true
            layoutPaddingStart.isVisible = false
            layoutViewAction.isVisible = false
            layoutPaddingEnd.isVisible = false
            layoutButtonAdd.isVisible = false
            layoutButtonDownload.isVisible = true
            // Same swap as the search bar: a positive count shows the progress indicator in place
            // of the download button.
            viewModel.isAnyFileDownloading.observe(viewLifecycleOwner) {
                if (it > 0) {
                    layoutButtonDownload.visibility = View.INVISIBLE
                    progressSomeDownloading.visibility = View.VISIBLE
                } else {
                    layoutButtonDownload.visibility = View.VISIBLE
                    progressSomeDownloading.visibility = View.INVISIBLE
                }
            }
            layoutButtonHome.setOnClickListener { popToHome(it) }
            // Search or Done in the address field loads its text through goUrl, with the default
            // useGoogle = true, so the text is always passed through GoogleUrlBuilder.
            layoutEditUrl.setOnEditorActionListener { v, actionId, _ ->
                val isEnterAction = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                if (isEnterAction) {
                    goUrl(layoutEditUrl.text.toString())
                    true
                } else {
                    false
                }
            }

            // Touching the address field doesn't edit it in place. ACTION_DOWN opens the URL-entry
            // destination with the current text and consumes the event.
            layoutEditUrl.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        navController.navigateSafely(HomeNavDirections.actionToUrl(layoutEditUrl.text.toString()))
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            progressSomeDownloading.setOnClickListener { onDownloadClick(it) }
            layoutButtonDownload.setOnClickListener { openSearchScreen(it) }
            layoutButtonBack.setOnClickListener { onBackButtonClicked(it) }
        }

        // Created once per view; onDestroyView nulls it, so each recreated view gets a client
        // bound to the current activity.
        if (chromeClientFullScreen == null) {
            chromeClientFullScreen = FullScreenChromeClient(WeakReference(this), requireActivity())
        }
        binding.webview.apply {
            webViewClient = object : WebViewClient() {
                // Each history update marks the view as live again, forwards the URL to the view
                // model (which emits UrlChange), and restarts the polling job for the new page.
                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                    hasFragmentDestroyed = false
                    url?.let { viewModel.setUrl(it) }
                    checkDownloadingJob?.cancel()
                    checkDownloadingJob = startRepeatingCheckJob()
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    if (isAdded) {
                        binding.swipe.isRefreshing = false
                        // History is cleared only after the page finishes, because clearing before
                        // the load would leave the previous entry in the list.
                        if (cleanWebVewHistoryAfterLoad) {
                            binding.webview.clearHistory()
                            cleanWebVewHistoryAfterLoad = false
                        }
                    }
                    super.onPageFinished(view, url)
                }
            }
            chromeClientFullScreen?.let {
                webChromeClient = it
            }
            settings.apply {
                javaScriptEnabled = true
                setAppCacheEnabled(true)
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            // Reference comparison with Bundle.EMPTY: any onPause has already replaced it, so a
            // recreated view restores the last page and its history instead of reloading
            // args.argUrl.
            if (webViewState != Bundle.EMPTY) {
                restoreState(webViewState)
            } else {
                viewModel.setUrl(args.argUrl)
                goUrl(args.argUrl)
            }
        }

        binding.fabDownload.setThrottledClickListener {
            AppLogger.sink.log("click fabDownload btn")

            // In a non-Idle state the tap exits full screen and opens downloads for the
            // preselected URL. In Idle it starts a parse with needNotify = true, whose result
            // returns as VideoInfoGot or ParseVideoFail. The onNotInitialized branch goes straight
            // to the downloads destination.
            it.context.runIfInitialized(
                onInitialized = {
                    val url = binding.webview.url ?: return@runIfInitialized
                    if (viewModel.getFabState() != FabState.Idle) {
                        chromeClientFullScreen?.onHideCustomView()
                        preSelectedVideoOriginUrl?.let {
                            navController.navigateSafely(HomeNavDirections.actionToDownloads(it))
                        }
                    } else {
                        parseVideoJob = viewModel.getVideoInfo(
                            url = url,
                            outputFile = getCacheInfoFile(requireActivity(), url),
                            needNotify = true
                        )
                    }
                },
                onNotInitialized = {
                    navController.navigateSafely(HomeNavDirections.actionToDownloads())
                }
            )
        }

        binding.swipe.apply {
            setColorSchemeColors(resources.getColor(R.color.primary_theme_color))
            setOnRefreshListener { binding.webview.reload() }
        }
    }

    /**
     * Runs on Dispatchers.Default with a 350 ms delay before asking for suggestions. Cancelling
     * the returned job within that window drops the request, for example typing "cat" quickly
     * fetches only "cat".
     */
    private fun goSearch(query: String): Job {
        return lifecycleScope.launch(Dispatchers.Default) {
            delay(350)
            searchViewModel.getSuggest(search = query)
        }
    }

    private var searchJob: Job? = null
    /**
     * Leaves the search panel first, so a blank query still hides the keyboard and panel before
     * returning. A URL is saved with an empty title; any other text is saved with itself as title
     * and its Google search URL. In both cases the YouTube tab is selected and loaded.
     */
    private fun doSearch(isSaveSearchHistory: Boolean = true, userInputQuery: String = binding.includeTop.layoutEditUrl.text.trim().toString()) {
        cleanWebVewHistoryAfterLoad = true
        activity?.let {
            hideKeyboard(it, binding.includeTop2.layout2EditUrl)
        }
        inSearchingMode(false)
        if (userInputQuery.isBlank()) return
        searchViewModel.searchKeyword = userInputQuery
        if (isSaveSearchHistory) {
            if (userInputQuery.isWebUrl()) {
                ItemReporter.reportSearch(url = userInputQuery, isValidLink = true)
                searchViewModel.insert(SearchHistory(title = "", url = userInputQuery))
            } else {
                val googleUrl = GoogleUrlBuilder.build(userInputQuery)
                ItemReporter.reportSearch(keyword = googleUrl, isValidLink = false)
                searchViewModel.insert(SearchHistory(title = userInputQuery, url = googleUrl))
            }
        }
        binding.layoutTab.selectTab(binding.layoutTab.getTabAt(0), true)
        goUrl(query = searchViewModel.getYoutubeUrl(), useGoogle = false)
    }

    /**
     * The polling job is cancelled before every load; it restarts only when the WebView reports a
     * history update for the new page.
     */
    private fun goUrl(query: String, useGoogle: Boolean = true) {
        checkDownloadingJob?.cancel()
        val url = if (useGoogle) GoogleUrlBuilder.build(query) else query
        binding.webview.loadUrl(url)
    }

    /**
     * Opening the panel stops the current load and replaces the page with about:blank under the
     * clean-history flag, so that blank page is never a back target. Closing the panel re-checks
     * the button against the text in the address field.
     */
    private fun inSearchingMode(active: Boolean) {
        binding.layoutSearch.isVisible = active
        binding.webview.isVisible = !active
        if (active) {
            binding.webview.stopLoading()
            cleanWebVewHistoryAfterLoad = true
            binding.fabDownload.isVisible = false
            goUrl("about:blank", useGoogle = false)
        } else {
            checkUrlDownloadable(binding.includeTop.layoutEditUrl.text.toString())
        }
    }

    /**
     * Polls once a second until cancelled or detached. The WebView URL is read on Main because
     * views must be touched there, and "" is used once the view is gone. The pending count comes
     * from the view model on IO. A Converting state is never overwritten; otherwise a count above
     * 0 gives Downloading, and 0 gives Idle.
     */
    private fun startRepeatingCheckJob(): Job {
        return lifecycleScope.launch(Dispatchers.IO) {
            while (isActive && isAdded) {
                val url = withContext(Dispatchers.Main) {
                    this@WebViewFragment.view?.findViewById<WebView>(R.id.webview)?.url ?: ""
                }
                val pendingVideo = viewModel.checkUrlDownloading(url)
                withContext(Dispatchers.Main) {
                    if (viewModel.getFabState() != FabState.Converting) {
                        if (pendingVideo > 0) {
                            setFabState(FabState.Downloading)
                        } else {
                            setFabState(FabState.Idle)
                        }
                    }
                }
                delay(1000)
            }
        }
    }

    /**
     * Stores the state in the view model before styling the button, so initView can restore it
     * after the view is recreated. Nothing happens while the fragment is detached. Downloading
     * shows text only, because icon resource 0 clears the icon.
     */
    internal fun setFabState(fabState: FabState = FabState.Idle) {
        if (isAdded) {
            viewModel.updateFabState(fabState)
            binding.fabDownload.apply {
                when (fabState) {
                    FabState.Downloading -> {
                        setText(R.string.downloading)
                        setIconResource(0)
                    }
                    FabState.Converting -> {
                        setText(R.string.converting)
                        setIconResource(R.drawable.ic_fab_info_24_white)
                    }
                    else -> {
                        setText(R.string.download)
                        setIconResource(R.drawable.ic_fab_download_24_white)
                    }
                }
            }
        }
    }

    private fun onBackButtonClicked(view: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Search-bar back follows the same order as the system back callback, without checking
     * args.argIsSearch3, since this bar only exists in search mode.
     */
    private fun onBackNavigation(view: View) {

        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            if (binding.webview.isVisible) {
                switchUiMode(true)
            } else {
                navController.popBackStack()
            }
        }
    }

    private fun onDownloadClick(view: View) {
        ItemReporter.reportItemClick("page_download_right")
        openSearchPage(view)
    }

    private fun openSearchScreen(view: View) {
        navController.navigateSafely(HomeNavDirections.actionToSearch())
    }

    private fun onDownloadRightClick(view: View) {
        ItemReporter.reportItemClick("page_download_right")
        openSearchPage(view)
    }

    /**
     * Pops back to the home destination and keeps it (inclusive = false).
     */
    private fun popToHome(view: View?) {
        navController.popBackStack(R.id.home_home3, false)
    }

    private fun onSearchButtonClick(view: View) {
        val query = binding.includeTop2.layout2EditUrl.text.trim().toString()
        if (query.isEmpty()) return
        doSearch(userInputQuery = query)
    }

    private fun openSearchPage(view: View) {
        navController.navigateSafely(HomeNavDirections.actionToSearch())
    }

    private fun onSearchFieldClick(view: View) {
        inSearchingMode(active = true)
    }

    /**
     * Only IME_ACTION_SEARCH is consumed; any other action returns false so the default editor
     * handling still runs.
     */
    private fun onSearchEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                if (isAdded) {
                    doSearch(userInputQuery = binding.includeTop2.layout2EditUrl.text.trim().toString())
                    activity?.let {
                        hideKeyboard(it, v)
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onSuggestItemClick(suggestion: String) {
        doSearch(isSaveSearchHistory = true, userInputQuery = suggestion)
        binding.includeTop2.layout2EditUrl.setText(suggestion)
    }

    /**
     * A new Bundle each time makes webViewState non-EMPTY, which later tells initView to restore
     * the page instead of reloading args.argUrl.
     */
    override fun onPause() {
        webViewState = Bundle()
        binding.webview.saveState(webViewState)
        binding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    private fun String.filterUrl(): String {
        var url = this
        if (this.contains("youtube.com")) {
            listOf("&pp", "&feature").forEach {
                this.indexOf(it).let { idx ->
                    if (idx != -1) {
                        url = this.substring(0, idx)
                        return url
                    }
                }
            }
        }
        return url
    }

    /**
     * The full-screen client and adapters are released before the binding is dropped.
     * KEY_USER_SEARCH is removed from the saved entry so a recreated view doesn't receive and load
     * the same value again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hasFragmentDestroyed = true
        chromeClientFullScreen = null
        binding.listSearchHistory.adapter = null
        binding.listSearchSuggestion.adapter = null
        _binding = null
        userSearchEntry?.savedStateHandle?.remove<String>(KEY_USER_SEARCH)
    }

    /**
     * initView must run before the observers are attached, because the event handlers use the
     * binding, adapters and button state it sets up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        navController.let {
            userSearchEntry = it.currentBackStackEntry
            it.currentBackStackEntry?.savedStateHandle?.getLiveData<String>(KEY_USER_SEARCH)?.observe(viewLifecycleOwner, this::onUrlChanged)
        }
        subscribeToObserver()
    }

    override fun onItemClick(searchHistory: SearchHistory) {
        searchViewModel.delete(searchHistory)
        doSearch(userInputQuery = searchHistory.title.ifBlank { searchHistory.url.ifBlank { "" } })
        binding.includeTop2.layout2EditUrl.setText(searchHistory.title)
        ItemReporter.reportItemClick("search_history")
    }

    override fun onItemDelClick(searchHistory: SearchHistory) {
        searchViewModel.delete(searchHistory)
    }
}
