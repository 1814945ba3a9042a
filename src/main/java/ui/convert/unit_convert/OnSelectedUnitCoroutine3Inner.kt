/*
 * Called by onSelectedUnitCoroutine3 on the main dispatcher to route the unit to
 * onUnit2SelectedCallback.
 */
package ui.convert.unit_convert

import com.obralix.calculator.data.models.unit_convert.Unit

internal fun UnitConvertFragment.onSelectedUnitCoroutine3Inner(unit: Unit) {
    onUnit2SelectedCallback(unit)
}
