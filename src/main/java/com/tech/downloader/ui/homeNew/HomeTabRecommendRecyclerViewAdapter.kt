/*
 * Shows a list of TrendingWebsite entries as icon tiles, each tinted with a background color
 * picked by position from a resource array. onCreateViewHolder loads that array on first use and
 * inflates each item binding. onBindViewHolder sets the icon, tints the tile and wires a click
 * that passes the bound item to the optional listener. The loaded color array is shared by all
 * holders.
 */
package com.tech.downloader.ui.homeNew

import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.tech.downloader.databinding.ItemRecommednHomeTabBinding
import com.tech.downloader.vo.TrendingWebsite
import com.tech.downloader.ytmp3.R

class HomeTabRecommendRecyclerViewAdapter(
    private val values: List<TrendingWebsite>
) : RecyclerView.Adapter<HomeTabRecommendRecyclerViewAdapter.HomeTabRecommendItemViewHolder>() {
    /**
     * Null until the first holder is created; while it is null, binding skips the tint.
     */
    private var colors: TypedArray? = null

    /**
     * Optional; with no listener set, clicks on items do nothing.
     */
    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: TrendingWebsite)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTabRecommendItemViewHolder {
        // The array is obtained once, for the first holder, and kept for binding.
        if (colors == null) colors = parent.context.resources.obtainTypedArray(R.array.bg_recommend)
        return HomeTabRecommendItemViewHolder(
            ItemRecommednHomeTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HomeTabRecommendItemViewHolder, position: Int) {
        val item = values[position]
        holder.imageIcon.setImageResource(item.logoRes)

        (holder.layoutRoot.background?.mutate() as? GradientDrawable)?.let {
            // mutate() keeps this tint from reaching other views that share the drawable's state;
            // backgrounds that aren't a GradientDrawable stay untinted.
            colors?.let { colors ->
                run {
                    // Cycle through the background colors by item position
                    val index = position.mod(colors.length())
                    // With four colors, position 5 gives index 1; an entry without a color yields
                    // 0.
                    val color = colors.getColor(index, 0)
                    it.setColor(color)
                }
            }
        }

        holder.itemView.setOnClickListener {
            // Reports the item captured when this holder was bound.
            listener?.onItemClick(item)
        }
    }

    override fun getItemCount() = values.size

    inner class HomeTabRecommendItemViewHolder(binding: ItemRecommednHomeTabBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
         val layoutRoot: RelativeLayout = binding.layoutRoot
         val imageIcon: ImageView = binding.imageIcon

        override fun onClick(v: View) {
            itemView.setOnClickListener(this)
        }
    }
}
