/*
 * Requests one page of a home tab's content by building a fresh inner request object on each call
 * and running it through safeApiCall on the repository dispatcher.
 */
package app.download2

import app.downloader.safeApiCall
import com.tech.downloader.dto.HomeTabResponse
import com.tech.downloader.dto.RequestHomeTabSource
import java.util.Locale

class GetHomeTabSourceCoroutine(
    private val repository: HomeTabSourceRepository
) {

    private class HomeTabSourceRequestCoroutine(
        private val tabId: Int,
        private val page: Int,
        private val repository: HomeTabSourceRepository
    ) {
        suspend operator fun invoke() : HomeTabResponse {
            val country = Locale.getDefault().country
            val request =
                RequestHomeTabSource(tabId, page, country, 10)
            return repository.homePageApi.postHomeTabSourceAsync(request)
        }
    }

    suspend operator fun invoke(tabId: Int, page: Int) = safeApiCall(repository.dispatcher) {
        HomeTabSourceRequestCoroutine(tabId, page, repository)()
    }
}
