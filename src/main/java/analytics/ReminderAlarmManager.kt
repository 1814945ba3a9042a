/*
 * Schedules one exact alarm that fires ReminderAlarmReceiver at the user's chosen hour and minute,
 * on the day after the latest period ends, moved one cycle later when needed. Both public
 * schedulers read the latest period on an IO coroutine. setReminderPeriodStart then checks the
 * exact-alarm permission on the main thread, while setNextReminderStartOfPeriod goes straight to
 * the next cycle. Each stores the time in reminderPeriodEnd and hands it to scheduleAlarm, which
 * cancels the matching PendingIntent before setting it again, so only one reminder is pending.
 */
package analytics

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import app.calc.ui.FormatHelper
import app.prefs.AppPreferences
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.period.MenstrualPeriod
import com.obralix.calculator.receivers.ReminderAlarmReceiver
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReminderAlarmManager(private val context: Context) {
    private val preferencesHelper: AppPreferences = BaseApplication.getInstance().preferencesHelper
    private val alarmManager: AlarmManager? = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Trigger is end date plus one day plus cycleLength days, set to the reminder hour and minute.
     * It reschedules only when this differs from the stored reminderPeriodEnd, and does nothing,
     * not even cancel, when there is no period.
     */
    fun setNextReminderStartOfPeriod() {
        GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance().exceptionHandler) {
            val currentPeriod = currentPeriod
            if (currentPeriod != null) {
                // 86400000 ms is one day; for example cycleLength 28 adds 2,419,200,000 ms,
                // computed as Long.
                var triggerTimeEndPeriod = currentPeriod.menstrualPeriodEndDate + 86400000L + UserManager.userDetail.cycleLength * 86400000L
                triggerTimeEndPeriod = adjustToReminderTime(triggerTimeEndPeriod, preferencesHelper.hourMinuteReminderStart)
                if (preferencesHelper.reminderPeriodEnd != triggerTimeEndPeriod) {
                    preferencesHelper.reminderPeriodEnd = triggerTimeEndPeriod
                    scheduleAlarm(1, triggerTimeEndPeriod)
                }
            }
        }
    }

    fun setReminderPeriodStart(
        requestRequestScheduledAlarmsPermission: Boolean = false,
    ) {
        GlobalScope.launch(Dispatchers.IO + BaseApplication.getInstance().exceptionHandler) {
            val currentPeriod = currentPeriod
            // return@withContext below leaves only this block, so when exact alarms are not
            // allowed nothing is scheduled and preferences stay unchanged.
            withContext(Dispatchers.Main) {
                if (currentPeriod != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // For Android 12 or higher, check the SCHEDULE_EXACT_ALARM permission
                        val alarmManager = ContextCompat.getSystemService(
                            context, AlarmManager::class.java
                        )
                        Timber.d("Jordan: " + alarmManager?.canScheduleExactAlarms())
                        if (alarmManager != null) {
                            if (!alarmManager.canScheduleExactAlarms()) {
                                // The flag only decides whether the system settings screen opens;
                                // either way this call schedules nothing.
                                if (requestRequestScheduledAlarmsPermission) {
                                    val intent = Intent()
                                    intent.action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
                                    context.startActivity(intent)
                                }
                                return@withContext
                            }
                        }
                    }


                    // Base time is the day after the period's end date, before the hour and minute
                    // are replaced.
                    var triggerTimeReminderPeriod = currentPeriod.menstrualPeriodEndDate + 86400000L
                    Timber.d("Jordan trigger time: "+ FormatHelper.formatTimeWithPattern(
                        context, triggerTimeReminderPeriod, "dd MMMM yyyy HH:mm aa"
                    )+" "+ FormatHelper.formatTimeWithPattern(
                        context, Calendar.getInstance().timeInMillis, "dd MMMM yyyy HH:mm aa"
                    ) )

                    triggerTimeReminderPeriod = adjustToReminderTime(triggerTimeReminderPeriod, preferencesHelper.hourMinuteReminderStart)

                    // Only one cycle is added, so a period that ended more than a cycle ago still
                    // gives a time in the past.
                    if (triggerTimeReminderPeriod <= Calendar.getInstance().timeInMillis) {
                        // Move to the next cycle if the time has already passed
                        triggerTimeReminderPeriod += UserManager.userDetail.cycleLength * 86400000L
                    }

                    // Storing the value lets setNextReminderStartOfPeriod skip rescheduling when
                    // its computed time matches.
                    preferencesHelper.reminderPeriodEnd = triggerTimeReminderPeriod
                    scheduleAlarm(1, triggerTimeReminderPeriod)
                } else {
                    // With no recorded period, any pending reminder is removed.
                    cancelReminder()
                }
            }
        }

    }

    /**
     * Read on each access, so every launch sees the latest period.
     */
    private val currentPeriod: MenstrualPeriod?
        get() = PeriodHelper.lastMenstrualPeriod

    /**
     * Keeps the date, seconds and milliseconds of triggerTime but takes the hour and minute from
     * the stored preference, both in the default time zone. Example: 5 March 14:37:12 with
     * preference 09:30 gives 5 March 09:30:12, which can be earlier than the input.
     */
    private fun adjustToReminderTime(triggerTime: Long, timeReminderHourMinute: Long): Long {
        val hourMinute = Calendar.getInstance()
        hourMinute.timeInMillis = timeReminderHourMinute
        val triggerTimeCal = Calendar.getInstance()
        triggerTimeCal.timeInMillis = triggerTime
        triggerTimeCal[Calendar.HOUR_OF_DAY] = hourMinute[Calendar.HOUR_OF_DAY]
        triggerTimeCal[Calendar.MINUTE] = hourMinute[Calendar.MINUTE]
        Timber.d("Jordan TimeReminder "+
            FormatHelper.formatTimeWithPattern(
                context, triggerTimeCal.timeInMillis, "dd MMMM yyyy HH:mm aa"
            )
        )
        return triggerTimeCal.timeInMillis
    }

    /**
     * API 24 and up uses setAlarmClock with the same PendingIntent as show intent; API 23 uses
     * setExactAndAllowWhileIdle; lower versions use setExact, all in wall-clock time.
     */
    private fun scheduleAlarm(alarmId: Int, triggerTime: Long) {
        if (alarmManager == null) {
            return
        }
        // Cancel any previous alarms
        cancelAlarm(alarmId)
        val alarmIntent = createAlarmIntent(alarmId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(triggerTime, alarmIntent),
                alarmIntent
            )
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                alarmIntent
            )
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent)
        }
    }

    private fun cancelAlarm(alarmId: Int) {
        val alarmIntent = createAlarmIntent(alarmId)
        alarmManager?.cancel(alarmIntent)
    }

    /**
     * Uses the same id 1 that both schedulers pass to scheduleAlarm.
     */
    fun cancelReminder() {
        cancelAlarm(1)
    }

    /**
     * The request code equals alarmId and the target is always ReminderAlarmReceiver, so cancel
     * and set build matching PendingIntents. FLAG_UPDATE_CURRENT refreshes the id extra on an
     * existing one.
     */
    private fun createAlarmIntent(alarmId: Int): PendingIntent {
        val alarmIntent = Intent(context, ReminderAlarmReceiver::class.java)
        alarmIntent.putExtra("ALARM_REMINDER_ID", alarmId)
        return PendingIntent.getBroadcast(
            context,
            alarmId,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
