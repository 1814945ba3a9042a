/*
 * Robolectric tests of the percentage calculator screen driven through MoneyScreen: results are
 * read back from the block edit fields after typing, a history row restores an earlier
 * calculation, and a small-screen configuration checks the layout after the ad load fails.
 */
package app.percentage

import android.graphics.Rect
import android.view.View
import app.money.MoneyScreen
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PercentageCalculatorTest {

    @Test
    fun tenPercentOf200Is20AndComesBackFromHistory() {
        val s = MoneyScreen(UIName.PERCENTAGE_CALCULATOR)
        s.type(R.id.blockEdit1, "200")
        s.type(R.id.blockEdit2, "10")
        assertEquals("20", s.text(R.id.blockEdit5))

        val history = s.openHistory()
        s.type(R.id.blockEdit1, "")
        // Field 1 is cleared first, so reading 200 back shows that the history row refilled it.
        s.pickFirstRow(history)
        assertEquals("200", s.text(R.id.blockEdit1))
        assertEquals("20", s.text(R.id.blockEdit5))
    }

    @Test
    fun from50To65IsARiseOf30Percent() {
        // calculatorMode 1 turns the screen into the change between two values: 50 to 65 is +15,
        // and 15 / 50 = 30 %.
        BaseApplication.preferencesHelper.calculatorMode = 1
        val s = MoneyScreen(UIName.PERCENTAGE_CALCULATOR)
        s.type(R.id.blockEdit1, "50")
        s.type(R.id.blockEdit5, "65")
        // The % sign is stripped, so the check does not depend on whether the field shows it.
        assertEquals("+30", s.text(R.id.blockEdit3).replace("%", ""))
        assertEquals("+15", s.text(R.id.blockEdit4))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theFieldsAndKeypadStayOnScreenOnceTheAdFails() {
        val s = MoneyScreen(UIName.PERCENTAGE_CALCULATOR)
        s.type(R.id.blockEdit1, "200")
        s.idle(11000) // the no-fill ad load fails: the screen shrinks its rows
        for (id in listOf(R.id.blockEdit1, R.id.blockEdit2, R.id.blockEdit5, R.id.bDigit1, R.id.bEqual)) {
            val v = s.screen.requireView().findViewById<View>(id)
            // The resource name becomes the failure message; each view must be shown with some
            // part inside the visible window.
            assertTrue(v.resources.getResourceEntryName(id), v.isShown && v.getGlobalVisibleRect(Rect()))
        }
    }
}
