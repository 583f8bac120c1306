/*
 * Groups the suggestion API with the dispatcher that SearchSuggestCoroutine runs it on.
 */
package app.download2

import api.SearchSuggestApi
import kotlinx.coroutines.CoroutineDispatcher

class SearchSuggestRepository(
    val searchSuggestApi: SearchSuggestApi,
    val dispatcher: CoroutineDispatcher
)
