/*
 * Shows a custom toast above the bottom of the screen and, unless the user turned it off in the
 * UI_PREF preferences, plays the download-complete sound. The text comes from a string resource
 * and is placed in the item_toast layout.
 */
package app.downloader

import android.content.Context
import android.content.res.Resources
import android.media.MediaPlayer
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.tech.downloader.ytmp3.R

fun Fragment.showToast(
    @StringRes resId: Int
) {
    // A detached fragment has no activity, and requireActivity would throw.
    if (!isAdded) return
    val activity = requireActivity() ?: return
    val toastText = activity.getString(resId)
    val sharedPref =
        activity.applicationContext.getSharedPreferences("UI_PREF", Context.MODE_PRIVATE)
    val soundEnabled =
        sharedPref.getBoolean("ENABLE_DOWNLOAD_COMPLETE_SOUND", true)
    val layout = LayoutInflater.from(activity).inflate(R.layout.item_toast, null)
    val text = layout.findViewById<TextView>(R.id.text_toast)
    text.text = toastText
    val toast = Toast(activity).apply {
        val density = Resources.getSystem().displayMetrics.density
        // Offset of 76 dp in pixels: at density 2.0 that is 152.
        val y = (76 * density).toInt()
        setGravity(Gravity.BOTTOM, 0, y)
        duration = Toast.LENGTH_SHORT
        view = layout
    }
    toast.show()
    if (soundEnabled) {
        val mediaPlayer = MediaPlayer.create(activity, R.raw.download_complete)
        mediaPlayer.apply {
            // Each play creates its own player, which releases itself once the sound ends.
            setOnCompletionListener {
                release()
            }
            start()
        }
    }
}
