/*
 * Builds a home screen with four paged tabs, a search field, a menu button and a dark-mode toggle,
 * and turns links into a video format picker. onAttach fills tabList from string resources before
 * onViewCreated runs initView, which needs it for the pager adapter and tab labels. A link posted
 * to the current back-stack entry's SavedStateHandle starts a video info lookup on HomeViewModel.
 * WebViewViewModel's uiState then drives the converting flag in ConvertingViewModel and the
 * navigation to the format screen, whose result comes back under "REQUEST_KEY_HOME". After layout
 * it also shows a dark-mode tip popup and registers a spotlight target over the search field.
 */
package com.tech.downloader.ui.homeNew

import androidx.fragment.app.Fragment
import app.analytics.ItemReporter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tech.downloader.databinding.FragmentHome3Binding
import com.tech.downloader.databinding.ToastDarkModeBinding
import com.tech.downloader.ui.home.HomeViewModel
import com.tech.downloader.ui.webview.WebViewViewModel
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import app.download.DownloadFragmentDirections
import app.download.TargetHighlighter
import app.downloader.OneShotEvent
import app.downloader.dpToPx
import app.downloader.navigateSafely
import app.downloader.toggleDarkMode
import app.home.HomeNavDirections
import home.SpotlightNextClickListener
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import logging.AppLogger
import popup.DarkModeToast
import app.download2.AppPrefs
import spotlight.TargetConfig
import browser.UiState
import app.util.DownloadUtilsKt.getCacheInfoFile

@AndroidEntryPoint(Fragment::class)
class Home3Fragment : Hilt_Home3Fragment(R.layout.fragment_home3) {

    /**
     * Read for the dark-mode state and written when the dark-mode tip has been shown.
     */
    @Inject
    lateinit var pref: AppPrefs
    /**
     * Holds a value only between onCreateView and onDestroyView; binding throws a
     * NullPointerException outside that window, so late callbacks must not touch it once the view
     * is gone.
     */
    private var _binding: FragmentHome3Binding? = null
    internal val binding get() = _binding!!

    /**
     * Scoped to this fragment, while the three below are activity-scoped and so shared with other
     * screens of the same activity.
     */
    private val viewModel by viewModels<HomeViewModel>()
    private val webViewViewModel by activityViewModels<WebViewViewModel>()
    private val showToolTipViewModel by activityViewModels<ShowToolTipViewModel>()
    private val convertingViewModel by activityViewModels<ConvertingViewModel>()
    /**
     * Resolved on first use, which happens only after the view exists.
     */
    private val navController by lazy { findNavController() }

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Kept so onDestroyView can remove the link key from the same back-stack entry it was observed
     * on.
     */
    private var linkStateHandle: SavedStateHandle? = null

    /**
     * Each pair holds an analytics index and a label, and list order matches pager positions.
     */
    private lateinit var tabList: List<Pair<Int, String>>

    private fun initView() {
        val adapter = HomePagerAdapter(childFragmentManager, lifecycle, tabList)
        binding.pager.adapter = adapter
        // With four pages, a limit of 3 covers the largest distance between positions (0 to 3), so
        // no page is dropped as an off-screen neighbour.
        binding.pager.offscreenPageLimit = 3
        for (value in tabList) {
            binding.layoutTab.run {
                val tab = binding.layoutTab.newTab()
                    .setText(value.second)
                tab.view.setOnClickListener { onTabClick(value, it) }
                addTab(tab)
            }
        }
        // attach() rebuilds the tabs from the adapter and calls configureTab for each position,
        // which sets the labels and click listeners again.
        TabLayoutMediator(
            binding.layoutTab, binding.pager
        ) { tab, position -> configureTab(this, tab, position) }.attach()
        // Opens on position 1 without a smooth scroll, and the matching tab is selected so tab and
        // page agree.
        binding.pager.setCurrentItem(1, false)
        val tab = binding.layoutTab.getTabAt(1)
        tab?.select()
        binding.editSearch.setOnClickListener { onSearchClick(this, it) }
        binding.buttonOpenMenu.setOnClickListener { onMoreClick(this, it) }
    }

    /**
     * getLiveData creates the entry if it is missing; the observer follows viewLifecycleOwner, so
     * it stops when the view is destroyed.
     */
    private fun onViewCreatedSetup() {
        linkStateHandle = navController.currentBackStackEntry?.savedStateHandle
        linkStateHandle?.getLiveData<String>(
            KEY_DOWNLOAD_VIA_LINK
        )
            ?.observe(viewLifecycleOwner) { onPreDownloadLinkChanged(this, it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Labels are resolved once per attach; their order here fixes the tab order and the
        // indices used by onTabClick.
        val popular = resources.getString(R.string.home_tab_popular)
        val forYou = resources.getString(R.string.home_tab_for_you)
        val trending = resources.getString(R.string.home_tab_trending)
        val playlists = resources.getString(R.string.home_tab_playlists)
        tabList = listOf(
            0 to popular,
            1 to forYou,
            2 to trending,
            3 to playlists
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to container here, because the fragment machinery adds the returned root
        // itself.
        _binding = FragmentHome3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Teardown order matters: the pager drops its adapter while binding is still readable, and
        // only then is binding cleared.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.pager.adapter = null
        _binding = null
        // Removing the key means a link delivered earlier is not handed to the observer again when
        // the view is recreated.
        linkStateHandle?.remove<String>(
            KEY_DOWNLOAD_VIA_LINK
        )
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the web view model's running job does not outlive this screen's
        // visible period.
        webViewViewModel.killPreviousJob()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        initView()
        onViewCreatedSetup()

        // Each emission is a OneShotEvent, so a value replayed to a new observer is ignored once
        // it has been consumed.
        webViewViewModel.uiState.observe(viewLifecycleOwner) { onConvertingStateChanged(this, it) }

        // Collection is suspended while the view is not resumed; a true value schedules the tip
        // for the next layout pass.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            showToolTipViewModel.showDarkModeToast.collectLatest { isToast ->
                if (isToast) {
                    // Waiting for layout gives the anchor button a real size and position; the
                    // listener removes itself first, so each true value shows at most one popup.
                    binding.buttonDarkmode.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.buttonDarkmode.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val toastBinding =
                                ToastDarkModeBinding.inflate(LayoutInflater.from(requireActivity()))
                            DarkModeToast(
                                requireActivity()
                            ).run {
                                contentView = toastBinding.textToast
                                setDirection(1)
                                // Pads the content by 8dp on the left, top and right and by 4dp at
                                // the bottom.
                                contentLayout?.setPadding(8.dpToPx(), 8.dpToPx(), 8.dpToPx(), 4.dpToPx())
                                touchEnabled = true
                                popupView.setOnTouchListener(touchListener)
                                setShowShadow(false)
                                // The exit fade runs alpha from 1 to 0 with zero duration, so
                                // dismissal hides the content at once.
                                exitAnimators.add(
                                    ObjectAnimator.ofFloat(
                                        popupView.findViewById<View>(R.id.rlParentForAnimate),
                                        "alpha",
                                        1.0f,
                                        0.0f
                                    ).setDuration(0)
                                )
                                setAnchorView(binding.buttonDarkmode)
                                // Put the content into the popup, show it and play the show animators
                                if (dialog != null) {
                                    if (contentView == null) {
                                        throw RuntimeException("\u60a8\u662f\u5426\u672a\u8c03\u7528setLayout()\u6216\u8005setLayoutResourceId()\u65b9\u6cd5\u6765\u8bbe\u7f6e\u8981\u663e\u793a\u7684\u5185\u5bb9\u5462\uff1f")
                                    }
                                    if (contentLayout.childCount > 0) {
                                        contentLayout.removeAllViews()
                                    }
                                    contentLayout.addView(contentView)
                                    AppLogger.debug("show() called")
                                    dialog.show()
                                    if (animatorSet != null) {
                                        val animators = showAnimators
                                        if (animators != null && animators.size > 0) {
                                            animatorSet.playTogether(showAnimators)
                                            animatorSet.start()
                                        }
                                    }
                                }
                            }

                            // Stored with apply(), so the write happens asynchronously after the
                            // popup is requested.
                            pref.prefs.edit().putBoolean("DARK_MODE_TIP_SHOW", false).apply()
                        }
                    })
                }
            }
        }

        // The format screen opened from onConvertingStateChanged uses this request key; a toast
        // appears only when the result carries a "url" string.
        setFragmentResultListener("REQUEST_KEY_HOME") { requestKey: String, bundle: Bundle ->
            if (bundle.getString("url") != null){
                Toast.makeText(requireActivity(), R.string.toast_video_is_downloading, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // Registered only while added, and the listener stays in place, running on each layout
        // pass, until TargetHighlighter.finished is true.
        if (isAdded) binding.editSearch.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout callbacks can still arrive after the fragment is detached, when binding
                // and layoutInflater can no longer be used.
                if (!isAdded) return
                if (TargetHighlighter.finished) {
                    // Looks up the same edit_search view that binding.editSearch refers to.
                    val linearLayout =
                        binding.root.findViewById<TextView>(R.id.edit_search)


                    binding.editSearch.viewTreeObserver.removeOnGlobalLayoutListener(this)


                    // Inflated without a parent, so it is not attached to a window yet and its
                    // insets may be unknown.
                    val overlay = layoutInflater.inflate(R.layout.spotlight_1, null)
                    // rootWindowInsets needs API 23; the bottom padding takes the stable bottom
                    // inset, or 0 when none is reported, and is deferred to an attach listener
                    // that removes itself.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ViewCompat.isAttachedToWindow(overlay)) {
                            val insets: WindowInsets? = overlay.rootWindowInsets
                            overlay.setPadding(0, 0, 0, insets?.stableInsetBottom?:0)
                        } else {
                            overlay.addOnAttachStateChangeListener(object :
                                View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                    overlay.removeOnAttachStateChangeListener(this)
                                    val insets: WindowInsets? = v.rootWindowInsets
                                    overlay.setPadding(0, 0, 0, insets?.stableInsetBottom?:0)
                                }

                                override fun onViewDetachedFromWindow(v: View) {}
                            })
                        }
                    }

                    // View.x and width are in parent coordinates; for example x 48 and width 900
                    // give 48 + 900 - 105 = 843 px after truncation.
                    val guidelineX = overlay.findViewById<Guideline>(R.id.guideline_x)
                    val paramsX = guidelineX.layoutParams as ConstraintLayout.LayoutParams
                    paramsX.guideBegin = (linearLayout.x + linearLayout.width - 105).toInt()
                    guidelineX.layoutParams = paramsX


                    val guidelineY = overlay.findViewById<Guideline>(R.id.guideline_y)
                    val paramsY = guidelineY.layoutParams as ConstraintLayout.LayoutParams
                    // For example y 100 and height 120 give 100 + 120 + 30 = 250 px.
                    paramsY.guideBegin = (linearLayout.y + linearLayout.height + 30).toInt()
                    guidelineY.layoutParams = paramsY

                    val textview_spotlight_title =
                        overlay.findViewById<TextView>(R.id.textview_spotlight_title)
                    val root = overlay.findViewById<ConstraintLayout>(R.id.root)
                    // Clones the overlay's constraints, pins the title's top to the finger image's
                    // bottom and applies them back to the same root.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(root)
                    constraintSet.connect(
                        R.id.textview_spotlight_title,
                        ConstraintSet.TOP,
                        R.id.image_finger,
                        ConstraintSet.BOTTOM,
                        0
                    )
                    constraintSet.applyTo(root)

                    overlay.findViewById<ImageButton>(R.id.button_next).setOnClickListener(SpotlightNextClickListener)



                    // The target's size comes from the search field's measured height and width.
                    val simpleTarget = TargetHighlighter.createTarget(
                        linearLayout,
                        TargetConfig(
                            linearLayout.height.toFloat(),
                            linearLayout.width.toFloat(),
                            12f
                        )
                        ,overlay
                    )
                    AppLogger.log("addFirst, $simpleTarget, ${TargetHighlighter.started}")
                    // Slot 0 is filled only before the highlighter starts and only if it is empty,
                    // so repeated layout passes keep the first target they stored.
                    if (!TargetHighlighter.started) {
                        val targets = TargetHighlighter.targets
                        if (targets[0] == null) {
                            targets[0] = simpleTarget
                        }
                    }

                }
            }

        })

        // On API 29 and above the icon reflects the current mode (the "off" icon while dark mode
        // is on); below that the toggle is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.buttonDarkmode.setImageResource(
                if (pref.isDarkMode) R.drawable.ic_dark_mode_off_24_white else R.drawable.ic_dark_mode_on_24_black
            )
            binding.buttonDarkmode.setOnClickListener { onPrefToggleClick(this, it) }
        } else {
            binding.buttonDarkmode.visibility = View.GONE
        }

        // A true value ends the conversion; false values change nothing.
        convertingViewModel.cancelByUser.observe(viewLifecycleOwner) { onCancelByUserChanged(this, it) }
    }

    companion object {

        /**
         * Key in the back-stack SavedStateHandle, observed by onViewCreatedSetup and removed in
         * onDestroyView.
         */
        const val KEY_DOWNLOAD_VIA_LINK = "key_download_via_link"

        /**
         * position indexes tabList directly, so it throws if the adapter reports more pages than
         * tabList holds.
         */
        private fun configureTab(
            fragment: Home3Fragment,
            tab: TabLayout.Tab,
            position: Int
        ) {
            tab.text = fragment.tabList[position].second
            tab.view.setOnClickListener { onTabClick(fragment.tabList[position], it) }
        }

        /**
         * The stored link acts as a guard: posting the same link twice fetches once, while
         * onMoreClick resets it to "" so that link can be fetched again later.
         */
        private fun onPreDownloadLinkChanged(fragment: Home3Fragment, link: String) {
            if (fragment.viewModel.preDownloadViaLink != link) {
                fragment.viewModel.preDownloadViaLink = link
                fragment.viewModel.getVideoInfo(
                    link,
                    getCacheInfoFile(fragment.requireActivity(), link)
                )
            }
        }

        /**
         * The reported name depends on the state before the toggle: dark mode on reports
         * "lightmode_icon", then toggleDarkMode flips it.
         */
        private fun onPrefToggleClick(
            fragment: Home3Fragment,
            view: View
        ) {
            if (fragment.pref.isDarkMode) {
                ItemReporter.reportItemClick("lightmode_icon")
            } else {
                ItemReporter.reportItemClick("darkmode_icon")
            }
            toggleDarkMode(fragment.pref)

        }

        /**
         * Stops the web view model's job and hides the converting indicator, the same teardown
         * used on stop.
         */
        private fun onCancelByUserChanged(
            fragment: Home3Fragment,
            cancelled: Boolean
        ) {

            if (cancelled) {
                fragment.webViewViewModel.killPreviousJob()
                fragment.convertingViewModel.setShowConverting(false)
            }
        }

        private fun onSearchClick(
            fragment: Home3Fragment,
            view: View
        ) {
            ItemReporter.reportItemClick("search_input")
            fragment.navController.navigateSafely(
                HomeNavDirections.actionHome3ToSearch3(
                    "", "",
                    true
                )
            )
        }

        /**
         * Maps tab indices 0 to 3 to analytics names; any other index reports nothing.
         */
        private fun onTabClick(
            value: Pair<Int, String>,
            view: View
        ) {
            when (value.first) {
                0 -> {
                    ItemReporter.reportItemClick("popular")
                }
                1 -> {
                    ItemReporter.reportItemClick("for_you")
                }
                2 -> {
                    ItemReporter.reportItemClick("trending")
                }
                3 -> {
                    ItemReporter.reportItemClick("playlists")
                }
            }
        }

        private fun onConvertingStateChanged(
            fragment: Home3Fragment,
            event: OneShotEvent<UiState>
        ) {
            // Returns null once this event has been consumed, so a redelivered event does nothing.
            val convertingState = event.getContentIfNotHandled()
            if (convertingState != null) {
                // Converting shows the indicator; VideoInfoGot opens the format screen and then
                // hides it; any other state only hides it.
                when (convertingState) {
                    is UiState.Converting -> {
                        fragment.convertingViewModel.setShowConverting(true)
                    }

                    is UiState.VideoInfoGot -> {
                        fragment.navController.navigateSafely(
                            DownloadFragmentDirections.openVideoFormat(
                                videoInfo = convertingState.videoInfo,
                                nav2DownloadPage = false,
                                downloadSource = "icon",
                                fragmentRequestKey = "REQUEST_KEY_HOME"
                            )
                        )
                        fragment.convertingViewModel.setShowConverting(false)
                    }

                    else -> {
                        fragment.convertingViewModel.setShowConverting(false)
                    }
                }
            }
        }

        private fun onMoreClick(
            fragment: Home3Fragment,
            view: View
        ) {
            // Clearing the stored link lets onPreDownloadLinkChanged fetch the same link again
            // after the menu is visited.
            fragment.viewModel.preDownloadViaLink = ""
            ItemReporter.reportItemClick("more")
            fragment.navController.navigateSafely(ActionOnlyNavDirections(R.id.action_home3_menu))

        }
    }

}
