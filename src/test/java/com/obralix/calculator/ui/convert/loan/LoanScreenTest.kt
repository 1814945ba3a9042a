/*
 * Runs the loan calculator through the MoneyScreen driver. A loan of 1000 at 12 % over 12 months
 * is checked for its totals, its monthly schedule screen, the bullet repayment mode, and a result
 * brought back from history.
 */
package com.obralix.calculator.ui.convert.loan

import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingsFragmentBinding
import app.money.MoneyScreen
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoanScreenTest {

    /**
     * Reads the interest from tohHistory's subtitle with commas removed, so 1,066.14 compares as
     * 1066.14.
     */
    private fun interest(b: SettingsFragmentBinding) = b.tohHistory.subTitle.toString().replace(",", "")

    @Test
    fun thousandAt12PercentOver12MonthsShowsTotalsScheduleAndComesBackFromHistory() {
        val s = MoneyScreen(UIName.LOAN_CALCULATOR)
        val b = SettingsFragmentBinding.bind(s.screen.requireView())
        s.enter(b.tohDecimalPoints, "1000")
        s.enter(b.tohAudioSetting, "12")
        s.enter(b.tohCalculatorSetting, "12")
        s.waitFor("equal total interest") { interest(b).contains("66.14") }
        assertTrue(b.tohThousandSeparator.subTitle.toString(), b.tohThousandSeparator.subTitle.toString().replace(",", "").contains("1066.14"))

        // the schedule screen: one row a month
        s.click(b.imgArrow1)
        val intent = shadowOf(s.activity).nextStartedActivity
        assertEquals(DetailLoanActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(DetailLoanActivity::class.java, intent).setup().get()
        s.idle(500)
        val table = MoneyScreen.firstOf<RecyclerView>(detail.window.decorView)!!
        // The schedule must have at least 12 rows, one for each month.
        assertTrue("rows: ${table.adapter!!.itemCount}", table.adapter!!.itemCount >= 12)

        // In bullet mode the interest is 1000 × 1 % a month × 12 months = 120.00.
        s.choose(b.tohBackup, 2) // bullet: 10.00 interest a month
        s.waitFor("bullet interest") { interest(b).contains("120.00") }

        val history = s.openHistory()
        s.enter(b.tohAudioSetting, "6")
        // At 6 % the bullet interest is 1000 × 0.5 % × 12 = 60.00.
        s.waitFor("6 % interest") { interest(b).contains("60.00") }
        // the list redraws when the new row comes in: pick after that
        s.waitFor("6 % row listed") { s.rowWith(history, "60.00") != null }
        // Picking the earlier row must bring back the bullet result at 12 %.
        s.pickRow(history, "120.00")
        s.waitFor("bullet back") { interest(b).contains("120.00") }
    }
}
