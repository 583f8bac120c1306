/*
 * Holds a playlist of song metadata and a readiness state, and turns that playlist into either one
 * ExoPlayer concatenated source or a list of browsable media items. Callers that need the player
 * ready call whenReady: it runs their callback at once if setup has already finished or failed,
 * and otherwise queues it until the state setter moves to INITIALIZED or ERROR. The listener list
 * is the one lock shared by whenReady and the setter.
 */
package com.tech.downloader.exoplayer

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_URI

import com.google.android.exoplayer2.MediaItem as ExoMediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource

import java.io.File

import logging.AppLogger

abstract class MusicPlayer {

    companion object {
        const val TAG = "TAG_MUSIC_PLAYER"
    }

    /**
     * Only the INITIALIZED and ERROR values trigger the queued callbacks; CREATED and INITIALIZING
     * mean setup is still pending.
     */
    enum class PlayerState {
        STATE_CREATED,
        STATE_INITIALIZING,
        STATE_INITIALIZED,
        STATE_ERROR
    }

    /**
     * Each entry's METADATA_KEY_MEDIA_URI string is read as a local file path by asMediaSource and
     * parsed as a URI string by asMediaItems.
     */
    var playlist: List<MediaMetadataCompat> = emptyList()
    private val listeners = mutableListOf<(ready: Boolean) -> Unit>()
    var state: PlayerState = PlayerState.STATE_CREATED
        set(value) {
            // Waiting listeners are told once initialization has finished or failed
            if (value == PlayerState.STATE_INITIALIZED || value == PlayerState.STATE_ERROR) {
                // Assigning the field and notifying under the same lock that whenReady holds means
                // a concurrent caller either sees the old state and is queued before this loop
                // runs, or sees the new state and runs its own action, so no callback is lost.
                synchronized(listeners) {
                    field = value
                    listeners.forEach { listener ->
                        listener(state == PlayerState.STATE_INITIALIZED)
                    }
                }
            } else {
                // Intermediate states are only stored and notify nobody.
                field = value
            }
        }

    /**
     * Returns false when the action was queued for later and true when it already ran; for
     * example, in CREATED the action is stored and false returned, and a later state = INITIALIZED
     * calls it with true.
     */
    fun whenReady(action: (ready: Boolean) -> Unit): Boolean {
        AppLogger.info("$TAG, whenReady, action: $action")
        // Reading the state and queueing the action happen under one lock so they cannot
        // interleave with the setter's notification.
        val current = synchronized(listeners) {
            state.also {
                if (it == PlayerState.STATE_CREATED || it == PlayerState.STATE_INITIALIZING) {
                    listeners += action
                }
            }
        }
        return when (current) {
            PlayerState.STATE_CREATED,
            PlayerState.STATE_INITIALIZING -> {
                false
            }
            PlayerState.STATE_INITIALIZED -> {
                // The action runs outside the lock, so a slow callback does not block state
                // changes.
                action(true)
                true
            }
            else -> {
                // Any other state here is STATE_ERROR, so the caller is told setup failed.
                action(false)
                true
            }
        }
    }

    /**
     * Builds one progressive source per song, letting DefaultExtractorsFactory detect each file's
     * container, all using the caller's data source factory; an empty playlist yields an empty
     * concatenating source.
     */
    fun asMediaSource(dataSourceFactory: DataSource.Factory): ConcatenatingMediaSource {
        AppLogger.info("$TAG, asMediaSource, dataSourceFactory: $dataSourceFactory")
        val concatenatingMediaSource = ConcatenatingMediaSource()
        playlist.forEach { song ->
            val media = song.getString(METADATA_KEY_MEDIA_URI)
            val uri = Uri.fromFile(File(media))
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(ExoMediaItem.fromUri(uri))
            // Appending at the end keeps the sources in playlist order.
            concatenatingMediaSource.addMediaSource(mediaSource)
        }
        return concatenatingMediaSource
    }

    /**
     * Copies title, subtitle, icon URI and media id from each song's description, takes the URI
     * from the metadata key, and marks every item playable; an empty playlist gives an empty list.
     */
    fun asMediaItems(): List<MediaItem> {
        AppLogger.info("$TAG, asMediaItems")
        return playlist.map { song ->
            val desc = MediaDescriptionCompat.Builder()
                .setMediaUri(Uri.parse(song.getString(METADATA_KEY_MEDIA_URI)))
                .setTitle(song.description.title)
                .setSubtitle(song.description.subtitle)
                .setIconUri(song.description.iconUri)
                .setMediaId(song.description.mediaId)
                .build()
            MediaItem(desc, FLAG_PLAYABLE)
        }.toList()
    }
}
