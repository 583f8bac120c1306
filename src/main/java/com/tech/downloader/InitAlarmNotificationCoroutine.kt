package com.tech.downloader

class InitAlarmNotificationCoroutine(
    private val activity: MainActivity
) {
    /**
     * Schedules the alarm notifications through the schedule notification repository.
     */
    operator fun invoke() {
        // Scheduling is entirely delegated; this wrapper adds no checks.
        activity.scheduleNotificationRepository.scheduleNotifications()
    }
}
