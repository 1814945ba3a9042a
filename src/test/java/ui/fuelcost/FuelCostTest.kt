/*
 * Drives the fuel cost screen under Robolectric through MoneyScreen, typing into boxes one, four
 * and five and reading the quantity in box two and the cost in box three. The first test also
 * reads the FuelCostHistory table: no row appears until box five is filled, and picking an older
 * row restores its cost. The second test checks that a zero in box one puts the calculate prompt
 * back into both results.
 */
package ui.fuelcost

import app.binding.AdSettingsBinding
import app.money.MoneyScreen
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FuelCostTest {

    @Test
    fun hundredKmAt12_5KmPerLitreAnd1_50PerLitreTakes8LitresCosting12AndComesBackFromHistory() {
        // Empties the table first, since rows left by other tests would break the zero-count check
        // and the history pick below.
        BaseApplication.database.openHelper.writableDatabase.execSQL("DELETE FROM FuelCostHistory")
        val s = MoneyScreen(UIName.FUEL_COST_FRAGMENT)
        val b = AdSettingsBinding.bind(s.screen.requireView())
        s.enter(b.selectBoxOne, "100")
        s.enter(b.selectBoxFour, "12.5")
        // Lets delayed work run for a while, so the zero-row check cannot pass merely because a
        // save had not happened yet.
        repeat(10) { s.idle(300); Thread.sleep(50) }
        // no price yet: the cost still asks for it and no history row is saved
        assertEquals(s.activity.getString(R.string.calculate), b.selectBoxThree.subTitle.toString())
        assertEquals(0, BaseApplication.database.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM FuelCostHistory").use { it.moveToFirst(); it.getInt(0) })
        s.enter(b.selectBoxFive, "1.5")
        // 100 / 12.5 gives 8 in box two, and 8 × 1.5 gives the 12.00 cost.
        s.waitFor("cost") { b.selectBoxThree.subTitle.toString().contains("12.00") }
        assertTrue(b.selectBoxTwo.subTitle.toString(), b.selectBoxTwo.subTitle.toString().contains("8"))

        s.enter(b.selectBoxOne, "50")
        // 50 / 12.5 gives 4, and 4 × 1.5 gives 6.00, so the earlier 12.00 row is now an older
        // history entry.
        s.waitFor("new cost") { b.selectBoxThree.subTitle.toString().contains("6.00") }
        val history = s.openHistory() // opened after the 50 km row is saved: a row landing during the pick rebinds the list
        val rows = s.pickRow(history, "12.00")
        assertTrue(b.selectBoxThree.subTitle.toString() + " / rows: " + rows, b.selectBoxThree.subTitle.toString().contains("12.00"))
    }

    @Test
    fun aZeroDistanceTurnsBothResultsBackIntoTheCalculatePrompt() {
        val s = MoneyScreen(UIName.FUEL_COST_FRAGMENT)
        val b = AdSettingsBinding.bind(s.screen.requireView())
        s.enter(b.selectBoxOne, "100")
        s.enter(b.selectBoxFour, "12.5")
        s.enter(b.selectBoxFive, "1.5")
        s.waitFor("cost") { b.selectBoxThree.subTitle.toString().contains("12.00") }
        s.enter(b.selectBoxOne, "0")
        val prompt = s.activity.getString(R.string.calculate)
        assertEquals(prompt, b.selectBoxTwo.subTitle.toString())
        assertEquals(prompt, b.selectBoxThree.subTitle.toString())
    }
}
