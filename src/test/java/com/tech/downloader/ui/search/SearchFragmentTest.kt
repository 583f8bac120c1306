package com.tech.downloader.ui.search

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.tech.downloader.ui.hostFragment
import com.tech.downloader.ytmp3.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** Typing on the search screen lists the server's suggestions for the typed text. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        server = LocalServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    @Test
    fun typingShowsSuggestions() {
        val fragment = hostFragment(SearchFragment(), SearchFragmentArgs(null).toBundle())
        val view = fragment.requireView()
        view.findViewById<EditText>(R.id.layout_edit_url).setText("piano")

        val list = view.findViewById<RecyclerView>(R.id.list_search_suggestion)
        val deadline = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(true, list.isShown)
    }
}
