/*
 * Keeps one app-wide link to the MusicServices media session. Construction starts connecting a
 * MediaBrowserCompat, and onConnected builds the MediaControllerCompat that the rest of the class
 * depends on. ControllerCallback turns session updates into LiveData posts for playback state,
 * metadata, shuffle mode and repeat mode, while connection outcomes and session errors are posted
 * as OneShotEvent-wrapped Resources. When new metadata arrives while playing or buffering, the
 * matching download record is marked played through the repository on the IO dispatcher. Until
 * onConnected has run, mediaController and transportControls are null and sendCommand returns
 * false.
 */
package player

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.downloader.toSong
import crash.CrashReporter
import app.download2.DownloadRecordRepository
import app.downloader.OneShotEvent
import app.downloader.Resource
import app.downloader.ResourceStatus
import logging.AppLogger
import com.tech.downloader.exoplayer.MusicServices
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MusicServiceConnection @Inject constructor(
    @ApplicationContext context: Context,
    private val repository: DownloadRecordRepository
) {
    //################################### ConnectionCallback  ####################################
    inner class BrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {
        /**
         * Runs after connect() succeeds; the session token read below is only available once the
         * browser is connected, so the controller cannot be built earlier.
         */
        override fun onConnected() {
            AppLogger.d("TAG_MUSIC_PLAYER, onConnected")
            val mMediaController = MediaControllerCompat(context, mediaBrowser.sessionToken)
            // The callback is registered before the controller is published, so session updates
            // already flow into the LiveData fields by the time other code can use mediaController
            // or transportControls.
            mMediaController.registerCallback(ControllerCallback())
            mediaController = mMediaController
            // postValue hands the value to the main thread; if several posts land before it runs,
            // observers see only the last one.
            connectionResult.postValue(
                OneShotEvent(
                    Resource(
                        status = ResourceStatus.SUCCESS,
                        data = true,
                        message = null
                    )
                )
            )
        }

        /**
         * Posts an error Resource whose data is false; mediaController stays null, so
         * transportControls stays null and sendCommand returns false because isConnected is false.
         */
        override fun onConnectionFailed() {
            AppLogger.d("TAG_MUSIC_PLAYER, onConnectionFailed")
            val error = Exception("onConnectionFailed, Couldn't connect to media browser")
            CrashReporter.getInstance().recordException(error)
            connectionResult.postValue(
                OneShotEvent(
                    Resource.error(
                        "Couldn't connect to media browser",
                        false
                    )
                )
            )
        }

        /**
         * Also reached from onSessionDestroyed; it posts the same error shape as a failed
         * connection but leaves mediaController as it is.
         */
        override fun onConnectionSuspended() {
            AppLogger.d("TAG_MUSIC_PLAYER, onConnectionSuspended")
            val error = Exception("onConnectionSuspended, The connection was suspended")
            CrashReporter.getInstance().recordException(error)
            connectionResult.postValue(
                OneShotEvent(
                    Resource.error(
                        "The connection was suspended",
                        false
                    )
                )
            )
        }
    }

    //################################### ControllerCallback ####################################
    inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            AppLogger.d("TAG_MUSIC_PLAYER, onMetadataChanged, data: ${metadata?.let { it.toSong() }}")
            // toSong runs outside the try below, so only the file and repository steps are
            // guarded.
            val data = metadata?.let { it.toSong() }

            if (data != null) {
                try {
                    // The media id is the absolute path of the played file
                    val mediaId = data.mediaId
                    // For a mediaId of /music/a.mp3, fileName becomes a.mp3 and path becomes
                    // /music; a bare name such as a.mp3 has no parent, so nothing is marked.
                    val file = File(mediaId)
                    val fileName: String = file.name
                    val path = file.parentFile

                    if (path != null) {
                        // The try covers launching the coroutine, not the repository call, which
                        // runs later on an IO thread.
                        GlobalScope.launch(Dispatchers.IO) {
                            // Reads the value already applied on the main thread; a PLAYING state
                            // still pending in postValue is not seen, so a track whose metadata
                            // arrives before its state change is not marked.
                            val value = playbackState.value
                            if (value != null && (value.state == PlaybackStateCompat.STATE_PLAYING || value.state == PlaybackStateCompat.STATE_BUFFERING)) {
                                repository.markDownloadRecordBePlayed(path.toString(), fileName)
                            }
                        }
                    }
                }catch (e: Exception) {
                    AppLogger.e(e)
                }
            }
            // Posted in every case, including null metadata or a failed path parse, so observers
            // always get the session's latest metadata.
            this@MusicServiceConnection.metadata.postValue(metadata)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            AppLogger.d("TAG_MUSIC_PLAYER, onPlaybackStateChanged, state: $state")
            this@MusicServiceConnection.playbackState.postValue(state)
        }

        /**
         * Treated as a lost connection that goes through onConnectionSuspended, which records an
         * exception and posts an error to connectionResultLive.
         */
        override fun onSessionDestroyed() {
            AppLogger.d("TAG_MUSIC_PLAYER, onSessionDestroyed")
            connectionCallback.onConnectionSuspended()
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
            AppLogger.d("TAG_MUSIC_PLAYER, onSessionEvent, event: $event, extras: $extras")

            // Only this event name yields a user-facing error on sessionErrorLive; any other event
            // is only logged.
            if (event == "UNKNOWN_ERROR") {
                sessionError.postValue(
                    OneShotEvent(
                        Resource.error(
                            "Couldn't connect to the server. Please check your internet connection.",
                            null
                        )
                    )
                )
            }
        }

        override fun onShuffleModeChanged(shuffleMode: Int) {
            super.onShuffleModeChanged(shuffleMode)
            AppLogger.d("TAG_MUSIC_PLAYER, MediaControllerCallback onShuffleModeChanged:$shuffleMode")
            // shuffleMode and repeatMode start with a posted 0, so reading their value returns
            // null until the main thread applies that post.
            this@MusicServiceConnection.shuffleMode.postValue(shuffleMode)
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            super.onRepeatModeChanged(repeatMode)
            AppLogger.d("TAG_MUSIC_PLAYER, MediaControllerCallback onRepeatModeChanged:$repeatMode")
            this@MusicServiceConnection.repeatMode.postValue(repeatMode)
        }
    }

    //############################### source and callback #######################################
    var mediaController: MediaControllerCompat? = null
    /**
     * Created in init before the browser, because the browser constructor takes it and
     * onSessionDestroyed calls back into it.
     */
    private val connectionCallback: BrowserConnectionCallback

    //############################### connectionResult ##########################################
    private val connectionResult: MutableLiveData<OneShotEvent<Resource<Boolean>>> = MutableLiveData()
    val connectionResultLive: LiveData<OneShotEvent<Resource<Boolean>>> = connectionResult

    //############################### Session error #############################################
    private val sessionError = MutableLiveData<OneShotEvent<Resource<Boolean>>>()
    val sessionErrorLive: LiveData<OneShotEvent<Resource<Boolean>>> = sessionError

    //############################### playbackState #############################################
    val playbackState: MutableLiveData<PlaybackStateCompat> = MutableLiveData()
    /**
     * The mutable playbackState above is public and is also read by onMetadataChanged to decide
     * whether to mark a record played.
     */
    val playbackStateLive: LiveData<PlaybackStateCompat> = playbackState

    //############################### metadata ##################################################
    private val metadata = MutableLiveData<MediaMetadataCompat>()
    val metadataLive: LiveData<MediaMetadataCompat> = metadata

    //############################### Shuffle mode ##############################################
    val shuffleMode = MutableLiveData<Int>().apply { postValue(0) }

    //################################ Repeat mode ##############################################
    val repeatMode = MutableLiveData<Int>().apply { postValue(0) }

    //############################### Media Browser #############################################
    val mediaBrowser: MediaBrowserCompat

    //############################### Utils #####################################################
    val transportControls
        get() = mediaController?.transportControls

    //################################### Init ####################################################
    init {
        // Initializing the event source and the callback to listen for connection status changes.
        this.connectionCallback = BrowserConnectionCallback(context = context)
        // Initializing a new instance of MediaBrowserCompat and connecting it to MusicService.
        mediaBrowser = MediaBrowserCompat(
            context,
            ComponentName(context, MusicServices::class.java),
            connectionCallback,
            null,
        )
        // connect() returns at once; success or failure arrives later through connectionCallback.
        mediaBrowser.connect()

    }

    //################################## CommandResultReceive #####################################
    fun sendCommand(command: String, parameters: Bundle?): Boolean {
        // Returns true whenever the browser reports a connection, whether or not mediaController
        // exists and whatever the service answers; that answer only reaches the log.
        AppLogger.i("sendCommand command:$command")
        var result = false
        if (mediaBrowser.isConnected) {
            // Handler() binds to the calling thread's Looper, so this must be called from a thread
            // that has one, such as the main thread.
            this.mediaController?.sendCommand(command, parameters,
                CommandResultReceiver({ resultCode, resultData ->
                    AppLogger.d("TAG_MUSIC_PLAYER, sendCommand, resultCode: $resultCode, resultData: $resultData")
                }, Handler()))
            result = true
        }
        return result
    }
}
