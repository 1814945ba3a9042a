package app.health.viewmodel

import android.os.Looper
import android.view.View
import app.calc.ui.FormatHelper
import app.calculator.popup.InputDialogFragment
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.calculator.widget.TohSelectBox
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The health screen from the app's start: gender, age, height and weight in its dialogs → BMI and BMR. */
@RunWith(RobolectricTestRunner::class)
class HealthCalculationTest {
    private lateinit var act: MainActivity
    private lateinit var screen: HealthCalculatorFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    private fun tap(v: View) { idle(); v.performClick(); idle() }
    private fun box(id: Int) = screen.requireView().findViewById<TohSelectBox>(id)
    private fun dialogTap(id: Int) = tap(ShadowDialog.getLatestDialog().findViewById(id))

    /** Types on the keypad of the open entry popup (after clearing it), optionally cycles its unit, and confirms. */
    private fun enter(text: String, nextUnit: Boolean = false) {
        val pad = (act.supportFragmentManager.findFragmentById(R.id.container) as InputDialogFragment).requireView()
        tap(pad.findViewById(R.id.bClear))
        val keys = mapOf('0' to R.id.bDigit0, '1' to R.id.bDigit1, '2' to R.id.bDigit2, '3' to R.id.bDigit3, '4' to R.id.bDigit4,
            '5' to R.id.bDigit5, '6' to R.id.bDigit6, '7' to R.id.bDigit7, '8' to R.id.bDigit8, '9' to R.id.bDigit9, '.' to R.id.bDigitPoint)
        text.forEach { tap(pad.findViewById(keys.getValue(it))) }
        if (nextUnit) tap(pad.findViewById(R.id.label))
        tap(pad.findViewById(R.id.bt_formula))
        // the view model computes off the main thread
        val until = System.currentTimeMillis() + 600
        while (System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
    }

    private fun number(id: Int) = box(id).subTitle.substringBefore(':').substringBefore(' ').replace(",", "").toDouble()

    @Test
    fun bmiAndBmrInMetricThenFeetAndPounds() {
        BaseApplication.preferencesHelper.isShowIntroFirstTime = false
        // the double-click guard keeps the last click time across tests while the clock restarts
        FormatHelper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        act.openFragment(UIName.HEALTH_CALCULATOR)
        idle()
        screen = act.supportFragmentManager.findFragmentById(R.id.container) as HealthCalculatorFragment

        tap(box(R.id.select_box_two)); dialogTap(R.id.subtitle); enter("175")   // BMI on a fresh screen asks for the height: cm
        tap(box(R.id.select_box_four)); dialogTap(R.id.panelText3)          // male
        tap(box(R.id.select_box_one)); enter("30")                           // age
        tap(box(R.id.select_box_six)); enter("70")                           // weight, kg
        assertEquals(22.86, number(R.id.select_box_two), 0.0)
        // 13.75·70 + 5.003·175 − 6.755·30 + 66.5
        assertEquals(1701.875, number(R.id.select_box_three), 0.006)

        // 5 ft 9 in (175.26 cm) and 154.32 lb (69.998 kg)
        tap(box(R.id.select_box_five)); dialogTap(R.id.value); enter("5"); enter("9")
        tap(box(R.id.select_box_six)); enter("154.32", nextUnit = true)
        assertEquals(22.79, number(R.id.select_box_two), 0.0)
        assertEquals(13.75 * 69.998 + 5.003 * 175.26 - 6.755 * 30 + 66.5, number(R.id.select_box_three), 0.006)
        assertEquals("ft", BaseApplication.preferencesHelper.getHeightUnit())
        assertEquals("lb", BaseApplication.preferencesHelper.getWeightUnit())
    }
}
