/*
 * Drives the time difference screen through ScreenDriver with the default zone set to UTC,
 * restored after each test. Times are set with pickTime on the start and end rows, tapping a
 * period label cycles it, and the result line is polled with idleUntil because each pick
 * recomputes in the background. The first test then reopens the screen and reloads a history
 * entry.
 */
package app.time.ui

import app.dates.ScreenDriver
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import history.TimeHistoryDialog
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeCalculatorTest {
    /**
     * Captured when the test instance is created, before the test changes the default.
     */
    private val zone = TimeZone.getDefault()

    @After fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun pickedTimesGiveTheDurationOvernightTooAndAHistoryRowRefillsTheScreen() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")) // the times sit on today's date: no clock change in UTC
        val app = ScreenDriver()
        var screen = app.open<TimeCalculatorFragment>(UIName.TIME_DIFFERENCE)
        val b = screen.binding
        app.pickTime(screen, b.rowOne, 9, 0)
        app.tap(b.textFour) // end: AM -> PM
        app.pickTime(screen, b.rowTwo, 17, 30)
        app.idleUntil { b.editBox.subTitle.toString().contains("30") }
        val dayShift = b.editBox.subTitle.toString()

        app.tap(b.textSeven) // start: AM -> PM
        app.tap(b.textFour); app.tap(b.textFour) // end: PM -> 24 h -> AM
        app.pickTime(screen, b.rowOne, 22, 0)
        app.pickTime(screen, b.rowTwo, 2, 0)
        app.idleUntil { b.editBox.subTitle.toString().startsWith("4 ") } // each pick recomputes in the background
        val overnight = b.editBox.subTitle.toString()
        // 9:00 to 17:30 gives 8 h 30 min; 22:00 to 2:00 crosses midnight and gives 4 h 0 min.
        assertTrue(dayShift, dayShift.startsWith("8 ") && dayShift.contains(" 30 "))
        assertTrue(overnight, overnight.startsWith("4 ") && overnight.contains(" 0 "))

        screen = app.open(UIName.TIME_DIFFERENCE)
        // Picks the newest history row, the overnight calculation, and waits until the screen
        // shows its result again.
        app.pickNewestFromHistory<TimeHistoryDialog>(screen) { it.binding.recycler }
        app.idleUntil { screen.binding.editBox.subTitle.toString() == overnight }
        assertEquals(overnight, screen.binding.editBox.subTitle.toString())
        assertEquals("10", screen.binding.textFive.text.toString()) // 22:00 with the start on PM reads 10
    }

    @Test
    fun pmPickedInThePickerCounts() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val app = ScreenDriver()
        val screen = app.open<TimeCalculatorFragment>(UIName.TIME_DIFFERENCE)
        val b = screen.binding
        app.pickTime(screen, b.rowOne, 22, 30) // 10:30 PM
        app.pickTime(screen, b.rowTwo, 14, 15) // 2:15 PM
        // 22:30 to 14:15 wraps past midnight: 15 h 45 min, and the end field shows 14 as 02 with
        // the PM label.
        app.idleUntil { b.editBox.subTitle.toString().startsWith("15 ") }
        assertEquals("02 " + screen.getString(R.string.text_label_pm_type), b.textTwo.text.toString() + " " + b.textFour.text)
        val result = b.editBox.subTitle.toString()
        assertTrue(result, result.startsWith("15 ") && result.contains(" 45 "))
    }
}
