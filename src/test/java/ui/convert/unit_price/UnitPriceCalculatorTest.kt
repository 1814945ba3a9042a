/*
 * Robolectric test of the unit price calculator through MoneyScreen. Two offers are entered, and
 * each offer's unit price and the A/B comparison are checked. The first input is then emptied and
 * refilled from the first history row.
 */
package ui.convert.unit_price

import android.widget.TextView
import app.money.MoneyScreen
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnitPriceCalculatorTest {

    @Test
    fun tenFor4AgainstTwelveFor6RanksAOverBAndComesBackFromHistory() {
        val s = MoneyScreen(UIName.UNIT_PRICE_CALCULATOR)
        val compare = s.screen.requireView().findViewById<TextView>(R.id.result_textview)
        s.type(R.id.block_input_1, "10")
        s.type(R.id.block_input_2, "4")
        s.type(R.id.block_input_4, "12")
        s.type(R.id.block_input_5, "6")
        // Block 3 holds 10 / 4 = 2.5 and block 6 holds 12 / 6 = 2, so A's higher unit price reads
        // as A > B.
        assertEquals("2.5", s.text(R.id.block_input_3))
        assertEquals("2", s.text(R.id.block_input_6))
        assertEquals("A > B", compare.text.toString())

        val history = s.openHistory()
        // Emptying the first input means the restored 10 and the comparison can only come from the
        // history row.
        s.type(R.id.block_input_1, "")
        s.pickFirstRow(history)
        assertEquals("10", s.text(R.id.block_input_1))
        assertEquals("A > B", compare.text.toString())
    }
}
