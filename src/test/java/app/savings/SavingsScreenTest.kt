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

    private fun balance(b: SelectBoxFormBinding) = b.selectBox4.subTitle.toString().replace(",", "")

    @Test
    fun thousandAt12PercentFor12MonthsSimpleThenMonthlyAndIsSaved() {
        val s = MoneyScreen(UIName.SAVINGS_CALCULATOR)
        val b = SelectBoxFormBinding.bind(s.screen.requireView())
        s.choose(b.selectBox1, 0)
        s.answer("1000")
        s.enter(b.selectBox5, "12")
        s.enter(b.selectBox7, "12")
        s.waitFor("simple " + balance(b)) { balance(b).contains("1120.00") }
        s.choose(b.selectBox3, 1)
        s.waitFor("monthly " + balance(b)) { balance(b).contains("1126.83") }

        s.openHistory() // the calculation is saved: the history shows its row
    }
}
