/*
 * Robolectric tests of the tip screen, driven through MoneyScreen. The first test enters bill,
 * percent and people through each row's popup and checks the tip, total and per-person texts, then
 * restores them from history. The second test checks which keys the people popup enables.
 */
package app.elnetro

import android.view.View
import app.binding.AdSettingsBinding2
import app.calculator.popup.InputDialogFragment
import app.money.MoneyScreen
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TipCalculatorTest {

    @Test
    fun bill100At15PercentFor2PeopleIs115And57_50EachAndComesBackFromHistory() {
        val s = MoneyScreen(UIName.MONEY_TIP_CALCULATOR)
        val b = AdSettingsBinding2.bind(s.screen.requireView())
        s.enter(b.avCall, "100")
        s.enter(b.changeAdsYourBill, "15")
        s.enter(b.avHistoryCall, "2")
        // The tip is 15% of 100, which is 15.
        assertTrue(b.avSms.subTitle.toString(), b.avSms.subTitle.toString().contains("15"))
        // 100 plus a 15 tip gives 115; the total is waited for because it updates in the
        // background.
        s.waitFor("totals " + b.borderScreenShot.subTitle) { b.borderScreenShot.subTitle.toString().contains("115") }
        // 115 split between 2 people is 57.5 each.
        assertTrue(b.borderVideo.subTitle.toString(), b.borderVideo.subTitle.toString().contains("57.5"))

        val history = s.openHistory()
        // A different bill goes in first, so a 115 seen afterwards must come from the history row.
        s.enter(b.avCall, "20")
        s.waitFor("bill 20") { !b.borderScreenShot.subTitle.toString().contains("115") }
        s.pickFirstRow(history)
        s.waitFor("115 back") { b.borderScreenShot.subTitle.toString().contains("115") }
    }

    @Test
    fun thePeoplePopupTakesDigitsButNoPoint() {
        val s = MoneyScreen(UIName.MONEY_TIP_CALCULATOR)
        s.click(AdSettingsBinding2.bind(s.screen.requireView()).avHistoryCall)
        val pad = s.activity.supportFragmentManager.fragments.last { it is InputDialogFragment }.requireView()
        for (key in listOf(R.id.bDigit1, R.id.bDigit5, R.id.bDigit0, R.id.bBackspace, R.id.bt_formula))
            assertTrue(pad.resources.getResourceEntryName(key), pad.findViewById<View>(key).isEnabled)
        // People are counted in whole numbers, so only the decimal point key is off.
        assertFalse(pad.findViewById<View>(R.id.bDigitPoint).isEnabled)
    }
}
