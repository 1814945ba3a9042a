/*
 * Hands all reset work to the fragment's resetToInitialState.
 */
package ui.convert.unit_convert

internal fun initResetCoroutine(fragment: UnitConvertFragment) {
    fragment.resetToInitialState()
}
