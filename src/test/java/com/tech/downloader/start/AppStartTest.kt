package com.tech.downloader.start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tech.downloader.MainActivity
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.player.SessionBridge
import com.tech.downloader.ui.splash.SplashActivity
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val server = LocalServerRule()

    /** The launcher opens the main screen, which runs the splash first; back from it, each bottom tab opens its graph. */
    @Test
    fun launcherShowsTheSplashThenTheMainScreenWithItsThreeTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        SessionBridge(app).start()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        val splashRequest = shadowOf(main).nextStartedActivityForResult
        assertEquals(SplashActivity::class.java.name, splashRequest.intent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashRequest.intent).setup()
        val deadline = System.currentTimeMillis() + 60_000
        while (!splash.get().isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertTrue("the splash finishes", splash.get().isFinishing)
        shadowOf(main).receiveResult(splashRequest.intent, Activity.RESULT_CANCELED, Intent())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val bottom = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertTrue(bottom.isShown)
        assertEquals(R.id.home_home3, main.navController.currentDestination!!.id)
        for ((item, start) in listOf(R.id.nav_download to R.id.download_my_files, R.id.nav_me to R.id.me_me,
                R.id.nav_home to R.id.home_home3)) {
            main.findViewById<View>(item).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(start, main.navController.currentDestination!!.id)
        }
    }
}
