/*
 * Tracks whether conversion progress is shown and whether the user cancelled it. isConverting
 * mirrors the last value set, so it can be read synchronously without observing.
 */
package com.tech.downloader.ui.homeNew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A ViewModel to handle converting state and cancel by user feature
 */
class ConvertingViewModel : ViewModel() {
    private val _showConverting = MutableLiveData<Boolean>()
    private val _cancelByUser = MutableLiveData<Boolean>()
    var isConverting: Boolean = false
        private set

    val cancelByUser: LiveData<Boolean> = _cancelByUser

    /**
     * This only ever sets cancelByUser to true; nothing in this class resets it.
     */
    fun cancelConverting() {
        _cancelByUser.value = true
        _showConverting.value = false
        isConverting = false
    }

    val showConverting: LiveData<Boolean> = _showConverting

    fun setShowConverting(isConverting: Boolean) {
        _showConverting.value = isConverting
        this.isConverting = isConverting
    }
}
