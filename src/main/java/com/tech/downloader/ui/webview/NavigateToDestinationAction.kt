package com.tech.downloader.ui.webview

import app.download.DownloadFragmentDirections
import app.downloader.navigateSafely

/**
 * Navigation uses the route from DownloadFragmentDirections, not the webview's own directions.
 */
class NavigateToDestinationAction(val ref: WebViewFragment) : () -> Unit {
    override fun invoke() {
        ref.navController.navigateSafely(DownloadFragmentDirections.toDestination())
    }
}
