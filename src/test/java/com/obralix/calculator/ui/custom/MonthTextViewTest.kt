/*
 * Checks that MonthTextView turns numeric text into a short month name and leaves other text as it
 * was set.
 */
package com.obralix.calculator.ui.custom

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MonthTextViewTest {
    @Test
    fun digitsShowTheShortMonthNameAndOtherTextStays() {
        // The US locale makes the month names come out in English.
        Locale.setDefault(Locale.US)
        val view = MonthTextView(RuntimeEnvironment.getApplication(), null)
        view.text = "2"
        assertEquals("Feb", view.text.toString())
        view.text = "13"
        // 13 wraps around to Jan.
        assertEquals("Jan", view.text.toString())
        view.text = "abc"
        assertEquals("abc", view.text.toString())
    }
}
