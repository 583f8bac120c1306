package com.tech.downloader.ui.download

import com.tech.downloader.ui.fragments
import com.tech.downloader.ui.tabWithText
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.util.DownloadUtilsKt.findDownloadedFile
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.tech.downloader.MainActivity
import com.tech.downloader.MainViewModel
import com.tech.downloader.player.SessionBridge
import com.tech.downloader.ui.player.PlayerFragment
import androidx.lifecycle.ViewModelProvider
import player.MusicServiceConnection
import com.tech.downloader.di.DataModule
import com.tech.downloader.ui.videoplayer.VideoPlayerActivity
import com.tech.downloader.vo.DownloadRecord
import com.tech.downloader.ytmp3.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import status.ErrorCodes
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.tech.downloader.worker.YtDownloadWorker
import java.io.File
import java.time.Duration

/** My Files from the main screen: the lists per tab, the task actions, a finished file's options, opening a video. */
@RunWith(RobolectricTestRunner::class)
class MyFilesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = DataModule.provideDownloadRecordDatabase(app)
    private val repository = DataModule.provideDownloadRecordRepository(db.DownloadRecordDao(), app, Dispatchers.IO)

    private fun record(title: String, time: Long, status: Int, video: Boolean) = DownloadRecord(
        url = "http://127.0.0.1/$title", title = title, thumbnail = "", addTimestamp = time,
        status = status, formatId = if (video) "22" else "140", abr = if (video) 0 else 128,
        videoHeightSize = if (video) "720" else "0", fileExtension = if (video) "mp4" else "m4a",
        processId = "p-$title", progress = if (status == 1) 100f else 40f
    )

    /** Inserts through the repository and writes the file (or a task's part of it) where the app looks: the main screen drops records without one. */
    private fun seed(vararg records: DownloadRecord): Map<String, File> = runBlocking {
        records.associate { r ->
            val file = findDownloadedFile(app, r)
            SessionBridge.writeWav(file)
            r.fileFolder = file.parent!!; r.fileName = file.name
            repository.insert(r)
            r.title to file
        }
    }

    private fun stored(r: DownloadRecord) = runBlocking { repository.getRecord(r.url, r.formatId, r.videoHeightSize, r.abr) }

    private fun idle(ms: Long = 300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(50)
            Thread.sleep(20)
        }
    }


    private lateinit var main: MainActivity
    private val bridge = SessionBridge(app)

    /**
     * Starts the main screen on My Files through the deep link the "new files" toast opens, hands
     * back the splash, and joins the screen's music connection to the service.
     */
    private fun openMyFiles() {
        bridge.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("vd://downloader.cc/download"))
        main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        shadowOf(main).nextStartedActivityForResult?.let {
            shadowOf(main).receiveResult(it.intent, Activity.RESULT_CANCELED, Intent())
        }
        val mainViewModel = ViewModelProvider(main)[MainViewModel::class.java]
        val connection = MainViewModel::class.java.getDeclaredField("musicServiceConnection")
            .apply { isAccessible = true }.get(mainViewModel) as MusicServiceConnection
        waitFor { connection.mediaController != null }
        bridge.bridgeController(connection.mediaController!!.mediaController)
        idle(1000)
    }

    /** Taps the tab that shows the word a user looks for (Music or Video). */
    private fun tab(position: Int): DownloadFragment {
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        val word = listOf("Music", "Video")[position]
        tabWithText(tabs, word).performClick()
        idle(1000)
        return fragments(main.supportFragmentManager).filterIsInstance<DownloadFragment>()
            .single { it.isResumed && it.currentTabMode == position + 2 }
    }

    private fun rows(f: DownloadFragment): List<Pair<Int, String>> {
        val list = f.binding.list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until f.adapter.itemCount).map { i ->
            f.adapter.getItemViewType(i) to list.findViewHolderForAdapterPosition(i)!!.itemView
                .findViewById<TextView>(R.id.item_text_title).text.toString()
        }
    }

    private fun rowButton(f: DownloadFragment, position: Int, id: Int) {
        // The lists arrive from the database off the main thread: wait for the row to be there.
        waitFor { rows(f).size > position }
        val row = f.binding.list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == 0) row else row.findViewById<View>(id)).performClick()
        idle()
    }

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Before
    fun grant() {
        // one shared storage root, as on a device: the public folders lie under it
        val storage = File(app.filesDir.parentFile, "storage").toPath()
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        // FileProvider keeps the roots it resolved in a static cache; each test has its own folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private val songDone = record("song done", 1, ErrorCodes.STATUS_FINISHED, false)
    private val songLoading = record("song loading", 2, ErrorCodes.STATUS_DOWNLOADING, false)
    private val clipDone = record("clip done", 3, ErrorCodes.STATUS_FINISHED, true)
    private val clipPaused = record("clip paused", 4, ErrorCodes.STATUS_PAUSED, true)

    @Test
    fun eachTabListsUnfinishedThenFinishedRecords() {
        val older = record("song older", 0, ErrorCodes.STATUS_FINISHED, false)
        seed(older, songDone, songLoading, clipDone, clipPaused)
        openMyFiles()
        assertEquals(listOf(0 to "song loading", 1 to "song done", 1 to "song older"), rows(tab(0)))
        val video = tab(1)
        // the tapped tab's list arrives from the database after the pager's scroll
        waitFor { rows(video).size == 2 }
        assertEquals(listOf(0 to "clip paused", 1 to "clip done"), rows(video))
    }

    @Test
    fun pauseResumeAndCancelChangeTheTask() {
        seed(songLoading, songDone)
        openMyFiles()
        val music = tab(0)
        waitFor { rows(music) == listOf(0 to "song loading", 1 to "song done") }

        rowButton(music, 0, R.id.item_button_control)
        waitFor { stored(songLoading)?.status == ErrorCodes.STATUS_PAUSED }
        // the row shows the pause (it comes from the database off the main thread) before the user taps to resume
        waitFor { rows(music).isNotEmpty() && music.binding.list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.item_text_status).text == app.getString(R.string.download_paused) }
        rowButton(music, 0, R.id.item_button_control)
        // resumed: the download work is queued again under the task's name, beside the cancelled one
        // (the new worker may already have run and, finding no server, set the task paused again)
        val work = with(songLoading) { "$url$formatId$videoHeightSize$abr${YtDownloadWorker.SUFFIX_WORKER_DOWNLOAD}" }
        waitFor {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(work).get().any { it.state != WorkInfo.State.CANCELLED }
        }

        rowButton(music, 0, R.id.item_image_cancel)
        assertTrue(fragments(main.supportFragmentManager).any { it is DeleteTaskDialogFragment })
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stored(songLoading) == null && rows(music) == listOf(1 to "song done") }
    }

    @Test
    fun finishedFileSharesThroughTheFileProviderAndDeletes() {
        val file = seed(songDone)["song done"]!!
        openMyFiles()
        val music = tab(0)

        rowButton(music, 0, R.id.item_button_control)
        fun options() = fragments(main.supportFragmentManager).filterIsInstance<DownloadedFileMoreOptionDialogFragment>().single()
        options().requireView().findViewById<View>(R.id.share_btn).performClick()
        idle()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val streams = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        val shared = streams.last()
        assertEquals("content", shared.scheme)
        assertEquals("com.tech.downloader.ytmp3.fileprovider", shared.authority)
        assertEquals(file.name, shared.lastPathSegment)

        rowButton(music, 0, R.id.item_button_control)
        options().requireView().findViewById<View>(R.id.delete_btn).performClick()
        idle()
        assertTrue(fragments(main.supportFragmentManager).any { it is DeleteDownloadDialogFragment })
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { stored(songDone) == null }
        assertFalse(file.exists())
    }

    @Test
    fun tappingASongPlaysItThroughTheMusicService() {
        seed(songDone, record("song older", 0, ErrorCodes.STATUS_FINISHED, false))
        openMyFiles()
        // the service's queue holds the downloaded songs newest first, as the list shows them
        rowButton(tab(0), 1, 0)
        val exo = bridge.service.exoplayer
        waitFor { exo.playWhenReady && exo.currentMediaItemIndex == 1 }
        // the player screen shows the song's title and its playing state
        val screen = playerScreen()
        fun title(v: View) = v.findViewById<TextView>(R.id.text_title).text.toString()
        waitFor { title(screen) == "song older" }
        assertEquals(R.drawable.ic_pause_72_white, icon(screen))

        // next on the player screen wraps the queue (repeat all) to the newest song
        screen.findViewById<View>(R.id.image_skip_next).performClick()
        waitFor { exo.currentMediaItemIndex == 0 && title(screen) == "song done" }

        // closed, it leaves the mini player on My Files with the same song and state
        screen.findViewById<View>(R.id.image_arrow_down).performClick()
        idle()
        val mini = main.findViewById<View>(R.id.layout_player)
        assertTrue(mini.isShown)
        waitFor { title(mini) == "song done" }
        assertEquals(R.drawable.ic_pause_24_blue, icon(mini))
    }

    @Test
    fun shuffleAndRepeatOnThePlayerScreenAreSavedAndSetThePlayer() {
        seed(songDone)
        openMyFiles()
        rowButton(tab(0), 0, 0)
        val exo = bridge.service.exoplayer
        waitFor { exo.playWhenReady }
        val screen = playerScreen()
        val prefs = app.getSharedPreferences("UI_PREF", 0)

        screen.findViewById<View>(R.id.image_shuffle).performClick()
        waitFor { exo.shuffleModeEnabled }
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, prefs.getInt("PLAYER_SHUFFLE_MODE", -1))
        // repeat goes from the default (all) to one
        screen.findViewById<View>(R.id.image_repeat).performClick()
        waitFor { exo.repeatMode == Player.REPEAT_MODE_ONE }
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ONE, prefs.getInt("PLAYER_REPEAT_MODE", -1))
    }

    private fun playerScreen(): View =
        fragments(main.supportFragmentManager).filterIsInstance<PlayerFragment>().single().requireView()

    private fun icon(player: View): Int =
        shadowOf(player.findViewById<ImageView>(R.id.image_play_pause).drawable).createdFromResId

    @Test
    fun tappingAVideoOpensThePlayerOnItsPlaylist() {
        val gone = record("clip gone", 5, ErrorCodes.STATUS_FINISHED, true)
        val files = seed(gone, clipDone, record("clip first", 2, ErrorCodes.STATUS_FINISHED, true))
        openMyFiles()
        val video = tab(1)
        files.getValue("clip gone").delete()
        // rows: clip gone, clip done, clip first (newest first); the tapped file was never played
        rowButton(video, 2, 0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val player = controller.get()
        waitFor { player.player != null }
        val exo = player.player!!
        // the missing file is left out, and the start index counts the files that exist
        assertEquals(listOf(files.getValue("clip done").absolutePath, files.getValue("clip first").absolutePath),
            (0 until exo.mediaItemCount).map { exo.getMediaItemAt(it).mediaId })
        assertEquals(1, exo.currentMediaItemIndex)
        val view = player.findViewById<PlayerView>(R.id.view_player)
        view.findViewById<View>(com.applovin.sdk.R.id.exo_next).performClick()
        assertEquals(0, exo.currentMediaItemIndex)
        view.findViewById<View>(com.applovin.sdk.R.id.exo_prev).performClick()
        assertEquals(1, exo.currentMediaItemIndex)

        // on to the next video, away from the app and back: the player goes on with that video
        view.findViewById<View>(com.applovin.sdk.R.id.exo_next).performClick()
        controller.pause().stop()
        controller.start().resume()
        waitFor { player.player != null }
        assertEquals(0, player.player!!.currentMediaItemIndex)
    }

    /** A shared link of a downloaded video, whose address holds a query of its own, opens My Files on that whole address. */
    @Test
    fun sharingTheLinkOfADownloadedVideoOpensMyFilesOnIt() {
        val clip = clipDone.copy(url = "http://127.0.0.1/watch?v=ceo77&t=5")
        seed(clip)
        openMyFiles()
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, clip.url)
        Instrumentation().callActivityOnNewIntent(main, share)
        fun linked() = main.navController.currentBackStackEntry?.arguments?.getString("argFromModUrl")
        waitFor { linked() != null }
        assertEquals(clip.url, linked())
    }
}
