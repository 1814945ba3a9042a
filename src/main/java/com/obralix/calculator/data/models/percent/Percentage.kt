/*
 * Holds one percentage calculation as decimal strings plus two optional position numbers, and
 * turns each value into display text by parsing it as a BigDecimal and passing it to FormatHelper.
 * Equality and hashing use only the four value strings and the two positions, so id and
 * createdTime play no part in comparisons. Every display getter returns an empty string when its
 * field is null or empty.
 */
package com.obralix.calculator.data.models.percent

import app.calc.ui.FormatHelper
import java.math.BigDecimal

data class Percentage(
        var id: Int = 0,
        var createdTime: Long = 0,
        var initialValue: String? = null,
        var percentValue: String? = null,
        var changeValue: String? = null,
        var finalValue: String? = null,
        var changedPosition1: Int? = null,
        var changedPosition2: Int? = null
) {
    /**
     * Two instances with the same values and positions compare equal even when their id or
     * createdTime differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Percentage) return false

        if (initialValue != other.initialValue) return false
        if (percentValue != other.percentValue) return false
        if (changeValue != other.changeValue) return false
        if (finalValue != other.finalValue) return false
        if (changedPosition1 != other.changedPosition1) return false
        if (changedPosition2 != other.changedPosition2) return false

        return true
    }

    /**
     * Uses the same six fields as equals, so equal objects get equal hashes; a null field adds 0
     * before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = initialValue?.hashCode() ?: 0
        result = 31 * result + (percentValue?.hashCode() ?: 0)
        result = 31 * result + (changeValue?.hashCode() ?: 0)
        result = 31 * result + (finalValue?.hashCode() ?: 0)
        result = 31 * result + (changedPosition1 ?: 0)
        result = 31 * result + (changedPosition2 ?: 0)
        return result
    }

    /**
     * A non-empty string that is not a valid number makes the BigDecimal constructor throw
     * NumberFormatException, and this applies to every getter here.
     */
    fun getStringChangeValue(): String {
        return if (changeValue.isNullOrEmpty())
            ""
        else
            FormatHelper.formatSignedNumber(BigDecimal(changeValue))
    }

    fun getStringFinalValue(): String {
        return if (finalValue.isNullOrEmpty())
            ""
        else
            FormatHelper.formatDecimalTen(BigDecimal(finalValue))
    }

    fun getStringInitialValue(): String {
        return if (initialValue.isNullOrEmpty())
            ""
        else
            FormatHelper.formatDecimalTen(BigDecimal(initialValue))
    }

    fun getStringPercentValue(): String {
        return if (percentValue.isNullOrEmpty())
            ""
        else {
            // The format is chosen by null alone: an empty but non-null changeValue still goes to
            // formatPercent.
            if (changeValue == null)
                FormatHelper.formatPercentDefault(BigDecimal(percentValue))
            else
                FormatHelper.formatPercent(BigDecimal(percentValue))
        }
    }

    /**
     * Carries over the values, positions and createdTime, but id is not passed, so the new
     * instance gets the default 0.
     */
    fun copy(): Percentage {
        return Percentage(initialValue = initialValue,
                percentValue = percentValue,
                changeValue = changeValue,
                finalValue = finalValue,
                changedPosition1 = changedPosition1,
                changedPosition2 = changedPosition2,
                createdTime = createdTime)
    }
}
