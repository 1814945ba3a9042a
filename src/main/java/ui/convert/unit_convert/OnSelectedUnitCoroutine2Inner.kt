/*
 * Called by onSelectedUnitCoroutine2 on the main dispatcher to route the unit to
 * onUnit1SelectedCallback.
 */
package ui.convert.unit_convert

import com.obralix.calculator.data.models.unit_convert.Unit

internal fun UnitConvertFragment.onSelectedUnitCoroutine2Inner(unit: Unit) {
    onUnit1SelectedCallback(unit)
}
