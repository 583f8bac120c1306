package com.tech.downloader.ui.search

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.ui.hostFragment
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Typing on the search screen lists the server's suggestions for the typed text. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @get:Rule
    val server = LocalServerRule()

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
