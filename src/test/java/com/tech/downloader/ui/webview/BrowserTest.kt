package com.tech.downloader.ui.webview

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.downloader.unzip
import com.tech.downloader.MainActivity
import com.tech.downloader.ServerConfig
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.start.startFromLauncher
import com.tech.downloader.ui.dialog.BottomSheetDownloadFragment
import com.tech.downloader.ui.homeNew.HomeTabRecyclerViewAdapter
import com.tech.downloader.ui.homeNew.HomeTabTop20RecyclerViewAdapter
import com.tech.downloader.vo.VideoInfo
import com.tech.downloader.ytmp3.R
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The browser screen from the main screen: a feed item and a top-chart item open in it, its download button leads to
 * the format sheet, and in search mode its lists show the server's suggestions and the recent searches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class BrowserTest {
    @get:Rule
    val server = LocalServerRule()

    private fun waitFor(timeoutMs: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun <T : View> ViewGroup.find(type: Class<T>, where: (T) -> Boolean): T? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child) && where(type.cast(child))) return type.cast(child)
            if (child is ViewGroup) child.find(type, where)?.let { return it }
        }
        return null
    }

    private fun MainActivity.shownFragment() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.fragments.last()

    private fun MainActivity.webView(): WebView = (shownFragment() as WebViewFragment).requireView().findViewById(R.id.webview)

    /** Opens the first shown list item held by a [holder] and returns the link the browser loads. */
    private fun MainActivity.openFirstItem(holder: Class<out RecyclerView.ViewHolder>): String {
        val decor = window.decorView as ViewGroup
        var row: View? = null
        waitFor {
            val list = decor.find(RecyclerView::class.java) { list -> list.isShown && list.children.any { holder.isInstance(list.getChildViewHolder(it)) } }
            row = list?.children?.first { holder.isInstance(list.getChildViewHolder(it)) }
            row != null
        }
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.home_webview, navController.currentDestination!!.id)
        return shadowOf(webView()).lastLoadedUrl
    }

    /** The page's own parse runs ahead of the tap and opens nothing; the download button opens the format sheet. */
    private fun MainActivity.downloadOpensTheFormatSheet(url: String) {
        // a media link is one the parser takes, so the download button shows
        assertTrue(findViewById<View>(R.id.fab_download).isShown)
        waitFor { (shownFragment() as WebViewFragment).prefetchVideoJob!!.isCompleted }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.home_webview, navController.currentDestination!!.id)

        findViewById<View>(R.id.fab_download).performClick()
        waitFor { navController.currentDestination!!.id == R.id.bottom_sheet_download }
        waitFor { shownFragment() is BottomSheetDownloadFragment }

        val sheet = shownFragment() as BottomSheetDownloadFragment
        val info = sheet.arguments!!.getParcelable<VideoInfo>("argVideoInfo")!!
        assertEquals(url, info.originUrl)
        assertTrue(info.videoFormats!!.isNotEmpty())
        assertEquals(info.title, sheet.requireView().findViewById<TextView>(R.id.text_title).text.toString())
    }

    private fun installRuntime() {
        val app = RuntimeEnvironment.getApplication()
        val zip = File(app.cacheDir, "youtubedl-android.zip")
        URL(ServerConfig.baseUrl + "runtime/yt-dlp.zip").openStream().use { input -> zip.outputStream().use { input.copyTo(it) } }
        unzip(zip, app.noBackupFilesDir.absolutePath)
    }

    @Test
    fun aFeedItemOpensInTheBrowserAndItsDownloadButtonOpensTheFormatSheet() {
        installRuntime()
        val main = startFromLauncher()
        val loaded = main.openFirstItem(HomeTabRecyclerViewAdapter.HomeTabItemViewHolder::class.java)
        // the item's own media link, not a search for it
        assertTrue(loaded, loaded.startsWith(ServerConfig.baseUrl + "media/"))
        main.downloadOpensTheFormatSheet(loaded)
    }

    @Test
    fun aTopChartItemOpensInTheBrowserAndItsDownloadButtonOpensTheFormatSheet() {
        installRuntime()
        val main = startFromLauncher()
        main.findViewById<ViewPager2>(R.id.pager).setCurrentItem(0, false)
        val loaded = main.openFirstItem(HomeTabTop20RecyclerViewAdapter.HomeTabTop20ViewHolder::class.java)
        assertTrue(loaded, loaded.startsWith(ServerConfig.baseUrl + "media/"))
        main.downloadOpensTheFormatSheet(loaded)
    }

    @Test
    fun theSearchBarListsTheServersSuggestionsAndTheRecentSearches() {
        val main = startFromLauncher()
        main.findViewById<View>(R.id.edit_search).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val field = main.findViewById<EditText>(R.id.layout2_edit_url)
        assertTrue(field.isShown && field.width > main.window.decorView.width / 4)

        fun RecyclerView.rows() = children.map { row -> ArrayList<View>().also { row.findViewsWithText(it, "guitar", View.FIND_VIEWS_WITH_TEXT) } }
            .flatten().map { (it as TextView).text.toString() }.toList()
        field.setText("guitar")
        val suggestions = main.findViewById<RecyclerView>(R.id.list_search_suggestion)
        waitFor { suggestions.isShown && suggestions.rows().isNotEmpty() }
        assertEquals(listOf("guitar chords for beginners", "guitar cover summer", "acoustic guitar cover"), suggestions.rows())

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        field.setText("")
        field.performClick()
        val history = main.findViewById<RecyclerView>(R.id.list_search_history)
        waitFor { history.isShown && history.rows().isNotEmpty() }
        assertEquals(listOf("guitar"), history.rows())

        // words joined by "&" are searched whole
        field.setText("rock & roll")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("rock & roll", Uri.parse(shadowOf(main.webView()).lastLoadedUrl).getQueryParameter("search_query"))
    }
}
