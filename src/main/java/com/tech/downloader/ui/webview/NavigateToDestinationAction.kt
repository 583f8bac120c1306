package com.tech.downloader.ui.webview

import app.home.HomeNavDirections
import app.downloader.navigateSafely

/**
 * Opens the downloads page from the webview.
 */
class NavigateToDestinationAction(val ref: WebViewFragment) : () -> Unit {
    override fun invoke() {
        ref.navController.navigateSafely(HomeNavDirections.toDestination())
    }
}
