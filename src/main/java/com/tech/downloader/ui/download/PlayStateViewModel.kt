/*
 * Merges the music service's metadata and playback-state LiveData into one pair of the current
 * song and a playing flag. Each source updates only its own half and copies the other half from
 * the last merged value.
 */
package com.tech.downloader.ui.download

import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.tech.downloader.vo.Song

import app.downloader.toSong

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import player.MusicServiceConnection

@HiltViewModel
class PlayStateViewModel @Inject constructor(musicServiceConnection: MusicServiceConnection) : ViewModel() {

    val playingState = MediatorLiveData<Pair<Song?, Boolean>>()

    private val currentPlayingSong = musicServiceConnection.metadataLive
    private val playbackState = musicServiceConnection.playbackStateLive

    init {
        // Null metadata is ignored, so the last known song stays in place.
        playingState.addSource(currentPlayingSong) { metadata ->
            metadata?.let {
                val savedValue = playingState.value
                val song = it.toSong()
                // The flag is false until the first playback state arrives.
                val playing = savedValue?.second ?: false
                playingState.value = Pair(song, playing)
            }
        }
        playingState.addSource(playbackState) { state ->
            state?.let {
                // If a state arrives before any metadata, the song half stays null.
                val savedValue = playingState.value
                // Counts as playing only while playing or buffering
                val playing = (it.state == PlaybackStateCompat.STATE_BUFFERING ||
                        it.state == PlaybackStateCompat.STATE_PLAYING) &&
                        it.state != PlaybackStateCompat.STATE_NONE &&
                        it.state != PlaybackStateCompat.STATE_STOPPED &&
                        it.state != PlaybackStateCompat.STATE_NONE
                playingState.value = Pair(savedValue?.first, playing)
            }
        }
    }
}
