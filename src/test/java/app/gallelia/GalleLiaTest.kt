/*
 * Robolectric test of the hex/decimal converter. It types FF into one hex field and 26 into one
 * decimal field through the screen's keypad, then checks each converted counterpart. It then
 * reopens the screen and refills all four fields from the newest history row.
 */
package app.gallelia

import albetix.AlbeTixDialog
import android.os.Looper
import android.view.View
import app.binding.CalculatorBinding
import app.dates.ScreenDriver
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIName
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleLiaTest {

    @Test
    fun hexAndDecimalFieldsConvertEachOtherAndAHistoryRowRefillsTheScreen() {
        val app = ScreenDriver()
        var screen = app.open<GalleLiaFragment>(UIName.HEX_DEC_CONVERTER)
        fun b(f: GalleLiaFragment) = CalculatorBinding.bind(f.requireView())
        // The field is focused first so the keypad's keys go to it; ScreenDriver.tap lets the
        // double-tap guard pass before every key.
        fun type(field: View, vararg keys: Int) {
            field.requestFocus(); app.tap(field)
            keys.forEach { app.tap(screen.requireView().findViewById(it)) }
        }
        type(b(screen).input5, R.id.bDigitF, R.id.bDigitF)
        type(b(screen).input2, R.id.bDigit2, R.id.bDigit6)
        // FF hex is 255 decimal, and 26 decimal is 1A hex.
        assertEquals("255 1A", "${b(screen).input1.text} ${b(screen).input6.text}")
        // A decimal field has focus: the keypad's A-F are off.
        assertFalse(screen.requireView().findViewById<View>(R.id.bDigitA).isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the history is saved once typing stops
        // A check that never holds makes idleUntil run its full ~3 s of polling, giving the
        // background save time to land.
        app.idleUntil { false }

        screen = app.open(UIName.HEX_DEC_CONVERTER)
        app.pickNewestFromHistory<AlbeTixDialog>(screen) { it.binding.recycler }
        // The history row carries both conversions, so all four fields come back.
        assertEquals("255 FF 26 1A", b(screen).run { "${input1.text} ${input5.text} ${input2.text} ${input6.text}" })
    }
}
