package com.tech.downloader.push

import android.content.Context
import android.content.Intent

import ia.BaseBootReceiver
import ia.ScheduleNotificationRepository

import logging.AppLogger

class BootCompleteReceiver : BaseBootReceiver() {

    lateinit var scheduleNotificationRepository: ScheduleNotificationRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        AppLogger.debug("BootCompleteReceiver onReceive")
        // Scheduled alarms do not survive a reboot, so boot completion reschedules them. The
        // repository must be assigned before this runs.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            scheduleNotificationRepository.scheduleNotifications()
        }
    }
}
