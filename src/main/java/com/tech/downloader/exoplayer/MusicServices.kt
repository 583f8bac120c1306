/*
 * Runs a media browser service that plays songs through an injected ExoPlayer and exposes them via
 * a MediaSession. onCreate builds the session, then hands it to a MediaSessionConnector together
 * with the playback preparer, the queue navigator and the player, and starts the notification.
 * Clients from the app's own package browse one root whose children come from the current music
 * source; the first successful load prepares the player paused. Custom session commands and a
 * local "download_finished" broadcast switch or reload the source and splice new songs into the
 * player queue. Notification callbacks move the service into and out of the foreground, and
 * onDestroy tears everything down.
 */
package com.tech.downloader.exoplayer

import androidx.media.MediaBrowserServiceCompat
import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource

import app.analytics.EventReporter
import logging.AppLogger
import player.DeviceMusicSource
import player.DownloadMusicSource
import player.MusicNotificationManager
import app.download2.AppPrefs
import crash.CrashReporter

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@AndroidEntryPoint(MediaBrowserServiceCompat::class)
class MusicServices : Hilt_MusicServices() {
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    /**
     * 1 selects the downloaded-songs source (SWITCH_TO_RECORD) and 2 the device library
     * (SWITCH_TO_LIBRARY); refreshDataAdd only acts while this is 1.
     */
    private var currentPlayMode = 1
    /**
     * Set by the playback preparer's callback; while it is still null, preparePlayer starts at
     * index 0 whatever item it is asked to play.
     */
    private var currentPlayingSong: MediaMetadataCompat? = null
    /**
     * Makes onLoadChildren prepare the player only once, on the first load that has songs.
     */
    private var isPlayerInitialized = false
    /**
     * True after startForeground succeeds; cleared whenever the service leaves the foreground.
     */
    var isForegroundService = false
    /**
     * A SupervisorJob keeps one failing coroutine from cancelling the others; cancelling
     * serviceScope in onDestroy also cancels the preparer's child job.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    @Inject
    lateinit var dataSourceFactory: DataSource.Factory

    @Inject
    lateinit var exoplayer: SimpleExoPlayer

    @Inject
    lateinit var deviceMusicSource: DeviceMusicSource

    @Inject
    lateinit var downloadMusicSource: DownloadMusicSource

    @Inject
    lateinit var repoSharedPref: AppPrefs
    /**
     * Assigned in onCreate before anything reads it; the switch commands reassign it, but the
     * player keeps its old media source until preparePlayer runs again.
     */
    private lateinit var currentMusicSource: MusicPlayer

    /**
     * Read by MediaDescriptionAdapter by window index, so it has to track the order of the items
     * the player holds.
     */
    private var currentPlaylistItems = emptyList<MediaMetadataCompat>()
    private lateinit var musicNotificationManager: MusicNotificationManager
    private lateinit var musicPlayerEventListener: PlayerEventListener

    companion object {
        /**
         * Written only by the notification manager callback in onCreate, which copies
         * exoplayer.duration; other classes can only read it.
         */
        var curSongDuration = 0L
            private set
    }


    /**
     * Handles broadcasts registered for "download_finished"; an intent without the
     * "download_finished_uri" extra is ignored.
     */
    private val downloadCompletedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getStringExtra("download_finished_uri")?.let {
                refreshDataAdd(it)
            }
        }

    }

    /**
     * onLoadChildren answers with an empty list when this permission is missing.
     */
    private fun Context.canAddFilePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The media source always comes from currentMusicSource; songs only sets currentPlaylistItems,
     * and together with itemToPlay it picks the start index. For example, songs [a, b, c] with
     * itemToPlay b and a song already chosen seeks to index 1 at position. An exception is logged
     * and the player keeps its previous state.
     */
    private fun preparePlayer(
        songs: List<MediaMetadataCompat>, itemToPlay: MediaMetadataCompat?, playNow: Boolean,
        position: Long = 0,
    ) {

        AppLogger.instance.debug("TAG_MUSIC_PLAYER, preparePlayer, songs size: ${songs.size}, itemToPlay: $itemToPlay, playNow:$playNow")
        val currentSongIndex = if (currentPlayingSong == null) 0 else songs.indexOf(itemToPlay)
        // Assigned before the player gets the new source, so the queue navigator already reads the
        // new list when the timeline changes.
        this.currentPlaylistItems = songs
        try {
            val mediaSource = currentMusicSource.asMediaSource(dataSourceFactory)
            // resetPosition true clears the old position; the seekTo below then sets the index and
            // offset wanted.
            exoplayer.setMediaSource(mediaSource, true)
            exoplayer.prepare()
            exoplayer.seekTo(currentSongIndex, position)
            // With playNow false the player stays paused at the chosen position.
            exoplayer.playWhenReady = playNow

        } catch (e: Exception) {
            AppLogger.instance.error(e)
        }
    }

    /**
     * Reloads the downloaded songs, then, only in mode 1 and once the source is ready, refreshes
     * currentPlaylistItems and puts the new file at the head of the player queue. If the source
     * fails, controllers get an "UNKNOWN_ERROR" session event.
     */
    private fun refreshDataAdd(uri: String) {
        AppLogger.instance.info("refreshDataAdd uri:$uri")
        serviceScope.launch {
            downloadMusicSource.loadSongs()
            if (currentPlayMode != 1) return@launch
            currentMusicSource.whenReady {
                if (it) {
                    currentPlaylistItems = currentMusicSource.playlist
                    AppLogger.instance.info("COMMAND_REFRESH_ADD currentPlaylistItems size: ${currentPlaylistItems.size}")
                    // Inserting at index 0 shifts every existing item, including the one playing,
                    // one place down in the player.
                    exoplayer.addMediaItem(0, MediaItem.fromUri(Uri.parse(uri)))
                } else {
                    mediaSession.sendSessionEvent("UNKNOWN_ERROR", null)
                }
            }
        }
    }

    /**
     * Uses the app-local broadcast manager; onDestroy unregisters the same receiver.
     */
    private fun registerLocalBroadcastReceiver() {
        val intentFilter = IntentFilter("download_finished")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(downloadCompletedReceiver, intentFilter)
    }


    override fun onCreate() {
        super.onCreate()

        // This load runs on the main dispatcher after onCreate returns, so nothing later in
        // onCreate can count on the songs being loaded.
        serviceScope.launch {
            AppLogger.instance.info("MusicService init data")
            downloadMusicSource.loadSongs()
        }
        currentMusicSource = downloadMusicSource
        // The pending intent reopens the app's launch activity from the session UI; it stays null
        // if the package has no launch intent, and FLAG_IMMUTABLE is only passed where the
        // platform has it.
        val sessionIntent = packageManager?.getLaunchIntentForPackage(packageName)
        val sessionActivityPendingIntent = sessionIntent?.let {
            PendingIntent.getActivity(
                this,
                0,
                it,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
            )
        }

        mediaSession = MediaSessionCompat(this, "MUSIC_SERVICE_TAG").apply {
            setSessionActivity(sessionActivityPendingIntent)
            isActive = true
        }
        // Browser clients can only connect once the service has set its session token.
        sessionToken = mediaSession.sessionToken

        // The trailing lambda only refreshes curSongDuration from the player.
        musicNotificationManager =
            MusicNotificationManager(
                this,
                mediaSession.sessionToken,
                NotificationListener()
            ) {
                curSongDuration = exoplayer.duration
            }

        // Every preparation requested through the session plays at once and records the chosen
        // song first, so preparePlayer seeks to it.
        val musicPlaybackPreparer = MusicPlaybackPreparer { songToPlay ->
            currentPlayingSong = songToPlay
            preparePlayer(currentMusicSource.playlist, songToPlay, true)
        }

        // The preparer and queue navigator are set before setPlayer, so the connector has them
        // once it starts tracking the player.
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlaybackPreparer(musicPlaybackPreparer)
        val queueNavigator: MediaSessionConnector.QueueNavigator =
            MediaDescriptionAdapter()
        mediaSessionConnector.setQueueNavigator(queueNavigator)

        mediaSessionConnector.setPlayer(exoplayer)

        musicPlayerEventListener = PlayerEventListener()
        exoplayer.addListener(musicPlayerEventListener)

        musicNotificationManager.showNotification(exoplayer)
        // The repeat mode saved in preferences is restored, with repeat-all when none was saved.
        exoplayer.repeatMode = repoSharedPref.prefs.getInt("PLAYER_REPEAT_MODE", Player.REPEAT_MODE_ALL)
        registerLocalBroadcastReceiver()
    }


    /**
     * The session is made inactive before release; cancelling the scope stops any pending load or
     * refresh, and the listener is removed before the player is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppLogger.instance.debug("TAG_MUSIC_PLAYER, onDestroy")
        mediaSession.run {
            isActive = false
            release()
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadCompletedReceiver)
        serviceScope.cancel()
        exoplayer.removeListener(musicPlayerEventListener)
        exoplayer.release()
    }


    /**
     * Only callers from this same package get a root; any other package gets null, and its
     * connection is refused.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        AppLogger.instance.debug("TAG_MUSIC_PLAYER, onGetRoot, clientPackageName: $clientPackageName, clientUid: $clientUid, rootHints: $rootHints")
        return if (clientPackageName == packageName) {
            BrowserRoot("root_id", null)
        } else {
            null
        }
    }

    override fun onLoadChildren(
        parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>,
    ) {

        AppLogger.instance.info("TAG_MUSIC_PLAYER, onLoadChildren, parentId: $parentId, result: $result")
        // Only the single root id has children here.
        if (parentId != "root_id") return

        if (canAddFilePermission().not()) {
            AppLogger.instance.info("Has no storage permission.")
            result.sendResult(mutableListOf()) // return empty list
            return
        }

        // whenReady reports whether the callback already ran; when it did not, the result is
        // detached so the callback can send it later.
        val resultsSend = currentMusicSource.whenReady { isInitialized ->
            if (isInitialized) {
                try {
                    result.sendResult(currentMusicSource.asMediaItems().toMutableList())
                    // The first load with songs prepares the player paused on the first item, so a
                    // later play command has something to start.
                    if (!isPlayerInitialized && currentMusicSource.playlist.isNotEmpty()) {
                        preparePlayer(currentMusicSource.playlist, currentMusicSource.playlist[0], false)
                        isPlayerInitialized = true
                    }
                } catch (e: Exception) {
                    // On an exception the clients are told to reload the root.
                    notifyChildrenChanged(parentId)
                }


            } else {
                mediaSession.sendSessionEvent("UNKNOWN_ERROR", null)
                result.sendResult(null)
            }
        }
        if (resultsSend.not()) try {
            result.detach()
        } catch (ex: Exception) {
            AppLogger.instance.error(ex)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        AppLogger.instance.debug("TAG_MUSIC_PLAYER, onTaskRemoved: $rootIntent")
        exoplayer.stop()
    }

    private inner class MusicPlaybackPreparer(private val callback: (MediaMetadataCompat?) -> Unit) :
        MediaSessionConnector.PlaybackPreparer {
        /**
         * A child of the service's job, so onDestroy also cancels these coroutines.
         */
        private val serviceJob = SupervisorJob(this@MusicServices.serviceJob)
        private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
        /**
         * Returns false for every command, so the connector still offers it to other command
         * receivers.
         */
        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?,
        ): Boolean {
            AppLogger.instance.info("TAG_MUSIC_PLAYER,  onCommand, player: $player, command: $command, extras: $extras, cb: $cb")
            when (command) {
                "COMMAND_REFRESH_DATA_SOURCE" -> {
                    serviceScope.launch {
                        downloadMusicSource.loadSongs()
                    }
                }
                "REFRESH_REMOVE" -> {
                    serviceScope.launch {
                        val removedUri = extras?.getString("REFRESH_REMOVE_URI") ?: return@launch
                        AppLogger.instance.info("COMMAND_REFRESH_REMOVE removedUri:$removedUri, currentMusicSource:$currentMusicSource")
                        downloadMusicSource.loadSongs()
                        currentMusicSource.whenReady {
                            if (it) {
                                if (currentMusicSource.playlist.isNotEmpty()) {
                                    var currentIndex = player.currentMediaItemIndex
                                    currentMusicSource.playlist.forEachIndexed { i, it ->
                                        if (currentPlayingSong?.description?.mediaUri == it?.description?.mediaUri) {
                                            currentIndex = i
                                        }
                                    }
                                    val playlist = currentMusicSource.playlist
                                    preparePlayer(playlist,
                                        playlist[if (currentIndex < playlist.size) currentIndex else 0],
                                        player.isPlaying,
                                        if (currentPlayingSong?.description?.mediaUri.toString() == removedUri)
                                            0
                                        else player.currentPosition
                                    )
                                } else {
                                    // An empty playlist after removal stops the player.
                                    player.stop()
                                }
                            } else {
                                mediaSession.sendSessionEvent("UNKNOWN_ERROR", null)
                            }
                        }
                    }
                }
                "SWITCH_TO_RECORD" -> {
                    currentPlayMode = 1
                    currentMusicSource = downloadMusicSource
                }
                "SWITCH_TO_LIBRARY" -> {
                    currentPlayMode = 2
                    currentMusicSource = deviceMusicSource
                }
                "REFRESH_ADD" -> {
                    // 1 bản ghi mới đang add, push vào danh sách cần phát
                    AppLogger.instance.info("COMMAND_REFRESH_ADD currentMode: $currentMusicSource")

                    // Unlike refreshDataAdd, this path runs in either mode and takes the URI from
                    // the command's extras, after the reload.
                    serviceScope.launch {
                        downloadMusicSource.loadSongs()
                        val addedUri = extras?.getString("REFRESH_ADD_URI") ?: return@launch
                        currentMusicSource.whenReady {
                            if (it) {
                                currentPlaylistItems = currentMusicSource.playlist
                                AppLogger.instance.info("COMMAND_REFRESH_ADD currentPlaylistItems size: ${currentPlaylistItems.size}")
                                player.addMediaItem(0, MediaItem.fromUri(Uri.parse(addedUri)))

                            } else {
                                mediaSession.sendSessionEvent("UNKNOWN_ERROR", null)
                            }
                        }
                    }
                }
            }
            return false
        }

        /**
         * Advertises preparing by media id and playing by media id or URI to the session.
         */
        override fun getSupportedPrepareActions(): Long {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, getSupportedPrepareActions")
            return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_URI
        }

        /**
         * Only logs; onPrepareFromSearch and onPrepareFromUri below do the same.
         */
        override fun onPrepare(playWhenReady: Boolean) {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, onPrepare, playWhenReady: $playWhenReady")
        }

        /**
         * Looks up the song by media id once the source is ready; when no id matches, the callback
         * gets null, and preparePlayer then seeks with that null item.
         */
        override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, onPrepareFromMediaId, mediaId: $mediaId, playWhenReady: $playWhenReady, extra: $extras")
            currentMusicSource.whenReady {
                if (it) {
                    AppLogger.instance.info("media list size:${currentMusicSource.playlist.size}")
                    val itemToPlay = currentMusicSource.playlist.find {
                        it.description.mediaId == mediaId
                    }
                    callback(itemToPlay)
                } else {
                    mediaSession.sendSessionEvent("UNKNOWN_ERROR", null)
                }
            }
        }

        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, onPrepareFromSearch, query: $query, playWhenReady: $playWhenReady, extras: $extras")
        }

        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, onPrepareFromUri, uri: $uri, playWhenReady: $playWhenReady, extras: $extras")
        }
    }

    /**
     * Supplies queue descriptions to the session from currentPlaylistItems, indexed by the
     * player's window index.
     */
    private inner class MediaDescriptionAdapter :
        TimelineQueueNavigator(mediaSession) {
        override fun getMediaDescription(
            player: Player,
            windowIndex: Int,
        ): MediaDescriptionCompat {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, getMediaDescription, player: $player, windowIndex: $windowIndex, currentPlaylistItems :${currentPlaylistItems.size}")
            // clamp an out-of-range window index to the last playlist item
            var playListIndex = windowIndex
            // Example: with 3 items and window index 4, the index becomes 2. An empty list skips
            // the clamp and indexes with windowIndex unchanged.
            if (1 <= currentPlaylistItems.size && currentPlaylistItems.size <= windowIndex) playListIndex =
                currentPlaylistItems.size - 1
            return currentPlaylistItems[playListIndex].description
        }
    }

    /**
     * An ongoing notification starts and promotes the service only when it is not already in the
     * foreground; a cancelled notification takes it out of the foreground, removes the
     * notification and stops the service.
     */
    inner class NotificationListener : PlayerNotificationManager.NotificationListener {
        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean,
        ) {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, onNotificationPosted, notificationId: ${notificationId}, notification, $notification, ongoing: $ongoing")
            if (ongoing) {
                try {
                    if (!isForegroundService) {
                        // Starting the service first keeps it running after its clients unbind,
                        // then startForeground attaches the posted notification; any failure is
                        // logged and the flag stays false.
                        ContextCompat.startForegroundService(
                            applicationContext,
                            Intent(applicationContext, MusicServices::class.java)
                        )
                        startForeground(notificationId, notification)
                        isForegroundService = true
                    }
                } catch (ex: Exception) {
                    AppLogger.sink.error(ex)
                }
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, onNotificationCancelled, notificationId: $notificationId, dismissedByUser, $dismissedByUser")
            // Passing true also removes the notification before the service stops itself.
            stopForeground(true)
            isForegroundService = false
            stopSelf()
        }
    }

    /**
     * Turns player state changes and errors into foreground changes.
     */
    inner class PlayerEventListener : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, onPlayerStateChanged, playWhenReady: $playWhenReady, playbackState: $playbackState")
            when (playbackState) {
                // Buffering never changes the foreground state; only a ready but paused player
                // does.
                Player.STATE_BUFFERING, Player.STATE_READY -> {
                    if (playbackState == Player.STATE_READY && !playWhenReady) {
                        // Once playback is ready but paused, the service leaves the foreground
                        // while keeping the notification, so it can be dismissed; the next
                        // ongoing notification brings it back.
                        stopForeground(false)
                        isForegroundService = false
                    }
                }
            }
        }

        /**
         * A playback error is sent to the crash reporter and logged as an event with its error
         * code. The service then leaves the foreground and removes its notification, but the
         * player itself is not stopped.
         */
        override fun onPlayerError(error: PlaybackException) {
            AppLogger.instance.debug("TAG_MUSIC_PLAYER, onPlayerError, error: $error")

            CrashReporter.getInstance().recordException(Exception("onPlayerError, error: $error"))
            EventReporter.logEvent("error", mapOf("audio_error" to error.errorCode.toString()))

            this@MusicServices.stopForeground(true)
            isForegroundService = false
        }
    }
}
