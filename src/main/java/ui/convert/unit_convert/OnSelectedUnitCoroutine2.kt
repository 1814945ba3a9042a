/*
 * Same order as the unit-0 path: both data callbacks run first, then the unit is handed over on
 * the main dispatcher via the Inner function.
 */
package ui.convert.unit_convert

import com.obralix.calculator.data.models.unit_convert.Unit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UnitConvertFragment.onSelectedUnitCoroutine2(unit: Unit) {
    getUnitDataSynchronouslyCallback()
    getNewestDataUnitCurrencyCallback()
    withContext(Dispatchers.Main) {
        onSelectedUnitCoroutine2Inner(unit)
    }
}
