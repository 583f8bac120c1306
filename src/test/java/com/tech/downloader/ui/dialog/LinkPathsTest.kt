package com.tech.downloader.ui.dialog

import com.tech.downloader.ui.fragments
import com.tech.downloader.ui.tabWithText
import com.google.android.material.tabs.TabLayout
import android.app.Instrumentation
import android.graphics.Rect
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import android.app.Notification
import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.tech.downloader.App
import java.util.concurrent.Executor
import org.robolectric.shadows.ShadowApplication
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.downloader.unzip
import app.util.DownloadUtilsKt.findDownloadedFile
import app.util.DownloadUtilsKt.getDownloadFolder
import com.tech.downloader.di.DataModule
import com.tech.downloader.vo.DownloadRecord
import status.ErrorCodes
import com.tech.downloader.MainActivity
import com.tech.downloader.ServerConfig
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.start.startFromLauncher
import com.tech.downloader.ui.clipboard.ClipboardDownloadDialogFragment
import com.tech.downloader.ytmp3.R
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.tech.downloader.ui.download.DownloadFragment
import com.tech.downloader.worker.YtDownloadWorker
import androidx.work.WorkManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * A link to a media file on the local server, given to the running app each way it takes one (typed in the
 * download-via-link sheet, shared to the main screen, found on the clipboard), reaches the format sheet with the
 * formats yt-dlp reads from it, and a format chosen there downloads to a finished record in the download folder;
 * a link that no supported-site pattern takes gets the sheet's own message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class LinkPathsTest {
    @get:Rule
    val server = LocalServerRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val link get() = ServerConfig.baseUrl + "media/clip.mpd"
    private lateinit var main: MainActivity

    @Before
    fun start() {
        // The yt-dlp runtime from the local server's zip, unpacked where the splash looks for it.
        val zip = File(app.cacheDir, "youtubedl-android.zip")
        URL(ServerConfig.baseUrl + "runtime/yt-dlp.zip").openStream().use { input -> zip.outputStream().use { input.copyTo(it) } }
        unzip(zip, app.noBackupFilesDir.absolutePath)
        // WorkManager with the app's own configuration on direct executors, as ParseAndDownloadTest runs the download; set
        // before the start, so that no other WorkManager runs the same work.
        val direct = Executor { it.run() }
        ShadowApplication.setProcessName(app.packageName)
        val config = Configuration.Builder().setWorkerFactory((app as App).workerFactory)
            .setExecutor(direct).setTaskExecutor(direct).setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        // The app's own download folder, as in ParseAndDownloadTest: Robolectric's public external storage lies
        // outside the root the FileProvider resolves for the saved file's notification.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        app.getSharedPreferences("UI_PREF", 0).edit().putInt("DOWNLOAD_FOLDER_TYPE", 0).commit()
        main = startFromLauncher()
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        // The local broadcasts' manager is a static made for the first test's app: every test's music service stays
        // registered there, and an earlier test's service, on a database gone, fails on a later test's finished song.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle(50)
            Thread.sleep(20)
        }
    }


    private inline fun <reified T : Fragment> shown(): T {
        waitFor { fragments(main.supportFragmentManager).any { it is T && it.view != null } }
        return fragments(main.supportFragmentManager).filterIsInstance<T>().single()
    }

    private fun openLinkSheet(): DownloadViaLinkBottomSheetDialogFragment {
        main.findViewById<View>(R.id.button_open_menu).performClick()
        idle()
        shown<HomeMenuBottomSheetFragment>().requireView().findViewById<View>(R.id.linkBtn).performClick()
        idle()
        return shown()
    }

    /** The format sheet opens for [link] with one row for each format of the parsed info. */
    private fun assertFormatSheet() {
        waitFor { main.navController.currentDestination?.id == R.id.bottom_sheet_download }
        val sheet = shown<BottomSheetDownloadFragment>()
        val info = BottomSheetDownloadFragmentArgs.fromBundle(sheet.requireArguments()).argVideoInfo
        assertEquals(link, info.originUrl)
        assertEquals("clip", sheet.requireView().findViewById<TextView>(R.id.text_title).text.toString())
        val titles = ArrayList<View>().also { sheet.requireView().findViewsWithText(it, " - ", View.FIND_VIEWS_WITH_TEXT) }
        val rows = titles.map { (it as TextView).text.toString() }
        assertEquals(info.videoFormats!!.size, rows.size)
        assertTrue(rows.toString(), "240P - MP4" in rows)
        // each row has a place of its own on the sheet
        idle()
        val boxes = titles.map { it.parent as View }.map { row ->
            IntArray(2).also(row::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + row.width, it[1] + row.height) }
        }
        assertTrue(boxes.toString(), boxes.indices.all { i -> !boxes[i].isEmpty && (0 until i).none { Rect.intersects(boxes[it], boxes[i]) } })
    }

    /** Types [url] in the download-via-link sheet, which opens the format sheet. */
    private fun typeLink(url: String = link) {
        val sheet = openLinkSheet()
        sheet.requireView().findViewById<EditText>(R.id.edit_url).setText(url)
        sheet.requireView().findViewById<View>(R.id.text_download).performClick()
    }

    /** Chooses the row reading [format] in the format sheet. */
    private fun choose(format: String) {
        val row = ArrayList<View>().also { shown<BottomSheetDownloadFragment>().requireView().findViewsWithText(it, format, View.FIND_VIEWS_WITH_TEXT) }.single()
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private val records by lazy { DataModule.provideDownloadRecordDatabase(app).DownloadRecordDao() }

    /** The finished record of [url], once the download work has ended too (a song's broadcast follows the status). */
    private fun finished(url: String = link): DownloadRecord {
        var record: DownloadRecord? = null
        val work = WorkManager.getInstance(app)
        waitFor {
            record = runBlocking { records.getAllRecords() }.singleOrNull { it.url == url }
            record?.status == ErrorCodes.STATUS_FINISHED && work.getWorkInfosByTag(YtDownloadWorker::class.java.name).get().all { it.state.isFinished }
        }
        return record!!
    }

    /** The list of My Files' tab on screen. */
    private fun myFilesTab() = fragments(main.supportFragmentManager).filterIsInstance<DownloadFragment>().singleOrNull { it.isResumed }

    /** The first row of My Files' tab on screen, laid out. */
    private fun firstRow(): View? {
        val list = myFilesTab()?.binding?.list ?: return null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(0)?.itemView
    }

    @Test
    fun aLinkTypedInTheDownloadViaLinkSheetOpensTheFormatSheetWhoseChosenFormatDownloads() {
        typeLink()
        assertFormatSheet()
        choose("240P - MP4")
        var record: DownloadRecord? = null
        // The completion notification follows the saved file's notification, which the finished status follows.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor {
            notifications.allNotifications.any {
                it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == app.getString(R.string.resource_downloaded)
            }
        }
        waitFor { record = runBlocking { records.getAllRecords() }.single { it.url == link }; record!!.status == ErrorCodes.STATUS_FINISHED }
        assertEquals(getDownloadFolder(app).absolutePath, record!!.fileFolder)
        assertTrue(findDownloadedFile(app, record!!).length() > 0)
    }

    /** A "128K - MP3" row converts: the chosen download is an .mp3 file, listed in My Files' music tab and played there. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun anMp3RowChosenInTheFormatSheetDownloadsAnMp3ThatTheMusicTabPlays() {
        typeLink()
        choose("128K - MP3")
        val file = findDownloadedFile(app, finished())
        assertTrue(file.name, file.name.endsWith(".mp3") && file.length() > 0)
        waitFor { myFilesTab()?.adapter?.run { itemCount == 1 && getItemViewType(0) == 1 } == true }
        assertEquals(2, myFilesTab()!!.currentTabMode)
        firstRow()!!.performClick()
        waitFor { main.navController.currentDestination?.id == R.id.player }
    }

    /**
     * After a format chosen in the sheet opens My Files, the bottom bar's Home shows home and My Files shows My Files
     * again, on the tab left there with that tab selected; a tap on the other tab shows it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun afterADownloadOpensMyFilesTheBottomBarStillReachesHome() {
        typeLink()
        choose("240P - MP4")
        waitFor { main.navController.currentDestination?.id == R.id.download_my_files }
        val tabs = { main.findViewById<TabLayout>(R.id.tab_layout) }
        fun tap(word: String) = tabWithText(tabs(), word).performClick().also { idle(1000) }
        tap("Music")
        for ((item, start) in listOf(R.id.nav_home to R.id.home_home3, R.id.nav_download to R.id.download_my_files)) {
            main.findViewById<View>(item).performClick()
            idle(1000)
            assertEquals(start, main.navController.currentDestination!!.id)
        }
        assertEquals(listOf(2, 0), listOf(myFilesTab()!!.currentTabMode, tabs().selectedTabPosition))
        tap("Video")
        assertEquals(3, myFilesTab()!!.currentTabMode)
        finished()
    }

    /**
     * From the start, pausing a running download ends its yt-dlp run, so that its file stops growing, and a resume
     * finishes it; cancelling one ends its run too, and its row goes.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun pauseAndCancelEndTheDownloadsRunAndResumeFinishesIt() {
        val long = ServerConfig.baseUrl + "media/drone.mpd"
        fun record(abr: Int) = runBlocking { records.getAllRecords() }.singleOrNull { it.url == long && it.abr == abr }
        fun part() = getDownloadFolder(app).listFiles()!!.singleOrNull { it.name.endsWith(".part") }
        fun runs() = ProcessHandle.current().descendants().filter { it.info().commandLine().orElse("").contains(long) }.count()
        // The kill follows on the main thread; on a loaded machine the run may take a while to end, but far less than
        // the rest of the download would take.
        fun ended() {
            repeat(60) { if (runs() > 0) { idle(50); Thread.sleep(50) } }
            assertEquals(0L, runs())
        }
        fun startAndTap(format: String, button: Int) {
            typeLink(long)
            choose(format)
            // The row shows progress once its record holds the run's process id, which is stored first.
            waitFor { firstRow()?.findViewById<TextView>(R.id.item_text_percentage)?.text?.toString() !in listOf(null, app.getString(R.string.percentage, 0f)) }
            firstRow()!!.findViewById<View>(button).performClick()
            idle()
        }

        startAndTap("128K - MP3", R.id.item_button_control)
        waitFor { record(128)!!.status == ErrorCodes.STATUS_PAUSED }
        ended()
        val size = part()!!.length()
        Thread.sleep(1000)
        assertEquals(size, part()!!.length())
        // the user taps to resume once the row shows the pause
        waitFor { firstRow()?.findViewById<TextView>(R.id.item_text_status)?.text == app.getString(R.string.download_paused) }
        firstRow()!!.findViewById<View>(R.id.item_button_control).performClick()
        finished(long)
        main.findViewById<View>(R.id.nav_home).performClick()
        idle()

        startAndTap("64K - MP3", R.id.item_image_cancel)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { record(64) == null }
        ended()
    }

    @Test
    fun aLinkSharedToTheMainScreenOpensTheFormatSheet() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        Instrumentation().callActivityOnNewIntent(main, share)
        shown<ClipboardDownloadDialogFragment>().requireView().findViewById<View>(R.id.text_download).performClick()
        assertFormatSheet()
    }

    @Test
    fun aSharedLinkThatFailsToParseShowsItsToastWithItsSound() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, ServerConfig.baseUrl + "media/none.mpd")
        Instrumentation().callActivityOnNewIntent(main, share)
        shown<ClipboardDownloadDialogFragment>().requireView().findViewById<View>(R.id.text_download).performClick()
        waitFor { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text_toast)?.text == app.getString(R.string.toast_no_video_to_download) }
        assertTrue(app.getSharedPreferences("UI_PREF", 0).getBoolean("ENABLE_DOWNLOAD_COMPLETE_SOUND", true))
    }

    @Test
    fun aLinkOnTheClipboardOpensTheFormatSheet() {
        // Past the first start's coach marks and dark-mode tip, which hold the clipboard check back.
        app.getSharedPreferences("UI_PREF", 0).edit().putBoolean("NEED_SHOW_SPOTLIGHT", false)
            .putBoolean("DARK_MODE_TIP_SHOW", false).commit()
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("link", link))
        main.onWindowFocusChanged(true)
        shown<ClipboardDownloadDialogFragment>().requireView().findViewById<View>(R.id.text_download).performClick()
        assertFormatSheet()
    }

    @Test
    fun aLinkNoSitePatternTakesShowsTheSheetsMessage() {
        val sheet = openLinkSheet()
        // a bare media file: yt-dlp reads it as one format that the format filter drops, so no pattern takes it
        sheet.requireView().findViewById<EditText>(R.id.edit_url).setText(ServerConfig.baseUrl + "media/clip.mp4")
        sheet.requireView().findViewById<View>(R.id.text_download).performClick()
        idle()
        assertTrue(sheet.requireView().findViewById<View>(R.id.layout_error).isShown)
        assertEquals(app.getString(R.string.toast_alert_enter_correct),
            sheet.requireView().findViewById<TextView>(R.id.text_error).text.toString())
        assertEquals(R.id.home_download_via_link, main.navController.currentDestination!!.id)
    }
}
