/*
 * Shows a bottom sheet listing the download formats of one video and starts a download when an
 * unowned format is tapped. It also preloads and gates a download interstitial ad. onCreateView
 * first sets up the ad helper, then onViewCreated builds one row per format into two Flow groups,
 * one for video and one for audio. A row click logs analytics, asks the view model to fetch the
 * file, then calls showDownloadInterstitialAd. That method updates the day-scoped counters kept in
 * the ad helper's preferences and shows a cached ad only when those counters pass the configured
 * thresholds. When the view model later signals that the download may proceed, the sheet posts a
 * fragment result with the source URL and closes.
 */
package com.tech.downloader.ui.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ads.AdEventListener
import ads.PreloadAdHelper
import app.analytics.DownloadReportItem
import app.analytics.EventReporter
import app.analytics.ItemReporter
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.tech.downloader.advertisement.loader.AdDispatcher
import com.tech.downloader.advertisement.loader.BaseInterstitialAd
import com.tech.downloader.databinding.FragmentBottomSheetDownloadBinding
import com.tech.downloader.databinding.ItemBottomsheetVideoformatsBinding
import com.tech.downloader.ytmp3.R
import app.downloader.formatCount
import app.downloader.formatMegabytes
import app.downloader.getUrlDomain
import app.downloader.navigateToMyFiles
import app.downloader.showToast
import config.AnalyticsConfig
import dagger.hilt.android.AndroidEntryPoint
import analytics.flurry.DateUtils
import app.util.DownloadUtilsKt.buildFileNameWithSuffix
import app.util.DownloadUtilsKt.getAppDownloadFolder
import app.util.DownloadUtilsKt.getPublicDownloadFolder
import app.util.DownloadUtilsKt.isAudioExtension
import logging.AppLogger
import analytics.AnalyticsProvider
import org.json.JSONObject
import player.MusicServiceConnection
import app.download2.AppPrefs
import app.download.AnalyticsHelper
import app.download.DualAnalytics
import tracking.EventLogger
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class BottomSheetDownloadFragment : Hilt_BottomSheetDownloadFragment() {
    private val args: BottomSheetDownloadFragmentArgs by navArgs()
    private val viewModel: BottomSheetDownloadViewModel by viewModels()
    /**
     * Backing field for the view binding; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var _binding: FragmentBottomSheetDownloadBinding? = null
    /**
     * Throws if read outside the view lifecycle, so click listeners and observers must not run
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set by the last format click to 1 for audio and 2 otherwise, then put into the My Files deep
     * link; it stays 1 if nothing was clicked.
     */
    private var fileType = 1
    /**
     * Chooses between the view model's normal and expired fetch paths on click; it is computed
     * once in onViewCreated.
     */
    private var videoInfoExpired = false

    @Inject
    lateinit var musicServiceConnection: MusicServiceConnection

    @Inject
    lateinit var pref: AppPrefs

    @Inject
    lateinit var downloadAdHelper: PreloadAdHelper

    /**
     * Wires the interstitial listener and applies remote ad config to the shared helper. It must
     * run while an activity is attached, because it calls requireActivity.
     */
    private fun initAD() {
        downloadAdHelper.listener = object : AdEventListener {
            // Lives inside the listener object, so it links onAdImpression to onAdClosed. Playback
            // is resumed only if this ad paused it.
            var pausedByAd: Boolean = false

            override fun onAdLoaded() {
                AppLogger.log("[Interstitial] onAdLoaded")
                // Each listener callback reports a distinct status code string to the same
                // interstitial event.
                EventReporter.reportDownloadInterAd("1", "")
            }

            override fun onAdLoadFail(msg: String) {
                AppLogger.log("[Interstitial] onAdLoadFail: " + msg)
                EventReporter.reportDownloadInterAd("2", msg)
            }

            override fun onAdShowFail(msg: String) {
                AppLogger.log("[Interstitial] onAdShowFail: " + msg)
                EventReporter.reportDownloadInterAd("6", msg)
            }

            override fun onAdClicked() {
                AppLogger.log("[Interstitial] onAdClicked")
                EventReporter.reportDownloadInterAd("3", "")
            }

            override fun onAdImpression() {
                AppLogger.log("[Interstitial] onAdImpression")
                // pause playback (buffering or playing) while the ad is shown
                val playbackState = musicServiceConnection.playbackStateLive.value
                if (playbackState != null &&
                    (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                            playbackState.state == PlaybackStateCompat.STATE_PLAYING)
                ) {
                    pausedByAd = true
                    musicServiceConnection.transportControls?.pause()
                }
                EventReporter.reportDownloadInterAd("4", "")

                // Records when the ad was seen and restarts the interval counter at 1.
                // showDownloadInterstitialAd counts downloads from this point, and a later day
                // rollover of this timestamp also resets the counter.
                val adHelper = downloadAdHelper
                adHelper.preferences.prefs.edit()
                    .putLong("DOWNLOAD_INTERSTITIAL_AD_DISPLAY_TIME", System.currentTimeMillis()).apply()
                adHelper.preferences.setDownloadInterstitialSongDownloadCount(1)
            }

            override fun onAdClosed() {
                AppLogger.log("[Interstitial] onAdClosed")
                if (pausedByAd) {
                    pausedByAd = false
                    musicServiceConnection.transportControls?.play()
                }
                EventReporter.reportDownloadInterAd("5", "")
                // Starts loading the next ad as soon as this one closes, so a cached ad is ready
                // for a later click.
                downloadAdHelper.preloadAd()
            }
        }
        val adHelper = downloadAdHelper
        val activity = requireActivity()
        val placement = AdDispatcher.Placement.MAX_DOWNLOAD_INTERSTITIAL
        adHelper.adConfig = adHelper.remoteConfig.getAdConfig(placement.value)
        AppLogger.log(
            "adConfig placementId:${adHelper.adConfig?.placementId}, intervalSongCount:${adHelper.adConfig?.intervalSongCount}"
        )
        // A zero in either config field leaves the helper's existing threshold unchanged. The
        // click threshold is one above the interval, for example intervalSongCount 3 gives
        // maxClickCount 4.
        adHelper.adConfig?.let { adConfig ->
            if (adConfig.firstTimeCount != 0) {
                adHelper.maxDisplayCount = adConfig.firstTimeCount
            }
            if (adConfig.intervalSongCount != 0) {
                adHelper.maxClickCount = adConfig.intervalSongCount + 1
            }
        }
        // Without remote config no ad manager is bound, yet preloadAd is still called below.
        if (adHelper.adConfig == null) {
            AppLogger.log("RemoteConfig is empty, return")
        } else {
            adHelper.bindManager(adHelper.dispatcher, placement)
            adHelper.adManager?.setActivity(activity)
        }
        downloadAdHelper.preloadAd()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets up the ad before inflating the layout so the ad can load while the user reads the
        // list.
        initAD()
        _binding = FragmentBottomSheetDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        val videoInfo = args.argVideoInfo
        AppLogger.log("downloadSource:" + args.argDownloadSource)
        // expireTime is a numeric string in seconds. One second of margin is taken off, and the
        // info counts as expired once the current seconds exceed that. For example "5000" becomes
        // 4000, and a current time of 4001 gives expired.
        if (videoInfo.expireTime.isNotEmpty()) {
            val expireTime = videoInfo.expireTime.toLong() - 1000L
            AppLogger.log("json expireTime: $expireTime, currentTime:" + System.currentTimeMillis() / 1000L)
            videoInfoExpired = System.currentTimeMillis() / 1000L - expireTime > 0L
        }
        AppLogger.log("videoInfoExpired: $videoInfoExpired")

        // The event wrapper hands each result over only once, so a configuration change does not
        // close the sheet or navigate again.
        viewModel.isOkToDownload.observe(this) {
            it.getContentIfNotHandled()?.let { okToDownload ->
                if (okToDownload) {
                    // close dialog
                    setFragmentResult(
                        args.argFragmentRequestKey, bundleOf(
                            ("url" to videoInfo.originUrl)
                        )
                    )
                    // Closes the sheet before the optional jump to My Files, whose deep link
                    // carries the file type chosen by the last click.
                    navController.navigateUp()
                    if (args.argNav2DownloadPage) {
                        navController.navigateToMyFiles(Uri.parse("vd://downloader.cc/download?argFileType=$fileType"))
                    }
                }
            }
        }

        Glide.with(this)
            .load(videoInfo.thumbnail).centerInside()
            .placeholder(R.drawable.img_placeholder).into(binding.imageCover)
        binding.textTitle.text = videoInfo.title

        val videoFormats = videoInfo.videoFormats
        if (videoFormats != null) {
            var videoCount = 0
            var audioCount = 0
            // Builds one row per format. The file-exists check rebuilds the same name a finished
            // download would get, from title, extension and quality label.
            videoFormats.forEachIndexed { _, videoFormat ->
                val formatItem =
                    ItemBottomsheetVideoformatsBinding.inflate(requireActivity().layoutInflater, binding.root,
                        false)
                // decide if file existed
                val context = requireContext()
                val sanitizedTitle = videoInfo.title
                val extension = videoFormat.ext
                // Audio formats have height 0 and are labeled by bitrate, for example abr 128
                // gives "128K". Video uses height, for example 720 gives "720P".
                val quality = if (videoFormat.height == 0) {
                    "${videoFormat.abr}K"
                } else {
                    "${videoFormat.height}P"
                }
                val fileName = buildFileNameWithSuffix(sanitizedTitle, extension, quality)
                val publicFile = File(getPublicDownloadFolder(), fileName)
                val appFile = File(getAppDownloadFolder(context), fileName)
                // The public folder wins when both copies exist. If neither exists, fileExist is
                // false and the row stays selectable.
                val resultFile = if (publicFile.exists()) publicFile else appFile
                val fileExist = resultFile.exists()

                // format title
                formatItem.textFormatTitle.text = if (videoFormat.height == 0) {
                    "${formatCount(videoFormat.abr)} - ${videoFormat.ext.uppercase()}"
                } else {
                    "${videoFormat.height}P - ${videoFormat.ext.uppercase()}"
                }
                if (fileExist) {
                    formatItem.textFormatTitle.setTextColor(formatItem.textFormatTitle.resources.getColor(
                        R.color.text_30))
                }

                // format size
                if (videoFormat.fileSize > 0) {
                    formatItem.textFormatSize.isVisible = true
                    formatItem.textFormatSize.text = "${videoFormat.fileSize.formatMegabytes()} MB"
                    if (fileExist) {
                        formatItem.textFormatSize.setTextColor(formatItem.textFormatSize.resources.getColor(
                            R.color.text_30))
                    }
                }

                // format file existed
                formatItem.imageChecker.isVisible = fileExist
                // A row for an existing file is greyed, shows a check mark and only shows a toast
                // when tapped, so no duplicate download is started.
                formatItem.root.apply {
                    if (fileExist) {
                        setBackgroundResource(R.drawable.selector_item_format_bg_file_existed)
                    }
                    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    // Flow references its members by id, so every inflated row needs a unique
                    // generated id.
                    id = View.generateViewId()
                    setOnClickListener {
                        if (fileExist) {
                            ItemReporter.reportItemClick("download_again")
                            this@BottomSheetDownloadFragment.showToast(R.string.resource_downloaded)
                        } else {
                            val playTypeTitle = formatItem.textFormatTitle.text.toString()
                            val fileExt = videoFormat.ext
                            val isMusic = isAudioExtension(fileExt).toString()
                            val domain = videoInfo.originUrl.getUrlDomain()
                            // Sends the same download_start parameters to several analytics sinks:
                            // the event logger, a Bundle-based helper and a JSON tracker. The
                            // report item's properties are read through apply.
                            DownloadReportItem(source = args.argDownloadSource,
                                selectedType = playTypeTitle,
                                isMusic = isMusic,
                                domain = domain,
                                url = videoInfo.originUrl).apply {
                                AppLogger.log("start download reportItem: $this")
                                AppLogger.log("[VDReportItem] reportDownloadStart [Event:download_start], item: $this")
                                val params = mapOf(
                                    "from" to source,
                                    "selected_type" to selectedType,
                                    "isMusic" to this.isMusic,
                                    "domain" to this.domain,
                                    "url" to url
                                )
                                EventLogger.logEvent("download_start", params)
                                val eventBundle =
                                    AnalyticsHelper.logEvent(ItemReporter.context, "download_start", params)
                                val jsonObject = JSONObject()
                                // Copies every parameter into both the returned Bundle and a JSON
                                // object, so the dual tracker gets identical data in both forms.
                                for ((key, value) in params) {
                                    eventBundle.putString(key, value)
                                    jsonObject.put(key, value)
                                }
                                DualAnalytics.trackEvent(
                                    AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker,
                                    "download_start",
                                    eventBundle,
                                    "download_start",
                                    jsonObject
                                )
                                AppLogger.log("[VDReportItem] [Event:download_start], [Params: $params]")
                                // The report item's isMusic is a string, so the comparison is
                                // against "true".
                                fileType = if (isMusic == "true") {
                                    1
                                } else {
                                    2
                                }
                            }

                            // Expired video info goes through the view model's separate expired
                            // path.
                            if (videoInfoExpired) {
                                viewModel.getVideoWithExpired(WorkManager.getInstance(
                                    requireContext()),
                                    videoInfo,
                                    videoFormat,
                                    args.argIsFromIntent,
                                    args.argDownloadSource)
                            } else {
                                viewModel.getVideo(WorkManager.getInstance(requireActivity()),
                                    videoInfo,
                                    videoFormat,
                                    args.argIsFromIntent,
                                    args.argDownloadSource)
                            }

                            // Runs after the download request, so ad logic cannot block starting
                            // the download.
                            showDownloadInterstitialAd()
                        }
                    }
                }
                // Each row is added to the ConstraintLayout first. A Flow can only arrange views
                // that are children of the same layout.
                binding.layoutConstraint.addView(formatItem.root)
                if (videoFormat.height == 0) {
                    audioCount++
                    binding.flowFormatsAudio.addView(formatItem.root)
                } else {
                    videoCount++
                    binding.flowFormatsVideo.addView(formatItem.root)
                }
            }
            // With fewer than three rows the group uses chain wrapping instead of its layout
            // default. The audio header and group are shown only when at least one audio format
            // exists.
            if (videoCount < 3) binding.flowFormatsVideo.setWrapMode(Flow.WRAP_CHAIN)
            if (audioCount > 0) {
                binding.textTypeAudio.isVisible = true
                binding.flowFormatsAudio.isVisible = true
            }
            if (audioCount < 3) binding.flowFormatsAudio.setWrapMode(Flow.WRAP_CHAIN)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Decides whether this click shows the interstitial, using two counters. The first count
     * allows no ad for the first maxDisplayCount clicks of a day. After that the download count
     * allows an ad only when it exceeds maxClickCount.
     */
    private fun showDownloadInterstitialAd() {
        AppLogger.log("showInterstitialAd")
        val adHelper = downloadAdHelper

        // find last download date, if not same day, reset song download count
        val latestDownloadTime = adHelper.preferences.prefs.getLong("LAST_TIME_CLICK_DOWNLOAD_FORMAT", 0L)
        val currentTime = System.currentTimeMillis()
        adHelper.preferences.prefs.edit()
            .putLong("LAST_TIME_CLICK_DOWNLOAD_FORMAT", System.currentTimeMillis()).apply()

        if (!DateUtils.isSameDay(currentTime, latestDownloadTime)) {
            adHelper.preferences.prefs.edit().putInt("DOWNLOAD_INTERSTITIAL_AD_SONG_FIRST_COUNT", 0).apply()
        }

        var shouldShowDownloadAd = true
        // While still under the daily first threshold, the first count is increased and the
        // interval counter is held at 1. Afterwards every click raises the interval counter.
        if (adHelper.preferences.downloadInterstitialSongFirstCount < adHelper.maxDisplayCount) {
            val firstCount = adHelper.preferences.downloadInterstitialSongFirstCount
            adHelper.preferences.prefs.edit()
                .putInt("DOWNLOAD_INTERSTITIAL_AD_SONG_FIRST_COUNT", firstCount + 1).apply()
            adHelper.preferences.setDownloadInterstitialSongDownloadCount(1)
            AppLogger.log("current first Ad downloadCount: " + adHelper.preferences.downloadInterstitialSongFirstCount)
        } else {
            val downloadCount =
                adHelper.preferences.prefs.getInt("DOWNLOAD_INTERSTITIAL_AD_SONG_DOWNLOAD_COUNT", 0) + 1
            adHelper.preferences.setDownloadInterstitialSongDownloadCount(downloadCount)
            AppLogger.log("current downloadCount: $downloadCount")
        }

        val displayAdHelper = downloadAdHelper
        if (displayAdHelper.remoteConfig.isAdEnabled()) {
            val displayTime =
                displayAdHelper.preferences.prefs.getLong("DOWNLOAD_INTERSTITIAL_AD_DISPLAY_TIME", 0L)

            AppLogger.log("latestDisplayTime:$displayTime")
            // A zero display time means no ad has been seen yet, so the counter is not reset. A
            // display on an earlier day restarts the interval at 1.
            if (displayTime != 0L && !DateUtils.isSameDay(System.currentTimeMillis(), displayTime)) {
                displayAdHelper.preferences.setDownloadInterstitialSongDownloadCount(1)
            }
            val firstAdSongCount = displayAdHelper.preferences.downloadInterstitialSongFirstCount
            val songDownloadCount =
                displayAdHelper.preferences.prefs.getInt("DOWNLOAD_INTERSTITIAL_AD_SONG_DOWNLOAD_COUNT", 0)
            // Trace with maxDisplayCount 2. Click one raises the first count to 1, and 1<2 means
            // no ad. Click two raises it to 2, and the ad may show. Then, with maxClickCount 4,
            // counts 2 to 4 skip and count 5 shows.
            if (songDownloadCount == 1) {
                AppLogger.warn(
                    "firstAdSongCount: "
                            + firstAdSongCount
                            + ", firstAdDisplayCount: "
                            + displayAdHelper.maxDisplayCount
                )
                if (firstAdSongCount < displayAdHelper.maxDisplayCount) {
                    shouldShowDownloadAd = false
                }
            } else {
                AppLogger.log("songDownloadCount: " + songDownloadCount
                        + ", displayIntervalSongCount: " + displayAdHelper.maxClickCount)
                // The counter must pass maxClickCount, so intervalSongCount 3 leaves three
                // downloads without an ad between shown ads.
                if (songDownloadCount <= displayAdHelper.maxClickCount) {
                    shouldShowDownloadAd = false
                }
            }
            AppLogger.log("passDisplayIntervalCount: $shouldShowDownloadAd")
        } else {
            AppLogger.log("Cloud AD switch is disable.")
            shouldShowDownloadAd = false
        }
        if (!shouldShowDownloadAd) {
            AppLogger.log("adManager Don't match ad condition, return")
            return
        }

        val adManager = downloadAdHelper.adManager
        val ad = adManager?.getCachedAd()
        // Only a valid cached interstitial is shown. Otherwise loading is requested, and this
        // click shows nothing.
        if (ad is BaseInterstitialAd) {
            val baseAd: BaseInterstitialAd? = ad
            if (baseAd?.isAdValid() == true) {
                baseAd.show()
                return
            }
        }
        adManager?.loadAds()
    }
}
