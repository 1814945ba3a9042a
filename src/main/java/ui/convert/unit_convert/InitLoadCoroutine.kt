/*
 * Loads currency units and sets up the unit fields on the calling dispatcher, then switches to the
 * main thread to refresh labels, views, values and rate text.
 */
package ui.convert.unit_convert

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initLoadCoroutine(fragment: UnitConvertFragment) {
    fragment.getAllCurrencyUnitCallback()
    fragment.setupUnitFields()

    withContext(Dispatchers.Main) {
        fragment.updateUnitLabelsCallback()
        fragment.refreshUnitViews()
        fragment.refreshValues()
        fragment.updateRateTextForCurrency()
    }
}
