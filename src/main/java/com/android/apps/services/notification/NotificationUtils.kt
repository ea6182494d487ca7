/*
 * Builds the ongoing download notification. createDownloadNotification makes sure its
 * low-importance channel exists, then returns a notification with a progress bar and a count of
 * unfinished downloads.
 */
package com.android.apps.services.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.android.apps.R

/**
 * Builds the download progress notification, creating its channel first where channels exist.
 */
class NotificationUtils(private val context: Context) {

    companion object {
        const val DOWNLOAD_CHANNEL_ID = "com.android.apps.services.notification.DOWNLOAD"
    }

    /**
     * Channels exist only from Android 8.0. Registering an existing id again makes no second
     * channel, so this can run before every build.
     */
    private fun createDownloadChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(
                    DOWNLOAD_CHANNEL_ID,
                    context.getString(R.string.text_download_channel),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }

    /**
     * [progress] is a percentage (0..100); [count] is the number of unfinished downloads.
     */
    fun createDownloadNotification(progress: Float, count: Int): Notification {
        createDownloadChannel()
        // The fraction is dropped, so 42.9 shows as 42. setOnlyAlertOnce keeps repeated progress
        // updates silent, and setOngoing stops the user swiping the notification away.
        return NotificationCompat.Builder(context, DOWNLOAD_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_download_svg)
            .setContentTitle(context.getString(R.string.text_downloading))
            .setContentText(
                context.resources.getQuantityString(R.plurals.plurals_download_count, count, count)
            )
            .setProgress(100, progress.toInt(), false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }
}
