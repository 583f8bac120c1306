/*
 * Reschedules the app's notification alarms through the injected repository when the device
 * finishes booting, ignoring any other action.
 */
package com.tech.downloader.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dagger.hilt.android.AndroidEntryPoint
import notification.ScheduleNotificationRepository
import javax.inject.Inject

import logging.AppLogger

@AndroidEntryPoint(BroadcastReceiver::class)
class BootCompleteReceiver : Hilt_BootCompleteReceiver() {

    @Inject
    lateinit var scheduleNotificationRepository: ScheduleNotificationRepository

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class fills the injected repository here, so this call must precede its
        // use below.
        super.onReceive(context, intent)
        AppLogger.debug("BootCompleteReceiver onReceive")
        // Scheduled alarms do not survive a reboot, so boot completion reschedules them.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            scheduleNotificationRepository.scheduleNotifications()
        }
    }
}
