package com.tech.downloader.ui.me

import android.content.Context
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
 * off, and the dark-mode switch sets night mode.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @After
    fun resetNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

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
    }
}
