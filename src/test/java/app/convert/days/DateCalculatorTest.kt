/*
 * Robolectric test of the date-difference screen. It picks two dates through the screen's pickers
 * and checks the years/months/days text and the total-day text. It then reopens the screen and
 * refills it from the newest history row. Both the JDK and Joda-Time default zones are
 * process-wide, so they are switched for the test and put back after each one.
 */
package app.convert.days

import app.date.history.DateHistoryDialog
import app.dates.ScreenDriver
import com.obralix.calculator.data.models.settings.UIName
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateCalculatorTest {
    /**
     * Captured when the instance is built, before the test changes either zone.
     */
    private val zones = TimeZone.getDefault() to DateTimeZone.getDefault()

    @After fun restoreZones() { TimeZone.setDefault(zones.first); DateTimeZone.setDefault(zones.second) }

    @Test
    fun pickedDatesGiveTheDifferenceAndAHistoryRowRefillsTheScreen() {
        // The range spans the spring clock change in New York: still 65 whole days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")); DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"))
        val app = ScreenDriver()
        var screen = app.open<DateCalculatorFragment>(UIName.DATE_DIFFERENCE)
        // Month arguments are zero-based as in DatePickerDialog: 0 is January and 2 is March.
        app.pickDate(screen, screen.binding.layoutFooter.headerLayout, 2024, 0, 15)
        app.pickDate(screen, screen.binding.layoutCurrent.compatContainer, 2024, 2, 20)
        // From 15 Jan to 20 Mar 2024: 16 days left in January, 29 in February (a leap year) and 20
        // in March make 65.
        app.idleUntil { screen.binding.viewCalendar.subTitle.toString().contains("65") }
        val shown = screen.binding.viewCalendar.subTitle.toString()
        // Two months run to 15 March, then 5 more days reach 20 March.
        assertTrue(shown, shown.startsWith("0 year 2 months 5 days") && shown.contains("65 days"))

        // A fresh screen, then the history's row fills it again.
        screen = app.open(UIName.DATE_DIFFERENCE)
        app.pickNewestFromHistory<DateHistoryDialog>(screen) { it.binding.recycler }
        app.idleUntil { screen.binding.viewCalendar.subTitle.toString() == shown }
        assertEquals(shown, screen.binding.viewCalendar.subTitle.toString())
        // The start day shows again, so the row restored the picked dates and not only the result
        // text.
        assertEquals("15", screen.binding.layoutFooter.dayLabel.text.toString())
    }
}
