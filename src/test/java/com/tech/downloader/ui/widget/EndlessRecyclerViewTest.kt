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

    class Items(count: Int) : RecyclerView.Adapter<Holder>() {
        val names = MutableList(count) { "item $it" }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(TextView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(-1, 100) })
        override fun onBindViewHolder(holder: Holder, position: Int) {
            (holder.itemView as TextView).text = names[position]
        }
        override fun getItemCount() = names.size
    }

    private fun listOf20(): Pair<EndlessRecyclerView, Items> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = EndlessRecyclerView(activity)
        activity.setContentView(list, ViewGroup.LayoutParams(-1, 400))
        list.layoutManager = LinearLayoutManager(activity)
        val items = Items(20)
        list.adapter = items
        shadowOf(Looper.getMainLooper()).idle()
        return list to items
    }

    private fun EndlessRecyclerView.textAt(position: Int) =
        (findViewHolderForAdapterPosition(position)!!.itemView as? TextView)?.text?.toString()

    /** Posts the next page of ten, as a feed's load would, and shows the end of the list. */
    private fun EndlessRecyclerView.nextPageArrives(items: Items) {
        val from = items.names.size
        items.names += (from until from + 10).map { "item $it" }
        items.notifyItemRangeInserted(from, 10)
        loadComplete(false)
        scrollToPosition(from + 10)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun scrollingToTheEndLoadsMoreAndTheFooterFollowsTheItems() {
        val (list, items) = listOf20()
        list.setNoMoreText("no more")
        var loads = 0
        list.setOnLadingMoreListener { loads++; true }

        list.smoothScrollToPosition(19)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, loads)

        // The next page arrives; the footer with the spinner follows it.
        list.nextPageArrives(items)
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

    @Test
    fun theFooterAndAMovedItemReachTheListAtTheirOwnPositions() {
        val (list, items) = listOf20()
        val inserted = mutableListOf<Int>()
        list.getChildViewHolder(list.getChildAt(0)).bindingAdapter!!.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
            })
        list.loadComplete(false)
        assertEquals(listOf(20), inserted)

        items.names.add(1, items.names.removeAt(3))
        items.notifyItemMoved(3, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("item 3", list.textAt(1))
        assertEquals("item 2", list.textAt(3))
    }

    @Test
    fun aListTakenOffTheWindowAndPutBackKeepsItsFooterAndLoadsMore() {
        val (list, items) = listOf20()
        list.loadComplete(false)
        // a pager's page goes off screen and comes back, with its adapter kept
        val parent = list.parent as ViewGroup
        parent.removeView(list)
        parent.addView(list, ViewGroup.LayoutParams(-1, 400))
        list.scrollToPosition(20)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(list.findViewById(R.id.base_loading_progress_bar), list.findViewHolderForAdapterPosition(20)!!.itemView.findViewById(R.id.base_loading_progress_bar))

        list.nextPageArrives(items)
        assertEquals("item 29", list.textAt(29))
        assertSame(list.findViewById(R.id.base_loading_progress_bar), list.findViewHolderForAdapterPosition(30)!!.itemView.findViewById(R.id.base_loading_progress_bar))
    }
}
