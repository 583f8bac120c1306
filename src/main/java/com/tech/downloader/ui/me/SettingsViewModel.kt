/*
 * Exposes notification and sound settings as properties backed by keys in the AppPrefs
 * preferences. Each setter writes right away, and both getters default to true while the key is
 * unset.
 */
package com.tech.downloader.ui.me

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.download2.AppPrefs

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repoSharedPref: AppPrefs
) : ViewModel() {

    fun setAlarmPushTriggered(triggered: Boolean) {
        repoSharedPref.prefs.edit { putBoolean("TRIGGER_ALARM_PUSH", triggered) }
    }

    var alarmPushNotification: Boolean
        get() = repoSharedPref.prefs.getBoolean("ENABLE_ALARM_PUSH_NOTIFICATION", true)
        set(value) {
            repoSharedPref.prefs.edit { putBoolean("ENABLE_ALARM_PUSH_NOTIFICATION", value) }
        }

    /**
     * The settings screen's download-sound switch reads and writes this value.
     */
    var downloadCompleteSound: Boolean
        get() = repoSharedPref.prefs.getBoolean("ENABLE_DOWNLOAD_COMPLETE_SOUND", true)
        set(value) {
            repoSharedPref.prefs.edit { putBoolean("ENABLE_DOWNLOAD_COMPLETE_SOUND", value) }
        }
}
