/*
 * Tells DiffUtil how two snapshots of MusicNewWeekItem lists differ. Rows match when their videoId
 * is equal, and a matched row counts as unchanged only when the whole items are equal.
 */
package com.tech.downloader.ui.homeNew

import androidx.recyclerview.widget.DiffUtil
import com.tech.downloader.dto.MusicNewWeekItem

class Top20DiffCallback(
    private val oldList: List<MusicNewWeekItem>,
    private val newList: List<MusicNewWeekItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses ==, so the answer depends on MusicNewWeekItem's equals. For a class that doesn't
        // override it, this is a check that both entries are the same object.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items with the same videoId in different positions are reported as a move, not as a
        // removal plus an insertion.
        return oldList[oldItemPosition].videoId == newList[newItemPosition].videoId
    }
}
