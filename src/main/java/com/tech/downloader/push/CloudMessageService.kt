/*
 * Shows a system notification for each Firebase message that carries a notification payload,
 * opening MainActivity with the optional "page" data value as an extra. Before posting, it records
 * a "cloud_push" event through the event logger and the combined analytics tracker. An image URL
 * in the payload is fetched synchronously and used as the large picture; a failed fetch leaves a
 * plain notification. Data-only messages produce no notification here.
 */
package com.tech.downloader.push

import android.app.PendingIntent
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.download.AnalyticsHelper
import app.download.DualAnalytics

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.tech.downloader.MainActivity
import com.tech.downloader.ytmp3.R

import app.analytics.EventReporter

import analytics.AnalyticsProvider

import config.AnalyticsConfig

import tracking.EventLogger

import logging.AppLogger

import org.json.JSONObject

class CloudMessageService : FirebaseMessagingService() {

    companion object {
        /**
         * One fixed id means each new cloud notification replaces the previous one.
         */
        const val CLOUD_MESSAGE_NOTIFICATION_ID = 3458722
        const val PARAMS_PAGE = "page"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.debug("RemoteMessage from:${remoteMessage.from}")
        AppLogger.debug("RemoteMessage data payload:${remoteMessage.data}")
        // Messages without a notification block are only logged.
        remoteMessage.notification?.let {
            val intent = Intent(this, MainActivity::class.java)
            // With SINGLE_TOP, a MainActivity already on top receives the intent through
            // onNewIntent instead of a new instance being created.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (remoteMessage.data.isNotEmpty()) {
                // Only the "page" key is copied into the intent; other keys are only logged.
                for ((key, value) in remoteMessage.data) {
                    AppLogger.debug("Robin key:$key, value:$value")
                    if (key == PARAMS_PAGE) {
                        intent.putExtra(PARAMS_PAGE, value)
                    }
                }
            }
            val params = mapOf("push" to "show")
            EventLogger.logEvent("cloud_push", params)
            // The event parameters are added both to the returned bundle and to a JSON object, and
            // the tracker receives both.
            val bundle = AnalyticsHelper.logEvent(EventReporter.context, "cloud_push", params)
            val json = JSONObject()
            for ((key, value) in params) {
                bundle.putString(key, value)
                json.put(key, value)
            }
            DualAnalytics.trackEvent(AnalyticsProvider.getAnalytics(AnalyticsConfig.instance).tracker,
                "cloud_push", bundle, "cloud_push", json)
            AppLogger.debug("[VDReportItem] [Event:cloud_push], [Params: $params]")
            // From API 31 a mutability flag is mandatory; FLAG_UPDATE_CURRENT puts this message's
            // page into the pending intent that an earlier message created.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent for all cloud
            // messages.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, flag)
            val mBuilder = NotificationCompat.Builder(this, "id_download")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(it.title)
                .setContentText(it.body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            // Glide's submit().get() blocks this thread until the bitmap loads, which works only
            // because Firebase calls onMessageReceived off the main thread; any exception is
            // logged and the notification is still posted.
            try {
                it.imageUrl?.let { uri ->
                    val bitmap = Glide.with(this)
                        .asBitmap()
                        .load(uri)
                        .submit()
                        .get()
                    // The same bitmap serves as the expanded picture and the collapsed large icon.
                    mBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    mBuilder.setLargeIcon(bitmap)
                }
            } catch (e: Exception) {
                AppLogger.error(e)
            }
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            notificationManagerCompat
                .notify(CLOUD_MESSAGE_NOTIFICATION_ID, mBuilder.build())
        }
    }

    /**
     * The new registration token is only logged.
     */
    override fun onNewToken(token: String) {
        AppLogger.debug("onNewToken token:$token")
    }

}
