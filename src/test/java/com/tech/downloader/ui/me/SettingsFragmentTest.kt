package com.tech.downloader.ui.me

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.util.DownloadUtilsKt
import com.tech.downloader.ui.dialog.DownloadPathDialogFragment
import com.tech.downloader.ui.hostFragment
import com.tech.downloader.ytmp3.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen: the folder chosen in its dialog is where downloads go, the sound row turns the completion sound
 * off, and the dark-mode switch turns the screens dark, also after the app's next start, and light again.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen's window background and its words: light on dark at night, dark on light by day. */
    private fun isNight(fragment: SettingsFragment): Boolean {
        val background = Color.luminance((fragment.requireActivity().window.decorView.background as ColorDrawable).color)
        val words = Color.luminance(fragment.requireView().findViewById<TextView>(R.id.text_dark_mode).currentTextColor)
        assertEquals(background < 0.5f, words > 0.5f)
        return background < 0.5f
    }

    @Test
    fun folderChoiceAndDarkMode() {
        val fragment = hostFragment(SettingsFragment())
        val context = fragment.requireContext()
        val view = fragment.requireView()
        assertEquals(DownloadUtilsKt.getPublicDownloadFolder(), DownloadUtilsKt.getDownloadFolder(context))

        view.findViewById<View>(R.id.image_path_edit).performClick()
        idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag(DownloadPathDialogFragment.TAG) as DownloadPathDialogFragment
        dialog.dialog!!.findViewById<View>(R.id.layout_private_folder).performClick()
        idle()
        assertEquals(DownloadUtilsKt.getAppDownloadFolder(context), DownloadUtilsKt.getDownloadFolder(context))
        assertEquals(context.getString(R.string.private_folder), view.findViewById<TextView>(R.id.text_folder_type).text)

        // the download-alert row, a row a user can tap, turns the completion sound off
        val sound = view.findViewById<View>(R.id.layout_sound)
        assertTrue(sound.isShown && sound.height > 0)
        sound.performClick()
        assertFalse(context.getSharedPreferences("UI_PREF", Context.MODE_PRIVATE).getBoolean("ENABLE_DOWNLOAD_COMPLETE_SOUND", true))

        // a tap a moment after the screen opened (the switch ignores taps closer than 1.5 s to the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.findViewById<View>(R.id.switch_darkmode).performClick()
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(context.getSharedPreferences("UI_PREF", Context.MODE_PRIVATE).getBoolean("DARK_MODE", false))
        assertTrue(isNight(hostFragment(SettingsFragment())))
        // the app's next start opens it dark too: a new process on a phone in day mode, where only the app's start sets it
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        (context.applicationContext as Application).onCreate()
        val restarted = hostFragment(SettingsFragment())
        assertTrue(isNight(restarted))
        // its switch turns it light again
        restarted.requireView().findViewById<View>(R.id.switch_darkmode).performClick()
        idle()
        assertFalse(isNight(hostFragment(SettingsFragment())))
    }
}
