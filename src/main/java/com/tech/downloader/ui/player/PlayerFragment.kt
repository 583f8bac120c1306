/*
 * Drives a full-screen player dialog that mirrors the shared playback session and sends the user's
 * controls back to it. LiveData from the activity-scoped MainViewModel and the fragment-scoped
 * PlayerViewModel feed the title, cover, blurred background, play/pause icon, seekbar, time labels
 * and shuffle/repeat icons. Taps on the controls call MainViewModel and report a click event.
 * Skipping may also show an interstitial ad, which pauses playback while it is on screen and
 * resumes it when closed. Everything that touches the view binding runs only between onCreateView
 * and onDestroyView.
 */
package com.tech.downloader.ui.player

import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import ads.AdEventListener
import ads.DefaultFilePlayAdHelper

import analytics.AnalyticsProvider

import com.tech.downloader.MainViewModel
import com.tech.downloader.databinding.FragmentPlayerBinding
import com.tech.downloader.vo.Song
import com.tech.downloader.ytmp3.R

import app.download.AnalyticsHelper
import app.download.DualAnalytics
import com.tech.downloader.GlideApp
import com.bumptech.glide.request.RequestOptions

import config.AnalyticsConfig

import dagger.hilt.android.AndroidEntryPoint

import app.download2.AdConfigRepository
import app.download2.AppPrefs

import tracking.EventLogger

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import jp.wasabeef.glide.transformations.BlurTransformation

import logging.AppLogger

import app.downloader.toSong

import org.json.JSONObject

import app.analytics.EventReporter

import app.downloader.Resource
import app.downloader.ResourceStatus
import app.downloader.loadThumbnail
import app.downloader.setThrottledClickListener
import app.downloader.shareFile
import app.downloader.toThumbnailUrl

@AndroidEntryPoint(DialogFragment::class)
class PlayerFragment : Hilt_PlayerFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws, so only view-lifecycle code may use it.
     */
    private var _binding: FragmentPlayerBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var pref: AppPrefs

    @Inject
    lateinit var playerClickFileAdHelper: DefaultFilePlayAdHelper

    @Inject
    lateinit var remoteConfigRepository: AdConfigRepository

    /**
     * Fragment-scoped, giving playback state, position and duration; mainViewModel is shared with
     * the activity, so changes such as showMiniPlayer outlive this dialog.
     */
    private val playerViewModel: PlayerViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Comes from session metadata, or from the first loaded song until metadata arrives; share and
     * play/pause do nothing while it is null.
     */
    private var currentPlayingSong: Song? = null
    /**
     * Last state received, read to pick the play/pause icon, the click event name and the playing
     * snapshot taken before an ad is shown.
     */
    private var playbackState: PlaybackStateCompat? = null
    /**
     * False while the user drags the seekbar, so position updates don't move the thumb under the
     * finger.
     */
    private var shouldUpdateSeekbar = true

    /**
     * The listener is attached before configure and loadAd so that the first load callbacks are
     * caught. Each callback reports its own fixed code plus the error text where there is one.
     */
    private fun initAD() {
        playerClickFileAdHelper.listener = object : AdEventListener {
            override fun onAdLoaded() {
                AppLogger.debug("onAdLoaded")
                EventReporter.reportClickFilesInterAd("1", "")
            }

            override fun onAdLoadFail(errorMsg: String) {
                AppLogger.debug("onAdLoadFail errorMsg:" + errorMsg)
                EventReporter.reportClickFilesInterAd("2", errorMsg)
            }

            override fun onAdClicked() {
                AppLogger.debug("onAdClicked")
                EventReporter.reportClickFilesInterAd("3", "")
            }

            // songIsPlaying was captured just before show(), so playback is paused only if it was
            // running when the ad appeared.
            override fun onAdImpression() {
                EventReporter.reportClickFilesInterAd("4", "")
                playerClickFileAdHelper.recordDisplay()
                if (songIsPlaying) {
                    mainViewModel.pauseSong()
                }
            }

            // Resumes only what the impression paused, then starts loading the next ad so a later
            // skip can find one ready.
            override fun onAdClosed() {
                AppLogger.debug("onAdClosed")
                EventReporter.reportClickFilesInterAd("5", "")
                if (songIsPlaying) {
                    mainViewModel.resumeSong()
                }

                playerClickFileAdHelper.loadAd()
            }

            override fun onAdShowFail(errorMsg: String) {
                AppLogger.debug("onAdShowFail errorMsg:" + errorMsg)
                EventReporter.reportClickFilesInterAd("6", errorMsg)
            }
        }
        playerClickFileAdHelper.configure(requireActivity())
        playerClickFileAdHelper.loadAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate rather than later.
        setStyle(STYLE_NORMAL, R.style.FullScreenWhiteDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Snapshot of playing or buffering, taken in showInterstitialAd; it stays false until an ad is
     * shown, so ad callbacks before that neither pause nor resume.
     */
    private var songIsPlaying = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply dialog animation
        dialog?.window?.setWindowAnimations(R.style.PlayerDialogAnimation)

        // The ad listener is set up before the observers start pushing state into the view.
        initAD()
        subscribeToObservers()

        binding.imageArrowDown.setOnClickListener { onArrowDownClicked(it) }

        binding.imagePlayPause.setOnClickListener { onPlayToggleClicked(it) }

        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only drags update the time label here; updates driven by the code go through
            // onPositionChanged, which already sets the label.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    setCurrentPlayerTimeToTextView(progress.toLong())
                }
            }

            // Stops observed positions from overwriting progress until the finger lifts.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                EventReporter.reportMusicClick("progress_bar")
                shouldUpdateSeekbar = false
            }

            // Progress is in milliseconds because max is the song duration, so it can go straight
            // to seekTo; updates resume afterwards.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    mainViewModel.seekTo(it.progress.toLong())
                    shouldUpdateSeekbar = true
                }
            }

        })

        binding.imageSkipPrevious.setOnClickListener { onSkipPreviousClicked(it) }
        binding.imageSkipNext.setOnClickListener { onSkipNextClicked(it) }

        binding.imageShare.setThrottledClickListener {
            EventReporter.reportMusicClick("share")
            AppLogger.debug("player songUrl:" + currentPlayingSong?.songUrl + ", mediaId:" + currentPlayingSong?.mediaId)

            // Shares by mediaId; with no current song the tap is only logged.
            currentPlayingSong?.let { chart ->
                shareFile(requireContext(), chart.mediaId)
            }
        }

        binding.imageShuffle.setThrottledClickListener {
            mainViewModel.changeShuffleMode()
            // The event and toast follow whatever the preference holds right after
            // changeShuffleMode returns, defaulting to NONE when unset; other shuffle values
            // report nothing.
            when (pref.prefs.getInt("PLAYER_SHUFFLE_MODE", PlaybackStateCompat.SHUFFLE_MODE_NONE)) {
                PlaybackStateCompat.SHUFFLE_MODE_ALL -> {
                    EventReporter.reportMusicClick("random")
                    Toast.makeText(context, R.string.shuffle_mode, Toast.LENGTH_SHORT).show()
                }

                PlaybackStateCompat.SHUFFLE_MODE_NONE -> {
                    EventReporter.reportMusicClick("order")
                }
            }
        }

        binding.imageRepeat.setThrottledClickListener {
            mainViewModel.changeRepeatMode()
            // Same pattern with a default of ALL; REPEAT_MODE_NONE or any other value reports
            // nothing and shows no toast.
            when (pref.prefs.getInt("PLAYER_REPEAT_MODE", PlaybackStateCompat.REPEAT_MODE_ALL)) {
                PlaybackStateCompat.REPEAT_MODE_ONE -> {
                    EventReporter.reportMusicClick("repeat_single")
                    Toast.makeText(context, R.string.repeat_single_mode, Toast.LENGTH_SHORT).show()
                }

                PlaybackStateCompat.REPEAT_MODE_ALL -> {
                    EventReporter.reportMusicClick("repeat_all")
                    Toast.makeText(context, R.string.repeat_all_mode, Toast.LENGTH_SHORT).show()
                }
            }
        }

        reportMusicSceneShow()
    }

    /**
     * Sends one event with the same single parameter through EventLogger, AnalyticsHelper and
     * DualAnalytics. The Bundle returned by AnalyticsHelper and a JSONObject each get every pair
     * copied in before the dual call.
     */
    private fun reportMusicSceneShow() {
        val mapOf = mapOf("music_show" to "music_scene")
        EventLogger.logEvent("music_scene_show", mapOf)
        val bundle =
            AnalyticsHelper.logEvent(EventReporter.context, "music_scene_show", mapOf)
        val jsonObject = JSONObject()
        for ((key, value) in mapOf) {
            bundle.putString(key, value)
            jsonObject.put(key, value)
        }
        val analytics = AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker
        DualAnalytics.trackEvent(
            analytics, "music_scene_show", bundle,
            "music_scene_show",
            jsonObject
        )
        AppLogger.debug("[VDReportItem] [Event:music_scene_show], [Params: $mapOf]")
    }

    private fun onArrowDownClicked(view: View) {
        EventReporter.reportMusicClick("back")
        findNavController().navigateUp()
    }

    /**
     * The event is chosen from the state before the toggle: playing or buffering reports "stop",
     * any other state including null reports "go_on". With no current song, nothing is sent to the
     * player.
     */
    private fun onPlayToggleClicked(view: View) {
        if (playbackState?.let {
                it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING
            } == true) {
            EventReporter.reportMusicClick("stop")
        } else {
            EventReporter.reportMusicClick("go_on")
        }
        // Sets showMiniPlayer before the toggle so the shared flag is already true once playback
        // changes.
        currentPlayingSong?.also {
            mainViewModel.showMiniPlayer = true
            mainViewModel.playOrToggleSong(it, true)
        }
    }

    /**
     * Skips first, then counts the click toward the ad helper and may show an ad, then reports the
     * event.
     */
    private fun onSkipPreviousClicked(view: View) {
        mainViewModel.skipToPreviousSong()
        showInterstitialAd()
        EventReporter.reportMusicClick("last")
    }

    private fun onSkipNextClicked(view: View) {
        mainViewModel.skipToNextSong()
        showInterstitialAd()
        EventReporter.reportMusicClick("next")
    }

    /**
     * For example, 125000 ms becomes "02:05"; UTC keeps the local offset out of the minutes.
     */
    private fun setCurrentPlayerTimeToTextView(ms: Long) {
        val dateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        // Format a duration, not a wall-clock time
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        binding.textCurrentTime.text = dateFormat.format(ms)
    }

    /**
     * Every call records a click, even when no ad ends up shown. A ready ad is shown after the
     * playing state is saved. Otherwise a load starts, so a later skip may find an ad ready.
     */
    private fun showInterstitialAd() {
        AppLogger.debug("showInterstitialAd")
        playerClickFileAdHelper.recordClick()
        if (!playerClickFileAdHelper.shouldShowAd()) {
            AppLogger.debug("Don't match ad condition, return")
            return
        }

        if (playerClickFileAdHelper.isAdReady()) {
            songIsPlaying = playbackState?.let {
                it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING
            } ?: false
            playerClickFileAdHelper.show()
        } else {
            playerClickFileAdHelper.loadAd()
        }
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
     * and never reach the cleared binding.
     */
    private fun subscribeToObservers() {
        AppLogger.info("subscribeToObservers")
        mainViewModel.mediaItems.observe(viewLifecycleOwner) { result ->
            onSongsChanged(result)
        }

        mainViewModel.currentPlayingSong.observe(viewLifecycleOwner) { metadata ->
            onMetadataChanged(metadata)
        }

        playerViewModel.playbackState.observe(viewLifecycleOwner) { state ->
            onPlaybackStateChanged(state)
        }

        // A null position is skipped instead of resetting the seekbar.
        playerViewModel.currentPlayerPosition.observe(viewLifecycleOwner) { position ->
            position?.let { onPositionChanged(it) }
        }

        playerViewModel.currentSongDuration.observe(viewLifecycleOwner) { duration ->
            onDurationChanged(duration)
        }

        mainViewModel.shuffleMode.observe(viewLifecycleOwner) { mode ->
            onShuffleModeChanged(mode)
        }

        mainViewModel.repeatMode.observe(viewLifecycleOwner) { mode ->
            onRepeatModeChanged(mode)
        }

    }

    /**
     * A null metadata keeps the previous song and title on screen.
     */
    private fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        if (metadata == null) {
            return
        }

        // Metadata replaces any song picked from the list fallback in onSongsChanged.
        currentPlayingSong = metadata.toSong()
        updateTitleAndSongImage(currentPlayingSong)
    }

    /**
     * Stores the state for later taps and ad snapshots. The pause icon shows while playing or
     * buffering; any other state, including null, shows the play icon.
     */
    private fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
        this.playbackState = playbackState
        binding.imagePlayPause.setImageResource(
            if (this.playbackState?.let {
                    it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING
                } == true) R.drawable.ic_pause_72_white else R.drawable.ic_play_72_white
        )
        // Sets progress from the state unless the user is dragging. A null state or position
        // resets it to 0.
        if (shouldUpdateSeekbar) {
            binding.seekbar.progress = playbackState?.position?.toInt() ?: 0
        }
    }

    /**
     * Both progress and label are skipped while dragging, so the label keeps showing the dragged
     * time.
     */
    private fun onPositionChanged(position: Long) {
        if (shouldUpdateSeekbar) {
            binding.seekbar.progress = position.toInt()
            setCurrentPlayerTimeToTextView(position)
        }
    }

    /**
     * Max is set even during a drag, so the range follows a song change at once; the label uses
     * the same UTC mm:ss formatting as the current time.
     */
    private fun onDurationChanged(duration: Long) {
        binding.seekbar.max = duration.toInt()
        val dateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        // Format a duration, not a wall-clock time
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        binding.textDuration.text = dateFormat.format(duration)
    }

    /**
     * Null or any other mode leaves the current icon in place.
     */
    private fun onShuffleModeChanged(shuffleMode: Int?) {
        if (shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_NONE) {
            AppLogger.debug("shuffleMode: NONE")
            binding.imageShuffle.setImageResource(R.drawable.ic_btn_shuffle_32_grey)
        } else if (shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL) {
            AppLogger.debug("shuffleMode: ALL")
            binding.imageShuffle.setImageResource(R.drawable.ic_btn_shuffle_32_white)
        }
    }

    /**
     * REPEAT_MODE_NONE, null or any other mode leave the current icon in place.
     */
    private fun onRepeatModeChanged(repeatMode: Int?) {
        if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) {
            AppLogger.debug("repeatMode: ONE")
            binding.imageRepeat.setImageResource(R.drawable.ic_repeat_one_32_white)
        } else if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL) {
            AppLogger.debug("repeatMode: ALL")
            binding.imageRepeat.setImageResource(R.drawable.ic_repeat_all_32_white)
        }
    }

    /**
     * Only a SUCCESS result matters. Loading, error and null results are ignored.
     */
    private fun onSongsChanged(result: Resource<List<Song>>?) {
        when (result?.status) {
            ResourceStatus.SUCCESS -> {
                val songs = result.data
                // Fills in the first song only when nothing is shown yet, so later list updates
                // never replace a song chosen from metadata.
                if (currentPlayingSong == null && !songs.isNullOrEmpty()) {
                    currentPlayingSong = songs[0]
                    updateTitleAndSongImage(songs[0])
                }
            }

            else -> {}
        }
    }

    /**
     * A null song changes nothing on screen.
     */
    private fun updateTitleAndSongImage(song: Song?) {
        AppLogger.info("updateTitleAndSongImage: " + song?.title)
        song?.apply {
            binding.textTitle.text = title
            // Selection is what lets a marquee-ellipsized TextView scroll its text.
            binding.textTitle.isSelected = true

            // The cover gets the image URL and the song URL, with the large default drawable as
            // fallback; the background below uses Glide with a blur of radius 25 and sampling 3.
            loadThumbnail(binding.imageCover,
                this@apply.imageUrl,
                this@apply.songUrl,
                R.drawable.ic_large_player_default,
                false
            )
            // Blurred background, with a blurred thumbnail of the source as placeholder
            GlideApp.with(binding.imageBackground)
                .asDrawable()
                .load(this@apply.imageUrl)
                .apply(RequestOptions().transform(BlurTransformation(25, 3)))
                .thumbnail(
                    GlideApp.with(binding.imageBackground)
                        .load(toThumbnailUrl(this@apply.songUrl))
                        .apply(RequestOptions().transform(BlurTransformation(25, 3)))
                )
                .into(binding.imageBackground)
        }
    }
}
