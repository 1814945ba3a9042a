/*
 * Calculator edit field that can lock the caret: while setIsContainSymbol(true) is in effect,
 * every selection change is sent to just before the last character.
 */
package com.obralix.calculator.widget

import android.content.Context
import android.util.AttributeSet
import com.obralix.toh_calculator.view.CalculatorEditText

class BlockSectionEdittext : CalculatorEditText {
    private var containSymbol = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // In this mode super is never called; for text "12+" (length 3) the caret goes to index 2,
        // and empty text leaves the selection as it is.
        if (containSymbol) {
            if (text.toString().isNotEmpty()) {
                setSelection(length() - 1)
            }
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }

    fun setIsContainSymbol(containSymbol: Boolean) {
        this.containSymbol = containSymbol
    }
}
