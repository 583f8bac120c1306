package com.tech.downloader

import androidx.navigation.ui.AppBarConfiguration

/**
 * A [AppBarConfiguration.OnNavigateUpListener] implementation that delegates the navigation up action to a provided lambda function.
 *
 * @property function The lambda function to execute on navigation up.
 */
class NavigateUpListener(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    /**
     * Implements the [AppBarConfiguration.OnNavigateUpListener] interface by delegating the call to the provided lambda function.
     *
     * @return `true` if the navigation up action was handled, `false` otherwise.
     */
    override fun onNavigateUp(): Boolean {
        // The lambda's result is returned unchanged, so it alone decides whether the up action
        // counts as handled.
        return function()
    }
}
