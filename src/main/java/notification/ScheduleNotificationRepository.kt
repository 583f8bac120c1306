package notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.tech.downloader.push.AlarmNotificationReceiver
import dagger.hilt.android.qualifiers.ApplicationContext
import logging.AppLogger
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sets the three daily reminder alarms (morning, afternoon, evening) that AlarmNotificationReceiver turns into
 * notifications. Scheduling again replaces the earlier alarms, so the app start and boot can both call it.
 */
@Singleton
class ScheduleNotificationRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun scheduleNotifications() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for ((index, slot) in SLOTS.withIndex()) {
            val intent = Intent(context, AlarmNotificationReceiver::class.java).setAction(slot.first)
            val pendingIntent = PendingIntent.getBroadcast(
                context, index, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val time = nextTime(slot.second, System.currentTimeMillis())
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent)
            AppLogger.debug("alarm ${slot.first} at $time")
        }
    }

    companion object {
        /** Each reminder's action and its hour of the day. */
        val SLOTS = listOf(
            "com.tech.downloader.alarm.morning.action" to 9,
            "com.tech.downloader.alarm.afternoon.action" to 14,
            "com.tech.downloader.alarm.evening.action" to 20,
        )

        /** The next moment, after now, at which the local clock shows the hour. */
        fun nextTime(hour: Int, now: Long): Long {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            if (calendar.timeInMillis <= now) calendar.add(Calendar.DAY_OF_YEAR, 1)
            return calendar.timeInMillis
        }
    }
}
