package com.tech.downloader.ui.me

import com.tech.downloader.ui.fragments
import android.app.DownloadManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.tech.downloader.MainActivity
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.start.startFromLauncher
import com.tech.downloader.ui.dialog.AppUpdatingDialogFragment
import com.tech.downloader.ui.dialog.DownloadUpdateDialogFragment
import com.tech.downloader.ui.dialog.ForceUpdateDialogFragment
import com.tech.downloader.ytmp3.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** The app update from the app's start: the local server's offered version decides the red dot, download and install. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @get:Rule
    val server = LocalServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val dm get() = app.getSystemService(DownloadManager::class.java)

    @Before
    fun keepRobolectricCursorLimitFromEndingTheVm() {
        // The update dialog's progress poll reads a running row's byte counts with getFloat, which Robolectric's
        // download cursor does not implement; the exception ends only that poll. Crashlytics' handler would end the VM.
        val crashes = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            if (e is UnsupportedOperationException && e.stackTrace.firstOrNull()?.methodName == "getFloat") e.printStackTrace()
            else crashes?.uncaughtException(t, e)
        }
    }

    @After
    fun clearOffer() {
        System.clearProperty("update.versionCode")
        System.clearProperty("update.forceUpdate")
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }


    /** The download manager's requests for the update APK (the start also queues the yt-dlp runtime zip). */
    private fun updateRequests() = (0L..shadowOf(dm).requestCount).mapNotNull { shadowOf(dm).getRequest(it) }
        .count { shadowOf(it).uri.toString().startsWith(server.baseUrl() + "update/") }

    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        fragments(supportFragmentManager).filterIsInstance<T>().firstOrNull()

    private fun MainActivity.openMeAndTapUpdate(): MeFragment {
        findViewById<View>(R.id.nav_me).performClick()
        waitFor("the Me tab") { shown<MeFragment>()?.isResumed == true }
        val me = shown<MeFragment>()!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        me.requireView().findViewById<View>(R.id.text_update).performClick()
        return me
    }

    @Test
    fun newerVersionShowsTheRedDotDownloadsFromTheServerAndInstalls() {
        val main = startFromLauncher()
        waitFor("the red dot") { main.findViewById<View>(R.id.app_update_badge).visibility == View.VISIBLE }
        assertTrue(main.shown<ForceUpdateDialogFragment>() == null)

        val me = main.openMeAndTapUpdate()
        waitFor("the Me row's new mark") { me.requireView().findViewById<View>(R.id.text_new).isShown }
        assertEquals(View.GONE, main.findViewById<View>(R.id.app_update_badge).visibility)
        me.requireView().findViewById<View>(R.id.text_update).performClick()
        waitFor("the download question") { main.shown<DownloadUpdateDialogFragment>()?.dialog?.isShowing == true }
        (main.shown<DownloadUpdateDialogFragment>()!!.dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the progress dialog") { main.shown<AppUpdatingDialogFragment>() != null }

        val id = main.viewModel.updateDownloadReferenceId
        val request = shadowOf(dm).getRequest(id)
        val shadowRequest = shadowOf(request)
        assertEquals(server.baseUrl() + "update/3.13.2_ytmp3.apk", shadowRequest.uri.toString())

        // The download manager finishes: the APK lies where the request put it and the row is successful.
        val apk = File(shadowRequest.destination.path!!)
        apk.parentFile!!.mkdirs()
        apk.writeBytes(URL(shadowRequest.uri.toString()).readBytes())
        shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("content")
            addDataType("application/vnd.android.package-archive")
        })
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()

        val install = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(dm.getUriForDownloadedFile(id), install.data)
        assertEquals(-1L, main.viewModel.updateDownloadReferenceId)
    }

    @Test
    fun sameVersionShowsNoDotAndTheMeRowSaysLatest() {
        System.setProperty("update.versionCode", "31311")
        val main = startFromLauncher()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, main.findViewById<View>(R.id.app_update_badge).visibility)

        val me = main.openMeAndTapUpdate()
        waitFor("the latest-version toast") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text_toast)?.text == app.getString(R.string.app_version_is_latest)
        }
        assertFalse(me.requireView().findViewById<View>(R.id.text_new).isShown)
        assertEquals(0, updateRequests())
    }

    @Test
    fun forcedUpdateAsksFirstAndDownloadsWithoutAWayBack() {
        System.setProperty("update.forceUpdate", "1")
        val main = startFromLauncher()
        waitFor("the forced-update dialog") { main.shown<ForceUpdateDialogFragment>()?.dialog?.isShowing == true }
        main.shown<ForceUpdateDialogFragment>()!!.dialog!!.findViewById<View>(R.id.text_update).performClick()
        waitFor("the progress dialog") { main.shown<AppUpdatingDialogFragment>()?.dialog != null }

        assertEquals(1, updateRequests())
        assertEquals(server.baseUrl() + "update/3.13.2_ytmp3.apk", shadowOf(shadowOf(dm).getRequest(main.viewModel.updateDownloadReferenceId)).uri.toString())
    }
}
