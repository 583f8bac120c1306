/*
 * Acts as a zero-argument function that returns the activity's default ViewModelProvider.Factory
 * each time it is invoked.
 */
package com.tech.downloader

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProducer3(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
