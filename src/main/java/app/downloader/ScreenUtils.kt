package app.downloader

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.tech.downloader.ytmp3.R

/**
 * Full screen: hides the status and navigation bars with the fullscreen flags; they come back on a
 * swipe and the player hides them again when it sees the fullscreen flag cleared.
 */
fun hideSystemUi(activity: Activity) {
    @Suppress("DEPRECATION")
    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
}

/**
 * Gives the dialog's buttons the app's bold text and button colours, as the download-via-link
 * dialog does by hand. Buttons exist only once the dialog is shown, so a dialog not yet showing
 * is styled when it shows.
 */
fun AlertDialog.applyCustomTypeface() {
    if (isShowing) styleButtons(this) else setOnShowListener { styleButtons(this) }
}

private fun styleButtons(dialog: AlertDialog) {
    dialog.getButton(Dialog.BUTTON_POSITIVE)?.style(R.color.selector_dialog_btn_positive)
    dialog.getButton(Dialog.BUTTON_NEGATIVE)?.style(R.color.selector_dialog_btn_negative)
}

private fun Button.style(colors: Int) {
    @Suppress("DEPRECATION")
    setTextAppearance(context, R.style.word_bold)
    setTextColor(resources.getColorStateList(colors, context.theme))
}
