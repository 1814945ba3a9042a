/*
 * Robolectric tests that drive the age calculator screen through ScreenDriver. They pick a birth
 * date in one header and an end date in the other, then wait for the result boxes. selectBox1
 * shows the age, and selectBox2 shows the time to the next birthday with its total in days. The
 * first test also reopens the screen and refills it from the newest history row.
 */
package ui.convert.age

import app.dates.ScreenDriver
import app.melvelin.MelveLinDialog
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgeCalculatorTest {

    @Test
    fun leapDayBirthdayGivesAgeAndNextBirthdayAndAHistoryRowRefillsTheScreen() {
        val app = ScreenDriver()
        var screen = app.open<AgeCalculatorFragment>(UIName.AGE_CALCULATOR)
        // Months given to pickDate are zero-based, so this is 29 February 2000. The later 2024, 0,
        // 15 giving 45 days to 29 February bears that out.
        app.pickDate(screen, screen.binding.includedBindingB.headerLayout, 2000, 1, 29)
        app.idleUntil { screen.binding.selectBox1.subTitle.toString().contains("years") } // up to today first
        // Month 2 is March. From 29 Feb 2000 to 1 Mar 2024 is 24 years and 1 day. The next 29
        // February falls in 2028: 1,460 days away, or 3 years 11 months 28 days.
        app.pickDate(screen, screen.binding.includedBindingA.compatContainer, 2024, 2, 1)
        app.idleUntil { screen.binding.selectBox2.subTitle.toString().contains("1,460") }
        val age = screen.binding.selectBox1.subTitle.toString()
        val next = screen.binding.selectBox2.subTitle.toString()
        assertTrue(age, age.startsWith("24 years 0 month 1 day"))
        assertTrue(next, next.startsWith("3 years 11 months 28 days") && next.contains("1,460 days"))

        // Reopening gives a new screen, and the newest history row must restore both result texts
        // unchanged.
        screen = app.open(UIName.AGE_CALCULATOR)
        app.pickNewestFromHistory<MelveLinDialog>(screen) { it.binding.recycler }
        app.idleUntil { screen.binding.selectBox1.subTitle.toString() == age }
        assertEquals(age, screen.binding.selectBox1.subTitle.toString())
        assertEquals(next, screen.binding.selectBox2.subTitle.toString())
    }

    @Test
    fun nextBirthdayStillAheadThisYearIsCountedToThisYear() {
        val app = ScreenDriver()
        val screen = app.open<AgeCalculatorFragment>(UIName.AGE_CALCULATOR)
        // The end date is 1 March 2024 and the birthday is 15 June. That gives 31 + 30 + 31 + 14 =
        // 106 days, or 3 months 14 days.
        app.pickDate(screen, screen.binding.includedBindingA.compatContainer, 2024, 2, 1)
        app.pickDate(screen, screen.binding.includedBindingB.headerLayout, 2000, 5, 15)
        app.idleUntil { screen.binding.selectBox2.subTitle.toString().contains("106 days") }
        assertTrue(screen.binding.selectBox2.subTitle.toString(), screen.binding.selectBox2.subTitle.startsWith("3 months 14 days"))
        // a 29 February birthday still ahead in a leap end year
        app.pickDate(screen, screen.binding.includedBindingB.headerLayout, 2000, 1, 29)
        // From 15 January 2024 to 29 February 2024 is 16 + 29 = 45 days, or 1 month 14 days. The
        // birthday is counted in the leap end year itself rather than four years on.
        app.pickDate(screen, screen.binding.includedBindingA.compatContainer, 2024, 0, 15)
        app.idleUntil { screen.binding.selectBox2.subTitle.toString().contains("45 days") }
        assertTrue(screen.binding.selectBox2.subTitle.toString(), screen.binding.selectBox2.subTitle.startsWith("1 month 14 days"))
    }
}
