/*
 * Full-screen player for downloaded files. It loads the playable download records once per start
 * and keeps those whose file is on disk. It turns them into FileProvider media items and hands
 * them to an ExoPlayer bound to the player view. The start item, position and autoplay flag live
 * in three fields: they are filled from saved state or the launching intent, copied back from the
 * player before every release, and saved with the instance state. Control presses send click
 * events, and next or previous may show an interstitial ad whose close resumes playback. Moving to
 * an item marks its record played through the download view model.
 */
package com.tech.downloader.ui.videoplayer

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton

import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy

import ads.AdEventListener
import ads.FilePlayAdHelper

import app.analytics.EventReporter

import com.applovin.sdk.R as CCR
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.util.Util
import com.tech.downloader.databinding.ActivityVideoPlayerBinding
import com.tech.downloader.ui.download.DownloadViewModel
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.ytmp3.R

import logging.AppLogger
import crash.CrashReporter

import analytics.AnalyticsProvider
import app.download.AnalyticsHelper
import app.download.DualAnalytics
import config.AnalyticsConfig

import app.downloader.hideSystemUi

import app.downloader.shareFile

import tracking.EventLogger

import app.util.DownloadUtilsKt.findDownloadedFile

import java.io.File

import org.json.JSONObject

/**
 * Plays every playable download as one playlist. The player is built in onStart and freed in
 * onStop when Util.SDK_INT > 23, otherwise in onResume and onPause. Keep the two pairs mirrored so each
 * start has one release.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    /**
     * Keys for intent extras and saved state; the three KEY_ values are written in
     * onSaveInstanceState and read back in onCreate.
     */
    companion object {

        private val ARGS_RECORD = "args_record"
        private val ARGS_FILE_NAME = "args_file_name"

        private val KEY_AUTO_PLAY = "key_auto_play"

        private val KEY_ITEM_INDEX = "key_item_index"

        private val KEY_POSITION = "key_position"

        /**
         * A null file name leaves no start item, so the playlist starts at its first item; the
         * bottom_up enter animation pairs with the bottom_down exit in finish.
         */
        fun start(activity: Activity, fileName: String?) {
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra(ARGS_FILE_NAME, fileName)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.bottom_up, 0)
        }
    }

    /**
     * Null before the first start and after every release; initPlayer builds a new one only while
     * it is null.
     */
    var player: ExoPlayer? = null

    private lateinit var binding: ActivityVideoPlayerBinding
    /**
     * An index of -1 means no start item is chosen. That lets initDataSource fill it from the
     * intent and makes initPlayer skip the seek.
     */
    private var startAutoPlay = false
    private var startItemIndex = 0
    private var startPosition: Long = 0
    /**
     * Filled by createMediaItems and cleared on release; its order matches the filtered record
     * list, so startItemIndex points into both.
     */
    private val mediaItems: MutableList<MediaItem> = ArrayList()

    /**
     * Both view models are kept in this activity's store and built by its default factory and
     * creation extras, so they outlive configuration changes of this activity.
     */
    private val viewModel: VideoPlayerViewModel by ViewModelLazy(
        VideoPlayerViewModel::class,
        ViewModelStoreGetter(this),
        DefaultFactoryGetter(this),
        { defaultViewModelCreationExtras }
    )
    private val downloadViewModel: DownloadViewModel by ViewModelLazy(
        DownloadViewModel::class,
        DownloadStoreGetter(this),
        DownloadFactoryGetter(this),
        { defaultViewModelCreationExtras }
    )

    /**
     * Injected before onCreate; initAD reads it.
     */
    @Inject
    lateinit var playerClickFileAdHelper: FilePlayAdHelper

    /**
     * Plays the bottom_down exit animation on every finish, including the one from the close
     * button.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(0, R.anim.bottom_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventName = "video_scene_show"
        val params = mapOf("video_show" to "video_scene")
        EventLogger.logEvent(eventName, params)
        // The same event and params go to EventLogger, into the AnalyticsHelper bundle and into a
        // JSON copy, and both copies then reach DualAnalytics; onPlayerError repeats this pattern.
        val bundle = AnalyticsHelper.logEvent(EventReporter.context, eventName, params)
        val json = JSONObject()
        for ((key, value) in params) {
            bundle.putString(key, value)
            json.put(key, value)
        }
        DualAnalytics.trackEvent(AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker, eventName, bundle, eventName, json)
        AppLogger.log("[VDReportItem] [Event:$eventName], [Params: $params]")

        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The ad listener is in place before any control can reach showInterstitialAd.
        initAD()

        binding.buttonClose.setOnClickListener {
            EventReporter.reportVideoClick("back")

            finish()
        }

        binding.viewPlayer.requestFocus()
        // Toggles between sensor landscape and sensor portrait; any other requested orientation,
        // including the one at launch, switches to landscape first.
        binding.viewPlayer.findViewById<ImageButton>(R.id.exo_rotate).setOnClickListener {
            this.requestedOrientation =
                if (this.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        // Shows and hides the close, title and share overlays together with the player's
        // controller.
        binding.viewPlayer.setControllerVisibilityListener { visibility ->
            binding.buttonClose.visibility = visibility
            binding.textTitle.visibility = visibility
            binding.buttonShare.visibility = visibility
        }
        // Setting these listeners replaces the controller's own click handling for play, pause,
        // next and previous, so each handler performs the player action itself before reporting.
        binding.viewPlayer.findViewById<View>(CCR.id.exo_play).setOnClickListener {
            binding.viewPlayer.player?.play()

            EventReporter.reportVideoClick("go_on")
        }
        binding.viewPlayer.findViewById<View>(CCR.id.exo_pause).setOnClickListener {
            binding.viewPlayer.player?.pause()

            EventReporter.reportVideoClick("stop")
        }
        binding.viewPlayer.findViewById<View>(CCR.id.exo_next).setOnClickListener {
            // The seek runs before the ad check, so the item changes whether or not an ad is
            // shown.
            binding.viewPlayer.player?.seekToNext()
            showInterstitialAd()
            EventReporter.reportVideoClick("next")
        }
        binding.viewPlayer.findViewById<View>(CCR.id.exo_prev).setOnClickListener {
            binding.viewPlayer.player?.seekToPrevious()
            showInterstitialAd()
            EventReporter.reportVideoClick("last")
        }

        // Returning false lets the time bar still handle the touch; only the finger lift is
        // reported, so a drag gives one event.
        binding.viewPlayer.findViewById<DefaultTimeBar>(CCR.id.exo_progress).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                EventReporter.reportVideoClick("progress_bar")
            }
            return@setOnTouchListener false
        }

        binding.buttonShare.setOnClickListener {
            EventReporter.reportVideoClick("share")
            // Does nothing when there is no current item. The media id is the absolute file path
            // set in createMediaItems, so it is shared as a path.
            val curMediaItem = player?.currentMediaItem ?: return@setOnClickListener
            AppLogger.log("player mediaId:" + curMediaItem.mediaId)
            shareFile(this, curMediaItem.mediaId)
        }

        // A restored index wins over the intent extras, because initDataSource only looks them up
        // while startItemIndex is -1; the defaults for missing keys match clearStartPosition.
        if (savedInstanceState != null) {
            startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY, true)
            startItemIndex = savedInstanceState.getInt(KEY_ITEM_INDEX, -1)
            startPosition = savedInstanceState.getLong(KEY_POSITION, -9223372036854775807L)
        } else {
            // A fresh launch autoplays with no start item.
            clearStartPosition()
        }

        // Lets content draw under the system bars, which hideSystemBars then hides.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        hideSystemBars()
    }

    private fun initAD() {
        // Each callback reports its own code. An impression is counted with recordDisplay, and a
        // close resumes paused playback and loads the next ad so one can be ready for a later
        // press.
        playerClickFileAdHelper.listener = object : AdEventListener {
            override fun onAdLoaded() {
                AppLogger.log("onAdLoaded")
                EventReporter.reportClickFilesInterAd("1", "")
            }

            override fun onAdLoadFail(errorMsg: String) {
                AppLogger.log("onAdLoadFail errorMsg:$errorMsg")
                EventReporter.reportClickFilesInterAd("2", errorMsg)
            }

            override fun onAdImpression() {
                EventReporter.reportClickFilesInterAd("4", "")
                playerClickFileAdHelper.recordDisplay()
            }

            override fun onAdClicked() {
                AppLogger.log("onAdClicked")
                EventReporter.reportClickFilesInterAd("3", "")
            }

            override fun onAdClosed() {
                AppLogger.log("onAdClosed")
                val player = this@VideoPlayerActivity.player
                // Nothing changes when the player is already released or already playing.
                if (player != null && !player.isPlaying) {
                    player.playWhenReady = true
                }
                EventReporter.reportClickFilesInterAd("5", "")
                playerClickFileAdHelper.loadAd()
            }

            override fun onAdShowFail(errorMsg: String) {
                AppLogger.log("onAdShowFail errorMsg:$errorMsg")
                EventReporter.reportClickFilesInterAd("6", errorMsg)
            }
        }

        // The listener is attached before configure and the first loadAd, so the result of that
        // first load reaches it.
        playerClickFileAdHelper.configure(this)

        playerClickFileAdHelper.loadAd()
    }

    public override fun onStart() {
        super.onStart()
        // A GL surface, when the view uses one, is resumed together with building the player, so
        // rendering restarts with it.
        if (Util.SDK_INT > 23) {
            initDataSource()
            val surfaceView = binding.viewPlayer.videoSurfaceView
            if (surfaceView is GLSurfaceView) {
                surfaceView.onResume()
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            initDataSource()
            val surfaceView = binding.viewPlayer.videoSurfaceView
            if (surfaceView is GLSurfaceView) {
                surfaceView.onResume()
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // The surface is paused before the player is released, mirroring onResume.
        if (Util.SDK_INT <= 23) {
            val surfaceView = binding.viewPlayer.videoSurfaceView
            if (surfaceView is GLSurfaceView) {
                surfaceView.onPause()
            }
            releasePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            val surfaceView = binding.viewPlayer.videoSurfaceView
            if (surfaceView is GLSurfaceView) {
                surfaceView.onPause()
            }
            releasePlayer()
        }
    }

    /**
     * Drops the current player and start state and swaps in the new intent, so the next
     * initDataSource reads the new extras instead of the old ones.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        releasePlayer()
        clearStartPosition()
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the live player state into the fields first, so a player still running here is
        // not saved with stale values.
        updateStartPosition()
        outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay)
        outState.putInt(KEY_ITEM_INDEX, startItemIndex)
        outState.putLong(KEY_POSITION, startPosition)
    }

    private fun clearStartPosition() {
        startAutoPlay = true
        startItemIndex = -1
        startPosition = -9223372036854775807L
    }

    private fun initDataSource() {
        // Called on each start. The observer handles only the first list it receives and then
        // removes itself, so later record changes, such as a record being marked played, do not
        // rebuild the playlist.
        viewModel.allPlayableVideoRecord.observe(this, object : Observer<List<DownloadRecord>> {
            override fun onChanged(records: List<DownloadRecord>) {
                // Only records whose file exists become media items (createMediaItems), so the
                // start index is looked up in that same list.
                val playableRecords = records.filter { findDownloadedFile(this@VideoPlayerActivity, it).exists() }
                val record = intent.getParcelableExtra<DownloadRecord>(ARGS_RECORD)
                if (record != null && startItemIndex == -1) {
                    // Matched by the table's key: the stored row has been marked played since the
                    // tap, so the whole record no longer equals it. -1 when the record is absent,
                    // which initPlayer treats as no start position.
                    startItemIndex = playableRecords.indexOfFirst {
                        it.url == record.url && it.formatId == record.formatId &&
                            it.videoHeightSize == record.videoHeightSize && it.abr == record.abr
                    }
                } else if (startItemIndex == -1) {
                    // Picks the item whose downloaded file has this name; with duplicate names the
                    // last match wins, and no match leaves -1.
                    intent.getStringExtra(ARGS_FILE_NAME)?.let {
                        for ((index, element) in playableRecords.withIndex()) {
                            val file = findDownloadedFile(this@VideoPlayerActivity, element)
                            if (file.name == it) {
                                startItemIndex = index
                            }
                        }
                    }
                }
                // Passes the same filtered list, so any index found above refers to the order that
                // createMediaItems produces.
                this@VideoPlayerActivity.initPlayer(playableRecords)
                viewModel.allPlayableVideoRecord.removeObserver(this)
            }
        })
    }

    /**
     * Returns false and builds no player when no listed file exists, leaving the view empty until
     * the next start.
     */
    private fun initPlayer(records: List<DownloadRecord>): Boolean {
        // Read before building, since both the seek and the reset flag of setMediaItems depend on
        // it.
        val haveStartPosition = startItemIndex != -1
        if (player == null) {
            createMediaItems(records)

            if (mediaItems.isEmpty()) {
                return false
            }

            val exoPlayer = ExoPlayer.Builder(this)
                .setMediaSourceFactory(DefaultMediaSourceFactory(this))
                .setTrackSelector(DefaultTrackSelector(this))
                .build()
            player = exoPlayer
            exoPlayer.trackSelectionParameters = DefaultTrackSelector.Parameters.Builder(this).build()
            // Passing true lets the player manage audio focus.
            player!!.setAudioAttributes(AudioAttributes.DEFAULT, true)
            // True on a fresh launch, otherwise the flag copied from the last player.
            player!!.setPlayWhenReady(startAutoPlay)
            binding.viewPlayer.setPlayer(player)
        }
        // The seek comes before setMediaItems, which is then told not to reset. For example, a
        // restored index 2 at 15000 ms gives seekTo(2, 15000), and playback resumes on item 2 at
        // 15 s. Without a start position the reset puts playback on item 0. Seek errors are only
        // logged.
        if (haveStartPosition) {
            try {
                player?.seekTo(startItemIndex, startPosition)
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }

        this.player ?: return false

        player!!.setRepeatMode(2)
        player!!.addListener(object : Player.Listener {
            // Marks the newly current file as played. The path and name are split from the
            // absolute path stored as the item's media id. A failure here is ignored so
            // playback goes on.
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                if (mediaItem == null) {
                    return
                }
                try {
                    val file = File(mediaItem.mediaId)
                    val path = file.parentFile?.toString() ?: ""
                    val name = file.name
                    downloadViewModel.markDownloadRecordBePlayed(path, name)
                } catch (e: Exception) {
                    // 标记失败不影响播放
                }
            }

            // The title comes from the metadata built in createMediaItems; a null title clears the
            // text.
            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
                binding.textTitle.text = mediaMetadata.title ?: ""
            }

            // Errors are only logged and reported with their numeric code; the player is neither
            // retried nor released here.
            override fun onPlayerError(error: PlaybackException) {
                val log = "VideoPlayerActivity Err Log: $error"
                CrashReporter.getInstance().log(log)
                val eventName = "error"
                val videoError = error.errorCode.toString()
                val params = mapOf("video_error" to videoError)
                EventLogger.logEvent(eventName, params)
                val bundle = AnalyticsHelper.logEvent(EventReporter.context, eventName, params)
                val json = JSONObject()
                for ((key, value) in params) {
                    bundle.putString(key, value)
                    json.put(key, value)
                }
                DualAnalytics.trackEvent(AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker, eventName, bundle, eventName, json)
                AppLogger.log("[VDReportItem] [Event:$eventName], [Params: $params]")
            }
        })
        player!!.setMediaItems(mediaItems, !haveStartPosition)
        // Loads the items; playback begins by itself only if playWhenReady was set.
        player!!.prepare()

        return true
    }

    /**
     * Saves state first, because the fields are read from the live player. The view is detached
     * and the items cleared, so the next initPlayer rebuilds everything from fresh records.
     */
    private fun releasePlayer() {
        updateStartPosition()
        player?.release()
        player = null
        binding.viewPlayer.setPlayer(null)
        mediaItems.clear()
    }

    private fun updateStartPosition() {
        // Does nothing without a player, so a call after release keeps the saved values; a
        // negative position is stored as 0.
        player?.let {
            startAutoPlay = it.playWhenReady
            startItemIndex = it.currentMediaItemIndex
            startPosition = Math.max(0L, it.contentPosition)
        }
    }

    private fun createMediaItems(list: List<DownloadRecord>) {
        // Rebuilds the list from scratch in record order.
        mediaItems.clear()
        for (record in list) {
            val file = findDownloadedFile(this, record)
            // Missing files are skipped; initDataSource has already left them out of the list.
            if (!file.exists()) {
                continue
            }
            // The authority is the package name plus .fileprovider; FileProvider throws
            // IllegalArgumentException for a file outside the paths configured for that provider.
            val uri = FileProvider.getUriForFile(
                this,
                this.packageName + ".fileprovider",
                file
            )

            val metadata = MediaMetadata.Builder().setTitle(record.title ?: "").build()
            // The absolute path is the media id because the share button and onMediaItemTransition
            // turn it back into a file.
            val mediaItem = MediaItem.Builder()
                .setMediaId(file.absolutePath)
                .setUri(uri)
                .setMediaMetadata(metadata)
                .build()

            mediaItems.add(mediaItem)
        }
    }

    private fun hideSystemBars() {
        // 系统栏显示出来后，3 秒后再次隐藏
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {

                Handler(Looper.getMainLooper()).postDelayed({ hideSystemUi(this) }, 3000)
            }
        }
        // Hides the bars once now; the listener handles every later reveal, and each reveal posts
        // its own delayed hide.
        hideSystemUi(this)
    }

    private fun showInterstitialAd() {
        val log = AppLogger
        log.log("showInterstitialAd")

        // Every press reaches recordClick before the condition check, even when no ad is shown.
        // When an ad is due but not ready, the press only starts a load and shows nothing.
        playerClickFileAdHelper.recordClick()
        if (!playerClickFileAdHelper.shouldShowAd()) {
            log.log("Don't match ad condition, return")
            return
        }

        if (playerClickFileAdHelper.isAdReady()) {
            playerClickFileAdHelper.show()
        } else {
            playerClickFileAdHelper.loadAd()
        }
    }
}
