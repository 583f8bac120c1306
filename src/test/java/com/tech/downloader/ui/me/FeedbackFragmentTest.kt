package com.tech.downloader.ui.me

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.ui.dialog.FeedbackResultDialogFragment
import com.tech.downloader.ui.hostFragment
import com.tech.downloader.ytmp3.R
import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feedback screen refuses an empty question and sends a typed one to the server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {
    @get:Rule
    val server = LocalServerRule()

    @Test
    fun emptyQuestionIsRefusedAndATypedOneReachesTheServer() {
        val fragment = hostFragment(FeedbackFragment(), FeedbackFragmentArgs(FeedbackFragment.FROM_ME_PAGE).toBundle())
        val view = fragment.requireView()
        val submit = view.findViewById<TextView>(R.id.submit_btn)
        assertFalse(submit.isEnabled)

        view.findViewById<EditText>(R.id.edit_user_email).setText("me@example.org")
        view.findViewById<EditText>(R.id.edit_user_question).setText("Where do downloads go?")
        assertTrue(submit.isEnabled)
        submit.performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (fragment.parentFragmentManager.findFragmentByTag("FeedbackResultDialogFragment") == null &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(fragment.parentFragmentManager.findFragmentByTag("FeedbackResultDialogFragment") as? FeedbackResultDialogFragment)
        val report = URL(server.baseUrl() + "feedback").readText()
        assertTrue(report, report.contains("entry.1086016385=Where do downloads go?"))
    }
}
