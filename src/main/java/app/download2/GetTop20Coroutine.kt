/*
 * Fetches the top-20 listing for the default locale's country and wraps each request in
 * safeApiCall on the repository dispatcher.
 */
package app.download2

import app.downloader.safeApiCall
import com.tech.downloader.dto.Top20Response
import java.util.Locale

class GetTop20Coroutine(
    private val repository: HomeTabSourceRepository
) {

    private class Top20RequestCoroutine(
        private val repository: HomeTabSourceRepository
    ) {
        suspend operator fun invoke(): Top20Response {
            val homePageApi = repository.homePageApi
            // The country is read on each call, so a locale change affects the next request.
            val country = Locale.getDefault().country
            return homePageApi.getTop20Async(country)
        }
    }

    suspend operator fun invoke() = safeApiCall(repository.dispatcher) {
        Top20RequestCoroutine(repository)()
    }
}
