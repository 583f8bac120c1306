/*
 * Hosts the app's navigation graph and the chrome around it: the bottom bar with its
 * download-count and update badges, a mini player, a converting overlay and a My Files ad icon.
 * onCreate must inflate the bindings and call setContentView before initView, because the lazy
 * navController finds its host inside that layout. It then registers the broadcast receivers,
 * subscribes the observers, handles the launching intent and sets up the spotlight overlay. URLs
 * arriving from share intents, notifications or the clipboard all go through showDownloadDialog.
 * Observers cache playbackState and currentPlayingSong for the click handlers and showMiniPlayer,
 * and forceUpdate holds back clipboard detection.
 */
package com.tech.downloader

import androidx.appcompat.app.AppCompatActivity
import android.Manifest
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import analytics.AnalyticsProvider
import config.AnalyticsConfig
import com.tech.downloader.databinding.ActivityMainBinding
import com.tech.downloader.databinding.LayoutCustomBadgeBinding
import com.tech.downloader.dto.OfflineUpdateInfo
import com.tech.downloader.ui.dialog.AppExitBottomSheetDialogFragment
import com.tech.downloader.ui.dialog.AppUpdatingDialogFragment
import com.tech.downloader.ui.dialog.ForceUpdateDialogFragment
import com.tech.downloader.ui.download.DownloadViewModel
import com.tech.downloader.ui.homeNew.ConvertingViewModel
import com.tech.downloader.ui.homeNew.ShowToolTipViewModel
import com.tech.downloader.ui.me.MeViewModel
import com.tech.downloader.ui.splash.SplashActivity
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.vo.Song
import com.tech.downloader.worker.DbMigrationWorker
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import app.download.TargetHighlighter
import app.download.AnalyticsHelper
import app.download.DownloadFragmentDirections
import app.download.DualAnalytics
import app.download.StartEndListener
import ads.AdEnvironment
import ads.AdIconConfig
import ads.AdRefreshController
import ads.AppExitAdController
import ads.HomeTabNativeAdHelper
import ads.SplashAdHelper
import app.analytics.EventReporter
import app.analytics.ItemReporter
import logging.AppLogger
import app.downloader.toSong
import notification.ScheduleNotificationRepository
import app.util.DownloadUtilsKt.isMod
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import spotlight.Overlay
import tracking.EventLogger
import app.downloader.ResourceStatus
import app.downloader.toThumbnailUrl
import app.downloader.createAlertDialogBuilder
import app.downloader.isNetworkAvailable
import app.downloader.isSupportedUrl
import app.downloader.isWebUrl
import app.downloader.navigateSafely
import app.downloader.navigateToMyFiles
import app.downloader.runIfInitialized
import app.downloader.showDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onCreate right before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityMainBinding
    /**
     * Inflated separately and added as an extra child of the bottom navigation in initView; it
     * holds the downloading-count badge and the app-update dot.
     */
    private lateinit var customBadgeBinding: LayoutCustomBadgeBinding
    internal val viewModel: MainViewModel by viewModels()
    private val downloadViewModel: DownloadViewModel by viewModels()
    private val meViewModel: MeViewModel by viewModels()
    private val showToolTipViewModel: ShowToolTipViewModel by viewModels()
    private val convertingViewModel: ConvertingViewModel by viewModels()

    @Inject
    lateinit var splashAdHelper: SplashAdHelper

    @Inject
    lateinit var myFileIconAdRepository: AdEnvironment

    @Inject
    lateinit var appExitNativeAdvancedAdHelper: AdRefreshController

    @Inject
    lateinit var remoteConfigRepository: AdConfigRepository

    @Inject
    lateinit var scheduleNotificationRepository: ScheduleNotificationRepository

    /**
     * Cached from viewModel.playbackState and null until the first emission; the play/pause
     * handler and showMiniPlayer read it instead of the LiveData.
     */
    private var playbackState: PlaybackStateCompat? = null
    /**
     * Converted from the observed item with toSong. While it is null, the play/pause click reports
     * its event but toggles nothing.
     */
    private var currentPlayingSong: Song? = null
    /**
     * Set once the permission dialog has been shown, so onResume can refresh music data a single
     * time after the user comes back from settings with the permission granted.
     */
    private var denyStoragePermission = false
    /**
     * Becomes true when a newer offline update is marked as forced. While it is set,
     * onWindowFocusChanged returns early, so the clipboard check cannot open a download dialog
     * over the force-update dialog.
     */
    private var forceUpdate = false

    @Inject
    lateinit var dm: DownloadManager

    @Inject
    lateinit var sharedPref: SharedPreferences

    /**
     * Read by showMyFilesAd, loadGiftAd and the ad icon click. While it is null the icon stays
     * hidden, the click falls back to a fixed offer URL and the gift drawable is used as the
     * image.
     */
    var adIconConfig: AdIconConfig? = null

    /**
     * Registered with LocalBroadcastManager in onCreate for the two local actions and removed in
     * onDestroy. An intent without the expected bundle or record is ignored.
     */
    private val downloadResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            AppLogger.log("downloadResultReceiver onReceive")
            // The expired DownloadRecord travels inside a nested bundle. Only when both are
            // present is it handed to downloadViewModel, together with a WorkManager instance, to
            // refresh the video info and download again.
            intent?.getBundleExtra("download_expired_bundle")?.let { bundle ->
                bundle.getParcelable<DownloadRecord>("download_expired_record")?.let { record ->
                    downloadViewModel.updateExpireVideoInfoAndDownload(
                        WorkManager.getInstance(
                            this@MainActivity
                        ), record
                    )
                }
            }
        }
    }

    /*listener for download completed*/
    private val downloadReceiver: BroadcastReceiver by lazy {
        // Lazy so that onCreate's registerReceiver and onDestroy's unregisterReceiver get the same
        // instance; unregistering a different object would throw IllegalArgumentException.
        DownloadCompleteReceiver(this@MainActivity)
    }

    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Each call registers a new launcher, and registerForActivityResult is only allowed before the
     * activity reaches STARTED, so this is only called from onCreate. The granted map is only
     * logged; the branch is chosen by viewModel.canAddFile.
     */
    private fun actionRequestPermission(savedInstanceState: Bundle? = null): ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            result.entries.forEach {
                AppLogger.log("${it.key} -- ${it.value}")
            }

            // If files still cannot be added, the dialog sends the user to app settings. Otherwise
            // music data and the share image are loaded now that access exists.
            if (!viewModel.canAddFile) {
                showRequestPermissionDialog(savedInstanceState)
            } else {
                viewModel.refreshMusicData()
                viewModel.initShareImage()
            }
        }

    /**
     * The result does not come back here; it arrives through meViewModel.offlineUpdateInfo, which
     * subscribeToObservers observes.
     */
    private fun checkAppUpdateState() {
        meViewModel.checkOfflineUpdate()
    }

    /**
     * Each call starts one more collector that lives until lifecycleScope is cancelled. It is
     * reached once per creation path: after the splash returns on a fresh start, or directly from
     * onCreate on recreation.
     */
    private fun detectNewMediaToPlay() {
        lifecycleScope.launch {
            downloadViewModel.allUnplayedMedia.collect {
                // A new NewSongsToastCoroutine is built for every emitted list and invoked with
                // it.
                NewSongsToastCoroutine(this@MainActivity)(it)
            }
        }
    }

    @JvmField
    val timer = HideNewSongsTimer(this)

    @Inject
    lateinit var appExitAdHelper: AppExitAdController

    @Inject
    lateinit var pref: AppPrefs

    @Inject
    lateinit var homeTabNativeAdHelper: HomeTabNativeAdHelper

    var hasShownNewSongNotify = false

    /**
     * Set just before onSpotlightFinished calls onWindowFocusChanged(true) itself, marking that
     * call as coming from the end of the spotlight rather than from the window.
     */
    var triggerFromSpotlight = false

    /**
     * Saves the update APK into the public Downloads folder, named after the last path segment of
     * the URL; for example ".../files/app.apk" is saved as "app.apk". Roaming is allowed and the
     * notification stays after completion.
     */
    fun downloadUpdate(updateInfo: OfflineUpdateInfo) {
        val request = DownloadManager.Request(Uri.parse(updateInfo.url)).apply {
            setAllowedOverRoaming(true)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                updateInfo.url.split("/").last().trim()
            )
        }

        val id = dm.enqueue(request)
        // The same id is saved in the view model and passed to the updating dialog, so both refer
        // to this one download.
        viewModel.saveDownloadManagerReferenceId(id)
        showDialog(
            supportFragmentManager, AppUpdatingDialogFragment.newInstance(id, true),
            "AppUpdatingDialogFragment"
        )
    }

    /**
     * Fades the "play new songs" layout out over 1000 ms. Only that view is a target, so other
     * layout changes in the root are not animated.
     */
    fun hideLayoutPlayNewSongs() {
        val transition: Transition = Fade()
        transition.duration = 1000
        transition.addTarget(binding.layoutPlayNewSongs)
        // beginDelayedTransition has to run before the visibility change so the transition can
        // record the start state; reversing the two lines would hide the view without a fade.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.layoutPlayNewSongs.visibility = View.GONE
    }

    /*init alarm notification*/
    private fun initAlarmNotification() {
        // Runs on Dispatchers.IO inside lifecycleScope, so the work stays off the main thread and
        // is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            InitAlarmNotificationCoroutine(this@MainActivity)()
        }
    }

    /**
     * Looks up the nav host inside the content view, so it must not be read before setContentView;
     * its first use is in initView, which onCreate calls afterwards.
     */
    val navController by lazy { findNavController(R.id.nav_host_container) }

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Wires the bottom bar, the player controls, the converting cancel area and the ad icon.
     * savedInstanceState is accepted but not read.
     */
    private fun initView(savedInstanceState: Bundle? = null) {
        // NavController sends the current destination to a new listener immediately if there is
        // one, and then on every navigation. On each call the mini player and the ad icon are
        // re-evaluated and the bottom bar is shown only on its three tab destinations.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            showMiniPlayer()
            showMyFilesAd()
            when (destination.id) {
                R.id.download_my_files, R.id.home_home3 -> {
                    binding.bottomNavigation.visibility = View.VISIBLE
                }

                // Opening the Me tab counts as seeing the update, so the dot is hidden and its
                // flag is cleared.
                R.id.me_me -> {
                    binding.bottomNavigation.visibility = View.VISIBLE
                    customBadgeBinding.appUpdateBadge.visibility = View.GONE
                    meViewModel.appUpdateRedDotShown = false
                }

                else -> {
                    binding.bottomNavigation.visibility = View.GONE
                }
            }
        }

        // Clears any window-insets listener on the bar so it does not add padding for the system
        // insets on its own.
        binding.bottomNavigation.setOnApplyWindowInsetsListener(null)
        binding.bottomNavigation.setupWithNavController(navController)
        // Added after setupWithNavController so the badge layout is layered into the bar once its
        // menu has been set up.
        binding.bottomNavigation.addView(customBadgeBinding.root)

        // Opens the full player and hides the mini player at once instead of waiting for the
        // destination listener to run showMiniPlayer.
        binding.layoutPlayer.setOnClickListener {
            navController.navigate(
                DownloadFragmentDirections.openPlayer()
            )
            binding.layoutPlayer.isVisible = false
        }


        // The reported label follows the state before the toggle: "stop" while buffering or
        // playing, otherwise "go_on". The toggling itself is left to playOrToggleSong.
        binding.imagePlayPause.setOnClickListener {
            if (playbackState != null && (playbackState!!.state == PlaybackStateCompat.STATE_BUFFERING || playbackState!!.state == PlaybackStateCompat.STATE_PLAYING)) {
                EventReporter.reportMusicBackgroundClick("stop")
            } else {
                EventReporter.reportMusicBackgroundClick("go_on")
            }
            currentPlayingSong?.let { song ->
                viewModel.playOrToggleSong(song, true)
            }
        }

        binding.imageNext.setOnClickListener {
            EventReporter.reportMusicBackgroundClick("next")
            viewModel.skipToNextSong()
        }

        binding.viewCancelToucharea.setOnClickListener {
            convertingViewModel.cancelConverting()
        }
        // The stored close time starts the cooldown that showMyFilesAd checks against intervalTime
        // before it shows the icon again.
        binding.itemAdClose.setOnClickListener {
            ItemReporter.reportItemClick("pa_ad_icon_cancel")
            binding.layoutMyFilesAd.visibility = View.GONE
            pref.setMyFilesAdCloseTime(System.currentTimeMillis())
        }
        // Opens the ad URL in the in-app webview through a deep link. Uri.encode keeps any "&" or
        // "?" in the ad URL from splitting the outer argUrl query.
        binding.adImageview.setOnClickListener {
            ItemReporter.reportItemClick("pa_ad_icon")
            val url = adIconConfig?.adUrl ?: "https://ads.example/offer"
            val request = NavDeepLinkRequest.Builder.fromUri("app://ytmp3.cc/webview?argUrl=${Uri.encode(url)}".toUri()).build()
            navController.navigate(request)
        }
    }

    /*for install update*/
    fun installUpdate(downloadReference: Long) {
        // Clears the stored reference first, so it is not offered again even if the install intent
        // fails or finds no handler.
        viewModel.clearUpdateDownloadReferenceId()
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val intent = Intent(Intent.ACTION_VIEW)
        // DownloadManager returns null here when the download is missing or has not completed
        // successfully.
        val uri = downloadManager.getUriForDownloadedFile(downloadReference)
        try {
            // From Android N, each activity that can open an APK is granted read and write access
            // to the download's content URI before the intent is sent, because the URI is not a
            // file path that the installer could open itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                packageManager.queryIntentActivities(
                    Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive"),
                    PackageManager.MATCH_DEFAULT_ONLY
                ).forEach {
                    grantUriPermission(
                        it.activityInfo.packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                intent.setDataAndType(
                    uri,
                    "application/vnd.android.package-archive"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            } else {
                // Before Android N only read access is granted, and EXTRA_NOT_UNKNOWN_SOURCE asks
                // the installer not to treat the APK as coming from an unknown source.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                intent.setDataAndType(
                    uri,
                    "application/vnd.android.package-archive"
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The intent is started only when some activity resolves it; with no handler nothing
            // happens, and any exception from the URI or the package manager is logged and
            // swallowed.
            val resInfoList =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resInfoList.isNotEmpty()) {
                ItemReporter.reportItemClick("update_install_apk")
                startActivity(intent)
            }
        } catch (ex: Exception) {
            AppLogger.error(ex)
        }

    }

    internal fun loadGiftAd() {
        // iconUrl is either a String URL or a drawable resource id; Glide accepts both.
        // SIZE_ORIGINAL loads the GIF at its own size, and AUTOMATIC lets Glide choose what to
        // cache on disk.
        val iconUrl = adIconConfig?.iconUrl ?: R.drawable.gift_ad
        AppLogger.log("iconUrl:$iconUrl")
        Glide.with(this).asGif()
            .load(iconUrl).apply(
                RequestOptions().diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC
                )
            ).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(
                binding.adImageview
            )
    }

    private fun openSplashForResult() {
        // Registered from onCreate only on a fresh start, which keeps registration before STARTED.
        // Both lambdas passed to runIfInitialized make the same two calls, so the update check and
        // media detection run after the splash whichever branch is taken.
        val splashResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                this.runIfInitialized({
                    checkAppUpdateState()
                    detectNewMediaToPlay()
                }, {
                    checkAppUpdateState()
                    detectNewMediaToPlay()
                })
            }
        splashResult.launch(Intent(this, SplashActivity::class.java))
    }


    /**
     * Resets the text to "0" as well as hiding the badge, so a stale number is not shown if it is
     * made visible again before an update.
     */
    internal fun removeDownloadingBadge() {
        customBadgeBinding.notificationsBadge.text = "0"
        customBadgeBinding.notificationsBadge.visibility = View.GONE
    }

    /**
     * Counts above 99 show "N" so the text stays short; for example 42 shows "42" and 120 shows
     * "N". A count of 0 would display "0", but the collector calls removeDownloadingBadge for an
     * empty list instead.
     */
    internal fun updateDownloadingBadge(count: Int) {
        AppLogger.log("downloading count:$count")
        val badgeText = if (count > 99) "N" else count.toString()
        customBadgeBinding.notificationsBadge.text = badgeText
        customBadgeBinding.notificationsBadge.visibility = View.VISIBLE
    }

    /**
     * Runs in lifecycleScope because checkModUrlIsExist suspends, and navigation therefore happens
     * after the lookup completes. newTaskFlag and fromExternal only pass through to the dialog
     * action.
     */
    private fun showDownloadDialog(
        url: String,
        newTaskFlag: Boolean = false,
        fromExternal: Boolean = false
    ) {
        lifecycleScope.launch {
            // An empty result opens the download dialog for the URL. Otherwise the first matching
            // record redirects to My Files, so the same URL is not downloaded again.
            val deepRecords = viewModel.checkModUrlIsExist(url)
            if (deepRecords.isEmpty()) {
                navController.navigateSafely(
                    DownloadFragmentDirections.OpenDownloadDialogAction(url, newTaskFlag, fromExternal)
                )
            } else {
                val deepRecord = deepRecords.first()
                // A record that isMod accepts gets type 1 with its abr as the size; any other gets
                // type 2 with videoHeightSize. For example, an audio record with abr 128 leads to
                // argFromModType=1 and argFromModSize=128.
                val fromModType = if (isMod(deepRecord)) 1 else 2
                val fromModSize = if (isMod(deepRecord)) deepRecord.abr else deepRecord.videoHeightSize
                navController.navigateToMyFiles("vd://downloader.cc/download?argFromModUrl=${Uri.encode(deepRecord.url)}&argFromModType=$fromModType&argFromModSize=$fromModSize".toUri())
            }
        }
    }

    /**
     * The dialog holds no update info itself; the listener closes over updateInfo, so pressing
     * update downloads exactly the version that triggered the dialog.
     */
    private fun showForceUpdateDialog(updateInfo: OfflineUpdateInfo) {
        val dialog = ForceUpdateDialogFragment()
        dialog.listener = object : ForceUpdateDialogFragment.UpdateListener {
            override fun onUpdateRequested() {
                downloadUpdate(updateInfo)
            }
        }
        showDialog(supportFragmentManager, dialog, "ForceUpdateDialogFragment")
    }

    /**
     * Shows the mini player only on the five main destinations and hides it everywhere else,
     * whatever the playback state.
     */
    private fun showMiniPlayer() {
        val destination = navController.currentDestination?.id
        val isInMainScene = (destination == R.id.home_home3 || destination == R.id.home_webview
                || destination == R.id.home_download
                || destination == R.id.download_my_files
                || destination == R.id.me_me)
        if (isInMainScene) {
            val state = playbackState?.state
            val isPlaying = state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING
            // It shows while buffering or playing, or when the view model allows it and the state
            // is neither NONE nor STOPPED. A null state passes both inequality checks, so before
            // the first playback emission the result is simply viewModel.showMiniPlayer.
            val showPlayer = isPlaying || (viewModel.showMiniPlayer
                    && state != PlaybackStateCompat.STATE_NONE
                    && state != PlaybackStateCompat.STATE_STOPPED
                    && state != PlaybackStateCompat.STATE_NONE)

            // Reported every time this runs with the player visible, which includes each
            // navigation and each playback-state change. The same params go to EventLogger, to the
            // AnalyticsHelper bundle and, as bundle and JSON, to DualAnalytics.
            if (showPlayer) {
                val params = mapOf("music_show" to "music_background")
                EventLogger.logEvent("music_scene_show", params)
                val bundle = AnalyticsHelper.logEvent(EventReporter.context, "music_scene_show", params)
                val json = JSONObject()
                for ((key, value) in params) {
                    bundle.putString(key, value)
                    json.put(key, value)
                }
                DualAnalytics.trackEvent(AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker, "music_scene_show", bundle, "music_scene_show", json)
                AppLogger.log("[VDReportItem] [Event:music_scene_show], [Params: $params]")
            }
            // Set in both cases so a player that was showing is hidden once playback stops.
            binding.layoutPlayer.isVisible = showPlayer
        } else {
            binding.layoutPlayer.visibility = View.GONE
        }
    }

    /**
     * Controls the ad icon on the My Files and download destinations only; on any other
     * destination it is hidden.
     */
    private fun showMyFilesAd() {
        val controller = navController.currentDestination?.id
        val isInMainScene = (controller == R.id.download_my_files
                || controller == R.id.home_download)

        if (isInMainScene) {
            val repository = myFileIconAdRepository
            val config = adIconConfig
            // The checks run in order: no config, no network or a disabled config each hide the
            // icon. A stored close time of 0 or less means it was never closed, so it is shown.
            val needShowAd = if (config == null) {
                false
            } else if (!repository.context.isNetworkAvailable()) {
                AppLogger.log("no network.")
                false
            } else if (!config.enable) {
                AppLogger.log("ad is disabled.")
                false
            } else if (repository.preferences.prefs.getLong("MY_FILES_AD_CLOSE_TIME", 0L) <= 0L) {
                repository.preferences.setMyFilesAdCloseTime(0L)
                true
            } else {
                // intervalTime is in seconds. For example, with 3600 and a close 10 minutes ago,
                // 600000 ms is less than 3600000 ms and the icon stays hidden; after an hour it
                // shows.
                val displayInterval = TimeUnit.SECONDS.toMillis(config.intervalTime.toLong())
                val internalTime = System.currentTimeMillis() -
                        repository.preferences.prefs.getLong("MY_FILES_AD_CLOSE_TIME", 0L)
                val passDisplayInterval = internalTime >= displayInterval
                AppLogger.log("passDisplayIntervalTime internalTime:$internalTime")
                if (passDisplayInterval) {
                    // Once the cooldown has passed, the close time is cleared, so later checks
                    // take the "never closed" branch until the icon is closed again.
                    repository.preferences.setMyFilesAdCloseTime(0L)
                    true
                } else {
                    AppLogger.log("Within CD time")
                    false
                }
            }
            AppLogger.log("isAdIconShown:$needShowAd")
            if (needShowAd) {
                ItemReporter.reportPageShow("pa_ad_icon")
                loadGiftAd()
            }
            binding.layoutMyFilesAd.visibility = if (needShowAd) View.VISIBLE else View.GONE
        } else {
            binding.layoutMyFilesAd.visibility = View.GONE
        }
    }

    /**
     * Whatever dismisses the dialog, whether OK, back or an outside touch, opens this app's
     * settings page, because the intent is started from the dismiss listener rather than from the
     * button.
     */
    private fun showRequestPermissionDialog(savedInstanceState: Bundle?) {
        val showRequestPermissionDialog = this.createAlertDialogBuilder().apply {
            setTitle(R.string.permission_title)
            setMessage(R.string.permission_message)
            setPositiveButton(android.R.string.ok, null)
            setOnDismissListener {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
        }
        showRequestPermissionDialog.show()
        // Marks the denial so onResume can refresh music data once the user returns with the
        // permission granted.
        denyStoragePermission = true
    }

    private fun showTutorial(onDone: () -> Unit) {
        val sharedPreferences = pref.prefs
        val firstTimeInstall = sharedPreferences.getBoolean("HAS_SHOWN_TUTORIAL", false).not()
        if (firstTimeInstall) {
            val hasShownTutorial: Boolean = try {
                packageManager.getPackageInfo(packageName, 0).firstInstallTime == packageManager.getPackageInfo(packageName, 0).lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                true
            }
            if (hasShownTutorial) {
                sharedPreferences.edit().putBoolean("HAS_SHOWN_TUTORIAL", true).apply()
                navController.navigateSafely(DownloadFragmentDirections.actionGlobalOpenTutorial())
            } else {
                onDone()
            }
        } else {
            onDone()
        }
    }

    private fun subscribeToObservers() {
        // Collects only while the activity is at least STARTED. An empty list hides the badge;
        // otherwise its size is shown.
        lifecycleScope.launchWhenStarted {
            downloadViewModel.allDownloading.collect {
                if (it.isEmpty()) {
                    removeDownloadingBadge()
                } else {
                    updateDownloadingBadge(it.size)
                }
            }
        }
        meViewModel.offlineUpdateInfo.observe(this) {
            // Only a versionCode above the constant in the code counts as an update. forceUpdate
            // keeps its previous value when no newer update arrives.
            val hasNewUpdate = (it.versionCode > 31311)
            AppLogger.log("updateInfo.versionCode: ${it.versionCode}")
            if (hasNewUpdate) {
                forceUpdate = it.forceUpdate == 1
                AppLogger.log("getAppUpdateVersionCode: ${meViewModel.appUpdateVersionCode}, updateInfo.versionCode: ${it.versionCode}")
                // The dot appears only for a version higher than the one already saved. For
                // example, with 31400 saved and 31500 arriving, 31500 is saved and the dot shows;
                // a second 31500 leaves it hidden.
                if (meViewModel.appUpdateVersionCode < it.versionCode) {
                    meViewModel.saveAppUpdateVersionCode(it.versionCode)
                    meViewModel.appUpdateRedDotShown = true
                    customBadgeBinding.appUpdateBadge.visibility = View.VISIBLE
                }

                // Shown on every emission that carries a newer forced update, independent of
                // whether the dot was shown.
                if (forceUpdate) {
                    showForceUpdateDialog(it)
                }
            }
        }
        viewModel.currentPlayingSong.observe(this) {
            // On null the observer returns early and leaves the cached currentPlayingSong
            // unchanged.
            if (it == null) {
                binding.layoutPlayer.visibility = View.GONE
                return@observe
            } else {
                showMiniPlayer()
            }
            currentPlayingSong = it.toSong()
            updateTitleAndSongImage(currentPlayingSong)
        }
        viewModel.playbackState.observe(this) {
            playbackState = it
            // The icon is pause while buffering or playing and play otherwise, the same test the
            // play/pause click uses; showMiniPlayer then re-checks visibility for the new state.
            binding.imagePlayPause.setImageResource(if (playbackState != null && (playbackState!!.state == PlaybackStateCompat.STATE_BUFFERING || playbackState!!.state == PlaybackStateCompat.STATE_PLAYING)) R.drawable.ic_pause_24_blue else R.drawable.ic_play_24_blue)
            showMiniPlayer()
        }
        viewModel.isConnected.observe(this) {
            // A null event, or one whose content getContentIfNotHandled does not return, ends the
            // observer; only an ERROR status hides the player, and other statuses leave it as it
            // is.
            val resource = it?.getContentIfNotHandled() ?: return@observe
            when (resource.status) {
                ResourceStatus.ERROR -> {
                    binding.layoutPlayer.visibility = View.GONE
                }
                else -> Unit
            }
        }
        viewModel.unknownError.observe(this) {
            val resource = it?.getContentIfNotHandled() ?: return@observe
            when (resource.status) {
                ResourceStatus.ERROR -> {
                    binding.layoutPlayer.visibility = View.GONE
                }
                else -> Unit
            }
        }

        // The converting overlay and the bottom bar are kept mutually exclusive on each emission.
        convertingViewModel.showConverting.observe(this) {
            binding.layoutConverting.isVisible = it
            binding.bottomNavigation.isVisible = !it
        }
    }

    /**
     * Does nothing for a null song. The title is set as selected, which a marquee-ellipsized
     * TextView needs before it will scroll.
     */
    private fun updateTitleAndSongImage(song: Song?) {
        song?.let {
            binding.textTitle.text = song.title
            binding.textTitle.isSelected = true
            val imageCover = binding.imageCover
            val imageUrl = song.imageUrl
            val songUrl = song.songUrl
            // Falls back to a cover taken from the song's source when the thumbnail fails
            Glide.with(imageCover).load(imageUrl)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(6)))
                .placeholder(R.drawable.img_placeholder)
                .error(
                    Glide.with(imageCover).load(toThumbnailUrl(songUrl))
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(6)))
                        .placeholder(R.drawable.img_placeholder)
                )
                .into(imageCover)
        }
    }

    override fun onBackPressed() {
        // Back first cancels a running conversion. While the highlighter has started, back is
        // ignored. On a destination other than home it uses the default behaviour, and on home it
        // asks through the exit sheet.
        if (convertingViewModel.isConverting) {
            convertingViewModel.cancelConverting()
        } else if (!TargetHighlighter.started) {
            if (navController.currentDestination?.id != R.id.home_home3) {
                super.onBackPressed()
            } else {
                val dialog = AppExitBottomSheetDialogFragment()
                dialog.listener = object : AppExitBottomSheetDialogFragment.ExitListener {
                    override fun onExitClicked() {
                        // Both ad managers are cleared and released before finish, so cached
                        // native ads are not kept past exit.
                        homeTabNativeAdHelper.adManager?.clearCacheAd()
                        homeTabNativeAdHelper.adManager?.release()
                        appExitNativeAdvancedAdHelper.adManager?.clearCacheAd()
                        appExitNativeAdvancedAdHelper.adManager?.release()
                        finish()
                    }
                }
                showDialog(supportFragmentManager, dialog, "AppExitBottomSheetDialogFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Cancels every notification this app has posted, each time the activity is created.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancelAll()

        if (savedInstanceState == null) { // Check if this is the initial activity creation
            openSplashForResult()
        }

        /*register receiver*/
        val downloadFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // DownloadManager completion is a system broadcast, so it is registered with the context
        // rather than with LocalBroadcastManager.
        registerReceiver(downloadReceiver, downloadFilter)

        // Both actions go to downloadResultReceiver, which reacts only to the expired-record
        // bundle.
        val filter = IntentFilter("local_app_operation").apply {
            addAction("download_video_info_expired")
        }
        LocalBroadcastManager.getInstance(this@MainActivity)
            .registerReceiver(downloadResultReceiver, filter)
        // Both bindings must be inflated before initView, which reads binding and adds
        // customBadgeBinding's root to the bar.
        binding = ActivityMainBinding.inflate(layoutInflater)
        customBadgeBinding = LayoutCustomBadgeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val topLevelDestinations = setOf(
            R.id.nav_home, R.id.nav_download, R.id.nav_me
        )
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(
            null
        ).setFallbackOnNavigateUpListener {
            navController.navigateUp()
        }.build()
        initView(savedInstanceState)
        // The permission request starts only when files cannot be added yet; its result is handled
        // in actionRequestPermission's callback.
        if (!viewModel.canAddFile) {
            actionRequestPermission(null).launch(storagePermissions)
        }

        // Runs once per creation, including recreation after a configuration change.
        viewModel.detectAndRemoveNonExistentDownloadRecord()

        subscribeToObservers()

        // Intent handling comes after initView and the observers so navigation and the views it
        // touches are ready.
        handleIntentFromNotification(intent)
        handleDynamicLink()

        initAlarmNotification()

        // On recreation no splash is launched, so the work the splash result would start runs here
        // directly.
        if (savedInstanceState != null) {
            checkAppUpdateState()
            detectNewMediaToPlay()
        }

        // At this point the back stack entry is the start destination; its "show_tutorial" value
        // is forwarded to the tooltip view model whenever it changes.
        val currentBackStackEntry = navController.currentBackStackEntry
        currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("show_tutorial")?.observe(this) {
            showToolTipViewModel.setShowToolTip(it)
        }

        // Defaults to true, so a first run sets up the overlay. The callback persists false so
        // later launches skip it.
        val needShowSpotlight = pref.prefs.getBoolean("NEED_SHOW_SPOTLIGHT", true)
        // With the dark-mode tip shown and Android Q or later, it only checks the dark-mode toast.
        // Otherwise it runs the clipboard check right away by calling onWindowFocusChanged(true)
        // instead of waiting for a real focus change.
        val onSpotlightFinished: () -> Unit = {
            pref.prefs.edit().putBoolean("NEED_SHOW_SPOTLIGHT", false).apply()
            if (pref.isDarkModeTipShown && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                showToolTipViewModel.checkShowDarkModeToast()
            } else {
                triggerFromSpotlight = true
                onWindowFocusChanged(true)
            }
        }
        AppLogger.debug("init, $needShowSpotlight")
        // finished gets the same value as needShowSpotlight, and started is reset to false only
        // when the overlay is needed.
        TargetHighlighter.finished = needShowSpotlight
        if (needShowSpotlight) {
            TargetHighlighter.started = false
            // The builder is stored on TargetHighlighter rather than started here;
            // StartEndListener receives onSpotlightFinished.
            val builder = Overlay.Builder(this)
            builder.backgroundColor = resources.getColor(R.color.mine_shaft_80)
            builder.duration = 300L
            builder.interpolator = DecelerateInterpolator(2.0f)
            builder.listener = StartEndListener(onSpotlightFinished)
            TargetHighlighter.builder = builder
        } else {
            onSpotlightFinished()
        }

        // The unique name with REPLACE makes each creation replace any pending migration request
        // of the same name, so at most one is queued.
        val workRequest = OneTimeWorkRequest.Builder(DbMigrationWorker::class.java).build()
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            "worker_db_migration",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // repeatOnLifecycle(CREATED) keeps the block running from creation until destroy; an
        // exception from the observer is logged instead of crashing the activity.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                try {
                    RemoteConfigObserverCoroutine(this@MainActivity)(this)
                } catch (exception: Exception) {
                    AppLogger.error(exception)
                }
            }
        }
    }

    /**
     * Reads the activity's current intent, which is why onNewIntent calls setIntent first.
     * Listeners tied to the activity are removed when it stops.
     */
    private fun handleDynamicLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                AppLogger.log("handleDynamicLink")
                // Only a "url" query parameter that passes isWebUrl opens the webview; a missing
                // link or parameter does nothing.
                val deepLink: Uri? = pendingDynamicLinkData?.link
                if (deepLink != null) {
                    val ytUrl = deepLink.getQueryParameter("url")
                    AppLogger.log("ytUrl:$ytUrl")
                    if (ytUrl != null && ytUrl.isWebUrl()) {
                        val request = NavDeepLinkRequest.Builder
                            .fromUri("app://ytmp3.cc/webview?argUrl=${Uri.encode(ytUrl)}".toUri()).build()
                        navController.navigate(request)
                    }
                }
            }
            .addOnFailureListener(this) { exception ->
                AppLogger.log("getDynamicLink:onFailure", exception)
            }
    }

    private fun handleIntentFromNotification(intent: Intent?) {
        // The file path is encoded with URLEncoder, so spaces become "+", and the extra is removed
        // so a later pass over the same intent does not navigate again.
        val filePath = intent?.getStringExtra("ARG_FILE_PATH")
        AppLogger.log("filePath:$filePath")
        if (filePath != null) {
            navController.navigateToMyFiles("vd://downloader.cc/download?argFileUri=${URLEncoder.encode(filePath, "UTF-8")}".toUri())
            intent?.removeExtra("ARG_FILE_PATH")
        }
        if (intent != null) {
            if (intent.getBooleanExtra("key_from_notification_morning", false)) {
                ItemReporter.reportPush("click")
            }
            intent.removeExtra("key_from_notification_morning")
        }
        if (intent != null && intent.getBooleanExtra("key_from_notification_evening", false)) {
            ItemReporter.reportPush("click")
        }
        if (intent != null && intent.getBooleanExtra("key_from_notification_afternoon", false)) {
            ItemReporter.reportPush("click")
        }
        // A shared web URL opens in the webview; the extra is removed even when the URL is
        // rejected.
        intent?.getStringExtra("key_from_intent_url")?.let { url ->
            AppLogger.log("From intent url:$url")
            if (url.isWebUrl()) {
                ItemReporter.reportPageShow("browser")
                val request = NavDeepLinkRequest.Builder
                    .fromUri("app://ytmp3.cc/webview?argUrl=${Uri.encode(url)}".toUri())
                    .build()
                navController.navigate(request)
            }
            intent.removeExtra("key_from_intent_url")
        }
        // The same cloud_push params go to EventLogger, AnalyticsHelper and DualAnalytics before
        // routing on the page value.
        intent?.getStringExtra("page")?.let { page ->
            AppLogger.log("cloud push page:$page")
            val params = mapOf("push" to "click")
            EventLogger.logEvent("cloud_push", params)
            val bundle = AnalyticsHelper.logEvent(EventReporter.context, "cloud_push", params)
            val json = JSONObject()
            for ((key, value) in params) {
                bundle.putString(key, value)
                json.put(key, value)
            }
            DualAnalytics.trackEvent(AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker, "cloud_push", bundle, "cloud_push", json)
            AppLogger.log("[VDReportItem] [Event:cloud_push], [Params: $params]")
            // "download" opens My Files and "home" opens the home deep link; any other value is
            // only reported.
            when (page) {
                "download" -> {
                    navController.navigateToMyFiles("vd://downloader.cc/download?argFileUri".toUri())
                }
                "home" -> {
                    val request = NavDeepLinkRequest.Builder
                        .fromUri("app://downloader.cc/home".toUri())
                        .build()
                    navController.navigate(request)
                }
            }
            // Removed so onResume or a repeated call does not report and navigate again for the
            // same push.
            intent.removeExtra("page")
        }
    }

    /**
     * Unregisters both receivers, each with the manager it was registered with.
     */
    override fun onDestroy() {
        unregisterReceiver(downloadReceiver)

        // Starts loading the splash ad only when an ad manager exists and has no ready ad.
        splashAdHelper.adManager?.let { if (!it.isAdReady()) it.loadAds() }
        LocalBroadcastManager.getInstance(this@MainActivity)
            .unregisterReceiver(downloadResultReceiver)
        super.onDestroy()
    }

    /**
     * Handles an intent delivered to the running activity, including notification extras, dynamic
     * links and shared text.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AppLogger.log("onNewIntent, $intent, ${intent?.extras}")

        handleIntentFromNotification(intent)
        // handleDynamicLink and the later onResume read the intent property, so the new intent has
        // to be set first.
        setIntent(intent)
        handleDynamicLink()

        // The shared text and video link extras are removed after use because onResume follows and
        // reads the same intent; without that the download dialog would open twice.
        intent?.extras?.getString(Intent.EXTRA_TEXT)?.let {
            showDownloadDialog(it, newTaskFlag = true)
            intent.removeExtra(Intent.EXTRA_TEXT)
        }
        intent?.getStringExtra("video_link")?.let {
            showDownloadDialog(it, newTaskFlag = true, fromExternal = true)
            intent.removeExtra("video_link")
        }
    }

    /**
     * Handles only request code 100. An empty result array, as when the request is interrupted,
     * shows nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            if (!grantResults.isEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {// Permission was denied!
                Toast.makeText(this,
                    R.string.toast_no_storage_permissions,
                    Toast.LENGTH_LONG).show()
            }
        }

    }

    /**
     * Also covers the launching intent: shared text or a video link that arrived with it is opened
     * here, while later intents are handled in onNewIntent.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.log("onResume, $intent, ${intent.extras}")

        if (denyStoragePermission && viewModel.canAddFile) { // Refresh data on returning with Granted permissions
            denyStoragePermission = false
            viewModel.refreshMusicData()
        }

        // The extra is removed after opening the dialog, so the next resume with the same intent
        // does not show it again.
        intent?.extras?.getString(Intent.EXTRA_TEXT)?.let {
            showDownloadDialog(it, newTaskFlag = true)
            intent?.removeExtra(Intent.EXTRA_TEXT)
        }
        intent?.getStringExtra("video_link")?.let {
            showDownloadDialog(it, newTaskFlag = true, fromExternal = true)
            intent.removeExtra("video_link")
        }
    }

    /**
     * Clipboard auto-detection lives here because Android 10 and later only allow reading the
     * clipboard while the app has input focus.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        AppLogger.log("onWindowFocusChanged forceUpdate: $forceUpdate")
        // Skipped while a forced update is pending, until the spotlight has finished, and once the
        // dark-mode tip has been shown.
        if (!hasWindowFocus || forceUpdate) return

        val needShowSpotlight = pref.prefs.getBoolean("NEED_SHOW_SPOTLIGHT", true)
        if (needShowSpotlight) return

        val darkModeTipShown = pref.isDarkModeTipShown
        if (darkModeTipShown) return

        val systemService = ContextCompat.getSystemService(this, ClipboardManager::class.java)

        // Takes only the first clip item, coerced to text; an empty or missing clip gives null.
        val clipboardText = systemService?.run {
            if (hasPrimaryClip() && primaryClip != null && primaryClip!!.itemCount > 0) {
                val addedText: CharSequence? = primaryClip?.getItemAt(0)?.coerceToText(this@MainActivity)
                addedText?.toString()
            } else null
        }

        AppLogger.log("clipboard text: $clipboardText")

        val sharedPreferences = pref.prefs
        // Holds the last URL that opened a dialog, so copying the same text again is ignored on
        // later focus changes.
        val lastCopiedString = sharedPreferences.getString("CLIPBOARD_STRING", "") ?: ""

        // check unsupported url and exclude url contains page.link
        val invalidClipboardText: Boolean = clipboardText.isNullOrBlank() || !clipboardText.isWebUrl() || lastCopiedString == clipboardText

        // Blank text, non-web text and text equal to the stored string all stop here.
        if (invalidClipboardText) return

        // Text containing the listed link host is ignored even when it is a web URL.
        val isPageLink = listOf("ytmp3cc.page.link").any { (clipboardText?.contains(it) == true) }
        if (isPageLink) return

        // allowed supported domain auto detect.
        if (clipboardText?.isSupportedUrl() == true) {
            // Stored before the dialog opens, so the next focus change with the same clip returns
            // early instead of opening it again.
            sharedPreferences.edit {
                putString("CLIPBOARD_STRING", clipboardText)
            }

            // Only supported URLs get here and are saved; any other web URL is neither stored nor
            // shown.
            showDownloadDialog(clipboardText)
        } else {
            return
        }

    }

}
