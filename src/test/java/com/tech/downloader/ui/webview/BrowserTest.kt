package com.tech.downloader.ui.webview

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
import app.downloader.unzip
import app.home.HomeNavDirections
import com.tech.downloader.MainActivity
import com.tech.downloader.ServerConfig
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.start.startFromLauncher
import com.tech.downloader.ui.dialog.BottomSheetDownloadFragment
import com.tech.downloader.ui.homeNew.HomeTabRecyclerViewAdapter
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
 * The browser screen from the main screen: a feed item opens in it, its download button leads to the format sheet,
 * and in search mode its lists show the server's suggestions and the recent searches.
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

    @Test
    fun aFeedItemOpensInTheBrowser() {
        val main = startFromLauncher()
        val decor = main.window.decorView as ViewGroup
        var row: View? = null
        waitFor {
            val list = decor.find(RecyclerView::class.java) { it.isShown && it.adapter is HomeTabRecyclerViewAdapter }
            row = list?.children?.firstOrNull { list.getChildViewHolder(it) is HomeTabRecyclerViewAdapter.HomeTabItemViewHolder }
            row != null
        }
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(R.id.home_webview, main.navController.currentDestination!!.id)
        val loaded = shadowOf(main.webView()).lastLoadedUrl
        // the item's own media link, not a search for it
        assertTrue(loaded, loaded.startsWith(ServerConfig.baseUrl + "media/"))
        // a media link is one the parser takes, so the download button shows
        assertTrue(main.findViewById<View>(R.id.fab_download).isShown)
    }

    @Test
    fun theDownloadButtonParsesTheLinkAndOpensTheFormatSheet() {
        val app = RuntimeEnvironment.getApplication()
        val zip = File(app.cacheDir, "youtubedl-android.zip")
        URL(ServerConfig.baseUrl + "runtime/yt-dlp.zip").openStream().use { input -> zip.outputStream().use { input.copyTo(it) } }
        unzip(zip, app.noBackupFilesDir.absolutePath)
        val main = startFromLauncher()
        val clipUrl = ServerConfig.baseUrl + "media/clip.mpd"

        main.navController.navigate(HomeNavDirections.actionHome3ToWebview(clipUrl, "test"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(clipUrl, shadowOf(main.webView()).lastLoadedUrl)
        // the page's own parse runs ahead of the tap and opens nothing
        waitFor { (main.shownFragment() as WebViewFragment).prefetchVideoJob!!.isCompleted }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.home_webview, main.navController.currentDestination!!.id)

        main.findViewById<View>(R.id.fab_download).performClick()
        waitFor { main.navController.currentDestination!!.id == R.id.bottom_sheet_download }
        waitFor { main.shownFragment() is BottomSheetDownloadFragment }

        val sheet = main.shownFragment() as BottomSheetDownloadFragment
        val info = sheet.arguments!!.getParcelable<VideoInfo>("argVideoInfo")!!
        assertEquals(clipUrl, info.originUrl)
        assertTrue(info.videoFormats!!.any { it.height == 240 })
        assertEquals(info.title, sheet.requireView().findViewById<TextView>(R.id.text_title).text.toString())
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
    }
}
