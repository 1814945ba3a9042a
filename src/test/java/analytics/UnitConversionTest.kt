package analytics

import analytics.CurrencyUnitHelper.MeasureUnit
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnitConversionTest {

    private fun assertValue(expected: String, actual: BigDecimal?) =
        assertEquals(0, BigDecimal(expected).compareTo(actual!!.setScale(10, java.math.RoundingMode.HALF_UP)))

    @Test
    fun temperatureIsNotAFactorApart() {
        // Temperatures convert through an offset, not a ratio of factors.
        assertEquals("212", CurrencyUnitHelper.convertTemperature(MeasureUnit.CELSIUS.unit, BigDecimal(100), MeasureUnit.FAHRENHEIT.unit).toPlainString())
        assertEquals("-40", CurrencyUnitHelper.convertTemperature(MeasureUnit.FAHRENHEIT.unit, BigDecimal(-40), MeasureUnit.CELSIUS.unit).toPlainString())
    }

    @Test
    fun inverseAndLogarithmicUnits() {
        // L/100 km is the inverse of km/L; a zero has no inverse.
        assertValue("5", CurrencyUnitHelper.convertFuelEfficiency(MeasureUnit.KM_L.unit, BigDecimal(20), MeasureUnit.L_100KM.unit, true))
        assertNull(CurrencyUnitHelper.convertFuelEfficiency(MeasureUnit.KM_L.unit, BigDecimal.ZERO, MeasureUnit.L_100KM.unit, true))
        // dBm is 10·log10(P / 1 mW); zero power has no dB value.
        assertValue("30", CurrencyUnitHelper.convertPower(MeasureUnit.WATT.unit, BigDecimal.ONE, MeasureUnit.DECIBEL_MILLIWATT.unit, true))
        assertNull(CurrencyUnitHelper.convertPower(MeasureUnit.WATT.unit, BigDecimal.ZERO, MeasureUnit.DECIBEL_WATT.unit, true))
    }
}
