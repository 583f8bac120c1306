package com.tech.downloader.start

import android.app.DownloadManager
import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.tech.downloader.ServerConfig
import android.view.View
import app.downloader.runIfInitialized
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.ui.shownWithText
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class AppStartTest {
    @get:Rule
    val server = LocalServerRule()

    /**
     * The launcher opens the main screen, which runs the splash first; back from it, each bottom tab opens its graph.
     * No toast shows on the way (Umeng's init finds its asms library).
     */
    @Test
    fun launcherShowsTheSplashThenTheMainScreenWithItsThreeTabs() {
        val main = startFromLauncher()
        assertEquals(0, ShadowToast.shownToastCount())

        val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertTrue(bottom.isShown)
        assertEquals(R.id.home_home3, main.navController.currentDestination!!.id)
        for ((item, start) in listOf(R.id.nav_download to R.id.download_my_files, R.id.nav_me to R.id.me_me,
                R.id.nav_home to R.id.home_home3)) {
            main.findViewById<View>(item).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(start, main.navController.currentDestination!!.id)
        }

        // on Me, a user finds each job by its word: the screens open, the links leave the app
        main.findViewById<View>(R.id.nav_me).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for ((word, screen) in listOf("Settings" to R.id.me_settings, "About" to R.id.me_about,
                "Feedback" to R.id.me_feedback, "How to use" to R.id.me_howtouse)) {
            shownWithText(main.window.decorView, word)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(word, screen, main.navController.currentDestination!!.id)
            main.navController.navigateUp()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        for ((word, action) in listOf("Share the app" to Intent.ACTION_CHOOSER, "Follow us" to Intent.ACTION_VIEW,
                "Join the user group" to Intent.ACTION_VIEW)) {
            shownWithText(main.window.decorView, word)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(word, action, shadowOf(main).nextStartedActivity.action)
        }
    }

    /** The splash's runtime install runs in the app's own WorkManager: its zip goes to the download service, then installs. */
    @Test
    fun theRuntimeInstallsFromTheStart() {
        val app = RuntimeEnvironment.getApplication()
        startFromLauncher()
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        waitFor { dm.requestCount > 0 }
        val request = shadowOf((0L..3L).firstNotNullOf { dm.getRequest(it) })
        assertEquals(server.baseUrl() + "runtime/yt-dlp.zip", request.uri.toString())
        // Stands in for the system's download service: fetch the queued zip to its destination.
        val bytes = URL(request.uri.toString()).readBytes()
        File(request.destination.path!!).writeBytes(bytes)
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        var installed = false
        waitFor { app.runIfInitialized({ installed = true }) {}; installed }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    /** Each dynamic link sent to the running app opens the browser on the whole url it carries. */
    @Test
    fun dynamicLinksOpenTheBrowserOnTheirWholeUrl() {
        val main = startFromLauncher()
        for (url in listOf(ServerConfig.baseUrl + "media/clip?v=ceo77&t=5", ServerConfig.baseUrl + "media/tone?v=a1&t=9")) {
            val deepLink = Uri.parse("https://downloader.cc/open").buildUpon().appendQueryParameter("url", url).build()
            val intent = Intent(Intent.ACTION_VIEW)
            SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(null, deepLink.toString(), 0, 0L, Bundle(), null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
            Instrumentation().callActivityOnNewIntent(main, intent)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(R.id.home_webview, main.navController.currentDestination!!.id)
            assertEquals(url, main.navController.currentBackStackEntry!!.arguments!!.getString("argUrl"))
        }
    }
}
