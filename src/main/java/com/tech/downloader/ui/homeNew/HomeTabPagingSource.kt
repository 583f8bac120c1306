/*
 * Loads home-tab items from HomePageApi in pages of 10, keyed by offset. Each request carries the
 * tab id, the offset, the device country and the page size.
 */
package com.tech.downloader.ui.homeNew

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.tech.downloader.dto.HomeTabListItem
import com.tech.downloader.dto.RequestHomeTabSource
import api.HomePageApi
import logging.AppLogger
import java.util.Locale

class HomeTabPagingSource(
    private val homePageApi: HomePageApi,
    private val tabId: Int,
) : PagingSource<Int, HomeTabListItem>() {

    /**
     * Recovers the offset of the page nearest the anchor. For example, prevKey 20 plus 10 gives
     * 30, and on the first page nextKey 10 minus 10 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, HomeTabListItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(10)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(10)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeTabListItem> {
        val pos = params.key ?: 0
        AppLogger.log("offset:" + pos)
        return try {
            val country = Locale.getDefault().country
            val request = RequestHomeTabSource(
                tabId,
                pos,
                country,
                10,
            )

            val data = homePageApi.fetchHomeTab(request)
            // A status other than 1, or a missing payload, yields an empty page. An empty page
            // ends paging because nextKey becomes null.
            val result = if (data.status == 1) (data.payload?.result ?: emptyList()) else emptyList()

            val list = ArrayList<HomeTabListItem>()
            list.addAll(result)
            // For tab 1, the first page gets a marker item at the front, so that page is never
            // empty. Its nextKey is always 10, even if the server returned nothing.
            if (tabId == 1 && pos == 0) {
                val itemTitle = HomeTabListItem(title = "ytmp3_recommend")
                list.add(0, itemTitle)
            }

            AppLogger.log("list size: " + list.size + ", tabId: " + tabId)

            // For example, offset 20 gives prevKey 10 and nextKey 30.
            LoadResult.Page(
                data = list,
                prevKey = if (pos == 0) null else pos - 10,
                nextKey = if (list.isNotEmpty()) pos + 10 else null,
            )
        } catch (ex: Exception) {
            // Any exception is returned as a load error for the Paging library to report.
            LoadResult.Error(ex)
        }
    }
}
