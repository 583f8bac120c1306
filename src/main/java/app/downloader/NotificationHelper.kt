/*
 * Builds download notifications on the "id_download" channel in three forms. The first is a
 * ForegroundInfo whose indeterminate bar keeps a WorkManager job in the foreground. The second is
 * a percentage update posted under the same id. The third is a tappable completion notice with
 * full alerts. Progress and foreground notices are silent and have no vibration; only the
 * completion notice uses the default sound and vibration.
 */
package app.downloader

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ForegroundInfo
import com.tech.downloader.ytmp3.R

fun buildForegroundInfo(
    context: Context,
    notificationId: Int,
    title: String,
    cancel: String?
): ForegroundInfo {
    // Indeterminate bar with maximum 100; cancel is shown as the content text.
    val notification = NotificationCompat.Builder(context, "id_download")
        .setContentTitle(title)
        .setTicker(title)
        .setSilent(true)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentText(cancel)
        .setOngoing(true)
        .setSound(null)
        .setVibrate(null)
        .setProgress(100, 0, true)
        .build()
    return ForegroundInfo(notificationId, notification)
}


fun showNotification(
    context: Context,
    notificationId: Int,
    title: String,
    content: String?,
    intent: PendingIntent?
) {
    val builder = NotificationCompat.Builder(context, "id_download")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(content)
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setContentIntent(intent)
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setAutoCancel(true)

    NotificationManagerCompat.from(context).apply {
        // Posting under id + 1 keeps the completion notice from replacing the progress
        // notification that uses notificationId.
        notify(notificationId + 1, builder.build())
    }
}

fun updateProgressNotification(
    context: Context,
    notificationId: Int,
    title: String,
    progress: Float
) {
    val notification =
        NotificationCompat.Builder(context, "id_download")
            .setContentTitle(title)
            .setSilent(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentText(
                String.format(
                   context.getString(R.string.percentage),  progress
                )
            )
            .setOngoing(progress < 100f)
            .setSound(null)
            .setVibrate(null)
            .setProgress(100, progress.toInt(), false)
            .build()
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.notify(notificationId, notification)
}
