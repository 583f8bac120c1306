package com.tech.downloader.start

import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val server = LocalServerRule()

    /** The launcher opens the main screen, which runs the splash first; back from it, each bottom tab opens its graph. */
    @Test
    fun launcherShowsTheSplashThenTheMainScreenWithItsThreeTabs() {
        val main = startFromLauncher()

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
