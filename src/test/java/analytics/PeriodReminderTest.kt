/*
 * Drives the ovulation screen's first-visit cycle settings through the reminder dialog and a time
 * picker to schedule a reminder. It then checks the scheduled alarm and the notification that
 * firing it posts. The period start is nine days back, and the alarm is expected 28 days after
 * that start at 08:30 local time. Notification permission and exact alarms are granted first, and
 * each click is followed by OvulationScreen.idle() so dialogs and scheduling run before the next
 * step.
 */
package analytics

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import app.calc.ui.FormatHelper
import app.ovulation.OvulationSettingsDialog
import app.ovulation.ReminderDialog
import app.ovulation.ui.OvulationScreen
import com.obralix.calculator.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PeriodReminderTest {
    @Test
    fun aReminderAt0830IsSetForTheNextPeriodStartAndFiringItPostsTheNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // With the start 9 days back, start plus 28 days lies 19 days ahead, so the expected alarm
        // is in the future.
        val start = LocalDate.now().minusDays(9)
        val act = OvulationScreen.open(start)

        // The first-visit cycle settings → Reminder → on, 08:30 → Save → Update.
        val settings = act.supportFragmentManager.findFragmentByTag("OvulationSettingsDialog") as OvulationSettingsDialog
        settings.requireView().findViewById<View>(R.id.unit_text).performClick(); OvulationScreen.idle()
        val reminder = settings.childFragmentManager.findFragmentByTag("ReminderDialog") as ReminderDialog
        reminder.requireView().findViewById<View>(R.id.toggle).performClick(); OvulationScreen.idle()
        reminder.requireView().findViewById<View>(R.id.panel).performClick(); OvulationScreen.idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime sets 08:30 on the picker before its OK button is pressed.
        picker.updateTime(8, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); OvulationScreen.idle()
        reminder.requireView().findViewById<View>(R.id.tvLabelTwo).performClick(); OvulationScreen.idle()
        settings.requireView().findViewById<View>(R.id.tvLabelTwo).performClick(); OvulationScreen.idle()

        // The dialogs schedule through the activity's own AlarmManager.
        val alarms = shadowOf(act.getSystemService(AlarmManager::class.java))
        // The !! fails the test with an exception if no alarm was scheduled.
        val alarm = alarms.peekNextScheduledAlarm()!!
        // Built from the expected start day's millis, with the hour and minute replaced by 8 and
        // 30.
        val expected = Calendar.getInstance().apply {
            timeInMillis = FormatHelper.toMillis(start.plusDays(28))
            set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 30)
        }
        // Compared in whole minutes (millis / 60000), so leftover seconds and milliseconds do not
        // matter.
        assertEquals(expected.timeInMillis / 60000, alarm.triggerAtTime / 60000)

        alarms.fireAlarm(alarm); OvulationScreen.idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // single() also fails unless exactly one notification was posted; its text is read from
        // the android.text extra.
        assertEquals(app.getString(R.string.watermark), posted.single().extras.getCharSequence("android.text").toString())
    }
}
