package com.tech.downloader.push

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.tech.downloader.MainActivity
import com.tech.downloader.player.SessionBridge
import com.tech.downloader.ytmp3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @Test
    fun bootSchedulesTheMorningAfternoonAndEveningReminders() {
        BootCompleteReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        val byAction = alarms.associate { shadowOf(it.operation).savedIntent.action to it }
        val hours = mapOf("morning" to 9, "afternoon" to 14, "evening" to 20)
        assertEquals(3, alarms.size)
        for ((slot, hour) in hours) {
            val alarm = byAction.getValue("com.tech.downloader.alarm.$slot.action")
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            assertEquals(hour, at.get(Calendar.HOUR_OF_DAY))
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        }
    }

    @Test
    fun startingTheAppSchedulesTheRemindersAndAPushTapOpensItsPage() {
        val server = LocalServer.start(0).also { System.setProperty("app.server.url", it.baseUrl()) }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        SessionBridge(app).start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        assertEquals(3, alarms.size)

        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("page", "download"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.download_my_files, main.navController.currentDestination!!.id)
        // after the link, the bottom bar's Home shows home and My Files shows My Files
        for ((item, start) in listOf(R.id.nav_home to R.id.home_home3, R.id.nav_download to R.id.download_my_files)) {
            main.findViewById<View>(item).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(start, main.navController.currentDestination!!.id)
        }
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("page", "home"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.home_home3, main.navController.currentDestination!!.id)
        server.stop()
    }

    @Test
    fun eachReminderShowsItsNotificationWhoseTapOpensTheMainScreen() {
        val receiver = AlarmNotificationReceiver()
        for ((slot, id) in listOf("morning" to 10000, "evening" to 10001, "afternoon" to 10002)) {
            receiver.onReceive(app, Intent("com.tech.downloader.alarm.$slot.action"))
            val notification = shadowOf(notifications).getNotification(id)
            val tap = shadowOf(notification.contentIntent).savedIntent
            assertEquals(MainActivity::class.java.name, tap.component!!.className)
            assertTrue(tap.getBooleanExtra("key_from_notification_$slot", false))
        }
        assertEquals(3, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun pushWithAPageShowsANotificationThatCarriesThePage() {
        val service = Robolectric.setupService(CloudMessageService::class.java)
        fun push(page: String) = service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New")
            putString("gcm.n.body", "Open $page")
            putString("page", page)
        }))

        push("home")
        push("download")

        val notification = shadowOf(notifications).getNotification(CloudMessageService.CLOUD_MESSAGE_NOTIFICATION_ID)
        assertEquals("Open download", shadowOf(notification).contentText)
        assertEquals("download", shadowOf(notification.contentIntent).savedIntent.getStringExtra("page"))
    }
}
