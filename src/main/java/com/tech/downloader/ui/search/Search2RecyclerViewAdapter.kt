/*
 * Binds search history entries to rows with a favicon, title and URL, hiding the title or URL when
 * it is blank. The adapter reads the list it was given and never copies it, so the owner updates
 * that list and notifies the adapter. Row and menu-button clicks are passed to the listener with
 * the holder's current adapter position.
 */
package com.tech.downloader.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.tech.downloader.databinding.ItemSearch2HistoryBinding
import com.tech.downloader.vo.SearchHistory
import com.tech.downloader.ytmp3.R
import com.tech.downloader.GlideApp

class Search2RecyclerViewAdapter(
  private val values: List<SearchHistory>,
) : RecyclerView.Adapter<Search2RecyclerViewAdapter.ViewHolder>() {
  /**
   * Clicks are dropped silently while the listener is null.
   */
  var listener: OnItemActionListener? = null

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val searchHistory = values[position]
    // The favicon is requested from Google's favicon service using the raw URL as the domain; the
    // placeholder shows while loading and when loading fails.
    GlideApp.with(holder.itemView)
      .load("https://www.google.com/s2/favicons?domain=" + searchHistory.url)
      .fitCenter()
      .placeholder(R.drawable.ic_www_24_black)
      .into(holder.imageFavicon)
    // Rows are recycled, so visibility is set on both branches to clear what a previous item left
    // behind.
    if (searchHistory.title.isNullOrBlank()) {
      holder.textTitle.isGone = true
    } else {
      holder.textTitle.text = searchHistory.title
      holder.textTitle.isGone = false
    }
    if (searchHistory.url.isNullOrBlank()) {
      holder.textUrl.isGone = true
    } else {
      holder.textUrl.text = searchHistory.url
      holder.textUrl.isGone = false
    }
  }

  override fun getItemCount(): Int = values.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
      ItemSearch2HistoryBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
    )
  }

  /**
   * This is an inner class so the click handlers can reach the adapter's listener.
   */
  inner class ViewHolder(binding: ItemSearch2HistoryBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    val imageFavicon: ImageView = binding.itemImageFavicon
    val textTitle: TextView = binding.itemTextTitle
    val textUrl: TextView = binding.itemTextUrl
    val buttonMenu: ImageButton = binding.buttonMenu

    init {
      itemView.setOnClickListener(this)
      // NO_POSITION occurs while the item is being removed or the list is being rebound, so clicks
      // in that window are ignored.
      buttonMenu.setOnClickListener { v ->
        if (adapterPosition != RecyclerView.NO_POSITION) {
          listener?.onMenuClick(adapterPosition, v)
        }
      }
    }

    override fun onClick(v: View) {
      if (adapterPosition != RecyclerView.NO_POSITION) {
        listener?.onItemClick(adapterPosition)
      }
    }
  }

  interface OnItemActionListener {
    fun onItemClick(position: Int)
    fun onMenuClick(position: Int, view: View)
  }
}
