/*
 * Shows the download records for one tab mode (1 all, 2 audio, 3 video) and routes taps on them to
 * playback, download control and per-file actions. Records flow from downloadViewModel flows into
 * showList, which rebuilds `data` with unfinished rows before finished ones and hands it to the
 * adapter; the adapter's callbacks then index back into `data`. Opening a file goes through an
 * interstitial gate: the record or notification file is parked in playerViewModel, then played at
 * once or later from onAdClosed. Arguments set by newInstance fix the tab mode and can open one
 * file automatically, which processIntent consumes and then removes.
 */
package com.tech.downloader.ui.download

import android.content.ContentValues
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import ads.AdEventListener
import ads.FilePlayAdHelper
import analytics.AnalyticsProvider
import app.analytics.EventReporter
import app.analytics.ItemReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tech.downloader.databinding.FragmentDownloadBinding
import com.tech.downloader.ui.dialog.SetAsRingtoneDialogFragment
import com.tech.downloader.ui.home.HomeViewModel
import com.tech.downloader.ui.player.PlayerViewModel
import com.tech.downloader.ui.videoplayer.VideoPlayerActivity
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.vo.Song
import com.tech.downloader.ytmp3.R
import com.umeng.analytics.MobclickAgent
import app.downloader.OneShotEvent
import app.downloader.isNetworkAvailable
import app.downloader.navigateSafely
import app.downloader.runIfInitialized
import app.downloader.shareFile
import app.downloader.showDialog
import app.downloader.showToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import config.AnalyticsConfig
import browser.UiState
import app.download.DownloadFragmentDirections
import org.json.JSONObject
import app.download2.AdConfigRepository
import app.download2.AppPrefs
import tracking.EventLogger
import app.util.DownloadUtilsKt.findDownloadedFile
import app.util.DownloadUtilsKt.getCacheInfoFile
import app.util.DownloadUtilsKt.isAudioExtension
import app.util.DownloadUtilsKt.isVideoExtension
import java.io.File
import javax.inject.Inject

/**
 * Hilt generates the Hilt_DownloadFragment superclass; the fragment registers itself as its own
 * adapter's listener, so row callbacks land in onItemClick, onCancelClick, onPauseResumeDelClick
 * and onHighlight.
 */
@AndroidEntryPoint(BaseDownloadFragment::class)
class DownloadFragment : Hilt_DownloadFragment(), DownloadRecyclerViewAdapter.AdapterListener {

    @Inject
    lateinit var pref: AppPrefs

    @Inject
    lateinit var remoteConfigRepository: AdConfigRepository

    /**
     * Interstitial gate used on every file open: recordClick is called before shouldShowAd is
     * asked, and the listener from initAD must be set before show, because playback after an ad
     * happens only in onAdClosed.
     */
    @Inject
    lateinit var clickFileAdHelper: FilePlayAdHelper

    companion object {

        /**
         * Key watched on the current back stack entry's saved state; any value posted under it
         * scrolls the list to the first row, and the Boolean itself is not checked.
         */
        const val KEY_SCROLL_TO_TOP = "key_scroll_to_top"

        /**
         * Packs the inputs under the keys read back in onViewCreated, onResume,
         * onPauseResumeDelClick and processIntent; a null or empty path means nothing is opened
         * automatically.
         */
        fun newInstance(fileMode: Int, filePath: String?, newSongsPath: String?): DownloadFragment {
            val downloadFragment = DownloadFragment()
            val bundle = Bundle()
            bundle.putInt("key_file_mode", fileMode)
            bundle.putString("ARG_FILE_PATH", filePath)
            bundle.putString("ARG_NEW_SONGS_PATH", newSongsPath)
            downloadFragment.arguments = bundle
            return downloadFragment
        }
    }

    /**
     * Scoped to this fragment, unlike the three shared with the activity below; it serves only the
     * video info lookup started by convertVideo and observed in subscribeObserversDownload.
     */
    private val homeViewModel: HomeViewModel by viewModels()
    private val playStateViewModel: PlayStateViewModel by activityViewModels()
    /**
     * Holds the pending clickedDownloadRecord and clickedNotificationFile while an interstitial is
     * on screen, so onAdClosed can finish the open.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val fromModViewModel: FromModViewModel by activityViewModels()

    /**
     * Snapshot of playbackState taken just before an ad is shown; onAdImpression reads it to
     * decide whether to pause the song.
     */
    internal var songIsPlaying = false
    /**
     * Last playing flag from playStateViewModel, written only by onPlayingSongChanged.
     */
    internal var playbackState = false

    /**
     * Job from the latest getVideoInfo call; cancelled and cleared in onStop.
     */
    private var convertJob: Job? = null

    /**
     * Rows currently shown, in the adapter's order; positions from adapter callbacks index into
     * this list, so it is only rebuilt by showList together with adapter.setData.
     */
    private val data = mutableListOf<ItemDownloadList>()
    val adapter = DownloadRecyclerViewAdapter().apply {
        this.setListener(this@DownloadFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        _binding = FragmentDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after super lets the view tree be released; binding must not be
        // used after this point.
        _binding = null
    }

    // Sends one event to every analytics backend and logs it
    private fun reportEvent(event: String, params: Map<String, String>) {
        EventLogger.logEvent(event, params)
        MobclickAgent.onEvent(EventReporter.context, event, params)
        // The same map is copied into a Bundle and a JSONObject because the two trackers below
        // take different containers; all values stay strings.
        val bundle = Bundle()
        val json = JSONObject()
        for ((key, value) in params) {
            bundle.putString(key, value)
            json.put(key, value)
        }
        AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker.logEvent(event, bundle)
        SensorsDataAPI.sharedInstance().track(event, json)
        AppLogger.log("[VDReportItem] [Event:$event], [Params: $params]")
    }

    /**
     * Installs the ad listener, configures the helper with the host activity, then starts loading
     * the first interstitial. Each callback reports its own fixed code through
     * reportClickFilesInterAd.
     */
    private fun initAD() {
        // 初始化广告辅助类
        clickFileAdHelper.listener = object : AdEventListener {
            override fun onAdLoaded() {
                EventReporter.reportClickFilesInterAd("1", "")
            }

            override fun onAdLoadFail(errorMsg: String) {
                AppLogger.log("onAdLoadFail errorMsg:$errorMsg")
                EventReporter.reportClickFilesInterAd("2", errorMsg)
            }

            override fun onAdImpression() {
                EventReporter.reportClickFilesInterAd("4", "")
                // Displays are counted at impression time, not when show is called.
                clickFileAdHelper.recordDisplay()
                AppLogger.log("onAdImpression songIsPlaying:${songIsPlaying}")
                // 音乐播放需要暂停
                if (songIsPlaying) {
                    mainViewModel.pauseSong()
                }
            }

            override fun onAdClicked() {
                AppLogger.log("onAdClicked")
                EventReporter.reportClickFilesInterAd("3", "")
            }

            override fun onAdClosed() {
                AppLogger.log("onAdClosed")
                EventReporter.reportClickFilesInterAd("5", "")
                // The open parked before show is carried out now and then cleared, so it runs
                // once; if both a record and a notification file are parked, the record opens
                // first.
                playerViewModel.clickedDownloadRecord?.let { clickedRecord ->
                    clickFile(clickedRecord)
                    playerViewModel.clickedDownloadRecord = null
                }
                playerViewModel.clickedNotificationFile?.let { clickedNotificationFile ->
                    playFileFromNotification(clickedNotificationFile)
                    playerViewModel.clickedNotificationFile = null
                }
                // 加载下一个插屏广告
                clickFileAdHelper.loadAd()
            }

            override fun onAdShowFail(errorMsg: String) {
                // Only logs and reports; no playback is started from this callback.
                AppLogger.log("onAdShowFail errorMsg:$errorMsg")
                EventReporter.reportClickFilesInterAd("6", errorMsg)
            }
        }
        clickFileAdHelper.configure(requireActivity())
        // 加载插屏广告
        clickFileAdHelper.loadAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the adapter first, and initAD must run before processIntent because
        // processIntent may call clickFileAdHelper.show.
        initView(savedInstanceState)
        // 初始化广告
        initAD()
        // Scroll the list back to the top when asked through the back stack entry
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(KEY_SCROLL_TO_TOP)?.observe(viewLifecycleOwner) {
            binding.list.scrollToPosition(0)
        }
        // Defaults to 0 when absent; it must be set before subscribeObserversDownload, which picks
        // its flow from it, and any value other than 1, 2 or 3 subscribes to no flow, so the
        // progress stays visible.
        currentTabMode = arguments?.getInt("key_file_mode", 0)
        if (currentTabMode == 2) {
            ItemReporter.reportPageShow("music_play")
        } else if (currentTabMode == 3) {
            ItemReporter.reportPageShow("video_play")
        }
        subscribeObserversDownload()
        // Runs last so the tab mode and ad listener are in place when its delayed coroutines act.
        processIntent()
    }

    private fun initView(savedInstanceState: Bundle?) {
        binding.textGotoHome.setOnClickListener {
            // Goes home through a deep link URI instead of a generated direction.
            val request = NavDeepLinkRequest.Builder
                .fromUri("app://app.example/home".toUri())
                .build()
            navController.navigate(request)
        }
        binding.btnPlayAll.setOnClickListener {
            // Reported before playAll, so the event is sent even when no finished row exists.
            reportEvent("myfile_click", mapOf("myfile" to "play_all"))
            playAll()
        }
        binding.list.also {
            it.adapter = adapter
            // Tells RecyclerView that item changes do not alter its own size, so it can skip
            // relayout of the list view.
            it.setHasFixedSize(true)
        }
    }

    /**
     * Mode 1 returns the input list itself; mode 2 keeps audio extensions and mode 3 video
     * extensions; any other mode yields an empty list. Example: records [mp3, mp4] in mode 2 give
     * [mp3].
     */
    private fun getRecords(records: List<DownloadRecord>): List<DownloadRecord> {
        val list = ArrayList<DownloadRecord>()
        AppLogger.log("currentTabMode:$currentTabMode , records size: ${records.size}")
        if (currentTabMode == 1) {
            return records
        }
        for (record in records) {
            if (currentTabMode == 2) {
                if (isAudioExtension(record.fileExtension)) {
                    list.add(record)
                }
            } else if (currentTabMode == 3 && isVideoExtension(record.fileExtension)) {
                list.add(record)
            }
        }
        AppLogger.log("filterRecordList size:${list.size}")
        return list
    }

    /**
     * Because showList puts unfinished rows first, the first status 1 row is the first finished
     * file: data [downloading, downloading, done, done] gives index 2. With no finished row
     * nothing happens; otherwise it goes through onItemClick so the ad gate and missing-file check
     * apply.
     */
    private fun playAll() {
        val index = data.indexOfFirst { item ->
            item.record?.status == 1
        }
        if (index == -1) return
        onItemClick(index)
    }

    /**
     * Plays only when the file kind matches the tab: audio in mode 2 goes to the music player,
     * non-audio in mode 3 to the video activity by file name; any other pairing does nothing.
     * Called directly or from onAdClosed.
     */
    fun playFileFromNotification(file: File) {
        AppLogger.log("playFileFromNotification path: ${file.absolutePath}")
        if (isAudioExtension(file.extension) && currentTabMode == 2) {
            playMusicFile(file.absolutePath, 1)
            navController.navigateSafely(DownloadFragmentDirections.openPlayer())
            return
        }
        if (!isAudioExtension(file.extension) && currentTabMode == 3) {
            VideoPlayerActivity.start(requireActivity(), file.name)
        }
    }

    /**
     * Two argument paths: the new-songs path goes through the ad gate, the plain file path plays
     * without one. Each runs in a main-thread coroutine and removes its argument at the end, so a
     * recreated view does not open the file again.
     */
    private fun processIntent() {
        val newSongFilePath = arguments?.getString("ARG_NEW_SONGS_PATH")
        AppLogger.log("newSongFilePath: $newSongFilePath")
        if (newSongFilePath != null && newSongFilePath.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Both paths wait 500 ms before acting; the argument is removed only after this
                // wait.
                delay(500)
                reportEvent("push", mapOf("push" to "click"))
                val musicFile = File(newSongFilePath)
                AppLogger.log("file extension:${musicFile.extension}")
                val folderPath = musicFile.parentFile?.toString() ?: ""
                downloadViewModel.markDownloadRecordBePlayed(folderPath, musicFile.name)
                // Parked before asking the ad gate so onAdClosed can play it; the else branch
                // clears it first so a later ad close does not replay the same file.
                playerViewModel.clickedNotificationFile = musicFile
                clickFileAdHelper.recordClick()
                if (clickFileAdHelper.shouldShowAd() && clickFileAdHelper.isAdReady()) {
                    // Snapshot taken before show so onAdImpression sees the state from before the
                    // ad.
                    songIsPlaying = playbackState
                    AppLogger.log("songIsPlaying:$songIsPlaying")
                    clickFileAdHelper.show()
                } else {
                    playerViewModel.clickedNotificationFile = null
                    playFileFromNotification(musicFile)
                }
                arguments?.remove("ARG_NEW_SONGS_PATH")
            }
        }
        val filePath = arguments?.getString("ARG_FILE_PATH")
        AppLogger.log("notificationFilePath: $filePath")
        // MyFilesFragment hands in "" when no file came with the link.
        if (filePath != null && filePath.isNotEmpty()) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                reportEvent("push", mapOf("push" to "click"))
                val file = File(filePath)
                AppLogger.log("file extension:${file.extension}")
                val folderPath = file.parentFile?.toString() ?: ""
                // Marked as played before the tab check, so a file whose kind does not match the
                // tab is marked but not opened.
                downloadViewModel.markDownloadRecordBePlayed(folderPath, file.name)
                if (isAudioExtension(file.extension) && currentTabMode == 2) {
                    playMusicFile(filePath, 1)
                    navController.navigateSafely(DownloadFragmentDirections.openPlayer())
                } else if (!isAudioExtension(file.extension) && currentTabMode == 3) {
                    VideoPlayerActivity.start(requireActivity(), file.name)
                }
                arguments?.remove("ARG_FILE_PATH")
            }
        }
    }

    /**
     * Clears data, then splits records by status 1 into finished rows (type 1) and all others
     * (type 0), unfinished first, keeping input order within each group. Example: statuses [1, 0,
     * 2, 1] give rows [0, 2, 1, 1] with types [0, 0, 1, 1] and a play list size of 2. Progress is
     * hidden in both the empty and non-empty cases.
     */
    fun showList(
        records: List<DownloadRecord>,
        isFromAdapterListener: Boolean = false
    ) {
        data.clear()
        if (records.isEmpty()) {
            handleEmptyView(true)
        } else {
            handleEmptyView(false)
            val unfinishedRecord = mutableListOf<ItemDownloadList>()
            val finishedRecord = mutableListOf<ItemDownloadList>()
            for (record in records) {
                if (record.status == 1) {
                    finishedRecord.add(ItemDownloadList(record = record, type = 1))
                    continue
                }
                unfinishedRecord.add(ItemDownloadList(record = record, type = 0))
            }
            data.addAll(unfinishedRecord)
            data.addAll(finishedRecord)
            showPlayListSize(finishedRecord.size)
            handleEmptyView(false)
        }
        binding.progress.visibility = View.GONE
        // The adapter receives the same mutable list object that later clicks index into.
        this.adapter.setData(data, isFromAdapterListener)
    }

    /**
     * Progress stays visible until the first list arrives. Both flow collections run only while
     * the view is RESUMED: repeatOnLifecycle cancels them below that state and starts them again
     * on each resume.
     */
    private fun subscribeObserversDownload() {
        // 显示加载中
        binding.progress.visibility = View.VISIBLE
        // 获取数据
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (currentTabMode == 1) {
                    // Each emission replaces the whole list; true is always passed as
                    // isFromAdapterListener from here.
                    downloadViewModel.allRecords.collectLatest { showList(it, true) }
                } else if (currentTabMode == 2) {
                    downloadViewModel.allAudioRecords.collectLatest { showList(it, true) }
                } else if (currentTabMode == 3) {
                    downloadViewModel.allVideoRecords.collectLatest { showList(it, true) }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Only the first and third parts of each emitted triple are passed to the adapter.
                fromModViewModel.highlightRecord.collect { record -> adapter.setHighlightData(record.first, record.third) }
            }
        }
        // 转视频事件
        homeViewModel.uiState.observe(viewLifecycleOwner) {
            onVideoInfoResult(it)
        }
        // Keeps the adapter's playing marker and playbackState in step with the shared player
        // state.
        playStateViewModel.playingState.observe(viewLifecycleOwner) {
            onPlayingSongChanged(it)
        }
    }

    /**
     * An out-of-range position falls back to row 0, so position 5 with 3 rows opens row 0; with
     * empty data the index throws and the catch below swallows it. A null record returns silently.
     * The record is parked and marked played before the file check; a missing file clears the park
     * and shows a toast. Otherwise it either shows the ad, leaving onAdClosed to open the file, or
     * unparks and opens it at once.
     */
    override fun onItemClick(position: Int) {
        val clickPosition = if (position in 0 until data.size) position else 0
        try {
            val clickedRecord = data[clickPosition].record ?: return
            playerViewModel.clickedDownloadRecord = clickedRecord
            downloadViewModel.markDownloadRecordBePlayed(clickedRecord)
            val file = findDownloadedFile(requireContext(), clickedRecord)
            if (!file.exists()) {
                playerViewModel.clickedDownloadRecord = null
                showToast(R.string.file_has_been_deleted)
                return
            }
            reportEvent("myfile_click", mapOf("myfile" to "file"))
            clickFileAdHelper.recordClick()
            if (clickFileAdHelper.shouldShowAd() && clickFileAdHelper.isAdReady()) {
                songIsPlaying = playbackState
                clickFileAdHelper.show()
            } else {
                playerViewModel.clickedDownloadRecord?.let { record ->
                    playerViewModel.clickedDownloadRecord = null
                    clickFile(record)
                }
            }
        } catch (e: Exception) {
            // Clicks on a stale position are ignored
        }
    }

    /**
     * The dialog carries the processId; on confirm the download is cancelled only if data is
     * non-empty and the captured record's processId equals the one returned.
     */
    override fun onCancelClick(position: Int) {
        data[position].record?.let { record ->
            DeleteTaskDialogFragment().apply {
                arguments = bundleOf("arg_process_id" to record.processId)
                listener = object : DeleteTaskDialogFragment.DeleteConfirmListener {
                    override fun onConfirm(processId: String) {
                        if (data.isNotEmpty() && record.processId == processId) {
                            downloadViewModel.cancelDownload(record)
                        }
                    }
                }
            }.show(childFragmentManager, null)
        }
    }

    /**
     * Dispatches on the record's status: 0 pauses, 2 resumes through WorkManager, 1 opens the
     * more-options dialog; any other status does nothing.
     */
    override fun onPauseResumeDelClick(position: Int) {
        data[position].record?.let { clickedRecord ->
            when (clickedRecord.status) {
                0 -> {
                    ItemReporter.reportItemClick("download_pause")
                    downloadViewModel.pauseDownload(clickedRecord)
                }
                2 -> {
                    // Needs the host activity for WorkManager; when detached, error throws
                    // IllegalStateException.
                    downloadViewModel.resumeDownload(
                        WorkManager.getInstance(
                            activity ?: error("Activity cannot be null")
                        ), clickedRecord
                    )
                }
                1 -> {
                    // Read fresh from arguments, with 0 when there are no arguments.
                    val tabMode = arguments?.getInt("key_file_mode", 0) ?: 0
                    showDialog(
                        fragmentManager,
                        DownloadedFileMoreOptionDialogFragment().apply {
                            arguments = bundleOf(
                                "arg_download_record" to clickedRecord,
                                "arg_tab_mode" to tabMode
                            )
                            listener = object : DownloadedFileMoreOptionDialogFragment.OptionListener {
                                // Opens a second confirmation; deletion happens only if data is
                                // non-empty and the confirmed url equals the clicked record's url.
                                override fun onDeleteRequested(url: String) {
                                    AppLogger.log("onFileDeleted url:$url")
                                    showDialog(
                                        fragmentManager,
                                        DeleteDownloadDialogFragment().apply {
                                            arguments = bundleOf("arg_url" to url)
                                            listener = object : DeleteDownloadDialogFragment.DeleteConfirmListener {
                                                override fun onConfirm(url: String) {
                                                    if (data.isNotEmpty() && clickedRecord.url == url) {
                                                        // 删除
                                                        downloadViewModel.deleteDownload(clickedRecord)
                                                    }
                                                }
                                            }
                                        },
                                        "DeleteDownloadDialogFragment"
                                    )
                                }

                                // Without write-settings permission it only shows a dialog whose
                                // selection opens the system page to grant it, and success stays
                                // false. With permission it finds or inserts the file's MediaStore
                                // row, flags it as ringtone, sets it as default, and counts
                                // success only if reading the default back returns the same URI.
                                override fun onSetRingtoneRequested(record1: DownloadRecord) {
                                    ItemReporter.reportItemClick("ringtone")
                                    var success = false
                                    if (!Settings.System.canWrite(requireActivity())) {
                                        val ringtoneUri = Uri.fromFile(findDownloadedFile(requireActivity(), record1))
                                        SetAsRingtoneDialogFragment().apply {
                                            arguments = bundleOf("args_uri" to ringtoneUri)
                                            listener = object : SetAsRingtoneDialogFragment.RingtoneListener {
                                                override fun onRingtoneSelected(uri: Uri?) {
                                                    // 系统默认的设置权限页面
                                                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                                                    // The package scheme URI points the settings screen
                                                    // at this app's own entry.
                                                    intent.data = "package:${this@DownloadFragment.requireActivity().packageName}".toUri()
                                                    this@DownloadFragment.startActivity(intent)
                                                }
                                            }
                                        }.show(this@DownloadFragment.childFragmentManager, null)
                                    } else {
                                        val context = requireActivity()
                                        val file = findDownloadedFile(requireActivity(), record1)
                                        val values = ContentValues()
                                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true)

                                        val uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
                                        // A null content URI skips the whole block, leaving
                                        // success false and no toast shown.
                                        if (uri != null) {
                                            val cursor = context.contentResolver.query(
                                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID), MediaStore.MediaColumns.DATA + "=? ",
                                                arrayOf(file.absolutePath), null
                                            )
                                            // Looks up the row whose DATA column equals the
                                            // absolute path; the first match's id is appended to
                                            // EXTERNAL_CONTENT_URI, so id 42 becomes that URI plus
                                            // "/42". The cursor is closed on both branches.
                                            val newUri: Uri? = if (cursor != null && cursor.moveToFirst()) {
                                                val type = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                                                cursor.close()
                                                Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "$type")
                                            } else {
                                                cursor?.close()
                                                // With no existing row, a new one is inserted only
                                                // if the file exists; otherwise newUri is null.
                                                if (file.exists()) {
                                                    val newValues = ContentValues()
                                                    newValues.put(MediaStore.MediaColumns.DATA, file.absolutePath)
                                                    val insertedUri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, newValues)
                                                    insertedUri
                                                } else {
                                                    null
                                                }
                                            }
                                            // Sets IS_RINGTONE on every row in uri whose DATA
                                            // equals the file path.
                                            context.contentResolver.update(
                                                uri,
                                                values,
                                                MediaStore.MediaColumns.DATA + " = ?",
                                                arrayOf(file.absolutePath)
                                            )
                                            RingtoneManager.setActualDefaultRingtoneUri(
                                                context,
                                                RingtoneManager.TYPE_RINGTONE,
                                                newUri
                                            )
                                            // Compares against what the system now reports, so a
                                            // default that did not take leaves success false.
                                            success = newUri == RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
                                        }
                                    }
                                    if (success) {
                                        ItemReporter.reportItemClick("ringtone_success")
                                        Toast.makeText(requireActivity(), R.string.ringtone_toast_done, Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun onShareRequested(record: DownloadRecord) {
                                    // Shares by absolute path of the file found for the record
                                    // passed back by the dialog.
                                    shareFile(requireContext(), findDownloadedFile(requireContext(), record).absolutePath)
                                }

                                override fun onMoreAudioRequested(url: String) {
                                    // runIfInitialized picks one of two lambdas: the first starts
                                    // convertVideo, the second navigates, through the options
                                    // dialog's own nav controller, to the initializing dialog.
                                    requireContext().runIfInitialized(
                                        { convertVideo(url) },
                                        { this@apply.findNavController().navigateSafely(DownloadFragmentDirections.openInitializingDialog()) }
                                    )
                                }
                            }
                        }, "DownloadedFileMoreOptionDialogFragment"
                    )
                }
            }
        }
    }

    /**
     * The adapter is updated only when a song is present, along with showMiniPlayer; playbackState
     * is updated in either case and requires state.second to be non-null, since !! throws
     * otherwise.
     */
    private fun onPlayingSongChanged(state: Pair<Song?, Boolean?>) {
        state.first?.let { song ->
            adapter.setPlayingSong(
                song.mediaId,
                state.second,
                mainViewModel.showMiniPlayer
            )
        }
        playbackState = state.second!!
    }

    /**
     * With a network it starts getVideoInfo with the cache info file for that url and keeps the
     * job; the result arrives through homeViewModel.uiState in onVideoInfoResult. Without a
     * network it shows a toast and starts nothing.
     */
    fun convertVideo(url: String) {
        AppLogger.log("convertVideo url:$url")
        if (requireActivity().isNetworkAvailable()) {
            convertJob = homeViewModel.getVideoInfo(url, getCacheInfoFile(requireActivity(), url))
        } else {
            showToast(R.string.toast_alert_no_network)
        }
    }

    /**
     * Audio extensions play through playMusicFile with the record's url and open the player
     * screen; every other extension starts VideoPlayerActivity with the whole record as an extra.
     */
    private fun clickFile(clickedRecord: DownloadRecord) {
        val file = findDownloadedFile(requireContext(), clickedRecord)
        AppLogger.log("clickFile file name:${clickedRecord.fileName}")
        val useFlowBundle = mapOf("from" to "downloads")
        if (isAudioExtension(clickedRecord.fileExtension)) {
            reportEvent("music_play", useFlowBundle)
            playMusicFile(file.absolutePath, 1, clickedRecord.url)
            navController.navigateSafely(DownloadFragmentDirections.openPlayer())
        } else {
            reportEvent("video_play", useFlowBundle)
            val activity = requireActivity()
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra("args_record", clickedRecord)
            activity.startActivity(intent)
            // Uses the bottom_up enter animation and no exit animation for the outgoing screen.
            activity.overridePendingTransition(R.anim.bottom_up, 0)
        }
    }

    override fun onHighlight(position: Int) {
        // Scrolls to the highlighted row and reports the highlight page show.
        binding.list.scrollToPosition(position)
        ItemReporter.reportPageShow("myfile_highlight")
    }

    /**
     * Acts only when getContentIfNotHandled returns a state: VideoInfoGot opens the format screen
     * with source "download_more", ParseVideoFail shows a toast, and other states are ignored.
     */
    private fun onVideoInfoResult(event: OneShotEvent<UiState>) {
        event.getContentIfNotHandled()?.let {
            when (it) {
                is UiState.VideoInfoGot -> {
                    AppLogger.log("GetVideoInfoOk")
                    navController.navigateSafely(DownloadFragmentDirections.openVideoFormat(it.videoInfo, false, downloadSource = "download_more"))
                }
                is UiState.ParseVideoFail -> {
                    AppLogger.log("GetVideoInfoError")
                    showToast(R.string.toast_no_video_to_download)
                }
                else -> {  }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the page show on each resume for tabs 2 and 3; other modes report nothing.
        when (arguments?.getInt("key_file_mode", 0)) {
            2 -> ItemReporter.reportPageShow("music_play")
            3 -> ItemReporter.reportPageShow("video_play")
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels any pending video info lookup when the fragment stops, and clears the reference.
        convertJob?.cancel()
        convertJob = null
    }

}
