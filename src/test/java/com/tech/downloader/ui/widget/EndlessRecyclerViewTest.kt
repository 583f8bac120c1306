package com.tech.downloader.ui.widget

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EndlessRecyclerViewTest {
    class Holder(view: TextView) : RecyclerView.ViewHolder(view)

    class Items(var count: Int) : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) })
        override fun onBindViewHolder(holder: Holder, position: Int) {
            (holder.itemView as TextView).text = "item $position"
        }
        override fun getItemCount() = count
    }

    @Test
    fun scrollingToTheEndLoadsMoreAndTheFooterFollowsTheItems() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = EndlessRecyclerView(activity)
        activity.setContentView(list, ViewGroup.LayoutParams(-1, 400))
        list.layoutManager = LinearLayoutManager(activity)
        val items = Items(20)
        list.adapter = items
        list.setNoMoreText("no more")
        var loads = 0
        list.setOnLadingMoreListener { loads++; true }
        shadowOf(Looper.getMainLooper()).idle()

        list.smoothScrollToPosition(19)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, loads)

        // The next page arrives; the footer with the spinner follows it.
        items.count = 30
        items.notifyItemRangeInserted(20, 10)
        list.loadComplete(false)
        list.scrollToPosition(30)
        shadowOf(Looper.getMainLooper()).idle()
        val last = list.getChildAt(list.childCount - 1)
        assertEquals(30, list.getChildAdapterPosition(last))
        assertSame(list.findViewById(R.id.base_loading_progress_bar), last.findViewById(R.id.base_loading_progress_bar))

        // The last page: the footer shows the no-more text and no further load starts.
        list.loadComplete(true)
        list.smoothScrollToPosition(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, loads)
        assertEquals("no more", list.noMoreText.text.toString())
        assertEquals(android.view.View.VISIBLE, list.noMoreText.visibility)
    }
}
