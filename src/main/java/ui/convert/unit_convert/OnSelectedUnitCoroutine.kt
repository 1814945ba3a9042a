/*
 * Forwards the selected unit to the fragment's onUnit1ChangedCallback.
 */
package ui.convert.unit_convert

import com.obralix.calculator.data.models.unit_convert.Unit

internal fun onSelectedUnitCoroutine(fragment: UnitConvertFragment, unit: Unit) {
    fragment.onUnit1ChangedCallback(unit)
}
