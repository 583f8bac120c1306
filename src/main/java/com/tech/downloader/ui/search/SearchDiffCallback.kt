package com.tech.downloader.ui.search

import androidx.recyclerview.widget.DiffUtil
import com.tech.downloader.vo.SearchHistory

/**
 * Row identity is the url, the history table's key.
 */
class SearchDiffCallback(
    private val oldList: List<SearchHistory>,
    private val newList: List<SearchHistory>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].url == newList[newItemPosition].url
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size
}
