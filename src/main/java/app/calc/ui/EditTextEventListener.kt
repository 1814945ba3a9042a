/*
 * Logs an analytics click event for each cut, copy or paste in the calculator edit text.
 */
package app.calc.ui

import analytics.FirebaseEventLogger
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.toh_calculator.view.CalculatorEditText.CalculatorEditTextListener

/**
 * The events array must hold at least three entries in the order copy, cut, paste.
 */
class EditTextEventListener(private val events: Array<out click_btn_ev_name>) :
    CalculatorEditTextListener {
    override fun onCut() {
        FirebaseEventLogger.logClickButton(events[1])
    }

    override fun onCopy() {
        FirebaseEventLogger.logClickButton(events[0])
    }

    override fun onPaste() {
        FirebaseEventLogger.logClickButton(events[2])
    }
}
