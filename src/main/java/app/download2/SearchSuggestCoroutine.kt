/*
 * Fetches search suggestions for a query and country fixed at construction, running the inner
 * request through safeApiCall on the repository dispatcher.
 */
package app.download2

import app.downloader.safeApiCall
import com.tech.downloader.dto.SearchSuggestResponse

class SearchSuggestCoroutine (
    private val repository: SearchSuggestRepository,
    private val query: String,
    private val country: String
) {

    private class SearchSuggestRequestCoroutine(
        private val repository: SearchSuggestRepository,
        private val query: String,
        private val country: String
    ) {
        suspend operator fun invoke() : SearchSuggestResponse {
            // The first argument is always the literal "toolbar", and only the query and country
            // vary between requests.
            return repository.searchSuggestApi.getSearchSuggestAsync("toolbar", query, country)
        }
    }

    suspend operator fun invoke() = safeApiCall(repository.dispatcher) {
        SearchSuggestRequestCoroutine(repository, query, country)()
    }
}
