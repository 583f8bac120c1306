/*
 * Watches the link field, prefetching video info when a change follows a pause, and enables the
 * download button whenever the field is non-empty.
 */
package com.tech.downloader.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import app.downloader.isSupportedUrl
import kotlin.jvm.internal.Ref
import app.util.DownloadUtilsKt.getCacheInfoFile

class UrlTextWatcher(
    private val current: Ref.LongRef,
    private val previous: Ref.LongRef,
    private val fragment: DownloadViaLinkBottomSheetDialogFragment,
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        current.element = System.currentTimeMillis()
        // Prefetch only when at least a second passed since the previous change
        if (current.element - previous.element >= 1000L && s != null) {
            // Both jobs are cancelled on any change that passes the time check, even when the new
            // text is not a supported link.
            fragment.prefetchVideoJob?.cancel()
            fragment.parseVideoJob?.cancel()
            val url = s.toString().trim()
            if (s.toString().isSupportedUrl()) {
                fragment.prefetchVideoJob = fragment.viewModel.getVideoInfo(
                    url,
                    getCacheInfoFile(fragment.requireActivity(), url),
                    false
                )
            }
        }
        previous.element = current.element
    }

    override fun afterTextChanged(s: Editable?) {
        val length = s.toString().length
        fragment.updateDownloadBtnStatus(length > 0)
    }

}
