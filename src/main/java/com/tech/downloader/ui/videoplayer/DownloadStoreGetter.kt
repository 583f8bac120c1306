/*
 * Returns the activity's view model store when invoked, so the download view model is kept there.
 */
package com.tech.downloader.ui.videoplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DownloadStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
