package com.tech.downloader.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A holder for a view that binds nothing itself, such as EndlessRecyclerView's loading footer. */
class CommonRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
