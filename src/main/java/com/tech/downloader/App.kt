package com.tech.downloader

import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.flurry.android.FlurryAgent
import com.google.firebase.FirebaseApp
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tech.downloader.ytmp3.BuildConfig
import com.tech.downloader.ytmp3.R
import com.umeng.commonsdk.UMConfigure
import com.tech.downloader.advertisement.AppOpenManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import app.download2.AppPrefs
import app.analytics.EventReporter
import app.analytics.ItemReporter
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: Hilt's root, the WorkManager configuration with Hilt's worker factory (every worker is a
 * `@HiltWorker`), the "id_download" channel that the download, alarm and push notifications post to, and the
 * app-open ad manager, which follows the activities and the process from here on. It applies the saved dark-mode
 * choice before any screen opens.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var pref: AppPrefs

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(if (pref.isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        FirebaseApp.initializeApp(this)
        initAnalytics()
        // The MAX interstitials (AppLovinMaxInterstitialAd) load only once the AppLovin SDK is initialised.
        AppLovinSdk.getInstance(this).initialize(
            AppLovinSdkInitializationConfiguration.builder(getString(R.string.applovin_sdk_key), this)
                .setMediationProvider(AppLovinMediationProvider.MAX).build()
        ) {}
        EventReporter.context = this
        ItemReporter.context = this
        createDownloadChannel()
        AppOpenManager(this)
    }

    /** The analytics back ends EventReporter and ItemReporter fan out to besides Firebase: Umeng, Sensors Data and Flurry. */
    private fun initAnalytics() {
        UMConfigure.preInit(this, getString(R.string.umeng_app_key), BuildConfig.FLAVOR)
        UMConfigure.init(this, getString(R.string.umeng_app_key), BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "")
        SensorsDataAPI.startWithConfigOptions(this, SAConfigOptions(ServerConfig.baseUrl + "sa"))
        FlurryAgent.Builder().build(this, getString(R.string.flurry_api_key))
    }

    private fun createDownloadChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel("id_download", getString(com.tech.downloader.ytmp3.R.string.channel_download), NotificationManager.IMPORTANCE_HIGH)
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
