/*
 * Hands the home-page API and dispatcher to the request classes, building a new one on each call
 * for each listing.
 */
package app.download2

import api.HomePageApi
import kotlinx.coroutines.CoroutineDispatcher

class HomeTabSourceRepository (
    val homePageApi: HomePageApi,
    val dispatcher: CoroutineDispatcher) {

    suspend fun getTop20() = GetTop20Coroutine(this)()

    /**
     * The offset is passed through unchanged as the page number.
     */
    suspend fun getHomeTabSource(tabId: Int, offset: Int) = GetHomeTabSourceCoroutine(this)(tabId, offset)

    suspend fun getMusicNewWeek() = GetMusicNewWeekCoroutine(this)()
}
