/*
 * Restores the field the user last edited and its saved value from preferences, choosing among
 * four preference keys by unit mode and currency mode. The saved index picks the input field and
 * focus, and the saved text is formatted into that same field before values are recomputed. The
 * text watcher is enabled only at the end, after every setText call here.
 */
package ui.convert.unit_convert

import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication

internal fun loadLastRecordCoroutine(fragment: UnitConvertFragment) {
    // An index outside 1 to 4 matches no branch below, so no field is made the input field or
    // focused.
    val lastEdited = if (fragment.isUnitMode) {
        if (fragment.isCurrencyMode) BaseApplication.preferencesHelper.getLastUnitModeCurrencyFocusIndex() else BaseApplication.preferencesHelper.getLastUnitModeFocusIndex()
    }else{
        if (fragment.isCurrencyMode) BaseApplication.preferencesHelper.getLastCurrencyFocusIndex() else BaseApplication.preferencesHelper.getLastFocusIndex()
    }

    when (lastEdited) {
        1 -> fragment.setInputEditText(fragment.mBinding.edtValueUnit1)
        2 -> fragment.setInputEditText(fragment.mBinding.edtValueUnit2)
        3 -> fragment.setInputEditText(fragment.mBinding.edtValueUnit3)
        4 -> fragment.setInputEditText(fragment.mBinding.edtValueUnit4)
    }

    when (lastEdited) {
        1 -> fragment.mBinding.edtValueUnit1.requestFocus()
        2 -> fragment.mBinding.edtValueUnit2.requestFocus()
        3 -> fragment.mBinding.edtValueUnit3.requestFocus()
        4 -> fragment.mBinding.edtValueUnit4.requestFocus()
    }

    val restoredValue = if (fragment.isUnitMode) {
        if (fragment.isCurrencyMode) BaseApplication.preferencesHelper.getLastUnitModeCurrencyValue() else BaseApplication.preferencesHelper.getLastUnitModeValue()
    }else{
        if (fragment.isCurrencyMode) BaseApplication.preferencesHelper.getLastCurrencyValue() else BaseApplication.preferencesHelper.getLastValue()
    }
    if (restoredValue.isNotEmpty()) {
        fragment.setCurrentText(restoredValue)

        // A lone minus sign (U+2212) is skipped because toBigDecimal would throw on it. For
        // example, "1234.5" is formatted, while "−" leaves formattedValue empty.
        val formattedValue = if (fragment.getCurrentText().isNullOrEmpty().not() && fragment.getCurrentText() != "\u2212") {
            FormatHelper.formatSmallValue(fragment.getCurrentText()!!.toBigDecimal())
        }else{
            ""
        }

        // This repeats the same check, so the field is written and values are refreshed only when
        // formattedValue was actually computed.
        if (fragment.getCurrentText().isNullOrEmpty().not() && fragment.getCurrentText() != "\u2212") {
            when (lastEdited) {
                1 -> {
                    fragment.mBinding.edtValueUnit1.setText(formattedValue)
                }

                2 -> {
                    fragment.mBinding.edtValueUnit2.setText(formattedValue)
                }

                3 -> {
                    fragment.mBinding.edtValueUnit3.setText(formattedValue)
                }

                4 -> {
                    fragment.mBinding.edtValueUnit4.setText(formattedValue)
                }
            }

            fragment.refreshValues()
        }
    } else {
        // When nothing was stored, the fragment is marked initialized and only the first field is
        // cleared.
        fragment.isInitialized = true
        fragment.mBinding.edtValueUnit1.setText("")
    }

    // Focus tracking is on only when all four fields are empty at this point, for example after
    // the nothing-stored branch if the other three were already empty.
    val isEditTextEmpty = fragment.mBinding.edtValueUnit1.text.isNullOrEmpty() &&
            fragment.mBinding.edtValueUnit2.text.isNullOrEmpty() &&
            fragment.mBinding.edtValueUnit3.text.isNullOrEmpty() &&
            fragment.mBinding.edtValueUnit4.text.isNullOrEmpty()

    fragment.isFocusTracking = isEditTextEmpty
    fragment.setTextWatcherEnabled(true)
}
