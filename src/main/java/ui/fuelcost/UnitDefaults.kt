package ui.fuelcost

import analytics.CurrencyUnitHelper.MeasureUnit
import com.obralix.calculator.data.models.unit_convert.Unit

/** The units the fuel cost screen starts with and switches between. */
object UnitDefaults {
    fun kilometer(): Unit = MeasureUnit.KILOMETER.unit
    fun mile(): Unit = MeasureUnit.MILES.unit
    fun liter(): Unit = MeasureUnit.LITER.unit
    fun usGallon(): Unit = MeasureUnit.GALLON_US.unit
    fun ukGallon(): Unit = MeasureUnit.GALLON_UK.unit
    fun kmPerLiter(): Unit = MeasureUnit.KM_L.unit
}
