/*
 * Holds the measure units that the health view model compares and converts against, plus the
 * decimal count used for weight bounds.
 */
package app.health.viewmodel

import analytics.CurrencyUnitHelper.MeasureUnit

object UnitDefaults {
    //height unit
    val centimeterUnit = MeasureUnit.CENTIMETER.unit
    val feetUnit = MeasureUnit.FEET.unit
    val inchesUnit = MeasureUnit.INCHES.unit

    //weight unit
    val kilogramUnit = MeasureUnit.KILOGRAM.unit
    val poundUnit = MeasureUnit.POUND.unit

    val decimalPlaces = 2
}
