/*
 * Shows a list of MusicNewWeekItem rows, each with a thumbnail, title, duration, an info line and
 * an animated download indicator. setData replaces the whole list. setDownloadingData keeps the
 * video ids that are downloading and redraws only when that set of ids changes. onBindViewHolder
 * works out each item's isDownloading from those ids, then either plays the indicator with no
 * click handler or resets it and sends taps to the listener. Row and download taps go to
 * OnItemActionListener, which the host sets, and while listener is null taps do nothing.
 */
package com.tech.downloader.ui.homeNew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.tech.downloader.databinding.ItemTop20HomeTabBinding
import com.tech.downloader.dto.MusicNewWeekItem
import app.downloader.formatCount
import app.downloader.formatDate
import app.downloader.loadThumbnail
import app.downloader.setThrottledClickListener
import app.downloader.toThumbnailUrl

class HomeTabTop20RecyclerViewAdapter :
    RecyclerView.Adapter<HomeTabTop20RecyclerViewAdapter.HomeTabTop20ViewHolder>() {

    /**
     * Changed only through setData and setDownloadingData, so every change is followed by a notify
     * call.
     */
    private val values = mutableListOf<MusicNewWeekItem>()
    /**
     * Video ids that are downloading. The var is public, so it can be assigned directly, but then
     * nothing redraws until the next bind.
     */
    var downloading = mutableListOf<String>()
    var listener: OnItemActionListener? = null

    inner class HomeTabTop20ViewHolder(binding: ItemTop20HomeTabBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        val imageThumbnail: ImageView = binding.imageThumbnail
        val textDuration: TextView = binding.textDuration
        val textTitle: TextView = binding.textTitle
        val textInfo: TextView = binding.textInfo
        val lottieDownload: LottieAnimationView = binding.lottieDownload

        override fun onClick(view: View?) {
            itemView.setOnClickListener(this)
        }
    }

    override fun getItemCount(): Int = values.size

    /**
     * Copies the entries into values, so later changes to the caller's list don't show. Every row
     * then redraws.
     */
    fun setData(data: List<MusicNewWeekItem>) {
        values.clear()
        values.addAll(data)
        notifyDataSetChanged()
    }

    fun setDownloadingData(list: List<String>) {
        // The two containsAll calls compare the lists as sets, ignoring order and duplicates. For
        // example, [a, b] against [b, a, a] counts as equal and nothing happens, and so does empty
        // against empty.
        if (!list.containsAll(downloading) || !downloading.containsAll(list)) {
            downloading.clear()
            downloading.addAll(list)
            // Writes the flag on the same item objects that setData stored, so anyone else holding
            // those objects sees the new flag.
            values.forEachIndexed { index, item ->
                values[index].isDownloading = downloading.contains(item.videoId)
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: HomeTabTop20ViewHolder, position: Int) {
        val item = values[position]
        val urlThumbnail = toThumbnailUrl(item.videoId)
        loadThumbnail(holder.imageThumbnail, urlThumbnail, item.videoId)
        holder.textTitle.text = item.title
        holder.textDuration.text = item.duration
        holder.textInfo.text = "${item.author}   ${formatCount(item.viewCount)}   ${formatDate(item.publishedAt)}"


        // The item is captured when the row is bound, but listener is read at tap time, so a
        // listener set later still receives the tap.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(item.videoId)
        }

        // Recomputed at every bind, so the row follows downloading even if that list was assigned
        // directly.
        item.isDownloading = downloading.contains(item.videoId)
        if (item.isDownloading) {
            holder.lottieDownload.playAnimation()
            // While the item is downloading, taps on the indicator never reach onDownloadClick.
            holder.lottieDownload.setOnClickListener(null)
        } else {
            holder.lottieDownload.pauseAnimation()
            // Views are recycled, so a view that played for a downloading item is rewound to its
            // first frame here.
            holder.lottieDownload.progress = 0f

            holder.lottieDownload.setThrottledClickListener {
                listener?.onDownloadClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTabTop20ViewHolder {
        val viewBinding = ItemTop20HomeTabBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HomeTabTop20ViewHolder(viewBinding)
    }

    /**
     * onItemClick receives the item's videoId, and onDownloadClick receives the whole item.
     */
    interface OnItemActionListener {
        fun onDownloadClick(item: MusicNewWeekItem)
        fun onItemClick(item: String)
    }
}
