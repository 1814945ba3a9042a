/*
 * Robolectric tests of the sales tax screen through MoneyScreen: the tax and total for a rate and
 * an amount, their return from history, and that no history row is stored when the user leaves
 * right after a result.
 */
package app.salestax

import app.money.MoneyScreen
import app.ovulation.ui.OvulationScreen
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SalesTaxTest {

    @Test
    fun eightPercentOn100IsTax8Total108AndComesBackFromHistory() {
        val s = MoneyScreen(UIName.SALES_TAX_CALCULATOR)
        s.type(R.id.blockEditRow1, "8")
        s.type(R.id.blockEditRow2, "100")
        // 8 % of 100 gives a tax of 8 and a total of 100 + 8 = 108.
        assertEquals("8", s.text(R.id.blockEditRow3))
        assertEquals("108", s.text(R.id.blockEditRow4))

        val history = s.openHistory()
        // The amount is cleared first, so its return to 100 comes from the history row.
        s.type(R.id.blockEditRow2, "")
        s.pickFirstRow(history)
        assertEquals("100", s.text(R.id.blockEditRow2))
        assertEquals("108", s.text(R.id.blockEditRow4))
    }

    @Test
    fun leavingWithinTwoSecondsOfAResultRecordsNoRow() {
        val s = MoneyScreen(UIName.SALES_TAX_CALCULATOR)
        s.type(R.id.blockEditRow1, "8")
        s.type(R.id.blockEditRow2, "100")
        // Switching calculators right after the result leaves before a row would be recorded; the
        // idle and sleep that follow give any late save time to land.
        s.activity.openFragment(UIName.DISCOUNT_CALCULATOR)
        s.idle(3000)
        Thread.sleep(300)
        s.idle()
        // latest is read on a separate thread and must be null, meaning no row was saved.
        assertNull(OvulationScreen.db { BaseApplication.database.salesTaxDao().latest })
    }
}
