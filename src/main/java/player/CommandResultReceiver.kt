/*
 * Adapts ResultReceiver to a Kotlin lambda, so each result delivered on the given handler's thread
 * is logged and then passed unchanged to callback.
 */
package player

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import logging.AppLogger

class CommandResultReceiver(
    private val callback: (resultCode: Int, resultData: Bundle?) -> Unit,
    handler: Handler
) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        AppLogger.d("TAG_MUSIC_PLAYER, onReceiveResult, resultCode: $resultCode, resultData: $resultData")
        callback(resultCode, resultData)
    }
}
