/*
 * Holds one fuel cost estimate: its inputs and results are decimal strings, each paired with a
 * unit label. The display getters parse those strings into BigDecimal and format them with
 * FormatHelper. Price and cost are rounded to the decimal count of a currency code passed in by
 * the caller. The copy keeps every value except id, and equality and hashing use only the nine
 * value fields, so records that differ only in id or createdTime are equal.
 */
package com.obralix.calculator.data.models.fuel_cost

import app.calc.ui.FormatHelper
import java.math.BigDecimal

data class FuelCost(
        var id: Int = 0,
        var createdTime: Long = 0L,
        var distance: String = "0",
        var distanceUnit: String = "km",
        var fuelEfficiency: String = "0",
        var efficiencyUnit: String = "km/l",
        var fuelPrice: String = "0",
        var priceUnit: String = "USD",
        var volumePriceUnit: String = "l",
        var estimateCost: String = "0",
        var estimateAmountFuel: String = "0"
) {

    /**
     * Each of these getters builds a BigDecimal from the stored text, which throws
     * NumberFormatException for text that is not a decimal number, such as "abc".
     */
    val stringDistance: String get() {
        return FormatHelper.formatDecimalTen(BigDecimal(distance))
    }

    val stringFuelEfficiency: String get() {
        return FormatHelper.formatDecimalTen(BigDecimal(fuelEfficiency))
    }

    val stringEstimateAmountOfFuel: String get() {
        return FormatHelper.formatDecimalTen(BigDecimal(estimateAmountFuel))
    }

    /**
     * The currency code passed in, not priceUnit, decides how many decimals are shown, through
     * FormatHelper.getCurrencyDecimals.
     */
    fun getStringFuelPrice(currencyCode: String): String {
        return FormatHelper.formatBigDecimal(BigDecimal(fuelPrice), FormatHelper.getCurrencyDecimals(currencyCode))
    }

    fun getStringEstimateCost(currencyCode: String): String {
        return FormatHelper.formatBigDecimal(BigDecimal(estimateCost), FormatHelper.getCurrencyDecimals(currencyCode))
    }

    /**
     * The id is not passed, so it falls back to 0 while createdTime is carried over.
     */
    fun copy(): FuelCost {
        return FuelCost(
                distance = distance,
                distanceUnit = distanceUnit,
                fuelEfficiency = fuelEfficiency,
                efficiencyUnit = efficiencyUnit,
                fuelPrice = fuelPrice,
                priceUnit = priceUnit,
                volumePriceUnit = volumePriceUnit,
                estimateCost = estimateCost,
                estimateAmountFuel = estimateAmountFuel,
                createdTime = createdTime
        )
    }

    // Compares the entered values only; id and createdTime are ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FuelCost) return false

        if (distance != other.distance) return false
        if (distanceUnit != other.distanceUnit) return false
        if (fuelEfficiency != other.fuelEfficiency) return false
        if (efficiencyUnit != other.efficiencyUnit) return false
        if (fuelPrice != other.fuelPrice) return false
        if (priceUnit != other.priceUnit) return false
        if (volumePriceUnit != other.volumePriceUnit) return false
        if (estimateCost != other.estimateCost) return false
        if (estimateAmountFuel != other.estimateAmountFuel) return false

        return true
    }

    /**
     * Combines the same nine fields that equals compares, so equal records always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = distance.hashCode()
        result = 31 * result + distanceUnit.hashCode()
        result = 31 * result + fuelEfficiency.hashCode()
        result = 31 * result + efficiencyUnit.hashCode()
        result = 31 * result + fuelPrice.hashCode()
        result = 31 * result + priceUnit.hashCode()
        result = 31 * result + volumePriceUnit.hashCode()
        result = 31 * result + estimateCost.hashCode()
        result = 31 * result + estimateAmountFuel.hashCode()
        return result
    }
}
