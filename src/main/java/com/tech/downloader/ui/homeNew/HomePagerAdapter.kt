/*
 * Supplies ViewPager2 pages: a HomeTabTop20Fragment first, then HomeTabFragment instances, each
 * given a tab id through its arguments.
 */
package com.tech.downloader.ui.homeNew

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabList: List<Pair<Int, String>>,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        const val TAB_ID_FOR_YOU = 6
        const val TAB_ID_PLAYLIST = 5
        const val TAB_ID_TRENDING = 4
    }

    override fun getItemCount() = tabList.size

    /**
     * tabList sets only the page count, not which fragment is created. For example, position 1
     * gets tab id 6, position 2 gets 4, and every later position gets 5.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            HomeTabTop20Fragment()
        } else {
            HomeTabFragment().apply {
                arguments = when (position) {
                    1 -> { HomeTabFragment.createArguments(TAB_ID_FOR_YOU) }
                    2 -> { HomeTabFragment.createArguments(TAB_ID_TRENDING) }
                    else -> { HomeTabFragment.createArguments(TAB_ID_PLAYLIST) }
                }
            }
        }
    }
}
