package app.download2

import android.content.Context
import app.api.FeedbackApi

/**
 * feedbackApi stays private, while context is exposed to callers as a property.
 */
class FeedbackRepository(

    private val feedbackApi: FeedbackApi,

    val context: Context,
) {
    companion object
}
