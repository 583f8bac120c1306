/*
 * Lists saved search history and lets the user open, copy or delete entries, or clear them all.
 * The ViewModel's allHistory LiveData replaces the contents of a local list that the adapter reads
 * directly, so the list and the adapter must stay the same instance. Row taps arrive through
 * OnItemActionListener callbacks by position. Opening a URL navigates with the shared home
 * directions. Deletions go through the ViewModel, whose updated history flows back through the
 * observer. A native ad is loaded into the layout and shown only if the view still exists when it
 * arrives.
 */
package com.tech.downloader.ui.search

import ads.AdLoadHelper
import ads.AdUnitIds
import app.analytics.ItemReporter
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.tech.downloader.databinding.FragmentSearch2Binding
import com.tech.downloader.ui.dialog.DeleteAllSearchHistoryDialogFragment
import com.tech.downloader.vo.SearchHistory
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import app.home.HomeNavDirections

@AndroidEntryPoint(Fragment::class)
class Search2Fragment :
  Hilt_Search2Fragment(R.layout.fragment_search2),
  Search2RecyclerViewAdapter.OnItemActionListener {
  
  private var _binding: FragmentSearch2Binding? = null
  /**
   * Valid only between onCreateView and onDestroyView; touching it outside that window throws.
   */
  private val binding get() = _binding!!
  private val viewModel: SearchViewModel by viewModels()
  /**
   * The adapter holds a reference to this same list, so it is changed in place and never
   * reassigned.
   */
  private val data = mutableListOf<SearchHistory>()
  private val adapter = Search2RecyclerViewAdapter(data).also {
    it.listener = this
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentSearch2Binding.inflate(inflater, container, false)
    return binding.root
  }
  
  override fun onDestroyView() {
    // Detaching the adapter before dropping the binding keeps the RecyclerView from holding views
    // past the view lifecycle.
    binding.listSearchHistory.adapter = null
    _binding = null
    super.onDestroyView()
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    viewModel.allHistory.observe(viewLifecycleOwner) {
      // Each emission clears the list and refills it with the full history, then redraws every
      // row.
      data.clear()
      data += it
      adapter.notifyDataSetChanged()
    }
  }
  
  private fun initView() {
    val navController = findNavController()
    // Without an openable layout, the toolbar's up button relies on the nav graph alone; the
    // fallback returns false when there is nowhere to go.
    val configuration = AppBarConfiguration
      .Builder(navController.graph)
      .setOpenableLayout(null)
      .setFallbackOnNavigateUpListener { false }
      .build()
    binding.toolbar.setupWithNavController(navController, configuration)
    binding.toolbar.setOnMenuItemClickListener { menuItem ->
      when (menuItem.itemId) {
        R.id.menu_item_delete_all -> {
          // The dialog only calls back on confirmation, so history is cleared only after the user
          // agrees.
          val dialogFragment = DeleteAllSearchHistoryDialogFragment()
          dialogFragment.listener = object : DeleteAllSearchHistoryDialogFragment.DeleteAllListener {
            override fun onConfirmed() {
              viewModel.deleteAll()
            }
          }
          dialogFragment.show(childFragmentManager, null)
        }
      }
      // Returning false reports the menu item as not consumed here.
      false
    }
    binding.listSearchHistory.apply {
      adapter = this@Search2Fragment.adapter
      setHasFixedSize(true)
    }
    
    AdLoadHelper.loadNativeAdForFragment(
      this,
      { nativeAd ->
        if (!isAdded || _binding == null) {
          // The ad can arrive after the view is destroyed; it is released rather than bound to a
          // dead layout.
          nativeAd.destroy()
        } else {
          val styles = NativeTemplateStyle.Builder()
            .withMainBackgroundColor(ColorDrawable(resources.getColor(R.color.white)))
            .build()
          with(binding) {
            layoutAd.setStyles(styles)
            layoutAd.setNativeAd(nativeAd)
            layoutAd.isGone = false
          }
        }
      },
      object : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
          // The safe call covers a failure that arrives after onDestroyView.
          _binding?.layoutAd?.isGone = true
        }
      },
      AdUnitIds.interstitialUnitIds
    )
  }
  
  override fun onItemClick(position: Int) {
    ItemReporter.reportItemClick("history_open")
    // A null or blank URL makes the tap do nothing beyond the report.
    data[position].url?.takeIf { it.isNotBlank() }?.let { url ->
      findNavController().navigate(HomeNavDirections.ActionOpenUrl(url, "address", false))
    }
  }
  
  override fun onMenuClick(position: Int, view: View) {
    val popupMenu = PopupMenu(requireActivity(), view)
    popupMenu.inflate(R.menu.menu_search2_history_list)
    popupMenu.setOnMenuItemClickListener { menuItem ->
      when (menuItem.itemId) {
        R.id.menu_item_list_copy -> {
          activity?.let { activity ->
            ItemReporter.reportItemClick("history_copy")
            // A null URL skips the copy; the clip uses the URL as both its label and its text.
            val text = data[position].url ?: return@let
            val clip = ClipData.newPlainText(text, text)
            ContextCompat.getSystemService(activity, ClipboardManager::class.java)?.setPrimaryClip(clip)
          }
        }
        R.id.menu_item_list_delete -> {
          ItemReporter.reportItemClick("history_delete")
          // The row disappears once the ViewModel's history emits again, not immediately.
          viewModel.delete(data[position])
        }
      }
      false
    }
    popupMenu.show()
  }
}
