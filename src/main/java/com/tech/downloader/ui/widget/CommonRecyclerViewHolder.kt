package com.tech.downloader.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder for a ready-made view, such as EndlessRecyclerView's loading footer.
 */
class CommonRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
