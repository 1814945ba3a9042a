/*
 * Fills the value fields from a saved currency conversion history entry, formatting each value
 * with FormatHelper. It then refreshes labels, history views and rate text, focuses the first
 * field and enables the text watcher.
 */
package ui.convert.unit_convert

import app.calc.ui.FormatHelper
import com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory

internal fun onFillDataCoroutine(
    fragment: UnitConvertFragment, history: CurrencyConvertHistory
) {
    fragment.mBinding.edtValueUnit1.setText(FormatHelper.formatSmallValue(history.valueUnit1.toBigDecimal()))
    fragment.mBinding.edtValueUnit2.setText(FormatHelper.formatSmallValue(history.valueUnit2.toBigDecimal()))

    // The third and fourth fields are written only when the entry has a third unit and a non-empty
    // third value; otherwise they keep their current text.
    val hasValueUnit3 = history.unit3 != null && !history.valueUnit3.isNullOrEmpty()

    if (hasValueUnit3) {
        fragment.mBinding.edtValueUnit3.setText(
            FormatHelper.formatSmallValue(history.valueUnit3!!.toBigDecimal()))
        fragment.mBinding.edtValueUnit4.setText(FormatHelper.formatSmallValue(history.valueUnit4.toBigDecimal()))
    }

    fragment.updateUnitLabelsCallback()
    fragment.refreshHistoryViews()
    fragment.updateRateTextForCurrency()

    fragment.mBinding.edtValueUnit1.requestFocus()
    fragment.setTextWatcherEnabled(true)
}
