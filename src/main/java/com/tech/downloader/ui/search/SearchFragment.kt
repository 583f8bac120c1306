/*
 * Drives a search screen that offers debounced suggestions as the user types. Submitting through
 * the keyboard search action, the action button, a history row or a suggestion always goes through
 * doSearch. doSearch can record a history entry first. It then either hands the keyword back to
 * the previous screen, when opened with an argUrl, or navigates forward to the search destination.
 * History and suggestion lists come from view-model LiveData observed for the view's lifetime, and
 * a native ad is shown only if the view still exists when it loads. The binding is non-null only
 * between onCreateView and onDestroyView.
 */
package com.tech.downloader.ui.search

import androidx.fragment.app.Fragment
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.tech.downloader.databinding.FragmentSearchBinding
import com.tech.downloader.vo.SearchHistory
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.AdLoadHelper
import ads.AdUnitIds
import app.analytics.ItemReporter
import app.home.HomeNavDirections
import web.GoogleUrlBuilder
import app.downloader.isWebUrl

@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search),
    SearchRecyclerViewAdapter.ItemClickListener, SearchSuggestionRecyclerViewAdapter.SuggestClickListener {

    private val viewModel: SearchViewModel by viewModels()
    private val adapter: SearchRecyclerViewAdapter = SearchRecyclerViewAdapter().apply {
        listener = this@SearchFragment
    }
    private val adapterSuggestion: SearchSuggestionRecyclerViewAdapter = SearchSuggestionRecyclerViewAdapter().apply {
        listener = this@SearchFragment
    }

    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!

    private val args by navArgs<SearchFragmentArgs>()
    private val navController by lazy { findNavController() }

    /**
     * The default keyword reads the edit field, so calling with no arguments needs a live binding;
     * a blank keyword returns before any history write or navigation.
     */
    private fun doSearch(needSave: Boolean = true, keyword: String = binding.includeTop.layoutEditUrl.text.toString().trim()) {

        if (keyword.isBlank()) return

        // Web URLs are stored as the url with empty keywords; other text keeps its keywords plus
        // the built URL, e.g. typing "cats" saves keywords "cats" and the URL GoogleUrlBuilder
        // builds from it.
        if (needSave) {
            if (keyword.isWebUrl()) {
                ItemReporter.reportSearch(url = keyword, isValidLink = true)
                viewModel.insert(SearchHistory(title = "", keywords = "", url = keyword))
            } else {
                val url = GoogleUrlBuilder.buildUrl(keyword)
                ItemReporter.reportSearch(url, isValidLink = false)
                viewModel.insert(SearchHistory(title = "", keywords = keyword, url = url))
            }
        }

        // handled stays null unless argUrl was given; then the keyword is put into the previous
        // entry's savedStateHandle under "key_user_search" before popping, so that screen can read
        // it on return. If navigateUp returns false, handled is false rather than null, so the
        // forward navigation below is skipped too.
        var handled: Boolean? = null
        if (args.argUrl != null) {
            navController.previousBackStackEntry?.savedStateHandle?.set("key_user_search", keyword)
            handled = navController.navigateUp()
        }

        // Reached only when argUrl is null; the second argument tags the keyword as "address" for
        // web URLs or "key_words" otherwise.
        if (handled == null) {
            // search url or search words
            navController.navigate(
                HomeNavDirections.actionToSearch(
                    keyword,
                    if (keyword.isWebUrl()) "address" else "key_words",
                    false
                )
            )
        }
    }

    /**
     * Holds the pending suggestion request so each text change can cancel the previous one before
     * launching the next.
     */
    private var searchJob: Job? = null

    // Debounce typing before requesting suggestions
    private fun goSearch(word: String) = lifecycleScope.launch(Dispatchers.Default) {
        // Cancelling the job during this delay drops the request, so only text left unchanged for
        // 350 ms reaches getSuggest; lifecycleScope also cancels it when the fragment is
        // destroyed.
        delay(350)
        viewModel.getSuggest(search = word)
    }

    private fun initView() {

        // With no openable layout and a fallback that returns false, a failed up navigation is not
        // handled anywhere else.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.includeTop.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.includeTop.toolbar.elevation = 0F

        // Of these toolbar parts, only the action button and end padding stay visible on this
        // screen.
        binding.includeTop.layoutButtonHome.isVisible = false
        binding.includeTop.layoutButtonBack.isVisible = false
        binding.includeTop.layoutPaddingStart.isVisible = false
        binding.includeTop.layoutViewAction.isVisible = true
        binding.includeTop.layoutPaddingEnd.isVisible = true
        binding.includeTop.layoutButtonAdd.isVisible = false
        binding.includeTop.layoutButtonDownload.isVisible = false

        val layoutEditUrl = binding.includeTop.layoutEditUrl
        // The prefill happens before the TextWatcher is attached, so it does not trigger a
        // suggestion request.
        args.argUrl?.let { keyword ->
            layoutEditUrl.setText(keyword)
        }
        layoutEditUrl.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_search_24_black,
            0
        )
        binding.includeTop.layoutEditUrl.compoundDrawablePadding = 12
        // Only the IME search action is consumed; other actions return false and keep default
        // handling, and isAdded skips searching after detachment.
        layoutEditUrl.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (isAdded) doSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        layoutEditUrl.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and relies on the focus
        // requested just above.
        imm.showSoftInput(layoutEditUrl, InputMethodManager.SHOW_IMPLICIT)
        layoutEditUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                searchJob?.cancel()
                // Non-empty text schedules a debounced request; clearing the field hides the
                // suggestion list after the pending request was cancelled above.
                if (!editable?.toString().isNullOrEmpty()) {
                    searchJob = goSearch(editable.toString())
                } else {
                    binding.listSearchSuggestion.isVisible = false
                }
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        binding.includeTop.layoutViewAction.setOnClickListener {
            doSearch()
        }

        binding.listSearchHistory.also {
            it.adapter = adapter
            it.setHasFixedSize(true)
        }

        binding.listSearchSuggestion.also {
            it.adapter = adapterSuggestion
            it.setHasFixedSize(true)
        }

        // The load callback can arrive after onDestroyView; with _binding null the ad is destroyed
        // instead of being shown.
        AdLoadHelper.loadNativeAdForFragment(this, { nativeAd ->
            if (!isAdded || _binding == null) {
                nativeAd.destroy()
                return@loadNativeAdForFragment
            }
            val styles = NativeTemplateStyle.Builder()
                .withMainBackgroundColor(ColorDrawable(resources.getColor(R.color.white)))
                .build()
            binding.layoutAd.apply {
                setStyles(styles)
                setNativeAd(nativeAd)
                isVisible = true
            }
        }, object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Uses ?. on _binding because a failure can also be reported after the view is
                // gone.
                _binding?.layoutAd?.isVisible = false
            }
        }, AdUnitIds.bannerUnitIds)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapters are fields that outlive each view, so they are unhooked from the old
        // RecyclerViews before the binding is dropped.
        binding.listSearchHistory.adapter = null
        binding.listSearchSuggestion.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        ItemReporter.reportPageShow("search_page")

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and
        // registers again on each onViewCreated.
        viewModel.allHistory.observe(viewLifecycleOwner) { list ->
            adapter.setData(list)
        }

        viewModel.suggest.observe(viewLifecycleOwner) { list ->
            if (isAdded) {
                // Results that arrive after the field was cleared are ignored, so the list cannot
                // reappear over empty input.
                if (binding.includeTop.layoutEditUrl.text.isNotEmpty()) {
                    adapterSuggestion.setData(list)
                    if (isAdded) binding.listSearchSuggestion.isVisible = list.isNotEmpty()
                }
            }
        }
    }

    override fun onItemClick(searchHistory: SearchHistory) {
        // The row is deleted first, then doSearch saves by default, so a reused entry is inserted
        // again. The keyword prefers title, then url; if both are blank, "" makes doSearch return
        // early, leaving the entry deleted.
        viewModel.delete(searchHistory)
        doSearch(keyword = searchHistory.title.takeIf { !it.isNullOrBlank() } ?: searchHistory.url.takeIf { !it.isNullOrBlank() } ?: "")
        ItemReporter.reportItemClick(clickType = "search_history")
    }

    override fun onItemDelClick(searchHistory: SearchHistory) {
        viewModel.delete(searchHistory)
    }

    override fun onSuggestItemClick(suggestion: String) {
        // Suggestions take the same path as typed text, so they are saved to history and navigated
        // the same way.
        doSearch(keyword = suggestion)
    }
}
