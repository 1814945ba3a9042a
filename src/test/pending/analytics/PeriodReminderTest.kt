package analytics

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.period.ReminderPeriod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.threeten.bp.LocalDate
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PeriodReminderTest {
    @Test
    fun reminderAt0830IsSetForTheNextPeriodAndFiringItPostsTheNotification() {
        val context: Context = RuntimeEnvironment.getApplication()
        val start = LocalDate.now().minusDays(9)
        for (i in 0L until 5L) {
            BaseApplication.database.eventDataDao().insert(EventData(100, FormatHelper.toMillis(start.plusDays(i)), ""))
        }
        UserManager.userDetail.cycleLength = 28
        PeriodHelper.invalidate()
        runBlocking { PeriodHelper.analyze() }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        val at0830 = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 30) }
        ReminderPeriod("Period starts", true, at0830.timeInMillis).saveReminder(context)

        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        var alarm = alarms.peekNextScheduledAlarm()
        val until = System.currentTimeMillis() + 10000
        while (alarm == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            alarm = alarms.peekNextScheduledAlarm()
        }
        val expected = Calendar.getInstance().apply {
            timeInMillis = FormatHelper.toMillis(start.plusDays(28))
            set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 30)
        }
        assertEquals(expected.timeInMillis / 60000, alarm!!.triggerAtTime / 60000)

        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Period starts", posted.single().extras.getCharSequence("android.text").toString())
    }
}
