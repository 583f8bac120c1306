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
     * Every listed field must match. viewCount and isDownloading are not part of identity, so a
     * change to them makes DiffUtil treat the row as an updated item rather than a different one.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].avatar == newList[newItemPosition].avatar &&
                oldList[oldItemPosition].channelId == newList[newItemPosition].channelId &&
                oldList[oldItemPosition].channelTitle == newList[newItemPosition].channelTitle &&
                oldList[oldItemPosition].duration == newList[newItemPosition].duration &&
                oldList[oldItemPosition].source == newList[newItemPosition].source &&
                oldList[oldItemPosition].publishedAt == newList[newItemPosition].publishedAt
    }

    /**
     * This relies on HomeTabListItem's own equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
