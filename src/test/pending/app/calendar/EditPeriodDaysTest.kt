package app.calendar

import android.os.Looper
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EditPeriodDaysTest {
    private fun save(days: List<LocalDate>) {
        val done = CountDownLatch(1)
        EditCalendarViewModel().saveData(days.toMutableList()) { done.countDown() }
        assertEquals(true, done.await(10, TimeUnit.SECONDS))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun savingMarksAndUnmarksDaysAndAnUndoneMarkLeavesNoPendingChange() {
        val start = LocalDate.now().minusDays(9)
        val days = (0L until 5L).map { start.plusDays(it) }
        val db = BaseApplication.database

        save(days)
        assertEquals(days.map { FormatHelper.toMillis(it) }, db.eventDataDao().getEventsByType(100).map { it.date })
        assertEquals(5, db.eventDataActionDao().all.size)

        save(days.dropLast(1))
        assertEquals(4, db.eventDataDao().getEventsByType(100).size)
        assertEquals(4, db.eventDataActionDao().all.size)
    }
}
