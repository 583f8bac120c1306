package app.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The feedback form: the fields go out url-encoded under their form keys.
 */
interface FeedbackApi {
    @FormUrlEncoded
    @POST("feedback")
    fun submitFeedback(@FieldMap params: Map<String, String>): Call<ResponseBody>
}
