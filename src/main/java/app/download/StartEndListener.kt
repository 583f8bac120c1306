package app.download

import logging.AppLogger
import f.a_2

class StartEndListener(
    private val onEndAction: () -> Unit
) : a_2 {
    override fun a() {
        AppLogger.i("onStarted")
        TargetHighlighter.started = true
    }

    /**
     * Resets shared state before onEndAction, so the callback can start another overlay.
     */
    override fun b() {
        TargetHighlighter.finished = false
        AppLogger.i("onEnded")
        TargetHighlighter.clean()
        onEndAction()
    }
}
