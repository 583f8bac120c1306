package app.download

import f.a_2

class StartEndListener(
    private val onEndAction: () -> Unit
) : a_2 {
    override fun a() {
        kh.a_2.a.f("onStarted")
        TargetHighlighter.started = true
    }

    /**
     * Resets shared state before onEndAction, so the callback can start another overlay.
     */
    override fun b() {
        TargetHighlighter.finished = false
        kh.a_2.a.f("onEnded")
        TargetHighlighter.clean()
        onEndAction()
    }
}
