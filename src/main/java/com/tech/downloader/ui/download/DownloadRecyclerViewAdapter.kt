package com.tech.downloader.ui.download

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.downloader.formatCount
import app.downloader.formatMegabytes
import app.util.DownloadUtilsKt.findDownloadedFile
import com.bumptech.glide.Glide
import com.tech.downloader.databinding.ItemDownloadFinishBinding
import com.tech.downloader.databinding.ItemDownloadProgressBinding
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.ytmp3.R
import status.ErrorCodes

/**
 * Rows of the download list: type 0 a task in progress (progress bar, pause/resume, cancel), type
 * 1 a finished file (open, more options).
 */
class DownloadRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AdapterListener {
        fun onItemClick(position: Int)
        fun onCancelClick(position: Int)
        fun onPauseResumeDelClick(position: Int)
        fun onHighlight(position: Int)
    }

    private var listener: AdapterListener? = null
    private val items = mutableListOf<ItemDownloadList>()
    private var playingMediaId: String? = null
    private var isPlaying = false
    private var highlightPosition = RecyclerView.NO_POSITION

    fun setListener(listener: AdapterListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ItemDownloadList>, isFromAdapterListener: Boolean) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPlayingSong(mediaId: String, isPlaying: Boolean?, showMiniPlayer: Boolean) {
        playingMediaId = if (showMiniPlayer) mediaId else null
        this.isPlaying = isPlaying == true
        notifyDataSetChanged()
    }

    /** Marks the finished file of this link and quality (abr for audio, height for video). */
    fun setHighlightData(url: String, size: Int) {
        val position = items.indexOfFirst { item ->
            val record = item.record
            record != null && record.url == url &&
                (record.abr == size || record.videoHeightSize == size.toString())
        }
        if (position == RecyclerView.NO_POSITION) return
        val previous = highlightPosition
        highlightPosition = position
        if (previous != position && previous in items.indices) notifyItemChanged(previous)
        notifyItemChanged(position)
        listener?.onHighlight(position)
    }

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            DownloadedViewHolder(ItemDownloadFinishBinding.inflate(inflater, parent, false))
        } else {
            ProgressViewHolder(ItemDownloadProgressBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = items[position].record ?: return
        when (holder) {
            is DownloadedViewHolder -> holder.bind(record, position == highlightPosition)
            is ProgressViewHolder -> holder.bind(record)
        }
    }

    inner class ProgressViewHolder(private val binding: ItemDownloadProgressBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.itemButtonControl.setOnClickListener { clicked { listener?.onPauseResumeDelClick(it) } }
            binding.itemImageCancel.setOnClickListener { clicked { listener?.onCancelClick(it) } }
        }

        fun bind(record: DownloadRecord) {
            val context = binding.root.context
            binding.itemTextTitle.text = record.title
            Glide.with(binding.itemImageCover).load(record.thumbnail)
                .placeholder(R.drawable.img_placeholder).into(binding.itemImageCover)
            val parsing = record.status == ErrorCodes.STATUS_EXPIRED
            binding.itemProgressParsing.visibility = if (parsing) View.VISIBLE else View.GONE
            binding.itemProgress.progress = record.progress.toInt()
            binding.itemTextPercentage.text = context.getString(R.string.percentage, record.progress)
            binding.itemTextStatus.setText(
                when (record.status) {
                    ErrorCodes.STATUS_DOWNLOADING -> R.string.downloading
                    ErrorCodes.STATUS_PAUSED -> R.string.download_paused
                    else -> R.string.download_parsing
                }
            )
            binding.itemButtonControl.setImageResource(
                if (record.status == ErrorCodes.STATUS_DOWNLOADING) android.R.drawable.ic_media_pause
                else android.R.drawable.ic_media_play
            )
        }

        private fun clicked(action: (Int) -> Unit) {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) action(position)
        }
    }

    inner class DownloadedViewHolder(private val binding: ItemDownloadFinishBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { clicked { listener?.onItemClick(it) } }
            binding.itemButtonControl.setOnClickListener { clicked { listener?.onPauseResumeDelClick(it) } }
        }

        fun bind(record: DownloadRecord, highlighted: Boolean) {
            val file = findDownloadedFile(binding.root.context, record)
            binding.itemTextTitle.text = record.title
            Glide.with(binding.itemImageCover).load(record.thumbnail)
                .placeholder(R.drawable.img_placeholder).into(binding.itemImageCover)
            binding.textExtension.text = record.fileExtension.uppercase()
            binding.textPixels.text = if (record.videoHeightSize != "0") "${record.videoHeightSize}P" else formatCount(record.abr)
            binding.textSize.text = "${file.length().formatMegabytes()} MB"
            binding.itemTextNew.visibility = if (record.hasPlayed) View.GONE else View.VISIBLE
            val playing = playingMediaId == file.absolutePath
            binding.viewPlayingBg.visibility = if (playing || highlighted) View.VISIBLE else View.GONE
            binding.viewPlayingMask.visibility = if (playing) View.VISIBLE else View.GONE
            binding.viewPlayingIcon.visibility = if (playing) View.VISIBLE else View.GONE
            binding.viewPlayingBar.visibility = if (playing && isPlaying) View.VISIBLE else View.GONE
        }

        private fun clicked(action: (Int) -> Unit) {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) action(position)
        }
    }
}
