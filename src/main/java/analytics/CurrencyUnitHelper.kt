/*
 * Holds the measurement and currency unit tables and converts values between units of one category
 * with BigDecimal arithmetic. Linear categories scale through each unit's factor, while
 * temperature, fuel efficiency and power branch to their own routines because offsets, inverses
 * and decibels can't be expressed as one factor. Currency units are built on demand with their
 * rate as the factor, either from the Currency table (getUnitByCode) or from the seed list.
 * convertValue reads a shared source unit, so setCurrentUnit has to run first, and the remaining
 * helpers resolve stored keys, symbols and display names.
 */
package analytics

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonElement
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.Currency
import com.obralix.calculator.data.models.unit_convert.CategoryUnit
import com.obralix.calculator.data.models.unit_convert.Unit
import java.math.BigDecimal
import java.math.MathContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The unit tables of every converter and the conversions between their units. A unit's factor is
 * its size in the base unit of its category (metre, kilogram, square metre, litre, second, newton,
 * joule, watt, pascal, metre per second, km/L, byte; for currencies the value of one unit in USD).
 */
object CurrencyUnitHelper {

    /**
     * DECIMAL128 keeps 34 significant digits with half-even rounding, which is why the repeating
     * factors below (5/9, 1/3.6, 1852/3600) are written to 34 digits.
     */
    private val mathContext = MathContext.DECIMAL128

    /**
     * Factor strings are parsed by BigDecimal(String) at each conversion, so each must be a valid
     * decimal. findUnit matches stored keys made of symbol plus factor, so editing either text
     * turns old keys into bare-symbol lookups. The temperature, L/100 km and dB factors are not
     * read when convert or convertBack handles those units specially.
     */
    enum class MeasureUnit(val unit: Unit) {
        METER(Unit(CategoryUnit.LENGTH, "m", null, R.string.mu_meter, "1")),
        KILOMETER(Unit(CategoryUnit.LENGTH, "km", null, R.string.mu_kilometer, "1000")),
        CENTIMETER(Unit(CategoryUnit.LENGTH, "cm", null, R.string.mu_centimeter, "0.01")),
        MILLIMETER(Unit(CategoryUnit.LENGTH, "mm", null, R.string.mu_millimeter, "0.001")),
        DECIMETER(Unit(CategoryUnit.LENGTH, "dm", null, R.string.mu_decimeter, "0.1")),
        MICROMETER(Unit(CategoryUnit.LENGTH, "µm", null, R.string.mu_micrometer, "0.000001")),
        NANOMETER(Unit(CategoryUnit.LENGTH, "nm", null, R.string.mu_nanometer, "0.000000001")),
        INCHES(Unit(CategoryUnit.LENGTH, "in", null, R.string.mu_inches, "0.0254")),
        FEET(Unit(CategoryUnit.LENGTH, "ft", null, R.string.mu_feet, "0.3048")),
        YARD(Unit(CategoryUnit.LENGTH, "yd", null, R.string.mu_yard, "0.9144")),
        MILES(Unit(CategoryUnit.LENGTH, "mi", null, R.string.mu_miles, "1609.344")),
        NAUTICAL_MILE(Unit(CategoryUnit.LENGTH, "nmi", null, R.string.mu_nautical_mile, "1852")),
        KILOGRAM(Unit(CategoryUnit.MASS, "kg", null, R.string.mu_kilogram, "1")),
        GRAM(Unit(CategoryUnit.MASS, "g", null, R.string.mu_gram, "0.001")),
        MILLIGRAM(Unit(CategoryUnit.MASS, "mg", null, R.string.mu_milligram, "0.000001")),
        TONNE(Unit(CategoryUnit.MASS, "t", null, R.string.mu_tonne, "1000")),
        POUND(Unit(CategoryUnit.MASS, "lb", null, R.string.mu_pound, "0.45359237")),
        OUNCE(Unit(CategoryUnit.MASS, "oz", null, R.string.mu_ounce, "0.028349523125")),
        STONE(Unit(CategoryUnit.MASS, "st", null, R.string.mu_stone, "6.35029318")),
        SHORT_TON(Unit(CategoryUnit.MASS, "ton (US)", null, R.string.mu_short_ton, "907.18474")),
        LONG_TON(Unit(CategoryUnit.MASS, "ton (UK)", null, R.string.mu_long_ton, "1016.0469088")),
        CARAT(Unit(CategoryUnit.MASS, "ct", null, R.string.mu_carat, "0.0002")),
        SQUARE_METER(Unit(CategoryUnit.AREA, "m²", null, R.string.mu_square_meter, "1")),
        SQUARE_KILOMETER(Unit(CategoryUnit.AREA, "km²", null, R.string.mu_square_kilometer, "1000000")),
        SQUARE_CENTIMETER(Unit(CategoryUnit.AREA, "cm²", null, R.string.mu_square_centimeter, "0.0001")),
        SQUARE_MILLIMETER(Unit(CategoryUnit.AREA, "mm²", null, R.string.mu_square_millimeter, "0.000001")),
        HECTARE(Unit(CategoryUnit.AREA, "ha", null, R.string.mu_hectare, "10000")),
        ACRE(Unit(CategoryUnit.AREA, "ac", null, R.string.mu_acre, "4046.8564224")),
        SQUARE_MILE(Unit(CategoryUnit.AREA, "mi²", null, R.string.mu_square_mile, "2589988.110336")),
        SQUARE_YARD(Unit(CategoryUnit.AREA, "yd²", null, R.string.mu_square_yard, "0.83612736")),
        SQUARE_FOOT(Unit(CategoryUnit.AREA, "ft²", null, R.string.mu_square_foot, "0.09290304")),
        SQUARE_INCH(Unit(CategoryUnit.AREA, "in²", null, R.string.mu_square_inch, "0.00064516")),
        LITER(Unit(CategoryUnit.VOLUME, "L", null, R.string.mu_liter, "1")),
        MILLILITER(Unit(CategoryUnit.VOLUME, "mL", null, R.string.mu_milliliter, "0.001")),
        CUBIC_METER(Unit(CategoryUnit.VOLUME, "m³", null, R.string.mu_cubic_meter, "1000")),
        CUBIC_CENTIMETER(Unit(CategoryUnit.VOLUME, "cm³", null, R.string.mu_cubic_centimeter, "0.001")),
        GALLON_US(Unit(CategoryUnit.VOLUME, "gal (US)", null, R.string.mu_gallon_us, "3.785411784")),
        GALLON_UK(Unit(CategoryUnit.VOLUME, "gal (UK)", null, R.string.mu_gallon_uk, "4.54609")),
        QUART_US(Unit(CategoryUnit.VOLUME, "qt", null, R.string.mu_quart_us, "0.946352946")),
        PINT_US(Unit(CategoryUnit.VOLUME, "pt", null, R.string.mu_pint_us, "0.473176473")),
        CUP_US(Unit(CategoryUnit.VOLUME, "cup", null, R.string.mu_cup_us, "0.2365882365")),
        FLUID_OUNCE_US(Unit(CategoryUnit.VOLUME, "fl oz", null, R.string.mu_fluid_ounce_us, "0.0295735295625")),
        TABLESPOON_US(Unit(CategoryUnit.VOLUME, "tbsp", null, R.string.mu_tablespoon_us, "0.01478676478125")),
        TEASPOON_US(Unit(CategoryUnit.VOLUME, "tsp", null, R.string.mu_teaspoon_us, "0.00492892159375")),
        CUBIC_FOOT(Unit(CategoryUnit.VOLUME, "ft³", null, R.string.mu_cubic_foot, "28.316846592")),
        CUBIC_INCH(Unit(CategoryUnit.VOLUME, "in³", null, R.string.mu_cubic_inch, "0.016387064")),
        SECOND(Unit(CategoryUnit.TIME, "s", null, R.string.mu_second, "1")),
        MILLISECOND(Unit(CategoryUnit.TIME, "ms", null, R.string.mu_millisecond, "0.001")),
        MINUTE(Unit(CategoryUnit.TIME, "min", null, R.string.mu_minute, "60")),
        HOUR(Unit(CategoryUnit.TIME, "h", null, R.string.mu_hour, "3600")),
        DAY(Unit(CategoryUnit.TIME, "d", null, R.string.mu_day, "86400")),
        WEEK(Unit(CategoryUnit.TIME, "wk", null, R.string.mu_week, "604800")),
        /**
         * The month is a twelfth of the year: 31556952 ÷ 12 = 2629746 s, and the year is 365.2425
         * days × 86400 s.
         */
        MONTH(Unit(CategoryUnit.TIME, "mo", null, R.string.mu_month, "2629746")),
        YEAR(Unit(CategoryUnit.TIME, "yr", null, R.string.mu_year, "31556952")),
        CELSIUS(Unit(CategoryUnit.TEMPERATURE, "°C", null, R.string.mu_celsius, "1")),
        FAHRENHEIT(Unit(CategoryUnit.TEMPERATURE, "°F", null, R.string.mu_fahrenheit, "0.5555555555555555555555555555555556")),
        KELVIN(Unit(CategoryUnit.TEMPERATURE, "K", null, R.string.mu_kelvin, "1")),
        RANKINE(Unit(CategoryUnit.TEMPERATURE, "°R", null, R.string.mu_rankine, "0.5555555555555555555555555555555556")),
        NEWTON(Unit(CategoryUnit.FORCE, "N", null, R.string.mu_newton, "1")),
        KILONEWTON(Unit(CategoryUnit.FORCE, "kN", null, R.string.mu_kilonewton, "1000")),
        DYNE(Unit(CategoryUnit.FORCE, "dyn", null, R.string.mu_dyne, "0.00001")),
        KILOGRAM_FORCE(Unit(CategoryUnit.FORCE, "kgf", null, R.string.mu_kilogram_force, "9.80665")),
        POUND_FORCE(Unit(CategoryUnit.FORCE, "lbf", null, R.string.mu_pound_force, "4.4482216152605")),
        POUNDAL(Unit(CategoryUnit.FORCE, "pdl", null, R.string.mu_poundal, "0.138254954376")),
        JOULE(Unit(CategoryUnit.ENERGY, "J", null, R.string.mu_joule, "1")),
        KILOJOULE(Unit(CategoryUnit.ENERGY, "kJ", null, R.string.mu_kilojoule, "1000")),
        CALORIE(Unit(CategoryUnit.ENERGY, "cal", null, R.string.mu_calorie, "4.184")),
        KILOCALORIE(Unit(CategoryUnit.ENERGY, "kcal", null, R.string.mu_kilocalorie, "4184")),
        WATT_HOUR(Unit(CategoryUnit.ENERGY, "Wh", null, R.string.mu_watt_hour, "3600")),
        KILOWATT_HOUR(Unit(CategoryUnit.ENERGY, "kWh", null, R.string.mu_kilowatt_hour, "3600000")),
        ELECTRONVOLT(Unit(CategoryUnit.ENERGY, "eV", null, R.string.mu_electronvolt, "0.0000000000000000001602176634")),
        BTU(Unit(CategoryUnit.ENERGY, "BTU", null, R.string.mu_btu, "1055.05585262")),
        FOOT_POUND(Unit(CategoryUnit.ENERGY, "ft·lbf", null, R.string.mu_foot_pound, "1.3558179483314004")),
        WATT(Unit(CategoryUnit.POWER, "W", null, R.string.mu_watt, "1")),
        KILOWATT(Unit(CategoryUnit.POWER, "kW", null, R.string.mu_kilowatt, "1000")),
        MEGAWATT(Unit(CategoryUnit.POWER, "MW", null, R.string.mu_megawatt, "1000000")),
        MILLIWATT(Unit(CategoryUnit.POWER, "mW", null, R.string.mu_milliwatt, "0.001")),
        HORSEPOWER_HP(Unit(CategoryUnit.POWER, "hp", null, R.string.mu_horsepower_hp, "745.69987158227022")),
        HORSEPOWER_PS(Unit(CategoryUnit.POWER, "PS", null, R.string.mu_horsepower_ps, "735.49875")),
        BTU_PER_HOUR(Unit(CategoryUnit.POWER, "BTU/h", null, R.string.mu_btu_per_hour, "0.29307107017222")),
        DECIBEL_WATT(Unit(CategoryUnit.POWER, "dBW", null, R.string.mu_decibel_watt, "1")),
        DECIBEL_MILLIWATT(Unit(CategoryUnit.POWER, "dBm", null, R.string.mu_decibel_milliwatt, "0.001")),
        PASCAL(Unit(CategoryUnit.PRESSURE, "Pa", null, R.string.mu_pascal, "1")),
        KILOPASCAL(Unit(CategoryUnit.PRESSURE, "kPa", null, R.string.mu_kilopascal, "1000")),
        MEGAPASCAL(Unit(CategoryUnit.PRESSURE, "MPa", null, R.string.mu_megapascal, "1000000")),
        BAR(Unit(CategoryUnit.PRESSURE, "bar", null, R.string.mu_bar, "100000")),
        MILLIBAR(Unit(CategoryUnit.PRESSURE, "mbar", null, R.string.mu_millibar, "100")),
        ATMOSPHERE(Unit(CategoryUnit.PRESSURE, "atm", null, R.string.mu_atmosphere, "101325")),
        PSI(Unit(CategoryUnit.PRESSURE, "psi", null, R.string.mu_psi, "6894.757293168361")),
        TORR(Unit(CategoryUnit.PRESSURE, "Torr", null, R.string.mu_torr, "133.3223684210526315789473684210526")),
        MMHG(Unit(CategoryUnit.PRESSURE, "mmHg", null, R.string.mu_mmhg, "133.322387415")),
        INHG(Unit(CategoryUnit.PRESSURE, "inHg", null, R.string.mu_inhg, "3386.389")),
        METER_PER_SECOND(Unit(CategoryUnit.SPEED, "m/s", null, R.string.mu_meter_per_second, "1")),
        KILOMETER_PER_HOUR(Unit(CategoryUnit.SPEED, "km/h", null, R.string.mu_kilometer_per_hour, "0.2777777777777777777777777777777778")),
        MILE_PER_HOUR(Unit(CategoryUnit.SPEED, "mph", null, R.string.mu_mile_per_hour, "0.44704")),
        FOOT_PER_SECOND(Unit(CategoryUnit.SPEED, "ft/s", null, R.string.mu_foot_per_second, "0.3048")),
        KNOT(Unit(CategoryUnit.SPEED, "kn", null, R.string.mu_knot, "0.5144444444444444444444444444444444")),
        MACH(Unit(CategoryUnit.SPEED, "Ma", null, R.string.mu_mach, "340.3")),
        KM_L(Unit(CategoryUnit.FUEL_EFFICIENCY, "km/L", null, R.string.mu_km_l, "1")),
        L_100KM(Unit(CategoryUnit.FUEL_EFFICIENCY, "L/100 km", null, R.string.mu_l_100km, "100")),
        /**
         * Distance per volume in km/L: 1.609344 km ÷ 3.785411784 L ≈ 0.425144, and the UK entry
         * below divides by 4.54609 L instead.
         */
        MPG_US(Unit(CategoryUnit.FUEL_EFFICIENCY, "mpg (US)", null, R.string.mu_mpg_us, "0.425143707430272")),
        MPG_UK(Unit(CategoryUnit.FUEL_EFFICIENCY, "mpg (UK)", null, R.string.mu_mpg_uk, "0.354006189934647")),
        MILE_PER_LITER(Unit(CategoryUnit.FUEL_EFFICIENCY, "mi/L", null, R.string.mu_mile_per_liter, "1.609344")),
        BIT(Unit(CategoryUnit.DATA_SIZE, "bit", null, R.string.mu_bit, "0.125")),
        BYTE(Unit(CategoryUnit.DATA_SIZE, "B", null, R.string.mu_byte, "1")),
        /**
         * Binary multiples: each step is 1024 times the previous one, so 1 MB = 1024 × 1024 =
         * 1048576 B.
         */
        KILOBYTE(Unit(CategoryUnit.DATA_SIZE, "KB", null, R.string.mu_kilobyte, "1024")),
        MEGABYTE(Unit(CategoryUnit.DATA_SIZE, "MB", null, R.string.mu_megabyte, "1048576")),
        GIGABYTE(Unit(CategoryUnit.DATA_SIZE, "GB", null, R.string.mu_gigabyte, "1073741824")),
        TERABYTE(Unit(CategoryUnit.DATA_SIZE, "TB", null, R.string.mu_terabyte, "1099511627776")),
        PETABYTE(Unit(CategoryUnit.DATA_SIZE, "PB", null, R.string.mu_petabyte, "1125899906842624")),        ;
    }

    /**
     * The seed list of the Currency table, with default rates (USD per unit) used until the rate
     * server has answered once.
     */
    enum class CurrencyCode(val currency: Currency) {
        /**
         * Each rate becomes the factor of the currency unit built from it, so a conversion is
         * value × rate(from) ÷ rate(to), with USD at 1. Entries such as the IDR and VND rates use
         * exponent notation, which BigDecimal(String) accepts.
         */
        USD(Currency("USD", "USD", "US Dollar", "1.0", "")),
        EUR(Currency("EUR", "EUR", "Euro", "1.0869565217391304", "")),
        GBP(Currency("GBP", "GBP", "British Pound", "1.2658227848101264", "")),
        JPY(Currency("JPY", "JPY", "Japanese Yen", "0.006666666666666667", "")),
        CNY(Currency("CNY", "CNY", "Chinese Yuan", "0.1388888888888889", "")),
        AUD(Currency("AUD", "AUD", "Australian Dollar", "0.6578947368421053", "")),
        CAD(Currency("CAD", "CAD", "Canadian Dollar", "0.7352941176470588", "")),
        CHF(Currency("CHF", "CHF", "Swiss Franc", "1.1363636363636365", "")),
        HKD(Currency("HKD", "HKD", "Hong Kong Dollar", "0.12820512820512822", "")),
        SGD(Currency("SGD", "SGD", "Singapore Dollar", "0.7462686567164178", "")),
        NZD(Currency("NZD", "NZD", "New Zealand Dollar", "0.6097560975609756", "")),
        SEK(Currency("SEK", "SEK", "Swedish Krona", "0.09615384615384615", "")),
        NOK(Currency("NOK", "NOK", "Norwegian Krone", "0.09433962264150944", "")),
        DKK(Currency("DKK", "DKK", "Danish Krone", "0.14556040756914118", "")),
        PLN(Currency("PLN", "PLN", "Polish Zloty", "0.25", "")),
        CZK(Currency("CZK", "CZK", "Czech Koruna", "0.04291845493562232", "")),
        HUF(Currency("HUF", "HUF", "Hungarian Forint", "0.002777777777777778", "")),
        RUB(Currency("RUB", "RUB", "Russian Ruble", "0.010869565217391304", "")),
        TRY(Currency("TRY", "TRY", "Turkish Lira", "0.03125", "")),
        INR(Currency("INR", "INR", "Indian Rupee", "0.012048192771084338", "")),
        IDR(Currency("IDR", "IDR", "Indonesian Rupiah", "6.41025641025641e-05", "")),
        MYR(Currency("MYR", "MYR", "Malaysian Ringgit", "0.2127659574468085", "")),
        THB(Currency("THB", "THB", "Thai Baht", "0.02793296089385475", "")),
        PHP(Currency("PHP", "PHP", "Philippine Peso", "0.017857142857142856", "")),
        VND(Currency("VND", "VND", "Vietnamese Dong", "4.0816326530612245e-05", "")),
        KRW(Currency("KRW", "KRW", "South Korean Won", "0.0007518796992481203", "")),
        TWD(Currency("TWD", "TWD", "New Taiwan Dollar", "0.031746031746031744", "")),
        PKR(Currency("PKR", "PKR", "Pakistani Rupee", "0.0035842293906810036", "")),
        BDT(Currency("BDT", "BDT", "Bangladeshi Taka", "0.00909090909090909", "")),
        AED(Currency("AED", "AED", "UAE Dirham", "0.27229407760381213", "")),
        SAR(Currency("SAR", "SAR", "Saudi Riyal", "0.26666666666666666", "")),
        ILS(Currency("ILS", "ILS", "Israeli New Shekel", "0.273972602739726", "")),
        EGP(Currency("EGP", "EGP", "Egyptian Pound", "0.02127659574468085", "")),
        ZAR(Currency("ZAR", "ZAR", "South African Rand", "0.05319148936170213", "")),
        NGN(Currency("NGN", "NGN", "Nigerian Naira", "0.0006666666666666666", "")),
        KES(Currency("KES", "KES", "Kenyan Shilling", "0.007692307692307693", "")),
        BRL(Currency("BRL", "BRL", "Brazilian Real", "0.20202020202020202", "")),
        MXN(Currency("MXN", "MXN", "Mexican Peso", "0.05847953216374269", "")),
        ARS(Currency("ARS", "ARS", "Argentine Peso", "0.001176470588235294", "")),
        CLP(Currency("CLP", "CLP", "Chilean Peso", "0.0010526315789473684", "")),
        COP(Currency("COP", "COP", "Colombian Peso", "0.0002564102564102564", "")),
        PEN(Currency("PEN", "PEN", "Peruvian Sol", "0.26666666666666666", "")),
        UAH(Currency("UAH", "UAH", "Ukrainian Hryvnia", "0.02631578947368421", "")),        ;
    }

    /** Source unit of convertValue; set before each pass of conversions from the edited field. */
    private var currentUnit: Unit = MeasureUnit.METER.unit

    /**
     * The helper is one object per process, so this source unit is shared by every caller until
     * the next set.
     */
    fun setCurrentUnit(unit: Unit) {
        currentUnit = unit
    }

    /** Linear conversion of a value given in the current unit. */
    fun convertValue(value: BigDecimal, to: Unit): BigDecimal =
        convertLinear(currentUnit, value, to)

    /**
     * Goes through the base unit, rounding to 34 digits after each step: 5 km to miles is 5 × 1000
     * = 5000, then ÷ 1609.344 ≈ 3.106856. A target factor of zero would throw ArithmeticException,
     * and no factor in the tables is zero.
     */
    private fun convertLinear(from: Unit, value: BigDecimal, to: Unit): BigDecimal =
        value.multiply(BigDecimal(from.factor), mathContext).divide(BigDecimal(to.factor), mathContext)

    /** Converts between two units of one category, taking the non-linear categories into account. */
    fun convert(from: Unit, value: BigDecimal, to: Unit): BigDecimal =
        when (from.category) {
            // The branch follows the source category only, so the target has to share that
            // category. A non-temperature target in convertTemperature comes back in kelvin, and
            // other mismatches divide by a factor from another category.
            CategoryUnit.TEMPERATURE -> convertTemperature(from, value, to)
            // With nullIfUndefined false, these helpers throw ArithmeticException before they
            // could return null. The !! therefore never fires, and undefined input surfaces as
            // that exception.
            CategoryUnit.FUEL_EFFICIENCY -> convertFuelEfficiency(from, value, to, false)!!
            CategoryUnit.POWER -> convertPower(from, value, to, false)!!
            else -> convertLinear(from, value, to)
        }

    /** As convert, but null where the result is undefined (zero fuel efficiency, dB of zero power). */
    fun convertBack(from: Unit, value: BigDecimal, to: Unit): BigDecimal? =
        when (from.category) {
            // Temperature and linear conversions always produce a value, so null can come only
            // from the fuel efficiency and power branches.
            CategoryUnit.TEMPERATURE -> convertTemperature(from, value, to)
            CategoryUnit.FUEL_EFFICIENCY -> convertFuelEfficiency(from, value, to, true)
            CategoryUnit.POWER -> convertPower(from, value, to, true)
            else -> convertLinear(from, value, to)
        }

    /**
     * Converts through kelvin: the source becomes kelvin, then kelvin becomes the target, and K or
     * any unmatched unit passes through unchanged on either side. For 212 °F: 212 + 459.67 =
     * 671.67, × 5 = 3358.35, ÷ 9 = 373.15 K, − 273.15 = 100.00.
     */
    fun convertTemperature(from: Unit, value: BigDecimal, to: Unit): BigDecimal {
        val kelvin = when (from) {
            MeasureUnit.CELSIUS.unit -> value.add(BigDecimal("273.15"))
            // Only the ÷ 9 rounds, and only when the result does not terminate. 32 °F gives 491.67
            // × 5 = 2458.35, ÷ 9 = 273.15 K exactly.
            MeasureUnit.FAHRENHEIT.unit -> value.add(BigDecimal("459.67")).multiply(BigDecimal(5)).divide(BigDecimal(9), mathContext)
            MeasureUnit.RANKINE.unit -> value.multiply(BigDecimal(5)).divide(BigDecimal(9), mathContext)
            else -> value
        }
        // stripTrailingZeros turns 100.00 into 1E+2, and resetting a negative scale to 0 gives
        // 100, so whole-number results print without an exponent.
        return when (to) {
            MeasureUnit.CELSIUS.unit -> kelvin.subtract(BigDecimal("273.15"))
            MeasureUnit.FAHRENHEIT.unit -> kelvin.multiply(BigDecimal(9)).divide(BigDecimal(5), mathContext).subtract(BigDecimal("459.67"))
            MeasureUnit.RANKINE.unit -> kelvin.multiply(BigDecimal(9)).divide(BigDecimal(5), mathContext)
            else -> kelvin
        }.stripTrailingZeros().let { if (it.scale() < 0) it.setScale(0) else it }
    }

    /**
     * L/100 km is the inverse of the distance-per-volume units. A zero value there has no inverse:
     * null when nullIfUndefined, else ArithmeticException.
     */
    fun convertFuelEfficiency(from: Unit, value: BigDecimal, to: Unit, nullIfUndefined: Boolean): BigDecimal? {
        val inverse = MeasureUnit.L_100KM.unit
        // The result is undefined only when exactly one side is L/100 km and the value is zero,
        // because that path divides 100 by the value. Zero between two direct units converts to 0,
        // and L/100 km to itself returns the value just below.
        if ((from == inverse) != (to == inverse) && value.signum() == 0) {
            if (nullIfUndefined) return null
            throw ArithmeticException("Division by zero")
        }
        if (from == inverse && to == inverse) return value
        // kmPerLiter is the value in km/L: 100 ÷ value when coming from L/100 km, else value ×
        // factor. For 10 L/100 km to mpg (US): 100 ÷ 10 = 10 km/L, then ÷ 0.425143707430272 ≈
        // 23.52.
        val kmPerLiter = if (from == inverse) BigDecimal(100).divide(value, mathContext) else value.multiply(BigDecimal(from.factor), mathContext)
        // Into L/100 km the base is inverted: 20 km/L gives 100 ÷ 20 = 5 L/100 km.
        return if (to == inverse) {
            if (from == inverse) value else BigDecimal(100).divide(kmPerLiter, mathContext)
        } else {
            kmPerLiter.divide(BigDecimal(to.factor), mathContext)
        }
    }

    /**
     * dBW and dBm are logarithmic (P = 10^(dB/10) W or mW). Zero or negative power has no dB value:
     * null when nullIfUndefined, else ArithmeticException.
     */
    fun convertPower(from: Unit, value: BigDecimal, to: Unit, nullIfUndefined: Boolean): BigDecimal? {
        val watts = when (from) {
            // A dB source goes through double: 20 dBW gives 10^2 = 100 W, and 30 dBm gives 10^0 =
            // 1 W. new BigDecimal(double) keeps the double's exact binary value, and it throws
            // NumberFormatException if Math.pow overflows to Infinity, as for 4000 dBW.
            MeasureUnit.DECIBEL_WATT.unit -> BigDecimal(Math.pow(10.0, value.toDouble() / 10.0))
            MeasureUnit.DECIBEL_MILLIWATT.unit -> BigDecimal(Math.pow(10.0, (value.toDouble() - 30.0) / 10.0))
            else -> value.multiply(BigDecimal(from.factor), mathContext)
        }
        // Watts can be zero or negative from a linear source. They can also be 0 from a dB source
        // when Math.pow underflows: −4000 dBW gives 10^−400, below the double range. The check
        // runs before log10.
        if ((to == MeasureUnit.DECIBEL_WATT.unit || to == MeasureUnit.DECIBEL_MILLIWATT.unit) && watts.signum() <= 0) {
            if (nullIfUndefined) return null
            throw ArithmeticException("Logarithm of non-positive power")
        }
        // Into dB, the result comes from double log10 and is rounded to 15 significant digits: 1 W
        // gives 0 dBW and 30 dBm. Into a linear unit, a dB source is also divided at 15 digits
        // because its watts came from a double, while a linear source keeps DECIMAL128: 2 kW to hp
        // is 2000 ÷ 745.69987158227022 ≈ 2.68204.
        return when (to) {
            MeasureUnit.DECIBEL_WATT.unit -> BigDecimal(10.0 * Math.log10(watts.toDouble())).round(MathContext(15))
            MeasureUnit.DECIBEL_MILLIWATT.unit -> BigDecimal(10.0 * Math.log10(watts.toDouble()) + 30.0).round(MathContext(15))
            else -> if (isDecibel(from)) watts.divide(BigDecimal(to.factor), MathContext(15)) else watts.divide(BigDecimal(to.factor), mathContext)
        }
    }

    private fun isDecibel(unit: Unit): Boolean =
        unit == MeasureUnit.DECIBEL_WATT.unit || unit == MeasureUnit.DECIBEL_MILLIWATT.unit

    /**
     * Filters the whole enum on each call and keeps declaration order. CURRENCY gives an empty
     * list, since no MeasureUnit entry has that category.
     */
    fun getUnitsByCategory(category: CategoryUnit): List<Unit> =
        MeasureUnit.values().map { it.unit }.filter { it.category == category }

    fun getUnits(category: CategoryUnit): List<Unit> = getUnitsByCategory(category)

    /** A unit by its stored key, symbol + factor (FormatHelper.getUnitLabel); a bare symbol also matches. */
    fun findUnitByCode(code: String): Unit? = findUnit(code)

    /** History rows and preferences hold the stored key; other callers pass a bare symbol. */
    fun findUnit(symbol: String): Unit? =
        MeasureUnit.values().map { it.unit }.firstOrNull { it.symbol + it.factor == symbol }
            ?: MeasureUnit.values().map { it.unit }.firstOrNull { it.symbol == symbol }

    /**
     * Throws NullPointerException when findUnitByCode finds neither a stored key nor a symbol.
     */
    fun unitFor(symbol: String): Unit = findUnitByCode(symbol)!!

    /**
     * Searches only the seed list. An unknown code gets a Currency with the code in its first
     * three fields and rate 1.0, so it converts at par with USD: 100 of it to EUR is 100 × 1.0 ÷
     * 1.0869565217391304 = 92.
     */
    fun currencyFor(code: String): Currency =
        CurrencyCode.values().firstOrNull { it.currency.code == code }?.currency
            ?: Currency(code, code, code, "1.0", "")

    /** A currency unit with the stored rate of the Currency table, or the default rate. */
    suspend fun getUnitByCode(code: String): Unit = withContext(Dispatchers.IO) {
        // The database lookup runs on the IO dispatcher. A code with no row falls back to the seed
        // list, and then to the rate-1.0 placeholder from currencyFor.
        val currency = BaseApplication.database.currencyDao().getCurrencyByCode(code) ?: currencyFor(code)
        // The rate string is the unit's factor: 100 EUR to USD is 100 × 1.0869565217391304 ÷ 1.0 ≈
        // 108.70. nameId is null, so getUnitName falls back to the currency's name.
        Unit(CategoryUnit.CURRENCY, currency.code, currency.name, null, currency.rate)
    }

    fun getCurrencyUnit(code: String): Unit {
        // Reads only the seed defaults, not the Currency table, so its rate can differ from the
        // one getUnitByCode returns for the same code.
        val currency = currencyFor(code)
        return Unit(CategoryUnit.CURRENCY, currency.code, currency.name, null, currency.rate)
    }

    /**
     * Prefers the string resource, then the unit's own name, then an empty string. Table units
     * carry a resource, while currency units built here carry only a name.
     */
    fun getUnitName(context: Context, unit: Unit): String =
        unit.nameId?.let { context.getString(it) } ?: unit.name ?: ""

    fun getUnitSymbol(unit: Unit): String = unit.symbol ?: ""

    /** The symbol of a unit or of a currency code. */
    fun getUnitSymbol(symbol: String): String =
        if (findUnit(symbol) != null) symbol else getCurrencySymbol(symbol)

    /**
     * The symbol wins over the name, and null gives an empty string.
     */
    fun getUnitDisplayName(context: Context, unit: Unit?): String =
        if (unit == null) "" else unit.symbol ?: getUnitName(context, unit)

    fun getUnitLabel(unit: Unit): String = unit.symbol ?: unit.name ?: ""

    /**
     * Uses the application context from Utils.getApp(). A string that is neither a unit key nor a
     * unit symbol is treated as a currency code, and an unknown code comes back as its own name.
     */
    fun getUnitNameBySymbol(symbol: String): String =
        findUnit(symbol)?.let { getUnitName(Utils.getApp(), it) } ?: currencyFor(symbol).name

    /** The name of a currency in the app language (currency_data/<lang>/currency.json), else its own name. */
    fun getCurrencyName(unit: Unit, languageData: Set<Map.Entry<String, JsonElement>>): String =
        languageData.firstOrNull { it.key == unit.symbol }?.value?.asString ?: unit.name ?: unit.symbol ?: ""

    /**
     * Builds "CODE - name", e.g. "EUR - Euro" when languageData has no EUR entry; a translated
     * name in languageData wins over the seed name.
     */
    fun getLabel(code: String, languageData: Set<Map.Entry<String, JsonElement>>): String =
        "$code - " + (languageData.firstOrNull { it.key == code }?.value?.asString ?: currencyFor(code).name)

    fun getCurrencyLabel(code: String): String = code

    /**
     * java.util.Currency throws IllegalArgumentException for a code it does not know as ISO 4217,
     * and the code itself is returned then. The symbol depends on the default locale, so USD can
     * read "$" or "US$".
     */
    fun getCurrencySymbol(code: String): String =
        try {
            java.util.Currency.getInstance(code).symbol
        } catch (e: IllegalArgumentException) {
            code
        }

    fun getSymbol(code: String): String = getCurrencySymbol(code)
}
