/*
 * Robolectric tests of the period-day editor. The first test opens the ovulation screen, taps
 * through to the calendar editor, marks one cell and saves. It then checks the stored event dates,
 * that the editor is finishing, and that the main calendar shows the mark. The second test calls
 * the editor's view model directly to save days and then unsave one, and it counts the rows in the
 * event and event-action tables. The save helper blocks on a latch until the view model's callback
 * runs, and only then drains the main looper.
 */
package app.calendar

import analytics.UserManager
import android.os.Looper
import android.view.View
import app.calc.ui.FormatHelper
import app.ovulation.ui.OvulationScreen
import com.kizitonwose.calendarview.CalendarView
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.ui.ovulation.edit_calendar.EditCalendarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EditPeriodDaysTest {
    /**
     * Both tests mark days counted from here, and the first test derives its expected dates from
     * this same value.
     */
    private val start = LocalDate.now().minusDays(9)
    private val db get() = BaseApplication.database
    /**
     * Stored dates of the events of type 100, in the form the editor saves them; they are compared
     * with millisecond values from FormatHelper.toMillis.
     */
    private fun savedDays() = OvulationScreen.db { db.eventDataDao().getEventsByType(100).map { it.date } }

    @Test
    fun aTapInTheEditorMarksAPeriodThatSaveStoresAndTheCalendarShows() {
        val act = OvulationScreen.open(null)
        OvulationScreen.screen(act).requireView().findViewById<View>(R.id.imageViewA).performClick()
        // The editor is built from the intent that the ovulation screen's tap started, so it
        // receives whatever extras that screen put on it.
        val edit = Robolectric.buildActivity(EditCalendarActivity::class.java, shadowOf(act).nextStartedActivity).setup().get()
        OvulationScreen.idle()

        // One tap on a single cell is expected to mark a whole period: the assertion below expects
        // periodLength consecutive days from start.
        OvulationScreen.cell(edit.findViewById<CalendarView>(R.id.calendar_view), start, R.id.footerText).performClick()
        edit.findViewById<View>(R.id.button).performClick(); OvulationScreen.idle()

        // For example, a periodLength of 5 gives start through start+4 as epoch millis, in that
        // order.
        val days = (0 until UserManager.userDetail.periodLength).map { FormatHelper.toMillis(start.plusDays(it.toLong())) }
        assertEquals(days, savedDays())
        assertEquals(true, edit.isFinishing)
        // The calendar redraws asynchronously, so the divider's visibility is polled rather than
        // read once.
        assertEquals(true, OvulationScreen.until { OvulationScreen.cell(act, start).findViewById<View>(R.id.divider).visibility == View.VISIBLE })
    }

    private fun save(days: List<LocalDate>) {
        val done = CountDownLatch(1)
        // saveData reports completion only through its callback; the latch lets the test wait for
        // it and fail if it never fires within 10 s.
        EditCalendarViewModel().saveData(days.toMutableList()) { done.countDown() }
        assertEquals(true, done.await(10, TimeUnit.SECONDS))
        // Anything the save posted to the main looper runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anUnmarkedDayThatWasNeverSentLeavesNoPendingChange() {
        OvulationScreen.reset()
        val days = (0L until 5L).map { start.plusDays(it) }

        save(days)
        // Five saved days give five pending actions, one per day.
        assertEquals(5, OvulationScreen.db { db.eventDataActionDao().all.size })

        // Dropping the last day unmarks it, and because that day's action was never sent, the
        // action count falls to 4 rather than growing.
        save(days.dropLast(1))
        assertEquals(4, savedDays().size)
        assertEquals(4, OvulationScreen.db { db.eventDataActionDao().all.size })
    }
}
