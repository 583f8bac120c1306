package api

import com.tech.downloader.dto.HomeTabResponse
import com.tech.downloader.dto.MusicNewWeekResponse
import com.tech.downloader.dto.RequestHomeTabSource
import com.tech.downloader.dto.Top20Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The home feed server: tab pages by category, offset and count, the top chart and the music-new-week list.
 */
interface HomePageApi {
    @POST("home/tab")
    suspend fun postHomeTabSourceAsync(@Body request: RequestHomeTabSource): HomeTabResponse

    @POST("home/tab")
    suspend fun fetchHomeTab(@Body request: RequestHomeTabSource): HomeTabResponse

    @GET("home/top20")
    suspend fun getTop20Async(@Query("country") country: String): Top20Response

    @GET("home/music-new-week")
    suspend fun getMusicNewWeekAsync(): MusicNewWeekResponse
}
