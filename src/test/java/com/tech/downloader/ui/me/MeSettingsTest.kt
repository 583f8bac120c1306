package com.tech.downloader.ui.me

import android.content.Context
import app.download2.AppPrefs
import app.download2.OfflineUpdateFetcher
import com.tech.downloader.network.LocalServerRule
import com.tech.downloader.ytmp3.BuildConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Me tab's settings over the app's preferences file, and its update check. */
@RunWith(RobolectricTestRunner::class)
class MeSettingsTest {
    @get:Rule
    val server = LocalServerRule()
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun prefs() = AppPrefs(context.getSharedPreferences("UI_PREF", Context.MODE_PRIVATE))

    @Test
    fun settingsPersistAcrossInstances() {
        assertTrue(SettingsViewModel(prefs()).downloadCompleteSound)
        SettingsViewModel(prefs()).downloadCompleteSound = false
        SettingsViewModel(prefs()).alarmPushNotification = false
        assertFalse(SettingsViewModel(prefs()).downloadCompleteSound)
        assertFalse(SettingsViewModel(prefs()).alarmPushNotification)
    }

    private fun offeredUpdate() = runBlocking { OfflineUpdateFetcher().getOfflineUpdateInfo() }

    @Test
    fun updateCheckOffersTheServersNewerVersion() {
        val info = offeredUpdate()
        assertEquals(31312, info.versionCode)
        assertTrue(info.versionCode > BuildConfig.VERSION_CODE)
        assertEquals(server.baseUrl() + "update/3.13.2_ytmp3.apk", info.url)

        server.stop()
        // no answer: an empty info, which is never newer than the app
        val none = offeredUpdate()
        assertEquals(0, none.versionCode)
        assertFalse(none.versionCode > BuildConfig.VERSION_CODE)
    }
}
