/*
 * Manages two home screen flags: whether the tap-to-download tooltip shows, and a one-time signal
 * for the dark mode toast. The tooltip flag is stored in preferences under a fixed key.
 * setShowToolTip writes the preference and the LiveData together, and getShowToolTip reads the
 * stored value back, with false as the default. checkShowDarkModeToast sends the stored
 * isDarkModeTipShown value through a channel, so each value reaches one collector once.
 */
package com.tech.downloader.ui.homeNew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import androidx.core.content.edit
import app.downloader.safeLaunch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.download2.AppPrefs

@HiltViewModel
class ShowToolTipViewModel @Inject constructor(private val repoSharedPreference: AppPrefs) : ViewModel() {
    private val _showToolTip = MutableLiveData(false)
    val showToolTip: LiveData<Boolean> = _showToolTip

    /**
     * Buffered, so send doesn't wait for a collector until the buffer is full. receiveAsFlow hands
     * each value to only one collector.
     */
    private val _showDarkModeToast = Channel<Boolean>(Channel.BUFFERED)
    val showDarkModeToast: Flow<Boolean> = _showDarkModeToast.receiveAsFlow()

    fun checkShowDarkModeToast() = viewModelScope.launch {
        _showDarkModeToast.send(repoSharedPreference.isDarkModeTipShown)
    }

    fun setShowToolTip(show: Boolean) {
        // edit {} applies the change without waiting for it to reach disk, while the LiveData
        // below updates at once.
        repoSharedPreference.prefs.edit { putBoolean("HOME_PAGE_SHOW_TAP_2_DOWNLOAD", show) }
        _showToolTip.value = show
    }


    fun getShowToolTip() {
        viewModelScope.safeLaunch {
            _showToolTip.value =
                repoSharedPreference.prefs.getBoolean(
                    "HOME_PAGE_SHOW_TAP_2_DOWNLOAD",
                    false
                )
        }
    }
}
