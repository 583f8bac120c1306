package com.tech.downloader.ui.clipboard

import android.widget.TextView
import app.downloader.showToast
import app.util.DownloadUtilsKt.getCacheInfoFile
import com.tech.downloader.ytmp3.R

/** Shows a failure toast on error; otherwise starts parsing the URL from the arguments. */
class ParseFailureHandler(
  view: TextView,
  private val fragment: ClipboardDownloadDialogFragment
) : (Throwable?) -> Unit {

  /**
   * A null error means success and starts parsing instead.
   */
  override fun invoke(error: Throwable?) {
    if (error != null) {
      // Failure feedback is skipped while the fragment is detached, since there is no host to show
      // it in.
      if (fragment.isAdded) {
        fragment.reportClipboardFailState()
        fragment.showToast(R.string.toast_no_video_to_download)
        fragment.uiStatus(false)
      }
      // Returning here keeps a failure from starting a parse job.
      return
    }

    if (!fragment.isAdded) return
      // No error: keep the parsing job so the fragment can track it.
    fragment.parseVideoJob = fragment.viewModel.getVideoInfo(
      url = fragment.args.argUrl,
      outputFile = getCacheInfoFile(fragment.requireActivity(), fragment.args.argUrl)
    )
  }
}
