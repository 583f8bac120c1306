/*
 * Feeds a home-tab list with two row kinds: one horizontal list of trending sites, chosen when an
 * item's title equals the marker string, and video rows with thumbnail, avatar, info line and a
 * download animation. Data comes in through refreshData, which replaces everything, or
 * loadMoreData, which appends with a diff. setDownloadingData holds the sources in progress, and
 * every video bind reads them. The recommend row and the video at position 1 each add a
 * global-layout listener. Once TargetHighlighter.finished holds, these build spotlight overlays,
 * store them in TargetHighlighter.targets slots 1 and 2, and start the highlighter, with
 * onlyTwoCoachMark choosing which listener calls start.
 */
package com.tech.downloader.ui.homeNew

import logging.AppLogger
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.download.TargetHighlighter
import com.tech.downloader.GlideApp

import app.downloader.formatCount
import app.downloader.formatDate
import app.downloader.loadThumbnail
import app.downloader.setThrottledClickListener
import app.downloader.toThumbnailUrl

import home.SpotlightNextClickListener
import home.ButtonPreviousListener

import com.airbnb.lottie.LottieAnimationView
import com.tech.downloader.databinding.ItemYoutubeHomeTabBinding
import com.tech.downloader.databinding.LayoutTrendingListBinding
import com.tech.downloader.dto.HomeTabListItem
import com.tech.downloader.ui.widget.HorizontalSpaceItemDecoration
import com.tech.downloader.ui.widget.StartLinearSnapHelper
import com.tech.downloader.ytmp3.R

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import data.TrendingWebsites
import spotlight.TargetConfig

/**
 * The fragment is used to inflate overlays, to check isAdded before any coach-mark work, and as
 * the listener of the inner recommend adapter.
 */
class HomeTabRecyclerViewAdapter(val fragment: HomeTabFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for all positions; refreshData replaces it and loadMoreData appends to it.
     */
    private val tabList = mutableListOf<HomeTabListItem>()
    /**
     * Read only when the row at position 1 is bound.
     */
    private var showToolTip = false

    /**
     * Sources of items being downloaded, matched against each item's source in setDownloadingData
     * and on every video bind.
     */
    var downloading = mutableListOf<String>()

    /**
     * When true, the recommend-row listener starts the highlighter itself and the position-1
     * listener does not.
     */
    var onlyTwoCoachMark = false

    /**
     * Receives row, download and tooltip clicks; with no listener set, the safe calls make those
     * clicks do nothing.
     */
    var listener: AdapterListener? = null
        set(value) {
            field = value
        }

    interface AdapterListener {
        fun onItemClick(item: HomeTabListItem)
        fun onDownloadClick(item: HomeTabListItem)
        fun onTooltipClick()
    }

    /**
     * The flag is stored before the notify call, so the rebind that follows already sees the new
     * value.
     */
    fun refreshData(data: List<HomeTabListItem>, onlyTwoCoachMark: Boolean = false) {
        AppLogger.d("refreshData")
        this.onlyTwoCoachMark = onlyTwoCoachMark
        tabList.clear()
        tabList.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabList.size

    /**
     * Compares the lists as sets through mutual containsAll, so a reorder such as ["a","b"] to
     * ["b","a"] changes nothing. Adding "c" rewrites every item's isDownloading flag and redraws.
     */
    fun setDownloadingData(list: List<String>) {
        if (!(list.containsAll(downloading) && downloading.containsAll(list))) {
            downloading.clear()
            downloading.addAll(list)

            for ((i, item) in this.tabList.withIndex()) {
                tabList[i].isDownloading = downloading.contains(item.source)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Any position whose title matches the marker becomes a recommend row, wherever it sits; every
     * other position is a video row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (tabList[position].title == "ytmp3_recommend") {
            ITEM_RECOMMEND
        } else {
            ITEM_YOUTUBE
        }
    }

    /**
     * Builds the combined list separately so the diff compares the old tabList with old plus new.
     * calculateDiff runs synchronously before tabList is appended. The updates are dispatched
     * last, so the item count already matches the new size when RecyclerView asks.
     */
    fun loadMoreData(data: List<HomeTabListItem>) {
        AppLogger.d("loadMoreData")
        val newList = mutableListOf<HomeTabListItem>()
        newList.addAll(tabList)
        newList.addAll(data)
        val diffCallback = HomeTabDiffCallback(tabList, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        tabList.addAll(data)
        AppLogger.d("list size: ${newList.size}")

        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Recommend rows ignore this item and bind from TrendingWebsites instead.
        val item = tabList[position]
        if (holder is LayoutTrendingViewHolder) {
            bindRecommendSection(fragment, holder)
        } else if (holder is HomeTabItemViewHolder) {
            bindYoutubeSection(holder, item, position)
        }
    }

    /**
     * The horizontal layout manager, snap helper and spacing decoration (4) are attached once per
     * created holder, so a rebind only swaps the inner adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_RECOMMEND) {
            val binding = LayoutTrendingListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            binding.listRecommend.apply {
                layoutManager = LinearLayoutManager(binding.host.context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                StartLinearSnapHelper().attachToRecyclerView(this)
                addItemDecoration(HorizontalSpaceItemDecoration(4))
            }
            LayoutTrendingViewHolder(binding)
        } else {
            HomeTabItemViewHolder(
                ItemYoutubeHomeTabBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * Refreshes only position 1, and only when position 0 is a recommend row. Otherwise the flag
     * is just stored and takes effect at the next bind of position 1.
     */
    fun showToolTip(showToolTip: Boolean = false) {
        this.showToolTip = showToolTip
        if (tabList.isNotEmpty() && getItemViewType(0) == ITEM_RECOMMEND) {
            notifyItemChanged(1)
        }
    }

    /**
     * Removes the listener left by an earlier bind of this holder before adding a new one, so
     * rebinds don't stack listeners. A new one is added only while the fragment is attached.
     */
    private fun bindRecommendSection(
        fragment: HomeTabFragment,
        holder: LayoutTrendingViewHolder,
    ){
        val list = TrendingWebsites.getAll()
        // A new inner adapter is built from TrendingWebsites on every bind of this row.
        holder.recycleView.adapter = HomeTabRecommendRecyclerViewAdapter(list).apply {
            this.listener = fragment
        }

        holder.layoutListener?.let { holder.recycleView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        holder.layoutListener = null
        if (fragment.isAdded) {
            holder.recycleView.viewTreeObserver.addOnGlobalLayoutListener(
                RecommendLayoutListener(fragment, holder, this).also { holder.layoutListener = it }
            )
        }
    }

    // Registers the second coach-mark step on the recommend list once it is laid out.
    private class RecommendLayoutListener(
        private val fragment: HomeTabFragment,
        private val trendingHolder: LayoutTrendingViewHolder,
        private val adapter: HomeTabRecyclerViewAdapter
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Does nothing until the fragment is attached and TargetHighlighter.finished is true, so
         * it can run on many layout passes. Then it removes itself, which builds the overlay at
         * most once per registration.
         */
        override fun onGlobalLayout() {
            if (fragment.isAdded && TargetHighlighter.finished) {
                val vto = trendingHolder.recycleView.viewTreeObserver
                vto.removeOnGlobalLayoutListener(this)
                // location[1] is the list's top edge in screen coordinates.
                val location = IntArray(2).also(trendingHolder.recycleView::getLocationOnScreen)
                val spotlight2 = fragment.layoutInflater
                    .inflate(R.layout.spotlight_2, null).apply {
                        // rootWindowInsets exists from API 23. The overlay is inflated with no
                        // parent, so it is usually not attached yet, and the attach listener
                        // applies the bottom inset later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ViewCompat.isAttachedToWindow(this)) {
                                setPadding(0, 0, 0, rootWindowInsets?.stableInsetBottom ?: 0)
                            } else {
                                addOnAttachStateChangeListener(
                                    RecommendAttachStateListener(this, this)
                                )
                            }
                        }
                    }
                spotlight2.findViewById<Guideline>(R.id.guideline_y).apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Puts the guideline 30 above the list's bottom edge: a top of 400 and a
                        // height of 300 give 670.
                        guideBegin = location[1] + trendingHolder.recycleView.height - 30
                    }
                }

                spotlight2.findViewById<ImageButton>(R.id.button_next)
                    .setOnClickListener(SpotlightNextClickListener)
                spotlight2.findViewById<ImageButton>(R.id.button_previous)
                    .setOnClickListener(ButtonPreviousListener)

                val target = TargetHighlighter.createTarget(
                    trendingHolder.recycleView,
                    TargetConfig(trendingHolder.recycleView.height.toFloat(), trendingHolder.recycleView.width.toFloat(), 12f),
                    spotlight2
                )

                AppLogger.i("addSecond, $target, ${TargetHighlighter.started}")
                // Only the first target built before the highlighter starts fills slot 1; targets
                // from later rebinds are created but not stored.
                if (!TargetHighlighter.started && TargetHighlighter.targets[1] == null){
                    TargetHighlighter.targets[1] = target
                }

                // Start once all three coach-mark targets are registered.
                if (TargetHighlighter.targets.filterNotNull().size == 3 && !TargetHighlighter.started) {
                    // If starting throws, the controller is finished, the highlighter state is
                    // cleaned and the error is logged.
                    try {
                        TargetHighlighter.start()
                    }catch (e: Exception) {
                        TargetHighlighter.controller?.finish()
                        TargetHighlighter.clean()
                        AppLogger.e("addSecond, start, $e")
                    }
                }

                // In two-step mode the highlighter starts here without waiting for three targets.
                if (adapter.onlyTwoCoachMark) {
                    TargetHighlighter.start()
                }
            }
        }
    }

    /**
     * Removes itself on the first attach, so the bottom inset padding is applied once. At the call
     * site both views are the same overlay.
     */
    private class RecommendAttachStateListener(
        private val listenedView: View,
        private val paddedView: View
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            listenedView.removeOnAttachStateChangeListener(this)
            paddedView.setPadding(0, 0, 0, v.rootWindowInsets?.stableInsetBottom ?: 0)
        }
        override fun onViewDetachedFromWindow(v: View) {}
    }

    /**
     * Same one-shot padding behaviour as the recommend listener, used for the third overlay.
     */
    private class SpotlightAttachStateListener(
        private val listenedView: View,
        private val paddedView: View
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            listenedView.removeOnAttachStateChangeListener(this)
            paddedView.setPadding(0, 0, 0, v.rootWindowInsets?.stableInsetBottom ?: 0)
        }
        override fun onViewDetachedFromWindow(v: View) {}
    }

    private fun bindYoutubeSection(
        holder: HomeTabItemViewHolder,
        item: HomeTabListItem,
        position: Int
    ) {
        val thumbUrl = toThumbnailUrl(item.source)

        loadThumbnail(holder.imageThumbnail, thumbUrl, item.source, 0)
        holder.textTitle.text = item.title
        holder.textDuration.text = item.duration

        GlideApp.with(holder.itemView)
            .load(item.avatar)
            .apply(RequestOptions().transform(CenterCrop(), CircleCrop()))
            .placeholder(R.drawable.img_placeholder)
            .into(holder.imageAvatar)

        // Joins channel, formatted view count and formatted date, separated by three spaces.
        holder.textInfo.text = "${item.channelTitle}   ${formatCount(item.viewCount)}   ${formatDate(item.publishedAt)}"

        holder.itemView.setOnClickListener {
            listener?.onItemClick(item)
        }

        // Recomputed on every bind, so a recycled holder shows the current download state, not the
        // state of its previous item.
        item.isDownloading = downloading.contains(item.source)
        if (item.isDownloading) {
            // While downloading, the animation plays and the click is removed. Otherwise the
            // animation is rewound to 0 and a throttled click asks for a download.
            holder.lottieDownload.playAnimation()
            holder.lottieDownload.setOnClickListener(null)
        } else {
            holder.lottieDownload.pauseAnimation()
            holder.lottieDownload.progress = 0f
            holder.lottieDownload.setThrottledClickListener {
                listener?.onDownloadClick(item)
            }
        }

        // Setting GONE explicitly for other positions matters because holders are recycled and
        // might otherwise keep a visible tooltip.
        if (position == 1){
            holder.textTooltip.visibility = if (showToolTip) View.VISIBLE else View.GONE
        }else{
            holder.textTooltip.visibility = View.GONE
        }
        holder.textTooltip.setOnClickListener {
            listener?.onTooltipClick()
        }

        // Third coach-mark step, on the first video item after the recommend list.
        if (position == 1 && getItemViewType(0) == ITEM_RECOMMEND && fragment.isAdded) {
            // This listener isn't stored on the holder; it removes itself only once the fragment
            // is attached and TargetHighlighter.finished holds.
            holder.itemView.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (fragment.isAdded && TargetHighlighter.finished) {
                            holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val location = IntArray(2).also(holder.itemView::getLocationOnScreen)
                            val spotlight3 = fragment.layoutInflater
                                .inflate(R.layout.spotlight_3, null).apply {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (ViewCompat.isAttachedToWindow(this)) {
                                            setPadding(0, 0, 0, rootWindowInsets?.stableInsetBottom ?: 0)
                                        } else {
                                            addOnAttachStateChangeListener(
                                                SpotlightAttachStateListener(this, this)
                                            )
                                        }
                                    }
                                }
                            // The two guidelines bracket the item: a top of 900 and a height of
                            // 250 put y1 at 900 and y2 at 1150.
                            spotlight3.findViewById<Guideline>(R.id.guideline_y1).apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    guideBegin = location[1]
                                }
                            }
                            spotlight3.findViewById<Guideline>(R.id.guideline_y2).apply {
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    guideBegin = location[1] + holder.itemView.height
                                }
                            }
                            spotlight3.findViewById<TextView>(R.id.text_next)
                                .setOnClickListener(SpotlightNextClickListener)
                            spotlight3.findViewById<ImageButton>(R.id.button_previous)
                                .setOnClickListener(ButtonPreviousListener)
                            val target = TargetHighlighter.createTarget(
                                holder.itemView,
                                TargetConfig(holder.itemView.height.toFloat(), holder.itemView.width.toFloat(), 12f),
                                spotlight3
                            )

                            AppLogger.i("addThird, $target, ${TargetHighlighter.started}")
                            // Slot 2 keeps the first target stored before the highlighter starts;
                            // later ones are dropped.
                            if (!TargetHighlighter.started
                                    && TargetHighlighter.targets[2] == null) {
                                TargetHighlighter.targets[2] = target
                            }

                            // Starts whenever two-step mode is off, without checking how many
                            // targets are filled.
                            if (!onlyTwoCoachMark) {
                                TargetHighlighter.start()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Holder for the recommend row; layoutListener keeps the current global-layout listener so the
     * next bind can remove it.
     */
    inner class LayoutTrendingViewHolder(
        binding: LayoutTrendingListBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        val recycleView: RecyclerView = binding.root.findViewById(R.id.list_recommend)
        var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        override fun onClick(view: View?) {
            itemView.setOnClickListener(this)
        }

    }

    inner class HomeTabItemViewHolder(binding: ItemYoutubeHomeTabBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        val imageThumbnail: ImageView = binding.imageThumbnail
        val textDuration: TextView = binding.textDuration
        val imageAvatar: ImageView = binding.imageAvatar
        val textTitle: TextView = binding.textTitle
        val textInfo: TextView = binding.textInfo
        val lottieDownload: LottieAnimationView = binding.lottieDownload
        val textTooltip: TextView = binding.textTooltip

        override fun onClick(view: View?) {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val ITEM_RECOMMEND = 1
        const val ITEM_YOUTUBE = 2
    }
}
