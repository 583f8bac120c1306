/*
 * Waits eight seconds, then tells the activity to hide its play-new-songs layout; the one-second
 * ticks do nothing.
 */
package com.tech.downloader

import android.os.CountDownTimer

class HideNewSongsTimer(private val activity: MainActivity) : CountDownTimer(8 * 1000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.hideLayoutPlayNewSongs()
    }
}
