/*
 * Lets DiffUtil compare two suggestion lists. It treats entries as the same item when both title
 * and fromDb match. It then checks their contents with equals.
 */
package com.tech.downloader.ui.search

import androidx.recyclerview.widget.DiffUtil
import com.tech.downloader.vo.SearchSuggest

class SearchSuggestDiffCallback(
    private val oldList: List<SearchSuggest>,
    private val newList: List<SearchSuggest>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    } //end areContentsTheSame

    /**
     * The same title from history and from the network counts as two different items, so both can
     * sit in one list.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldList[oldItemPosition].title == newList[newItemPosition].title
                && oldList[oldItemPosition].fromDb == newList[newItemPosition].fromDb)
    } // end areItemsTheSame

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size

} //end class
