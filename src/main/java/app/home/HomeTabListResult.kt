/*
 * Outcome of loading the home tab list: the items, a general error, or a network error.
 */
package app.home

import com.tech.downloader.dto.HomeTabListItem

sealed class HomeTabListResult {
    data class Success(val data: List<HomeTabListItem>) : HomeTabListResult()
    data class Error(val msg: String) : HomeTabListResult()
    data class NetworkError(val msg: String) : HomeTabListResult()
}
