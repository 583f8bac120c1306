/*
 * Turns three scheduled alarm broadcasts (morning, afternoon, evening) into notifications that
 * open MainActivity with a boolean extra naming the slot. Each slot has its own notification id
 * and PendingIntent request code, so the three never overwrite each other. onReceive picks the
 * texts and intent by action, and showNotification reports the push and posts it with a bundled
 * sound.
 */
package com.tech.downloader.push

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.tech.downloader.MainActivity
import com.tech.downloader.ytmp3.R

import dagger.hilt.android.AndroidEntryPoint

import app.analytics.ItemReporter

import logging.AppLogger

@AndroidEntryPoint(BroadcastReceiver::class)
class AlarmNotificationReceiver : Hilt_AlarmNotificationReceiver() {

    /**
     * Separate ids per slot mean a repeat alarm replaces only its own earlier notification.
     */
    companion object {
        const val NOTIFICATION_MORNING_ID = 10000
        const val NOTIFICATION_EVENING_ID = 10001
        const val NOTIFICATION_AFTERNOON_ID = 10002
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The generated Hilt base class does its injection in onReceive, so this super call must
        // come first.
        super.onReceive(context, intent)
        AppLogger.debug("AlarmNotificationReceiver onReceive action:${intent?.action}")
        // FLAG_IMMUTABLE exists from API 23; FLAG_UPDATE_CURRENT writes the new intent's extras
        // into an existing matching PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // A null intent or an unknown action falls through to the empty branch and posts nothing.
        when (intent?.action) {
            "com.tech.downloader.alarm.morning.action" -> {
                val intent1 = Intent(context, MainActivity::class.java)
                intent1.putExtra("key_from_notification_morning", true)
                // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TASK
                // drops any existing task so MainActivity starts fresh and sees the extra.
                intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                // PendingIntents compare by intent and request code but not extras, so the
                // distinct codes 11, 12 and 13 keep the three slots from sharing one
                // PendingIntent.
                val pendingIntent = PendingIntent.getActivity(context, 11, intent1, flag)
                val title = context.getString(R.string.alarm_morning_push_title)
                val content = context.getString(R.string.alarm_morning_push_content)
                showNotification(context, NOTIFICATION_MORNING_ID, title, content, pendingIntent)
            }

            "com.tech.downloader.alarm.evening.action" -> {
                val intent2 = Intent(context, MainActivity::class.java)
                intent2.putExtra("key_from_notification_evening", true)
                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                val pendingIntent2 = PendingIntent.getActivity(context, 12, intent2, flag)
                val title = context.getString(R.string.alarm_evening_push_title)
                val content = context.getString(R.string.alarm_evening_push_content)
                showNotification(context, NOTIFICATION_EVENING_ID, title, content, pendingIntent2)
            }

            "com.tech.downloader.alarm.afternoon.action" -> {
                val intent3 = Intent(context, MainActivity::class.java)
                intent3.putExtra("key_from_notification_afternoon", true)
                intent3.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                val pendingIntent3 = PendingIntent.getActivity(context, 13, intent3, flag)
                val title = context.getString(R.string.alarm_afternoon_push_title)
                val content = context.getString(R.string.alarm_afternoon_push_content)
                showNotification(context, NOTIFICATION_AFTERNOON_ID, title, content, pendingIntent3)
            }

            else -> {}
        }
    }

    /**
     * Reports a "show" push event on every call, then posts an auto-cancelling notification that
     * runs the given PendingIntent when tapped.
     */
    fun showNotification(
        context: Context,
        notificationId: Int,
        title: String,
        content: String,
        pendingIntent: PendingIntent
    ) {
        ItemReporter.reportPush("show")
        val soundUri = Uri.parse("android.resource://${context.packageName}/${R.raw.download_complete}")
        // On Android 8 and later the notification appears only if a channel with this id exists,
        // and that channel's settings take the place of the priority and sound set here.
        val mBuilder = NotificationCompat
            .Builder(context, "id_download")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setSound(soundUri)
            .setAutoCancel(true)
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Posting again with the same id replaces the notification already shown under it.
        notificationManagerCompat.notify(notificationId, mBuilder.build())
    }

}
