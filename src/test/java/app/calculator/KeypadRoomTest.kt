/*
 * Runs the app on a 360×640 dp xhdpi screen. It checks that the digit and confirm keys of four
 * value screens and three entry popups are shown and have a height above zero, so a keypad
 * squeezed to nothing fails. AppDriver starts the app, opens screens and taps, and assertKeysShown
 * idles first so layout has run.
 */
package app.calculator

import android.view.View
import app.settings.AppDriver
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The keypads of the value screens and of the entry popups take room: the general calculator measures it for them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class KeypadRoomTest {
    private fun assertKeysShown(what: String, root: View, vararg keys: Int) {
        AppDriver.idle()
        // isShown alone would pass for a view laid out at zero height, hence the height check; the
        // message names the failing key by its resource entry name.
        keys.forEach { val key = root.findViewById<View>(it); assertTrue("$what: key ${key.resources.getResourceEntryName(it)}", key.isShown && key.height > 0) }
    }

    @Test
    fun valueScreensAndPopupsShowTheirKeys() {
        val c = AppDriver.start()
        for (name in listOf(UIName.UNIT_CONVERTER, UIName.DISCOUNT_CALCULATOR, UIName.UNIT_PRICE_CALCULATOR, UIName.HEX_DEC_CONVERTER))
            // The four screens are opened in turn on the same activity, and each is checked for 1,
            // 0 and backspace.
            assertKeysShown(name.name, AppDriver.open(c, name).requireView(), R.id.bDigit1, R.id.bDigit0, R.id.bBackspace)

        val tip = AppDriver.open(c, UIName.MONEY_TIP_CALCULATOR).requireView()
        AppDriver.tap(tip.findViewById(R.id.avCall)) // the bill: the amount popup
        val amount = c.get().supportFragmentManager.findFragmentByTag("EnterMoneyDialog")!!.requireView()
        assertKeysShown("amount popup", amount, R.id.bDigit1, R.id.bDigit0, R.id.bEqual)
        AppDriver.tap(amount.findViewById(R.id.bEqual))
        AppDriver.tap(tip.findViewById(R.id.changeAdsYourBill)) // the tip percent: the value+unit popup
        // This popup is looked up by the main_content container rather than by a tag.
        assertKeysShown("value popup", c.get().supportFragmentManager.findFragmentById(R.id.main_content)!!.requireView(),
            R.id.bDigit1, R.id.bDigit0, R.id.bEqual)

        val health = AppDriver.open(c, UIName.HEALTH_CALCULATOR).requireView()
        AppDriver.tap(health.findViewById(R.id.select_box_one)) // the age: the entry popup
        // The health entry popup sits in R.id.container; its bt_formula key is checked in place of
        // Equal.
        assertKeysShown("entry popup", c.get().supportFragmentManager.findFragmentById(R.id.container)!!.requireView(),
            R.id.bDigit1, R.id.bDigit0, R.id.bt_formula)
    }
}
