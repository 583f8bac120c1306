/*
 * Publishes playback state from the music service connection, plus an estimated player position
 * and the current song duration as LiveData. A coroutine started from init polls the state every
 * 100 ms and posts a new position only when it changes. The coroutine runs in viewModelScope, so
 * the loop ends when the ViewModel is cleared. clickedDownloadRecord and clickedNotificationFile
 * are plain mutable holders that this class never reads.
 */
package com.tech.downloader.ui.player

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tech.downloader.exoplayer.MusicServices
import com.tech.downloader.vo.DownloadRecord
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.MusicServiceConnection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PlayerViewModel @Inject constructor(private val
musicServiceConnection:
MusicServiceConnection)
    : ViewModel() {
    var clickedDownloadRecord:
            DownloadRecord?=null
    var clickedNotificationFile:
            File?=null

    val playbackState =
        musicServiceConnection
            .
            playbackStateLive
    private val _currentSongDuration=
        MutableLiveData<Long>()
    var currentSongDuration:LiveData<Long>
        = _currentSongDuration

    private val _currentPlayerPosition=
        MutableLiveData<Long?>()
    val currentPlayerPosition:
    LiveData<Long?> = _currentPlayerPosition

    init {
        updateCurrentPlayerPosition()
    }

    private fun updateCurrentPlayerPosition(){
        viewModelScope
            .launch {
                // Worked example: at speed 1.0, with the last update 2,000 ms ago at position
                // 30,000, pos becomes 32,000.
                while (true){
                    // While playing, extrapolate from the last reported position
                    val pos = playbackState?.value
                        ?.let { state ->
                            if(state.state
                                == PlaybackStateCompat.STATE_PLAYING){
                                (state.playbackSpeed *
                                        (SystemClock
                                            .elapsedRealtime()
                                                - state.lastPositionUpdateTime)
                                        +
                                        state.position)
                                    .toLong()
                            }
                            else{
                                // When paused, buffering or stopped, the last reported position is
                                // used unchanged; pos is null if no state has been received.
                                state.position
                            }
                        }
                    // Both values are posted only when pos differs from the published position, so
                    // the duration from MusicServices is refreshed only while the position moves.
                    if(currentPlayerPosition.value != pos){
                        _currentPlayerPosition.postValue(pos)
                        _currentSongDuration.postValue(
                            MusicServices.curSongDuration
                        )
                    }

                    // This 100 ms wait sets the refresh rate of the position and keeps the loop
                    // from spinning.
                    delay(100L)
                }
            }
    }
}
