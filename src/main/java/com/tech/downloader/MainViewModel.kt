/*
 * Backs the main screen's player and download features in one Android ViewModel built by Hilt. At
 * construction it subscribes to the media browser's "root_id", turns each delivered child list
 * into Song objects published through mediaItems, reapplies the saved shuffle mode, mirrors the
 * connection's shuffle and repeat LiveData, and copies a share image out of the app's assets.
 * Playback calls go through the connection's transport controls, while shuffle mode, repeat mode
 * and a download reference id are stored in AppPrefs. File work runs in viewModelScope on the IO
 * dispatcher, and onCleared removes the observers and the subscription that init set up.
 */
package com.tech.downloader

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.vo.Song
import app.downloader.OneShotEvent
import app.downloader.Resource
import app.downloader.ResourceStatus
import dao.DownloadRecordDao
import app.util.DownloadUtilsKt.getQualitySuffix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import crash.CrashReporter
import logging.AppLogger
import player.MusicServiceConnection
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import app.util.DownloadUtilsKt.buildFileNameWithSuffix
import app.util.DownloadUtilsKt.getAppDownloadFolder
import app.util.DownloadUtilsKt.getPublicDownloadFolder
import app.util.DownloadUtilsKt.getShareImageFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The Application is kept by AndroidViewModel and serves as the Context for permission checks,
 * asset reading and the app download folder.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    application: Application,
    private val downloadRecordDao: DownloadRecordDao,
    private val repoSharedPref: AppPrefs,
    private val musicServiceConnection: MusicServiceConnection,
    firebaseRemoteConfigRepository: AdConfigRepository,
) : AndroidViewModel(application) {
    
    /**
     * Starts as LOADING from init and becomes SUCCESS whenever the root's children arrive; no code
     * here posts an error state.
     */
    private val _mediaItems = MutableLiveData<Resource<List<Song>>>()
    val mediaItems: LiveData<Resource<List<Song>>> = _mediaItems
    /**
     * Passed straight through from the connection, so the screen consumes the same one-shot events
     * the connection emits.
     */
    val isConnected: LiveData<OneShotEvent<Resource<Boolean>>> = musicServiceConnection.connectionResultLive
    val unknownError: LiveData<OneShotEvent<Resource<Boolean>>> = musicServiceConnection.sessionErrorLive

    val currentPlayingSong: LiveData<MediaMetadataCompat> = musicServiceConnection.metadataLive
    val playbackState: LiveData<PlaybackStateCompat> = musicServiceConnection.playbackStateLive

    /**
     * The index into this list drives changeShuffleMode: 0 means shuffle is off, 1 means shuffle
     * all, and -1 means any other mode or no controller.
     */
    private val shuffleModeChoices: List<Int> = listOf(PlaybackStateCompat.SHUFFLE_MODE_NONE, PlaybackStateCompat.SHUFFLE_MODE_ALL)

    private val _shuffleMode = MutableLiveData<Int>()
    val shuffleMode: LiveData<Int>
        get() = _shuffleMode

    private val _repeatMode = MutableLiveData<Int>()
    val repeatMode: LiveData<Int>
        get() = _repeatMode

    /**
     * postValue lets the connection deliver a value from any thread and simply forwards it into
     * this ViewModel's own LiveData.
     */
    private val shuffleModeObserver: Observer<Int> = Observer { _shuffleMode.postValue(it) }
    private val repeatModeObserver: Observer<Int> = Observer { _repeatMode.postValue(it) }

    private var contentObserver: ContentObserver? = null

    private var subscriptionCallback: MediaBrowserCompat.SubscriptionCallback? = null
    
    /**
     * Holds the last mode passed to playOrToggleSongWithPlayMode and starts at 1, so a first call
     * with any other mode counts as a change.
     */
    private var currentPlayMode = 1

    /**
     * Exposed directly from the repository; showMiniPlayer below is a plain flag with no logic in
     * this class.
     */
    val remoteConfigInited = firebaseRemoteConfigRepository.adFlag
    var showMiniPlayer = false

    init {
        // LOADING is posted before subscribing, so observers see a loading state until
        // onChildrenLoaded replaces it.
        _mediaItems.postValue(Resource(ResourceStatus.LOADING, null, null))
        val callback = object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
                super.onChildrenLoaded(parentId, children)
                // A null mediaId becomes an empty string, while the string templates turn a null
                // title, subtitle or URI into the text "null".
                val items = children.map {
                    Song(
                        it.mediaId ?: "",
                        "${it.description.title}",
                        "${it.description.subtitle}",
                        "${it.description.mediaUri}",
                        "${it.description.iconUri}"
                    )
                }
                _mediaItems.postValue(Resource(ResourceStatus.SUCCESS, items, null))

                // This runs on every onChildrenLoaded call, so the saved shuffle mode is reapplied
                // each time the root's children are delivered.
                try {
                    val currentPlayerShuffleMode = repoSharedPref.prefs.getInt("PLAYER_SHUFFLE_MODE", PlaybackStateCompat.SHUFFLE_MODE_NONE)
                    AppLogger.sink.info("init currentPlayerShuffleMode:$currentPlayerShuffleMode")
                    musicServiceConnection.transportControls?.setShuffleMode(currentPlayerShuffleMode)
                } catch (e: Exception) {
                    AppLogger.sink.error(e)
                }

            }
        }.also {
            // The callback is kept in subscriptionCallback because unsubscribe in onCleared needs
            // the same instance.
            AppLogger.sink.debug("TAG_MUSIC_PLAYER, subscribe, parentId: root_id, callback: $it")
            subscriptionCallback = it
            musicServiceConnection.mediaBrowser.subscribe("root_id", it)
        }

        // observeForever has no lifecycle owner, so these observers stay attached until onCleared
        // removes them.
        musicServiceConnection.shuffleMode.observeForever(shuffleModeObserver)
        musicServiceConnection.repeatMode.observeForever(repeatModeObserver)

        initShareImage()
    }

    /**
     * Each registration from init is undone here; without it the connection's LiveData and media
     * browser would keep referring to this cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        AppLogger.sink.info("MainViewModel onCleared")
        musicServiceConnection.shuffleMode.removeObserver(shuffleModeObserver)
        musicServiceConnection.repeatMode.removeObserver(repeatModeObserver)
        subscriptionCallback?.also {
            AppLogger.sink.debug("TAG_MUSIC_PLAYER, unsubscribe, parentId: root_id, callback: $it")
            musicServiceConnection.mediaBrowser.unsubscribe("root_id", it)
        }
    }

    /**
     * Restarts playback through playFromMediaId unless the player is already prepared with this
     * same song, in which case it only pauses or resumes.
     */
    fun playOrToggleSong(mediaItem: Song, toggle: Boolean = false) {
        // A missing playback state counts as not prepared, so the song is started from its media
        // id.
        val isPrepared = playbackState.value?.let {
            it.state == PlaybackStateCompat.STATE_BUFFERING ||
                it.state == PlaybackStateCompat.STATE_PLAYING ||
                it.state == PlaybackStateCompat.STATE_PAUSED
        } ?: false
        try {
            if (isPrepared && mediaItem.mediaId == currentPlayingSong.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
                playbackState.value?.let { playbackState ->
                    when {
                        // While playing or buffering, a tap pauses only when toggle is true;
                        // otherwise it does nothing, so selecting the current song does not
                        // restart it.
                        playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                            playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                            if (toggle) musicServiceConnection.transportControls?.pause() else Unit
                        // The infix and binds tighter than !=, so each test masks the actions
                        // bitmask first. For example, if ACTION_PLAY is in the allowed actions,
                        // play() is called; otherwise play() is called only when PLAY_PAUSE is
                        // allowed and the state is PAUSED.
                        playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L ||
                            (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                                playbackState.state == PlaybackStateCompat.STATE_PAUSED) ->
                            musicServiceConnection.transportControls?.play()
                        else -> Unit
                    }
                }
            } else {
                AppLogger.sink.info("playOrToggleSong, mediaID: ${mediaItem.mediaId}")
                musicServiceConnection.transportControls?.playFromMediaId(mediaItem.mediaId, null)
            }
        } catch (e: Exception) {
            // Failures are reported and logged but never rethrown to the caller.
            CrashReporter.getInstance().recordException(e)
            AppLogger.sink.error(e)
        }
    }

    /**
     * Same decision as playOrToggleSong, except that a changed play mode forces playFromMediaId
     * even for the song that is already loaded.
     */
    fun playOrToggleSongWithPlayMode(mediaItem: Song, currentPlayMode: Int, toggle: Boolean = false) {
        val isPrepared = playbackState.value?.let {
            it.state == PlaybackStateCompat.STATE_BUFFERING ||
                it.state == PlaybackStateCompat.STATE_PLAYING ||
                it.state == PlaybackStateCompat.STATE_PAUSED
        } ?: false
        // The comparison uses the stored mode before it is overwritten. For example, with the
        // stored mode 1, a call with 2 counts as a change, and a following call with 2 does not.
        val isPlayModeChanged = this.currentPlayMode != currentPlayMode
        this.currentPlayMode = currentPlayMode
        AppLogger.sink.info("isPlayModeChanged:$isPlayModeChanged")
        try {
            if (isPrepared && mediaItem.mediaId == currentPlayingSong.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) && !isPlayModeChanged) {
                playbackState.value?.let { playbackState ->
                    when {
                        playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                            playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                            if (toggle) musicServiceConnection.transportControls?.pause() else Unit
                        playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L ||
                            (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                                playbackState.state == PlaybackStateCompat.STATE_PAUSED) ->
                            musicServiceConnection.transportControls?.play()
                        else -> Unit
                    }
                }
            } else {
                AppLogger.sink.info("playOrToggleSongWithPlayMode, mediaID: ${mediaItem.mediaId}")
                musicServiceConnection.transportControls?.playFromMediaId(mediaItem.mediaId, null)
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            AppLogger.sink.error(e)
        }
    }

    fun skipToNextSong() {
        musicServiceConnection.transportControls?.skipToNext()
    }

    fun skipToPreviousSong() {
        musicServiceConnection.transportControls?.skipToPrevious()
    }

    fun seekTo(position: Long) {
        musicServiceConnection.transportControls?.seekTo(position)
    }

    fun pauseSong() {
        musicServiceConnection.transportControls?.pause()
    }

    fun resumeSong() {
        musicServiceConnection.transportControls?.play()
    }

    private fun getContext(): Context {
        return getApplication<Application>()
    }

    private fun canAddFilePermission(context: Context): Boolean {
        val writePermissionCheck = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        return writePermissionCheck == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Re-checks the runtime permission on every read instead of caching the result.
     */
    val canAddFile: Boolean
        get() {
            return canAddFilePermission(getApplication<Application>())
        }

    /**
     * Returns -1 when no id has been stored.
     */
    val updateDownloadReferenceId: Long
        get() {
            return repoSharedPref.prefs.getLong("DOWNLOAD_UPDATE_REFERENCE_ID", -1L)
        }

    fun saveDownloadManagerReferenceId(referenceId: Long) {
        // edit(true) writes with commit(), so the value is on disk before this method returns.
        repoSharedPref.prefs.edit(true) { putLong("DOWNLOAD_UPDATE_REFERENCE_ID", referenceId) }
    }

    fun clearUpdateDownloadReferenceId() {
        // Passes -1, which matches the default the getter returns when no id is stored.
        repoSharedPref.setDownloadUpdateReferenceId(-1L)
    }

    /**
     * Toggles between the two entries of shuffleModeChoices: off goes to ALL, ALL goes to off, and
     * an unknown mode or a null controller goes to ALL.
     */
    fun changeShuffleMode() {
        val mPlayMode = shuffleModeChoices.indexOf(musicServiceConnection.mediaController?.shuffleMode)
        val targetPlayMode =  when {
            mPlayMode == 0 -> PlaybackStateCompat.SHUFFLE_MODE_ALL
            mPlayMode == 1 -> PlaybackStateCompat.SHUFFLE_MODE_NONE
            else -> PlaybackStateCompat.SHUFFLE_MODE_ALL
        }
        // The preference is written before the controls are called, so the choice is saved even if
        // setShuffleMode throws; init reapplies it on the next children load.
        repoSharedPref.prefs.edit(true) { putInt("PLAYER_SHUFFLE_MODE", targetPlayMode) }
        try {
            musicServiceConnection.transportControls?.setShuffleMode(targetPlayMode)
        } catch (e: Exception) {
            AppLogger.sink.error(e)
        }
    }

    /**
     * Cycles ALL to ONE and ONE to ALL; NONE, any other mode or a null controller gives ALL, so
     * this method never selects NONE.
     */
    fun changeRepeatMode() {
        val mPlayMode = musicServiceConnection.mediaController?.repeatMode
        AppLogger.sink.info("nowRepeatMode:$mPlayMode")
        val targetPlayMode =  when {
            mPlayMode == PlaybackStateCompat.REPEAT_MODE_ALL -> PlaybackStateCompat.REPEAT_MODE_ONE
            mPlayMode == PlaybackStateCompat.REPEAT_MODE_ONE -> PlaybackStateCompat.REPEAT_MODE_ALL
            else -> PlaybackStateCompat.REPEAT_MODE_ALL
        }
        AppLogger.sink.info("targetRepeatMode:$targetPlayMode")
        repoSharedPref.prefs.edit(true) { putInt("PLAYER_REPEAT_MODE", targetPlayMode) }
        try {
            musicServiceConnection.transportControls?.setRepeatMode(targetPlayMode)
        } catch (e: Exception) {
            AppLogger.sink.error(e)
        }
    }

    /**
     * Returns whatever records the DAO finds for this url; an empty list means none. It must be
     * called from a coroutine.
     */
    suspend fun checkModUrlIsExist(url: String): List<DownloadRecord> {
        return downloadRecordDao.getRecordByUrl(url)
    }

    fun refreshMusicData() {
        // The command carries no parameters, so the bundle is null.
        val parameters: Bundle? = null
        AppLogger.sink.info("refreshMusicData")
        musicServiceConnection.sendCommand("COMMAND_REFRESH_DATA_SOURCE", parameters)
    }

    fun refreshMusicPlaylist(uri: String) {
        AppLogger.sink.info("refreshMusicPlaylist:$uri")
        musicServiceConnection.sendCommand("REFRESH_ADD", bundleOf(
            "REFRESH_ADD_URI" to uri
        ))
    }

    /**
     * Runs from init; it returns early without write permission and copies the asset only when the
     * target file does not exist yet.
     */
    fun initShareImage() {
        if (!canAddFile) return
        viewModelScope.launch(Dispatchers.IO) {
            val playerShareImagePath = getShareImageFile()
            AppLogger.sink.info("initShareImage playerShareImagePath: ${playerShareImagePath.absolutePath}")
            if (!playerShareImagePath.exists()) {
                var input: InputStream? = null
                var fos: FileOutputStream? = null
                try {
                    input = getContext().assets.open("app_share_ad_image.png")
                    playerShareImagePath.createNewFile()
                    // The IOException jumps to the catch block, which logs it and deletes the
                    // file. Nothing reaches the caller.
                    if (!playerShareImagePath.isFile || !playerShareImagePath.canWrite()) {
                        throw IOException()
                    }
                    fos = FileOutputStream(playerShareImagePath)
                    // 写入输出流中
                    val temp = ByteArray(2048)
                    var read: Int

                    // Writes only the count returned by each read. For example, a 4596-byte asset
                    // is written as 2048, 2048 and then 500 bytes.
                    while (input.read(temp).also { read = it } != -1) {
                        fos.write(temp, 0, read)
                    }
                } catch (e: Exception) {
                    AppLogger.sink.info("writeAssetFileToSD e:$e")
                    e.printStackTrace()
                    // The partial file is removed so that the exists() check does not skip the
                    // copy on a later call.
                    playerShareImagePath.delete()
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input does
                    // not leave the output open.
                    try {
                        input?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    try {
                        fos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Scans every record on the IO dispatcher and deletes a record only when its file is missing
     * from both the public and the app download folders.
     */
    fun detectAndRemoveNonExistentDownloadRecord() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = downloadRecordDao.getAllRecords()
            list.forEach {
                // Both paths use the same file name, built from the title, the file extension and
                // the record's quality suffix.
                val destFile = File(getPublicDownloadFolder(), "${buildFileNameWithSuffix(it.title, it.fileExtension, getQualitySuffix(it))}")
                val destAppFile = File(getAppDownloadFolder(getContext()), "${buildFileNameWithSuffix(it.title, it.fileExtension, getQualitySuffix(it))}")
                if (!destFile.exists() && !destAppFile.exists()) {
                    AppLogger.sink.info("File is not exist, remove record, path: ${destFile.absolutePath}")
                    // The record is identified by url, formatId, videoHeightSize and abr together,
                    // so other formats of the same url are kept.
                    downloadRecordDao.delete(it.url, it.formatId, it.videoHeightSize, it.abr)
                }
            }
        }
    }
}
