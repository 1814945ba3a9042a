/*
 * Holds one sales tax calculation with every amount kept as a decimal string defaulting to "-1.0",
 * and display getters that parse each string with BigDecimal and format it through FormatHelper.
 * Equality and hashing cover only the stored amounts and positionChanged.
 */
package com.obralix.calculator.data.models.sale_tax

import app.calc.ui.FormatHelper
import java.math.BigDecimal

data class SalesTax(
    var id: Int = 0,
    var createdTime: Long = 0,
    var taxRate: String = "-1.0",
    var originalPrice: String = "-1.0",
    var tax: String = "-1.0",
    var totalPrice: String = "-1.0",
    var positionChanged: Int = -1,
) {

    /**
     * Each getter parses its string on every call, so a non-numeric value makes BigDecimal throw
     * NumberFormatException; the default "-1.0" rate renders as "0%".
     */
    val stringTaxRate: String get() = if (BigDecimal(taxRate) < BigDecimal.ZERO) "0%"
    else FormatHelper.formatDecimalTen(BigDecimal(taxRate)) + "%"

    /**
     * A negative amount, such as the default "-1.0", renders as an empty string rather than a
     * number.
     */
    val stringOriginalPrice: String get() = if (BigDecimal(originalPrice) < BigDecimal.ZERO) ""
    else FormatHelper.formatDecimalTen(BigDecimal(originalPrice))

    val stringTax: String get() = if (BigDecimal(taxRate) < BigDecimal.ZERO) "0"
    else FormatHelper.formatDecimalTen(BigDecimal(tax))

    val stringTotalPrice: String get() = if (BigDecimal(totalPrice) < BigDecimal.ZERO) ""
    else FormatHelper.formatDecimalTen(BigDecimal(totalPrice))

    /** Copy with the id reset to 0. */
    fun copy() = SalesTax(0, createdTime, taxRate, originalPrice, tax, totalPrice, positionChanged)

    // id and createdTime are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SalesTax) return false
        // Fields compare as text, so "1.0" and "1.00" count as different even though their
        // BigDecimal values are equal.
        return taxRate == other.taxRate &&
                originalPrice == other.originalPrice &&
                tax == other.tax &&
                totalPrice == other.totalPrice &&
                positionChanged == other.positionChanged
    }

    override fun hashCode(): Int {
        // Hashes the same five fields that equals compares, so equal objects get equal hash codes.
        var result = taxRate.hashCode()
        result = result * 31 + originalPrice.hashCode()
        result = result * 31 + tax.hashCode()
        result = result * 31 + totalPrice.hashCode()
        result = result * 31 + positionChanged
        return result
    }
}
