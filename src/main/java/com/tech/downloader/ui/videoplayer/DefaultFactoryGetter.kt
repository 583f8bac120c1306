/*
 * Returns the activity's default view model factory when invoked, as the factory source for a
 * lazily built view model.
 */
package com.tech.downloader.ui.videoplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
