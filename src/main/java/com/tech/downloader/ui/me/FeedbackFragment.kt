/*
 * Lets the user type a feedback question and an email address, keeps a live character count, and
 * enables submit only while the question has text. Submitting checks the network, disables the
 * button and hands both strings to FeedbackViewModel. The fragment then reacts to that view
 * model's LiveData: success clears the fields and shows a result dialog whose dismissal navigates
 * up, and failure shows an error toast. Page views and submit clicks are reported to ItemReporter,
 * and the click event name depends on the "from" navigation argument.
 */
package com.tech.downloader.ui.me

import androidx.fragment.app.Fragment
import app.analytics.ItemReporter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.tech.downloader.databinding.FragmentFeedbackBinding
import com.tech.downloader.ui.dialog.FeedbackResultDialogFragment
import com.tech.downloader.ytmp3.R
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLogger
import app.downloader.isNetworkAvailable
import app.downloader.showDialog
import app.downloader.showToast

@AndroidEntryPoint(Fragment::class)
class FeedbackFragment : Hilt_FeedbackFragment(R.layout.fragment_feedback) {

  private var _binding: FragmentFeedbackBinding? = null
  private val binding get() = _binding!!

  /**
   * Cursor bounds captured in afterTextChanged and used to cut the just-typed character once the
   * text goes over the limit.
   */
  private var selectionStart = 0
  private var selectionEnd = 0
  /**
   * Character limit for the question, also used as the counter's denominator, for example
   * "57/200".
   */
  private val maxLength = 200
  /**
   * Full question text copied in onTextChanged. TextWatcher calls that before afterTextChanged, so
   * the length check there sees the new text.
   */
  private var wordNum = ""

  private val viewModel by viewModels<FeedbackViewModel>()
  /**
   * Navigation arguments for this screen; "from" falls back to "1" when it is absent.
   */
  private val args by navArgs<FeedbackFragmentArgs>()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentFeedbackBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding with the view so the fragment does not keep the old hierarchy; reading
    // binding after this throws.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val navController = findNavController()
    val appBarConfiguration =
        AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
    binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    ItemReporter.reportPageShow("feedback")
    binding.submitBtn.setOnClickListener { onSubmitClick(it) }
    binding.editUserQuestion.addTextChangedListener(
        object : TextWatcher {
          override fun afterTextChanged(s: Editable) {
            binding.tvFeedbackCount.text = "${s.length}/${maxLength}"
            selectionStart = binding.editUserQuestion.selectionStart
            selectionEnd = binding.editUserQuestion.selectionEnd
            // Over the limit, it removes from one before the selection start up to the selection
            // end. With 201 characters and the cursor at 201, that deletes [200, 201) and leaves
            // 200. The text is then set again and the cursor restored.
            if (wordNum.length > maxLength) {
              s.delete(selectionStart - 1, selectionEnd)
              val tempSelection = selectionEnd
              binding.editUserQuestion.setText(s)
              binding.editUserQuestion.setSelection(tempSelection)
            } else {
              // Submit is enabled only for non-empty text. The over-limit branch leaves the button
              // as it was.
              binding.submitBtn.isEnabled = wordNum.isNotEmpty()
            }
          }

          override fun beforeTextChanged(
              s: CharSequence?,
              start: Int,
              count: Int,
              after: Int
          ) {}

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            wordNum = s.toString()
          }
        },
    )
    // Bound to viewLifecycleOwner so the observer is removed when this view is destroyed.
    viewModel.feedbackLiveData.observe(viewLifecycleOwner) { isSuccess ->
      onSubmitResult(navController, isSuccess)
    }
  }

  private fun onSubmitClick(view: View?) {
    // Any "from" value other than FROM_MASCOT_DIALOG, including FROM_ME_PAGE, reports the "me"
    // click event.
    if (args.from == FROM_MASCOT_DIALOG) {
      ItemReporter.reportItemClick("feedback_submit_mascot")
    } else {
      ItemReporter.reportItemClick("feedback_submit_me")
    }
    // Returns before the button is disabled, so the user can simply tap again once online.
    if (!requireActivity().isNetworkAvailable()) {
      showToast(R.string.toast_alert_no_network)
      return
    }
    // Disabled while the request is in flight so a second tap cannot send a duplicate. Only the
    // text watcher enables it again.
    binding.submitBtn.isEnabled = false
    submitFeedback(binding.editUserQuestion.text.toString(), binding.editUserEmail.text.toString())
  }

  private fun submitFeedback(question: String, email: String) {
    AppLogger.log("question:$question, email:$email")
    viewModel.submitFeedback(question, email)
  }

  private fun onSubmitResult(navController: NavController, isSuccess: Boolean) {
    if (isSuccess) {
      // Clearing the question runs the text watcher, which disables submit for the empty text.
      binding.editUserQuestion.setText("")
      binding.editUserQuestion.requestFocus()
      binding.editUserEmail.setText("")
      val resultDialogFragment = FeedbackResultDialogFragment()
      resultDialogFragment.listener = (
          object : FeedbackResultDialogFragment.DismissListener {
            override fun onDismiss() {
              // Dismissing the result dialog leaves the feedback screen.
              navController.navigateUp()
            }
          }
      )
      showDialog(parentFragmentManager, resultDialogFragment, "FeedbackResultDialogFragment")
    } else {
      showToast(R.string.toast_error)
    }
    // Runs after both outcomes, so after a failed submit the user must edit the question before
    // submit is enabled again.
    binding.submitBtn.isEnabled = false
  }

  companion object {
    /**
     * Accepted values of the "from" navigation argument.
     */
    const val FROM_MASCOT_DIALOG = "1"
    const val FROM_ME_PAGE = "2"
  }
}
