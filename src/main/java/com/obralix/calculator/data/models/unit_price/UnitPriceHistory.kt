/*
 * Holds one saved unit-price comparison of up to four items, A to D, each with a price, quantity
 * and unit price stored as decimal strings. It also holds a compare string and two input-position
 * ints per item. The string getters turn each stored value into display text through
 * FormatHelper.formatDecimalTen, or into an empty string when the value is negative. Equality and
 * hashing cover only the item values and input positions. So two entries with the same inputs
 * match whatever their id or time, and copy() returns such a matching entry with id 0.
 */
package com.obralix.calculator.data.models.unit_price

import app.calc.ui.FormatHelper
import java.math.BigDecimal

/**
 * Every property is a var, so an instance can be filled in step by step; the defaults -1 and "-1"
 * are the negative values that the getters below show as blank.
 */
data class UnitPriceHistory(
    var id: Int = 0,
    var createdTime: Long = 0L,

    // A fields
    var priceA: String? = "-1",
    var quantityA: String? = "-1",
    var unitPriceA: String? = "-1",

    // B fields
    var priceB: String? = "-1",
    var quantityB: String? = "-1",
    var unitPriceB: String? = "-1",

    // C fields
    var priceC: String? = "-1",
    var quantityC: String? = "-1",
    var unitPriceC: String? = "-1",

    // D fields
    var priceD: String? = "-1",
    var quantityD: String? = "-1",
    var unitPriceD: String? = "-1",

    //Compare
    var compare: String? = null,

    // Input positions
    var inputPositionA1: Int = -1,
    var inputPositionA2: Int = -1,
    var inputPositionB1: Int = -1,
    var inputPositionB2: Int = -1,
    var inputPositionC1: Int = -1,
    var inputPositionC2: Int = -1,
    var inputPositionD1: Int = -1,
    var inputPositionD2: Int = -1,
) {
    // Copy that resets the id
    fun copy(): UnitPriceHistory = UnitPriceHistory(
        0, createdTime,
        priceA, quantityA, unitPriceA,
        priceB, quantityB, unitPriceB,
        priceC, quantityC, unitPriceC,
        priceD, quantityD, unitPriceD,
        compare,
        inputPositionA1, inputPositionA2,
        inputPositionB1, inputPositionB2,
        inputPositionC1, inputPositionC2,
        inputPositionD1, inputPositionD2
    )

    /**
     * Parses the stored string into a BigDecimal. A value at or above zero, such as "2.50", is
     * formatted, while the "-1" default or any other negative gives "". The field must hold a
     * parsable number when read: null fails at !!, and text like "abc" makes the BigDecimal
     * constructor throw NumberFormatException. The string is parsed twice on each read.
     */
    val stringPriceA: String get() = if (BigDecimal(priceA!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(priceA!!)) else ""

    val stringQuantityA: String get() = if (BigDecimal(quantityA!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(quantityA!!)) else ""

    val stringUnitPriceA: String get() = if (BigDecimal(unitPriceA!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(unitPriceA!!)) else ""

    /**
     * Same rule as the A getters, applied to item B; the C and D getters below follow it as well.
     */
    val stringPriceB: String get() = if (BigDecimal(priceB!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(priceB!!)) else ""

    val stringQuantityB: String get() = if (BigDecimal(quantityB!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(quantityB!!)) else ""

    val stringUnitPriceB: String get() = if (BigDecimal(unitPriceB!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(unitPriceB!!)) else ""

    val stringPriceC: String get() = if (BigDecimal(priceC!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(priceC!!)) else ""

    val stringQuantityC: String get() = if (BigDecimal(quantityC!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(quantityC!!)) else ""

    val stringUnitPriceC: String get() = if (BigDecimal(unitPriceC!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(unitPriceC!!)) else ""

    val stringPriceD: String get() = if (BigDecimal(priceD!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(priceD!!)) else ""

    val stringQuantityD: String get() = if (BigDecimal(quantityD!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(quantityD!!)) else ""

    val stringUnitPriceD: String get() = if (BigDecimal(unitPriceD!!) >= BigDecimal.ZERO)
        FormatHelper.formatDecimalTen(BigDecimal(unitPriceD!!)) else ""

    // id, createdTime and compare take no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnitPriceHistory) return false
        // Strings are compared as text, not by numeric value, so "2.0" and "2" make two entries
        // unequal.
        if (priceA != other.priceA) return false
        if (quantityA != other.quantityA) return false
        if (unitPriceA != other.unitPriceA) return false
        if (priceB != other.priceB) return false
        if (quantityB != other.quantityB) return false
        if (unitPriceB != other.unitPriceB) return false
        if (priceC != other.priceC) return false
        if (quantityC != other.quantityC) return false
        if (unitPriceC != other.unitPriceC) return false
        if (priceD != other.priceD) return false
        if (quantityD != other.quantityD) return false
        if (unitPriceD != other.unitPriceD) return false
        // Input positions must match too, so entries with equal values but different stored
        // positions are not equal.
        if (inputPositionA1 != other.inputPositionA1) return false
        if (inputPositionA2 != other.inputPositionA2) return false
        if (inputPositionB1 != other.inputPositionB1) return false
        if (inputPositionB2 != other.inputPositionB2) return false
        if (inputPositionC1 != other.inputPositionC1) return false
        if (inputPositionC2 != other.inputPositionC2) return false
        if (inputPositionD1 != other.inputPositionD1) return false
        return inputPositionD2 == other.inputPositionD2
    }

    /**
     * Folds in the same twenty fields that equals checks, so equal entries always share a hash;
     * Int overflow during the 31 * result steps just wraps around.
     */
    override fun hashCode(): Int {
        // A null string adds 0, which fits equals treating two nulls as equal.
        var result = priceA?.hashCode() ?: 0
        result = 31 * result + (quantityA?.hashCode() ?: 0)
        result = 31 * result + (unitPriceA?.hashCode() ?: 0)
        result = 31 * result + (priceB?.hashCode() ?: 0)
        result = 31 * result + (quantityB?.hashCode() ?: 0)
        result = 31 * result + (unitPriceB?.hashCode() ?: 0)
        result = 31 * result + (priceC?.hashCode() ?: 0)
        result = 31 * result + (quantityC?.hashCode() ?: 0)
        result = 31 * result + (unitPriceC?.hashCode() ?: 0)
        result = 31 * result + (priceD?.hashCode() ?: 0)
        result = 31 * result + (quantityD?.hashCode() ?: 0)
        result = 31 * result + (unitPriceD?.hashCode() ?: 0)
        // Positions are added as raw ints, so a -1 default lowers the running value, e.g. 31 * r +
        // (-1).
        result = 31 * result + inputPositionA1
        result = 31 * result + inputPositionA2
        result = 31 * result + inputPositionB1
        result = 31 * result + inputPositionB2
        result = 31 * result + inputPositionC1
        result = 31 * result + inputPositionC2
        result = 31 * result + inputPositionD1
        result = 31 * result + inputPositionD2
        return result
    }
}
