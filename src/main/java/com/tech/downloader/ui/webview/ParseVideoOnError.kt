/*
 * Completion callback that starts parsing the URL after an earlier job ends, whether that job
 * succeeded or failed.
 */
package com.tech.downloader.ui.webview

import app.util.DownloadUtilsKt.getCacheInfoFile

class ParseVideoOnError(val ref: WebViewFragment, val url: String) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // requireActivity throws once the fragment is detached, so this returns early.
        if (ref.isAdded.not()) return
        ref.parseVideoJob = ref.viewModel.getVideoInfo(url, getCacheInfoFile(ref.requireActivity(), url))
    }
}
