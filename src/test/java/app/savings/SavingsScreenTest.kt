/*
 * Robolectric test of the savings screen driven through MoneyScreen and the form's view binding.
 * It fills in the deposit, rate and period and checks the balance in selectBox4 for simple and
 * then monthly interest. It then changes the rate and restores the 12 % calculation from history.
 */
package app.savings

import app.binding.SelectBoxFormBinding
import app.money.MoneyScreen
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavingsScreenTest {

    /**
     * Commas are dropped so grouped numbers such as 1,120.00 match the plain strings being
     * checked.
     */
    private fun balance(b: SelectBoxFormBinding) = b.selectBox4.subTitle.toString().replace(",", "")

    @Test
    fun thousandAt12PercentFor12MonthsSimpleThenMonthlyAndComesBackFromHistory() {
        val s = MoneyScreen(UIName.SAVINGS_CALCULATOR)
        val b = SelectBoxFormBinding.bind(s.screen.requireView())
        s.choose(b.selectBox1, 0)
        s.answer("1000")
        s.enter(b.selectBox5, "12")
        s.enter(b.selectBox7, "12")
        s.waitFor("simple " + balance(b)) { balance(b).contains("1120.00") }
        s.choose(b.selectBox3, 1)
        s.waitFor("monthly " + balance(b)) { balance(b).contains("1126.83") }

        s.enter(b.selectBox5, "6")
        // At 6 % compounded monthly, 1000 × 1.005^12 ≈ 1061.68.
        s.waitFor("6 % " + balance(b)) { balance(b).contains("1061.68") }

        val history = s.openHistory()
        // the 6 % row is stored on Room's thread: one landing during the pick would rebind the row clicked
        s.waitFor("6 % row") { MoneyScreen.texts(s.rows(history)).replace(",", "").contains("1061.68") }
        // The row is picked by its text rather than its position, because the 6 % row was stored
        // later; afterwards the rate field must read 12 again.
        s.pickRow(history, "1126.83")
        s.waitFor("refilled " + balance(b)) { balance(b).contains("1126.83") }
        assertTrue(b.selectBox5.subTitle.toString().startsWith("12"))
    }
}
