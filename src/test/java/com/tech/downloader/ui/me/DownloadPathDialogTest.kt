package com.tech.downloader.ui.me

import android.os.Looper
import android.widget.RadioButton
import app.util.DownloadUtilsKt
import com.tech.downloader.ui.HiltHostActivity
import com.tech.downloader.ui.dialog.DownloadPathDialogFragment
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The download-folder choice decides where the next download lands, and is shown checked when the dialog opens again. */
@RunWith(RobolectricTestRunner::class)
class DownloadPathDialogTest {
    private fun showDialog(activity: HiltHostActivity): DownloadPathDialogFragment {
        val dialog = DownloadPathDialogFragment()
        dialog.show(activity.supportFragmentManager, DownloadPathDialogFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun chosenFolderIsWhereDownloadsGo() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        assertEquals(DownloadUtilsKt.getPublicDownloadFolder(), DownloadUtilsKt.getDownloadFolder(activity))

        showDialog(activity).dialog!!.findViewById<android.view.View>(R.id.layout_private_folder).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DownloadUtilsKt.getAppDownloadFolder(activity), DownloadUtilsKt.getDownloadFolder(activity))
        assertTrue(showDialog(activity).dialog!!.findViewById<RadioButton>(R.id.radio_private_folder).isChecked)
    }
}
