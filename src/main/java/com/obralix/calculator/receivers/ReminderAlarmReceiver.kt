/*
 * Turns the period-start alarm into a notification and then re-arms the alarm. It reads the
 * reminder switch and text from the shared preferences, using the watermark string when no text is
 * stored. It posts a high-importance notification on its own channel, and tapping the notification
 * opens the app's launch screen. Finally it asks ReminderAlarmManager for the next cycle's alarm.
 * When the reminder is off it returns at once, so no further alarm is set from here.
 */
package com.obralix.calculator.receivers

import analytics.ReminderAlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R

/**
 * The period-start alarm of ReminderAlarmManager fires here: while the reminder is on, its text
 * is shown as a notification that opens the app, and the alarm is set for the next cycle.
 */
class ReminderAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val preferences = BaseApplication.preferencesHelper
        if (!preferences.isReminderPeriodStartEnabled) return
        val text = preferences.getReminderPeriodStartText().takeUnless { it.isNullOrEmpty() }
            ?: context.getString(R.string.watermark)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // If the package has no launch intent, the notification is still posted but does nothing
        // when tapped.
        val contentIntent = open?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_popup_reminder)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // The notification id comes from the alarm's extra and defaults to 1. Posting again with
        // the same id replaces the earlier notification instead of adding a second one.
        manager.notify(intent.getIntExtra("ALARM_REMINDER_ID", 1), notification)
        ReminderAlarmManager(context).setNextReminderStartOfPeriod()
    }

    private companion object {
        const val CHANNEL_ID = "period_reminder"
    }
}
