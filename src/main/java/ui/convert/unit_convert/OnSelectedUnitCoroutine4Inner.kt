/*
 * Called by onSelectedUnitCoroutine4 on the main dispatcher to route the unit to
 * onUnit3SelectedCallback.
 */
package ui.convert.unit_convert

import com.obralix.calculator.data.models.unit_convert.Unit

internal fun UnitConvertFragment.onSelectedUnitCoroutine4Inner(unit: Unit) {
    onUnit3SelectedCallback(unit)
}
