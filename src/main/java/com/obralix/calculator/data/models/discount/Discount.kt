/*
 * Holds one discount calculation as decimal strings and formats them for display. Negative values,
 * such as the -1 default, show as blank, except tax, which shows as "0%". Equality and hashCode
 * cover only the amounts and the two changed positions, so the same calculation saved at two times
 * compares equal.
 */
package com.obralix.calculator.data.models.discount

import app.calc.ui.FormatHelper
import java.math.BigDecimal

/**
 * Row of DiscountHistory. Amounts are decimal strings; -1 marks a value that was not set.
 */
data class Discount(
    var id: Int = 0,
    var createdTime: Long = 0,
    var addedTax: String = "-1",
    var originalPrice: String = "-1",
    var discountPercent: String = "-1",
    var amountSaved: String = "-1",
    var finalPrice: String = "-1",
    var changedPosition1: Int = -1,
    var changedPosition2: Int = -1,
) {

    /**
     * Parses the string on every read, so a value that is not a decimal throws
     * NumberFormatException. Unlike the percent below, an unset tax shows as "0%" rather than
     * blank.
     */
    val stringAddedTax: String
        get() = if (BigDecimal(addedTax) < BigDecimal.ZERO) "0%"
        else FormatHelper.formatDecimalTen(BigDecimal(addedTax)) + "%"

    val stringOriginalPrice: String
        get() = format(originalPrice)

    val stringDiscountPercent: String
        get() = if (BigDecimal(discountPercent) < BigDecimal.ZERO) ""
        else FormatHelper.formatDecimalTen(BigDecimal(discountPercent)) + "%"

    val stringAmountSaved: String
        get() = format(amountSaved)

    val stringFinalPrice: String
        get() = format(finalPrice)

    /**
     * Any negative value is blank, not only -1, while 0 formats as a number.
     */
    private fun format(value: String) = if (BigDecimal(value) < BigDecimal.ZERO) ""
    else FormatHelper.formatDecimalTen(BigDecimal(value))

    // id and createdTime are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Discount) return false
        // Strings compare by content, so "10" and "10.0" differ even though they are the same
        // amount.
        return addedTax == other.addedTax &&
                originalPrice == other.originalPrice &&
                discountPercent == other.discountPercent &&
                amountSaved == other.amountSaved &&
                finalPrice == other.finalPrice &&
                changedPosition1 == other.changedPosition1 &&
                changedPosition2 == other.changedPosition2
    }

    /**
     * Mixes exactly the fields that equals compares, so equal records get equal hashes. The
     * multiplication by 31 simply wraps on Int overflow.
     */
    override fun hashCode(): Int {
        var result = addedTax.hashCode()
        result = result * 31 + originalPrice.hashCode()
        result = result * 31 + discountPercent.hashCode()
        result = result * 31 + amountSaved.hashCode()
        result = result * 31 + finalPrice.hashCode()
        result = result * 31 + changedPosition1
        result = result * 31 + changedPosition2
        return result
    }
}
