/*
 * Acts as a zero-argument function that returns the activity's ViewModelStore each time it is
 * invoked.
 */
package com.tech.downloader

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProducer2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
