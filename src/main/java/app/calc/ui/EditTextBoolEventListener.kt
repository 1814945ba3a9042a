/*
 * Logs an analytics click for each cut, copy or paste, choosing between two events by the flag.
 */
package app.calc.ui

import analytics.FirebaseEventLogger
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.toh_calculator.view.CalculatorEditText.CalculatorEditTextListener

class EditTextBoolEventListener(
    private val flag: Boolean,
    private val events: Array<out click_btn_ev_name>
) : CalculatorEditTextListener {
    /**
     * The events array needs at least six entries in pairs: copy at 0 and 1, cut at 2 and 3, paste
     * at 4 and 5. The first of each pair is used when flag is true.
     */
    override fun onCut() {
        if (flag) FirebaseEventLogger.logClickButton(events[2]) else FirebaseEventLogger.logClickButton(
            events[3]
        )
    }

    override fun onCopy() {
        if (flag) FirebaseEventLogger.logClickButton(events[0]) else FirebaseEventLogger.logClickButton(
            events[1]
        )
    }

    override fun onPaste() {
        if (flag) FirebaseEventLogger.logClickButton(events[4]) else FirebaseEventLogger.logClickButton(
            events[5]
        )
    }
}
