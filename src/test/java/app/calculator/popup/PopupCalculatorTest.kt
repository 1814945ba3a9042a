package app.calculator.popup

import android.os.Looper
import android.view.View
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.calculator.widget.TohSelectBox
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import analytics.CurrencyUnitHelper
import app.calc.ui.FormatHelper
import org.junit.After

/** The popup calculators other screens open on their fields (here the tip screen's bill and tip percent). */
@RunWith(RobolectricTestRunner::class)
class PopupCalculatorTest {
    private lateinit var act: MainActivity

    @Before
    fun start() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        act.openFragment(UIName.MONEY_TIP_CALCULATOR)
        idle()
    }

    /** The screen ignores a tap within 300 ms of the last (FormatHelper.isNotDoubleClick); that time outlives the sandbox clock. */
    @Before @After
    fun freshTapGuard() = FormatHelper::class.java.getDeclaredField("lastClickTime").run { isAccessible = true; setLong(null, -1_000_000L) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun press(root: View, vararg ids: Int) = ids.forEach { root.findViewById<View>(it).performClick(); idle() }

    private fun tipRow(id: Int) = act.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<TohSelectBox>(id)

    @Test
    fun amountDialogFillsTheBill() {
        tipRow(2131363091).performClick(); idle()
        val popup = act.supportFragmentManager.findFragmentByTag("EnterMoneyDialog") as CurrencyInputDialog
        // its pad holds only the keys click_btn_ev_name names for the money dialogs: no +, ÷, mod
        listOf(R.id.bPlus, R.id.bDiv, R.id.bMod).forEach { assertNull(popup.requireView().findViewById<View>(it)) }
        press(popup.requireView(), R.id.bDigit5, R.id.bDigit0, R.id.bEqual)
        assertTrue(tipRow(2131363091).subTitle, tipRow(2131363091).subTitle.contains("50"))
    }

    @Test
    fun aZeroDecimalCurrencyTakesThePointKeyAway() {
        tipRow(2131363091).performClick(); idle()
        val popup = act.supportFragmentManager.findFragmentByTag("EnterMoneyDialog") as CurrencyInputDialog
        val point = popup.requireView().findViewById<View>(R.id.bDigitPoint)
        assertTrue(point.isEnabled)
        // what the currency list hands back when yen is picked
        popup.onUnitSelected("Money", CurrencyUnitHelper.getCurrencyUnit("JPY")); idle()
        assertFalse(point.isEnabled)
    }

    @Test
    fun valueWithUnitDialogFillsTheTipPercent() {
        tipRow(2131363111).performClick(); idle()
        val popup = act.supportFragmentManager.findFragmentById(R.id.main_content) as CalculatorWithMultipleUnitFragmentDialog
        press(popup.requireView(), R.id.bClear, R.id.bDigit2, R.id.bDigit0, R.id.bt_formula) // its OK key
        assertTrue(tipRow(2131363111).subTitle, tipRow(2131363111).subTitle.contains("20"))
    }
}
