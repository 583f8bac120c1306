package ads

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.tech.downloader.MainActivity
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.start.startFromLauncher
import com.tech.downloader.ui.homeNew.HomeTabTop20Fragment
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home tab's native ad from the app's start: the remote config from the local server, the SDK stand-in, the tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTabAdStartTest {
    @get:Rule
    val server = LocalServerRule()

    private fun waitFor(what: () -> String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out: ${what()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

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
}
