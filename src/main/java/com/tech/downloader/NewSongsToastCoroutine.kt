package com.tech.downloader

import android.view.Gravity
import android.view.View
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.analytics.ItemReporter
import app.download.CancelClickListener
import app.download.ClickDispatcher
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.ytmp3.R
import kotlinx.coroutines.delay

class NewSongsToastCoroutine(
    private val activity: MainActivity
) {

    /**
     * Shows a toast notifying the user about new unplayed files.
     *
     * This is triggered only if there are new files, if the app was triggered from the spotlight, and
     * if the notification hasn't been shown before. After a short delay it animates the toast's entry,
     * sets up the click listeners of the toast and its cancel button, and restarts the timer.
     *
     * @param newFiles The list of new files that have not been played.
     */
    suspend operator fun invoke(newFiles: List<DownloadRecord>) {
        // All three conditions must hold; an empty list shows nothing and the shown flag stays
        // unchanged.
        if (newFiles.isNotEmpty() && activity.triggerFromSpotlight && !activity.hasShownNewSongNotify) {
            // Set before the suspension below, so a call arriving during the wait already finds
            // the toast marked as shown.
            activity.hasShownNewSongNotify = true
            val binding = activity.binding
            binding.textTitleSongToPlay.text =
                activity.getString(R.string.toast_files_not_played, newFiles.size.toString())
            val slide = Slide(Gravity.BOTTOM).apply {
                // This is the coroutine delay, not a transition setting: the toast appears 500 ms
                // later.
                delay(500)
                setDuration(1500)
                addTarget(binding.layoutPlayNewSongs)
            }

            binding.layoutPlayNewSongs.setOnClickListener(
                ClickDispatcher(newFiles, activity)
            )
            // Must run before the visibility change, or the toast appears without the slide.
            TransitionManager.beginDelayedTransition(binding.root, slide)
            binding.layoutPlayNewSongs.visibility = View.VISIBLE
            ItemReporter.reportPageShow("newfiles_toast")
            binding.buttonCancel.setOnClickListener(
                CancelClickListener(activity, 3)
            )

            // Cancelling first makes the timer count again from the start.
            activity.timer.cancel()
            activity.timer.start()
        }
    }
}
