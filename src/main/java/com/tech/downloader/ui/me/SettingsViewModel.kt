package com.tech.downloader.ui.me

import androidx.lifecycle.ViewModel
import app.download2.AppPrefs
import com.google.android.gms.measurement.internal.d_2

class SettingsViewModel(
    private val repoSharedPref: AppPrefs
) : ViewModel() {

    fun setAlarmPushTriggered(triggered: Boolean) {
        d_2.a(repoSharedPref.sharedPreferences, "TRIGGER_ALARM_PUSH", triggered)
    }

    /**
     * Both toggles read true when nothing is stored, so alarm push and the download sound start
     * enabled.
     */
    var alarmPushNotification: Boolean
        get() = repoSharedPref.sharedPreferences.getBoolean("ENABLE_ALARM_PUSH_NOTIFICATION", true)
        set(value) {
            d_2.a(repoSharedPref.sharedPreferences, "ENABLE_ALARM_PUSH_NOTIFICATION", value)
        }

    var downloadCompleteSound: Boolean
        get() = repoSharedPref.sharedPreferences.getBoolean("ENABLE_DOWNLOAD_COMPLETE_SOUND", true)
        set(value) {
            d_2.a(repoSharedPref.sharedPreferences, "ENABLE_DOWNLOAD_COMPLETE_SOUND", value)
        }
}
