/*
 * Runs the home screen: a top bar whose search field and add button open other destinations, a row
 * of trending-website shortcuts that open the web view, an optional how-to-use button and a native
 * ad. A URL chosen in the via-link sheet comes back through the current back stack entry's saved
 * state under KEY_DOWNLOAD_VIA_LINK. The view model then fetches video info for that URL, and the
 * videoInfo observer either opens the format screen or shows a toast. The binding exists only from
 * onCreateView to onDestroyView, so initView runs from onViewCreated and the ad callbacks check
 * _binding first.
 */
package com.tech.downloader.ui.home

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import ads.AdLoadHelper
import ads.AdUnitIds
import app.downloader.navigateSafely
import app.downloader.navigateToMyFiles
import app.downloader.showToast
import data.TrendingWebsites
import app.home.HomeNavDirections
import app.download.DownloadFragmentDirections
import app.util.DownloadUtilsKt.getCacheInfoFile
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.tech.downloader.databinding.FragmentHomeBinding
import com.tech.downloader.databinding.ItemFabHowtouseBinding
import com.tech.downloader.vo.TrendingWebsite
import com.tech.downloader.ytmp3.BuildConfig
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home) {

  companion object {
    /**
     * Key in the current back stack entry's savedStateHandle that carries a URL back to this
     * screen; onViewCreated observes it and onDestroyView removes it.
     */
    const val KEY_DOWNLOAD_VIA_LINK = "key_download_via_link"
  }

  private val viewModel: HomeViewModel by viewModels()
  private val navController by lazy {
    findNavController()
  }

  private var _binding: FragmentHomeBinding? = null
  /**
   * Throws if read outside the onCreateView to onDestroyView window, which is why late callbacks
   * read _binding instead.
   */
  private val binding get() = _binding!!

  private var _bindingFab: ItemFabHowtouseBinding? = null
  private val bindingFab get() = _bindingFab!!

  /**
   * Kept so onDestroyView can destroy the ad that is on screen.
   */
  private var shownNativeAd: NativeAd? = null
  /**
   * The empty video event that last raised the toast, compared by identity so a redelivered event
   * does not show the toast again.
   */
  private var shownEmptyVideoEvent: Any? = null

  /**
   * Builds one shortcut with the site logo drawn above its title; a tap opens the site's URL in
   * the web view.
   */
  private fun createTextView(website: TrendingWebsite): TextView {
    return TextView(requireActivity(), null, 0, R.style.popular_website_placeholder).apply {
      // The flow helper tracks its children by id, so each generated view needs its own unique id.
      id = View.generateViewId()
      text = getString(website.titleRes)
      setCompoundDrawablesRelativeWithIntrinsicBounds(
        /* start = */ 0,
        /* top = */ website.logoRes,
        /* end = */ 0,
        /* bottom = */ 0
      )
      setOnClickListener {
        goWebView(website.url)
      }
    }
  }

  private fun goWebView(url: String) {
    navController.navigateSafely(
      HomeNavDirections.actionHome3ToWebview(
        argUrl = url,
        argFrom = "recommend",
        false
      )
    )
  }

  private fun initView() {
    binding.includeTop.apply {
      layoutButtonHome.isVisible = false
      layoutButtonBack.isVisible = false
      layoutPaddingStart.isVisible = true
      layoutViewAction.isVisible = false
      layoutPaddingEnd.isVisible = false
      layoutButtonAdd.isVisible = true
      layoutButtonDownload.isVisible = false
      layoutEditUrl.apply {
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_24_black, 0, 0, 0)
        compoundDrawablePadding = 12
        // With focus disabled, a tap works like a button and opens the search screen instead of
        // bringing up the keyboard.
        isFocusableInTouchMode = false
        isFocusable = false
        setOnClickListener {
          navController.navigateSafely(ActionOnlyNavDirections(R.id.action_home3_to_search2))
        }
      }
      layoutButtonAdd.setOnClickListener {
        // Cleared before the sheet opens, so any non-empty URL that comes back differs from
        // preDownloadViaLink and starts a fetch.
        viewModel.preDownloadViaLink = ""
        viewModel.preUserSelectedFormatHome = ""
        navController.navigateSafely(
          ActionOnlyNavDirections(R.id.action_home3_to_bottom_sheet_via_link_dialog)
        )
      }
    }

    TrendingWebsites.getAll().forEach {
      val view = createTextView(it)
      // Each view must be both a child of the container and registered with the flow, which
      // arranges the referenced views.
      binding.layoutFlowContainer.addView(view)
      binding.flow.addView(view)
    }

    // At most one stub is inflated, picked by flavor; any other flavor value inflates none.
    if (viewModel.howToUseButtonVisibility) {
      when (BuildConfig.FLAVOR) {
        "online" -> binding.stubFabOnline.inflate()
        "offline" -> binding.stubFabOffline.inflate()
      }
    }

    // ad
    AdLoadHelper.loadNativeAdForFragment(
      fragment = this,
      listener = object : NativeAd.OnNativeAdLoadedListener {
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
          // The ad can arrive after the fragment is detached or its view is destroyed. It is
          // destroyed there to release it, since nothing would show it.
          if (!isAdded || _binding == null) {
            nativeAd.destroy()
            return
          }

          val styles =
            NativeTemplateStyle.Builder()
              .withMainBackgroundColor(
                ColorDrawable(resources.getColor(R.color.white))
              )
              .build()

          // Stored only after the checks above, so onDestroyView destroys just an ad that was
          // actually shown.
          shownNativeAd = nativeAd
          binding.layoutAd.apply {
            setStyles(styles)
            setNativeAd(nativeAd)
            isVisible = true
          }
        }
      },
      adListener = object : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
          // Uses ?. because the failure can be reported after onDestroyView has cleared the
          // binding.
          _binding?.layoutAd?.isVisible = false
        }
      },
      adIdList = AdUnitIds.bannerUnitIds,
    )
  }

  /**
   * Click handler of the inflated button: it hides the button, records in the view model that it
   * should stay hidden, and opens the how-to-use screen. The label is lowercased and then
   * capitalized, for example "HOW TO USE" becomes "How to use".
   */
  private fun setupFab(inflated: View) {
    val extendedFab = inflated as? ExtendedFloatingActionButton
    if (extendedFab != null) {
      val visibility = if (viewModel.howToUseButtonVisibility) View.VISIBLE else View.GONE
      extendedFab.visibility = visibility
      extendedFab.text =
        getString(R.string.how_to_use).lowercase(Locale.getDefault())
          .capitalize(Locale.getDefault())
      // click how to use
      extendedFab.visibility = View.GONE
      viewModel.howToUseButtonVisibility = false
      navController.navigateSafely(HomeNavDirections.actionHome3ToHowtouse())
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentHomeBinding.inflate(inflater, container, false)
    _bindingFab = ItemFabHowtouseBinding.inflate(inflater, container, false)
    // Listeners are set here, before initView inflates a stub in onViewCreated, so the inflated
    // view gets its click handler.
    binding.stubFabOffline.setOnInflateListener { _, inflated ->
      inflated.setOnClickListener { setupFab(inflated) }
    }
    binding.stubFabOnline.setOnInflateListener { _, inflated ->
      inflated.setOnClickListener { setupFab(inflated) }
    }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Done before the binding is cleared, while the ad view is still attached.
    shownNativeAd?.destroy()
    shownNativeAd = null
    _binding = null
    // clean up previous valuables
    navController.currentBackStackEntry?.savedStateHandle?.remove<String?>(KEY_DOWNLOAD_VIA_LINK)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    navController.currentBackStackEntry?.savedStateHandle
      ?.getLiveData<String>(KEY_DOWNLOAD_VIA_LINK)
      ?.observe(viewLifecycleOwner) { url ->
        if (viewModel.preDownloadViaLink != url) {
          viewModel.preDownloadViaLink = url
          val activity = requireActivity()
          val cacheFile = getCacheInfoFile(activity, url)
          viewModel.getVideoInfo(url, cacheFile)
        }
      }

    // getContentIfNotHandled hands out the video info once. When it returns null, the toast
    // appears only if the event really holds no content and this event has not raised it before.
    viewModel.videoInfo.observe(viewLifecycleOwner) { eventVideo ->
      eventVideo.getContentIfNotHandled()?.let { videoInfo ->
        navController.navigateSafely(
          DownloadFragmentDirections.openVideoFormat(videoInfo, true)
        )
      } ?: run {
        if (eventVideo.peekContent() == null && eventVideo !== shownEmptyVideoEvent) {
          shownEmptyVideoEvent = eventVideo
          showToast(R.string.toast_no_video_to_download)
        }
      }
    }
    viewModel.isOkToDownload.observe(viewLifecycleOwner) { event ->
      val result = event.getContentIfNotHandled() ?: return@observe
      if (result) {
        navController.navigateToMyFiles("vd://downloader.example/download".toUri())
      }
    }
  }
}
