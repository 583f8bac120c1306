package com.tech.downloader

import com.google.firebase.FirebaseApp
import com.tech.downloader.advertisement.AppOpenManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.hilt.work.HiltWorkerFactory
import app.analytics.EventReporter
import app.analytics.ItemReporter
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: Hilt's root, the WorkManager configuration with Hilt's worker factory (every worker is a
 * `@HiltWorker`), the "id_download" channel that the download, alarm and push notifications post to, and the
 * app-open ad manager, which follows the activities and the process from here on.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        EventReporter.context = this
        ItemReporter.context = this
        createDownloadChannel()
        AppOpenManager(this)
    }

    private fun createDownloadChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel("id_download", getString(com.tech.downloader.ytmp3.R.string.channel_download), NotificationManager.IMPORTANCE_HIGH)
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
