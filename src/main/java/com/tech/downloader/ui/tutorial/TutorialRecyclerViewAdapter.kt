/*
 * Supplies tutorial pages to a RecyclerView. setData replaces the whole list and redraws every
 * item. Each page's image and texts are chosen by adapter position, not by the stored value, so
 * the list's contents matter only through its size. Positions 0 to 3 get content; any other
 * position clears the image and leaves the recycled holder's old text.
 */
package com.tech.downloader.ui.tutorial

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tech.downloader.databinding.FragmentTutorialPageBinding
import com.tech.downloader.ytmp3.R

class TutorialRecyclerViewAdapter :
    RecyclerView.Adapter<TutorialRecyclerViewAdapter.TutorialPageViewHolder>() {

    /**
     * Only the size of this list is read; binding ignores the stored numbers.
     */
    private val values: ArrayList<Int> = arrayListOf<Int>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<Int>) {
        values.clear()
        values.addAll(data)
        // Redraws every item because the whole list was replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TutorialPageViewHolder =
        TutorialPageViewHolder(
            FragmentTutorialPageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: TutorialPageViewHolder, position: Int) {
        // Pages 0 and 1 share the platform download title, and pages 2 and 3 share the search
        // download title. Only the image and body text differ from page to page.
        when (position) {
            0 -> {
                holder.image.setImageResource(R.drawable.tutorial_1)
                holder.textTitle.setText(R.string.platform_download_title)
                holder.textContext.setText(R.string.tutorial_1)
            }
            1 -> {
                holder.image.setImageResource(R.drawable.tutorial_2)
                holder.textTitle.setText(R.string.platform_download_title)
                holder.textContext.setText(R.string.tutorial_2)
            }
            2 -> {
                holder.image.setImageResource(R.drawable.tutorial_3)
                holder.textTitle.setText(R.string.search_download_title)
                holder.textContext.setText(R.string.tutorial_3)
            }
            3 -> {
                holder.image.setImageResource(R.drawable.tutorial_4)
                holder.textTitle.setText(R.string.search_download_title)
                holder.textContext.setText(R.string.tutorial_4)
            }
            else -> {
                // Resource 0 clears the image. Title and body are not reset, so a recycled holder
                // keeps its previous text.
                holder.image.setImageResource(0)
            }
        }
    }


    override fun getItemCount(): Int = values.size


    inner class TutorialPageViewHolder(binding: FragmentTutorialPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val image = binding.image
        val textTitle = binding.textTitle
        val textContext = binding.textContext

        init {
            // Uniform auto-size is only available on TextView from API 26 (O); on older devices
            // the title keeps its layout size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                textTitle.setAutoSizeTextTypeWithDefaults(
                    TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM
                )
        }
    }
}
