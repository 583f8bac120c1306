package app.download2

import app.downloader.safeApiCall
import java.util.Locale

class GetTop20Coroutine(
    private val repository: HomeTabSourceRepository
) {

    private class Top20RequestCoroutine(
        private val repository: HomeTabSourceRepository
    ) {
        suspend operator fun invoke(): Any? {
            val homePageApi = repository.homePageApi
            // Country comes from the default locale at call time, so the next request follows any
            // locale change.
            val country = Locale.getDefault().country
            return homePageApi.getTop20Async(country)
        }
    }

    suspend operator fun invoke() = safeApiCall(repository.dispatcher) {
        Top20RequestCoroutine(repository)()
    }
}
