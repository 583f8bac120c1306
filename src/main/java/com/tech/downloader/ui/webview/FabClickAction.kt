/*
 * Handles taps on the download button according to the fab state that the view model holds. While
 * converting, it only reports the tap and shows a wait toast. While downloading, it opens the
 * download page. When idle, it starts parsing the web view's current URL. If a prefetch job
 * exists, the parse waits until that job finishes.
 */
package com.tech.downloader.ui.webview

import app.analytics.ItemReporter
import app.home.HomeNavDirections
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.tech.downloader.ytmp3.R
import logging.AppLogger
import app.util.DownloadUtilsKt.getCacheInfoFile
import app.downloader.navigateSafely
import app.downloader.showToast

class FabClickAction(
    val ref: WebViewFragment,
    fab: ExtendedFloatingActionButton
) : () -> Unit {
    override fun invoke() {
        when (ref.viewModel.getFabState()) {
            FabState.Converting -> {
                ItemReporter.reportItemClick("page_download_wait")
                ref.showToast(R.string.toast_is_converting_please_wait)
            }

            FabState.Downloading -> {
                ref.navController.navigateSafely(HomeNavDirections.toDownloadPage())
            }

            FabState.Idle -> {
                ItemReporter.reportItemClick("page_download_down")
                // If the web view has no URL, nothing happens and the state stays Idle.
                ref.binding.webview.url?.let { url ->
                    ItemReporter.reportItemClick("download")
                    AppLogger.log("get url: $url")
                    ref.preSelectedVideoOriginUrl = null

                    // 预取任务结束后再解析；没有预取任务时立即解析。
                    ref.prefetchVideoJob
                        ?.invokeOnCompletion(ParseVideoOnError(ref, url))
                        ?: let {
                            ref.parseVideoJob = ref.viewModel.getVideoInfo(url, getCacheInfoFile(ref.requireActivity(), url))
                        }

                    // The state is set even when the parse is deferred, so a second tap takes the
                    // Converting branch and starts no duplicate parse.
                    ref.setFabState(FabState.Converting)
                }
            }
        }
    }
}
