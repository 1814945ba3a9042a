/*
 * Refreshes unit labels, rate text, unit views and unit UI, then calls setMin with 0.0 on each of
 * the four value fields.
 */
package ui.convert.unit_convert

internal fun initMinValueCoroutine(fragment: UnitConvertFragment) {
    fragment.updateUnitLabelsCallback()
    fragment.updateRateTextForCurrency()
    fragment.refreshUnitViews()
    fragment.updateUnitUi()

    fragment.mBinding.edtValueUnit1.setMin(0.0)
    fragment.mBinding.edtValueUnit2.setMin(0.0)
    fragment.mBinding.edtValueUnit3.setMin(0.0)
    fragment.mBinding.edtValueUnit4.setMin(0.0)
}
