/*
 * Supplies a two-page ViewPager2 with DownloadFragment pages, and isMusic decides which page
 * receives the optional file path and new-songs path while the other page gets nulls.
 */
package com.tech.downloader.ui.download

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The lifecycle passed here is the one the adapter uses to manage the fragments it creates.
 */
internal class MyFilesPagerAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle,
    private val isMusic: Boolean,
    private val argFilePath: String?,
    private val argNewSongsPath: String?
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return NUM_TABS
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // When isMusic is true, the first page receives both paths.
            0 ->
                DownloadFragment.newInstance(
                    2,
                    if (isMusic) argFilePath else null,
                    if (isMusic) argNewSongsPath else null
                )
            // This mirrors the first page, so the paths arrive here only when isMusic is false.
            1 ->
                DownloadFragment.newInstance(
                    3,
                    if (isMusic) null else argFilePath,
                    if (isMusic) null else argNewSongsPath
                )
            else ->
                DownloadFragment.newInstance(
                    2,
                    argFilePath, argNewSongsPath
                )
        }
    }

    companion object {
        /**
         * FragmentStateAdapter requests pages only for positions below this count, so raising it
         * needs a matching branch in createFragment.
         */
        private const val NUM_TABS = 2
    }

}
