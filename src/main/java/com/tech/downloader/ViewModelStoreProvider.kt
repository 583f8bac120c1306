/*
 * Exposes the activity's ViewModelStore through a no-argument function, reading it from the
 * activity on each call.
 */
package com.tech.downloader

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
