package home

import android.view.View
import app.download.TargetHighlighter

/** The "previous" button of the home coach marks: moves the overlay back one mark. */
object ButtonPreviousListener : View.OnClickListener {
    override fun onClick(v: View?) {
        TargetHighlighter.controller?.previous()
    }
}
