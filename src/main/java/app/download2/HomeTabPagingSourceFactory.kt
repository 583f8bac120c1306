/*
 * Creates a new HomeTabPagingSource for one fixed tab on every call, and all of them share the
 * repository's API.
 */
package app.download2

import com.tech.downloader.ui.homeNew.HomeTabPagingSource

class HomeTabPagingSourceFactory(
    private val repository: HomeTabSourceRepository,
    private val tabId: Int
) : () -> HomeTabPagingSource {
    override fun invoke() = HomeTabPagingSource(repository.homePageApi, tabId)
}
