package com.tech.downloader

import kotlinx.coroutines.flow.FlowCollector

/**
 * Elements are never read; only the list size decides between showing and removing the badge.
 */
class SongListObserver(private val activity: MainActivity) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // Show the number of active downloads on the badge, or hide it when there are none
        if (!value.isEmpty()) {
            activity.updateDownloadingBadge(value.size)
        } else {
            activity.removeDownloadingBadge()
        }
    }
}
