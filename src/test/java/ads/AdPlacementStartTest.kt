package ads

import com.tech.downloader.ui.fragments
import android.os.Looper
import app.download.TargetHighlighter
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.tech.downloader.ui.webview.WebViewFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.tech.downloader.MainActivity
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.ui.dialog.AppExitBottomSheetDialogFragment
import com.tech.downloader.start.startFromLauncher
import com.tech.downloader.ui.homeNew.HomeTabTop20Fragment
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Ad placements from the app's start: the remote config from the local server, the SDK stand-ins, the screens. */
@RunWith(RobolectricTestRunner::class)
class AdPlacementStartTest {
    @get:Rule
    val server = LocalServerRule()

    private fun waitFor(what: () -> String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out: ${what()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }


    /** Turns the home pager to [page] and back to the top-20 page, so it resumes; returns that page's ad card. */
    private fun MainActivity.showTop20(page: Int = 1): View {
        val pager = findViewById<ViewPager2>(R.id.pager)
        pager.setCurrentItem(page, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pager.setCurrentItem(0, false)
        waitFor({ "the top-20 page " + fragments(supportFragmentManager).map { it.javaClass.simpleName + ":" + it.lifecycle.currentState } }) {
            fragments(supportFragmentManager).filterIsInstance<HomeTabTop20Fragment>().any { it.isResumed }
        }
        return fragments(supportFragmentManager).filterIsInstance<HomeTabTop20Fragment>()
            .first { it.isResumed }.requireView().findViewById(R.id.include_ad)
    }

    @Test
    fun homeTabAdLoadsAfterTheRemoteConfigShowsOnTheTabAndStopsAtTheServersDailyCount() {
        val main = startFromLauncher()
        val helper = main.homeTabNativeAdHelper
        waitFor({ "the ad loaded once the remote config is in" }) { helper.adManager?.isAdReady() == true }
        assertEquals("the server's display_count_limit", 3, helper.displayCountLimit)

        val card = main.showTop20()
        waitFor({ "the shown ad counted" }) { main.pref.homeTabAdDisplayCountToday == 1 }
        assertTrue(card.isShown)

        main.pref.homeTabAdDisplayCountToday = 3
        assertEquals(View.GONE, main.showTop20().visibility)
    }

    @Test
    fun exitSheetTakesTheServersDailyCountAndExitsWithNoAdDue() {
        val app = RuntimeEnvironment.getApplication()
        // No coach marks on this start (back is ignored while they show); the object holding their state is fresh in a
        // new process, not after another test in this VM.
        app.getSharedPreferences("UI_PREF", 0).edit().putBoolean("NEED_SHOW_SPOTLIGHT", false).commit()
        TargetHighlighter.started = false
        val main = startFromLauncher()
        val helper = main.appExitAdHelper
        waitFor({ "the exit ad set up, 5 s after the remote config" }) { helper.adManager != null }
        assertEquals("the server's display_count_limit", 4, helper.maxDisplaysPerDay)

        main.pref.prefs.edit().putInt("APP_EXIT_INTERSTITIAL_AD_DISPLAY_COUNT_TODAY", 4)
            .putLong("APP_EXIT_INTERSTITIAL_AD_DISPLAY_TIME", System.currentTimeMillis()).commit()
        assertFalse(helper.shouldShowAd())
        main.onBackPressed()
        waitFor({ "the exit sheet" }) { fragments(main.supportFragmentManager).any { it is AppExitBottomSheetDialogFragment && it.isResumed } }
        val exit = fragments(main.supportFragmentManager).filterIsInstance<AppExitBottomSheetDialogFragment>().first()
            .requireView().findViewById<View>(R.id.btn_cancel)
        assertTrue("no ad holds the exit button", exit.isEnabled)
        exit.performClick()
        assertTrue(main.isFinishing)
    }

    /**
     * The splash and exit interstitials load through the AppLovin SDK that the app's start initialised; its servers
     * are out of reach here, so each load ends in the SDK's load-failed callback, which the ad manager hears.
     */
    @Test
    fun appLovinInterstitialLoadsEndInTheirLoadFailedCallbacks() {
        startFromLauncher()
        for (placement in listOf("splash", "app_exit")) {
            waitFor({ "the $placement load's callback" }, 60_000) {
                ShadowLog.getLogsForTag("AppLogger").any { it.msg == "onError, index: 0, type: APPLOVIN_MAX_INTERSTITIAL, placementId: $placement" }
            }
        }
    }

    /** The My Files gift icon shows the image the local server's remote config names, and a tap opens its page. */
    @Test
    fun giftIconShowsTheServersImageAndOpensItsPage() {
        val main = startFromLauncher()
        main.findViewById<View>(R.id.nav_download).performClick()
        val icon = main.findViewById<ImageView>(R.id.ad_imageview)
        waitFor({ "the gift icon's image" }) { icon.isShown && icon.drawable is GifDrawable }
        icon.performClick()
        waitFor({ "the browser on the page" }) {
            fragments(main.supportFragmentManager).filterIsInstance<WebViewFragment>().firstOrNull()?.view
                ?.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl } == server.baseUrl() + "gift/offer"
        }
    }
}
