/*
 * Bridges overlay callbacks to TargetHighlighter: it marks the highlighter started, then on end
 * resets its state and runs onEndAction.
 */
package app.download

import logging.AppLogger
import spotlight.OverlayListener

class StartEndListener(
    private val onEndAction: () -> Unit
) : OverlayListener {
    override fun onStarted() {
        AppLogger.i("onStarted")
        TargetHighlighter.started = true
    }

    override fun onEnded() {
        TargetHighlighter.finished = false
        AppLogger.i("onEnded")
        TargetHighlighter.clean()
        onEndAction()
    }
}
