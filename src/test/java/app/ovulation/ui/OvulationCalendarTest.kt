/*
 * Robolectric tests of the ovulation calendar and of the period analysis behind it. Screen tests
 * open the calendar with a five-day period recorded nine days ago and check day cells: the divider
 * band on period days, the white circle on the ovulation day and the band again at the next
 * predicted period. Analysis tests insert raw events with codes 100, 101 and 102, call analyze to
 * set the lengths and rebuild predictions, and then read PeriodHelper, PeriodInfoProvider or
 * CalculateData directly. reset runs before each test, so rows, cached analysis and bus
 * subscribers from earlier tests do not carry over.
 */
package app.ovulation.ui

import analytics.PeriodHelper
import analytics.UserManager
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.period.MenstrualPeriod
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ovulation.DaysDialog
import app.ovulation.OvulationSettingsDialog
import com.obralix.calculator.R
import org.robolectric.Shadows.shadowOf
import org.junit.Before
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
    /**
     * A getter, so each use reads the database BaseApplication currently holds.
     */
    private val dao get() = BaseApplication.database.eventDataDao()

    @Before
    fun reset() = OvulationScreen.reset()

    private fun ms(d: LocalDate) = FormatHelper.toMillis(d)

    /**
     * Sets the cycle with a 5-day period and a 14-day luteal phase, then drops the cached analysis
     * so analyze recomputes from the database. It runs analyze off the main thread and finally
     * rebuilds the period items that the calendar and CalculateData read.
     */
    private fun analyze(cycle: Int) {
        UserManager.userDetail.cycleLength = cycle
        UserManager.userDetail.periodLength = 5
        UserManager.userDetail.lutealLength = 14
        PeriodHelper.invalidate()
        OvulationScreen.db { runBlocking { PeriodHelper.analyze() } }
        PeriodInfoProvider.buildPeriodItems()
    }

    /**
     * updateDates is called for the same day before getDayStatus, which returns the day's status
     * code.
     */
    private fun status(d: LocalDate) = CalculateData().run { updateDates(ms(d)); getDayStatus(ms(d)) }

    private fun label(cell: ViewGroup) = cell.findViewById<View>(R.id.label)
    private fun band(cell: ViewGroup) = cell.findViewById<View>(R.id.divider).visibility

    @Test
    fun theCalendarShowsTheRecordedPeriodTheNextPeriodAndTheOvulationDay() {
        val act = OvulationScreen.open(start)

        assertEquals(View.VISIBLE, band(OvulationScreen.cell(act, start.plusDays(4))))
        // The period day's label must also have been laid out with a height, not only have its
        // band set visible.
        assertEquals(true, label(OvulationScreen.cell(act, start.plusDays(4))).height > 0)
        assertEquals(R.drawable.circle_white, shadowOf(label(OvulationScreen.cell(act, start.plusDays(14))).background).createdFromResId)
        // With the 28-day default, the next period starts at start+28, so day 27 has no band and
        // day 28 has it again.
        assertEquals(View.INVISIBLE, band(OvulationScreen.cell(act, start.plusDays(27))))
        assertEquals(View.VISIBLE, band(OvulationScreen.cell(act, start.plusDays(28))))
    }

    @Test
    fun aCycleOf30InTheSettingsMovesTheNextPeriodAndOvulationTwoDays() {
        val act = OvulationScreen.open(start)
        // The first visit opens the cycle settings.
        val settings = act.supportFragmentManager.findFragmentByTag("OvulationSettingsDialog") as OvulationSettingsDialog
        settings.requireView().findViewById<View>(R.id.title_text).performClick(); OvulationScreen.idle()
        val days = settings.childFragmentManager.findFragmentByTag("DaysDialog") as DaysDialog
        val list = days.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Position 10 holds 30 days, as the title assertion below confirms; scrolling first makes
        // that row's view holder exist.
        list.scrollToPosition(10); OvulationScreen.idle()
        list.findViewHolderForAdapterPosition(10)!!.itemView.performClick(); OvulationScreen.idle()
        assertEquals("30 days", settings.requireView().findViewById<TextView>(R.id.title_text).text.toString())
        // tvLabelTwo confirms the settings, and the new cycle length is checked in
        // UserManager.userDetail.
        settings.requireView().findViewById<View>(R.id.tvLabelTwo).performClick(); OvulationScreen.idle()

        assertEquals(30, UserManager.userDetail.cycleLength)
        // The calendar redraws only after the analysis reruns, so the test waits for a background
        // on start+16, two days later than with 28.
        OvulationScreen.until { label(OvulationScreen.cell(act, start.plusDays(16))).background != null }
        assertEquals(R.drawable.circle_white, shadowOf(label(OvulationScreen.cell(act, start.plusDays(16))).background).createdFromResId)
        assertEquals(View.INVISIBLE, band(OvulationScreen.cell(act, start.plusDays(28))))
        // The next period moves from start+28 to start+30, in step with the 30-day cycle.
        assertEquals(View.VISIBLE, band(OvulationScreen.cell(act, start.plusDays(30))))
    }

    @Test
    fun aPeriodAfterAPregnancyStartsOnItsOwnFirstDay() {
        // 400 days back puts a period, a pregnancy 30 days later with value 280, and an event at
        // day 300 well before the period recorded at start.
        val first = start.minusDays(400)
        OvulationScreen.db { dao.insert(EventData(100, ms(first), "")) }
        OvulationScreen.db { dao.insert(EventData(101, ms(first.plusDays(30)), "280")) }
        OvulationScreen.db { dao.insert(EventData(102, ms(first.plusDays(300)), "")) }
        OvulationScreen.db { dao.insert(EventData(100, ms(start), "")) }

        analyze(28)
        // Keeps just the MenstrualPeriod entries; the last must begin on the recorded day start.
        val last = PeriodHelper.menstrualPeriods!!.filterIsInstance<MenstrualPeriod>().last()
        assertEquals(ms(start), last.menstrualPeriodStartDate)
    }

    @Test
    fun predictedPeriodsStayOnTheirDaysAfterADaylightSavingChange() {
        val zone = java.util.TimeZone.getDefault()
        // Berlin changes its clocks inside the predicted span, so whole days no longer last 24 h
        // throughout it; the zone read before is restored in finally for the tests that follow.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"))
        try {
            val first = LocalDate.of(2027, 3, 1).minusDays(9)
            OvulationScreen.db { for (i in 0L until 5L) dao.insert(EventData(100, ms(first.plusDays(i)), "")) }
            analyze(28)
            // 2027-03-28 is the change; a cycle later the predicted period must still start on its day.
            assertEquals(1, status(first.plusDays(56)))
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    /**
     * The timeout fails the test if the analysis does not finish within 20 s.
     */
    @Test(timeout = 20000)
    fun aPregnancyWithNoEndRunsToItsDueDate() {
        val pregnant = start.minusDays(20)
        OvulationScreen.db { dao.insert(EventData(101, ms(pregnant), "280")) }

        analyze(28)
        // single() also requires exactly one pregnancy period; its due date is the start plus the
        // 280 days stored as the event value.
        assertEquals(ms(pregnant.plusDays(280)), PeriodInfoProvider.pregnancyPeriods.single().dueDate)
    }
}
