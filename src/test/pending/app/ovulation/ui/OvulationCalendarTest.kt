package app.ovulation.ui

import analytics.PeriodHelper
import analytics.UserManager
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.period.MenstrualPeriod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import period.calendar.CalculateData
import period.calendar.PeriodInfoProvider

@RunWith(RobolectricTestRunner::class)
class OvulationCalendarTest {
    // Kept relative to today: the code ends an overdue last cycle today, so fixed past dates would
    // show no next period once they are more than a cycle old.
    private val start: LocalDate = LocalDate.now().minusDays(9)
    private val dao get() = BaseApplication.database.eventDataDao()

    private fun ms(d: LocalDate) = FormatHelper.toMillis(d)

    private fun analyze(cycle: Int) {
        UserManager.userDetail.cycleLength = cycle
        UserManager.userDetail.periodLength = 5
        UserManager.userDetail.lutealLength = 14
        PeriodHelper.invalidate()
        runBlocking { PeriodHelper.analyze() }
        PeriodInfoProvider.buildPeriodItems()
    }

    private fun status(d: LocalDate) = CalculateData().run { updateDates(ms(d)); getDayStatus(ms(d)) }

    private fun isOvulation(d: LocalDate) = CalculateData().run { updateDates(ms(d)); ovulationDate == ms(d) }

    @Test
    fun nextPeriodAndOvulationMoveWithTheCycleLength() {
        for (i in 0L until 5L) dao.insert(EventData(100, ms(start.plusDays(i)), ""))

        analyze(28)
        assertEquals(1, status(start.plusDays(4)))
        assertTrue(isOvulation(start.plusDays(14)))
        assertEquals(2, status(start.plusDays(27)))
        assertEquals(1, status(start.plusDays(28)))

        analyze(30)
        assertTrue(isOvulation(start.plusDays(16)))
        assertEquals(2, status(start.plusDays(28)))
        assertEquals(1, status(start.plusDays(30)))
    }

    @Test
    fun aPeriodAfterAPregnancyStartsOnItsOwnFirstDay() {
        val first = start.minusDays(400)
        dao.insert(EventData(100, ms(first), ""))
        dao.insert(EventData(101, ms(first.plusDays(30)), "280"))
        dao.insert(EventData(102, ms(first.plusDays(300)), ""))
        dao.insert(EventData(100, ms(start), ""))

        analyze(28)
        val last = PeriodHelper.menstrualPeriods!!.filterIsInstance<MenstrualPeriod>().last()
        assertEquals(ms(start), last.menstrualPeriodStartDate)
    }

    @Test
    fun predictedPeriodsStayOnTheirDaysAfterADaylightSavingChange() {
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"))
        try {
            val first = LocalDate.of(2027, 3, 1).minusDays(9)
            for (i in 0L until 5L) dao.insert(EventData(100, ms(first.plusDays(i)), ""))
            analyze(28)
            // 2027-03-28 is the change; a cycle later the predicted period must still start on its day.
            assertEquals(1, status(first.plusDays(56)))
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test(timeout = 20000)
    fun aPregnancyWithNoEndRunsToItsDueDate() {
        val pregnant = start.minusDays(20)
        dao.insert(EventData(101, ms(pregnant), "280"))

        analyze(28)
        assertEquals(ms(pregnant.plusDays(280)), PeriodInfoProvider.pregnancyPeriods.single().dueDate)
    }
}
