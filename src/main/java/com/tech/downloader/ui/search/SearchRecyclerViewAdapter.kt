/*
 * Shows the saved search history in a list, where each row shows its title, or its URL only when
 * the title is blank. setData diffs the old rows against the new list, swaps the backing list and
 * then sends the changes to the RecyclerView. Taps on a row or on its delete button go through the
 * ViewHolder, which looks up the item at the row's current position and passes it to the listener.
 */
package com.tech.downloader.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tech.downloader.databinding.ItemSearchHistoryBinding
import com.tech.downloader.vo.SearchHistory

class SearchRecyclerViewAdapter : RecyclerView.Adapter<SearchRecyclerViewAdapter.ViewHolder>() {
    private val values: MutableList<SearchHistory> = mutableListOf()
    /**
     * A tap on the row body calls onItemClick, and a tap on the delete button calls
     * onItemDelClick.
     */
    interface ItemClickListener {
        fun onItemClick(history: SearchHistory)
        fun onItemDelClick(history: SearchHistory)
    }

    /**
     * While this is null, taps are ignored.
     */
    var listener: ItemClickListener? = null

    override fun getItemCount(): Int = values.size

    fun setData(data: List<SearchHistory>) {
        // The diff runs on a copy of the old rows because values is cleared before the updates are
        // sent.
        val diffCallback = SearchDiffCallback(values.toList(), data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        values.clear()
        values.addAll(data)
        // Sending the updates after the swap means any rebinding reads the new data.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        values[position].also {
            if (it.title.isNotBlank()) {
                holder.textTitle.text = it.title
                holder.textTitle.isVisible = true
            } else {
                holder.textTitle.isVisible = false
            } //end if

            // the url is only shown when there is no title
            it.url.takeIf { u -> u.isNotBlank() }
                ?.let { u ->
                    holder.textUrl.text = u
                    // A row with title "News" and a URL hides the URL, while a row with a blank
                    // title shows it.
                    holder.textUrl.isVisible = it.title.isBlank()
                } ?: run {
                // A blank URL is always hidden, so a row with a blank title and a blank URL shows
                // neither text.
                holder.textUrl.isVisible = false
            } //end let
        } //end also
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * The class is inner so it can read the adapter's values and listener.
     */
    inner class ViewHolder(binding: ItemSearchHistoryBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        val textTitle: TextView = binding.itemTextTitle
        val textUrl: TextView = binding.itemTextUrl
        val imageFavicon: ImageView = binding.itemImageFavicon
        private val buttonDel: ImageButton = binding.itemButtonDelete

        init {
            itemView.setOnClickListener(this)
            buttonDel.setOnClickListener(this)
        } //end init

        /**
         * Both click targets share this handler, and adapterPosition is NO_POSITION (-1) while a
         * row is being removed or laid out, so the checks keep values from being indexed with -1.
         */
        override fun onClick(v: View?) {
            if (v == itemView) {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(values[adapterPosition])
                } //end if
            } else if (v == buttonDel && adapterPosition != RecyclerView.NO_POSITION) {
                listener?.onItemDelClick(values[adapterPosition])
            } //end if
        } //end onClick
    } //end class
}
