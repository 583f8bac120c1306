/*
 * Lists search suggestions, with an icon that marks whether each entry came from history or from
 * the network. setData diffs the current rows against the new list and then replaces them. A tap
 * passes only the suggestion's title to the listener.
 */
package com.tech.downloader.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tech.downloader.databinding.ItemSearchSuggestionBinding
import com.tech.downloader.vo.SearchSuggest
import com.tech.downloader.ytmp3.R

class SearchSuggestionRecyclerViewAdapter : RecyclerView.Adapter<SearchSuggestionRecyclerViewAdapter.ViewHolder>() {
    private val values: MutableList<SearchSuggest> = mutableListOf()
    interface SuggestClickListener {
        // Only the title is passed, so the listener can't tell whether the tapped entry came from
        // history.
        fun onSuggestItemClick(title: String)
    }

    var listener: SuggestClickListener? = null

    override fun getItemCount(): Int = values.size

    fun setData(data: List<SearchSuggest>) {
        // The callback holds the same list object as values, not a copy, so calculateDiff has to
        // finish before values is cleared.
        val diffCallback = SearchSuggestDiffCallback(values, data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        values.clear()
        values.addAll(data)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        values[position].also {
            holder.textTitle.text = it.title
            // fromDb true marks an entry matched from saved history.
            if (it.fromDb) {
                holder.imageIcon.setImageResource(R.drawable.ic_historysearch_24)
            } else {
                holder.imageIcon.setImageResource(R.drawable.ic_search_suggest_24_black)
            } //end if
        } //end also
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchSuggestionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: ItemSearchSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        val textTitle: TextView = binding.itemTextTitle
        val imageIcon: ImageView = binding.itemImageFavicon

        init {
            itemView.setOnClickListener(this)
        } //end init

        /**
         * The NO_POSITION guard stops a tap on a row that is being removed from indexing values
         * with -1.
         */
        override fun onClick(v: View?) {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onSuggestItemClick(values[adapterPosition].title)
            } //end if
        } //end onClick
    } //end class
}
