package home

import android.view.View
import app.download.TargetHighlighter

/** The "next" button and text of the home coach marks: moves the overlay on, past the last mark it ends. */
object SpotlightNextClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TargetHighlighter.controller?.next()
    }
}
