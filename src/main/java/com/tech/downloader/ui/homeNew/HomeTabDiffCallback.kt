package com.tech.downloader.ui.homeNew

import androidx.recyclerview.widget.DiffUtil
import com.tech.downloader.dto.HomeTabListItem

class HomeTabDiffCallback(
    private val oldList: List<HomeTabListItem>,
    private val newList: List<HomeTabListItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Every listed field, including viewCount and isDownloading, must match. A change to any of
     * them makes DiffUtil treat the row as a different item rather than an updated one.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].avatar == newList[newItemPosition].avatar &&
                oldList[oldItemPosition].channelId == newList[newItemPosition].channelId &&
                oldList[oldItemPosition].channelTitle == newList[newItemPosition].channelTitle &&
                oldList[oldItemPosition].duration == newList[newItemPosition].duration &&
                oldList[oldItemPosition].source == newList[newItemPosition].source &&
                oldList[oldItemPosition].publishedAt == newList[newItemPosition].publishedAt &&
                oldList[oldItemPosition].viewCount == newList[newItemPosition].viewCount &&
                oldList[oldItemPosition].isDownloading == newList[newItemPosition].isDownloading
    }

    /**
     * This relies on HomeTabListItem's own equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
