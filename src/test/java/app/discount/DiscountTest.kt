/*
 * Robolectric test of the discount screen: 15% off 200 saves 30 and pays 170. After the amount is
 * cleared, the newest history row refills the fields.
 */
package app.discount

import app.money.MoneyScreen
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscountTest {

    @Test
    fun fifteenPercentOff200Saves30Pays170AndComesBackFromHistory() {
        val s = MoneyScreen(UIName.DISCOUNT_CALCULATOR)
        s.type(R.id.edt2, "200")
        s.type(R.id.edt3, "15")
        assertEquals("30", s.text(R.id.edt4))
        assertEquals("170", s.text(R.id.edt5))

        val history = s.openHistory()
        // Cleared so that the 200 seen afterwards can only come from the history row.
        s.type(R.id.edt2, "")
        s.pickFirstRow(history)
        assertEquals("200", s.text(R.id.edt2))
        assertEquals("170", s.text(R.id.edt5))
    }
}
