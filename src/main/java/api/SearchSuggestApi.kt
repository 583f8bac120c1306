package api

import com.tech.downloader.dto.SearchSuggestResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Search suggestions in the toolbar XML form, read with the Simple XML converter.
 */
interface SearchSuggestApi {
    @GET("suggest")
    suspend fun getSearchSuggestAsync(
        @Query("client") client: String,
        @Query("q") query: String,
        @Query("hl") country: String
    ): SearchSuggestResponse
}
