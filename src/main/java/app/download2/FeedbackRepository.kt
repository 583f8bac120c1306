/*
 * Holds a FeedbackApi client and an Android Context; it adds no methods, and its companion object
 * is empty.
 */
package app.download2

import android.content.Context
import app.api.FeedbackApi

class FeedbackRepository(

    val feedbackApi: FeedbackApi,

    val context: Context,
) {
    companion object
}
