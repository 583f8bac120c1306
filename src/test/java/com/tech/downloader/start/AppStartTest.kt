package com.tech.downloader.start

import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.tech.downloader.ServerConfig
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
import org.robolectric.annotation.Config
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

    /** Each dynamic link sent to the running app opens the browser on the whole url it carries. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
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
