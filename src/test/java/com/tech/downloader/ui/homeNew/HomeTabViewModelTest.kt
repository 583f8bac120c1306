package com.tech.downloader.ui.homeNew

import app.download2.AdConfigRepository
import app.download2.HomeTabSourceRepository
import app.home.HomeTabListResult
import com.tech.downloader.di.NetworkModule
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.network.awaitValue
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tech.downloader.start.startFromLauncher
import com.tech.downloader.ui.widget.EndlessRecyclerView
import java.time.Duration

/** The home tab's feed states, as HomeTabFragment asks HomeTabViewModel for a category page, and a pull on its list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class HomeTabViewModelTest {
    @get:Rule
    val server = LocalServerRule()

    private fun page(category: Int, offset: Int): HomeTabListResult {
        val viewModel = HomeTabViewModel(
            HomeTabSourceRepository(
                NetworkModule.provideHomePageApi(NetworkModule.provideOkHttpClient(), NetworkModule.provideMoshi()),
                Dispatchers.IO
            ),
            AdConfigRepository()
        )
        viewModel.getHomeTabSource(category, offset)
        return viewModel.homeTabState.awaitValue()!!.getContentIfNotHandled()!!
    }

    @Test
    fun feedPagesAndTheirErrorStates() {
        val forYou = page(6, 0) as HomeTabListResult.Success
        assertEquals(10, forYou.data.size)
        assertEquals("Morning acoustic set in the park", forYou.data[0].title)
        // an empty first page is an error, an empty later page is the end of the list
        assertTrue(page(99, 0) is HomeTabListResult.Error)
        assertEquals(emptyList<Any>(), (page(5, 10) as HomeTabListResult.Success).data)
        server.stop()
        assertTrue(page(6, 0) is HomeTabListResult.NetworkError)
    }

    @Test
    fun aPullOnTheFeedReloadsIt() {
        // past the first start's coach marks and dark-mode tip, which lie over the feed
        RuntimeEnvironment.getApplication().getSharedPreferences("UI_PREF", 0).edit()
            .putBoolean("NEED_SHOW_SPOTLIGHT", false).putBoolean("DARK_MODE_TIP_SHOW", false).commit()
        val main = startFromLauncher()
        fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
        val list = main.window.decorView.all().filterIsInstance<EndlessRecyclerView>().first { it.getGlobalVisibleRect(Rect()) && it.childCount > 0 }

        // a pull down from the first video, below the sites' row
        val at = IntArray(2).also(list::getLocationOnScreen)
        val x = at[0] + list.width / 2f
        val top = at[1] + list.getChildAt(1).top + 10f
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, top)
        for (dy in 20..400 step 20) touch(MotionEvent.ACTION_MOVE, top + dy)
        touch(MotionEvent.ACTION_UP, top + 400)
        val swipe = generateSequence(list.parent) { it.parent }.filterIsInstance<SwipeRefreshLayout>().first()
        assertTrue(swipe.isRefreshing)

        // Robolectric runs the spinner's view animation but not the view's onAnimationEnd, where SwipeRefreshLayout
        // calls its listener: the end comes as a drawn frame would bring it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
            .invoke((0 until swipe.childCount).map(swipe::getChildAt).first { it !== list })
        // the spinner stops when the reloaded page is in
        val deadline = System.currentTimeMillis() + 10_000
        while (swipe.isRefreshing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(!swipe.isRefreshing && list.childCount > 0)
    }
}
