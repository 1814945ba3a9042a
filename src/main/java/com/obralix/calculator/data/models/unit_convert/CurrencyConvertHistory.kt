/*
 * Holds a saved currency conversion with two required currency slots and two optional ones. Each
 * slot has its code, rate and value. Equality and hash ignore id, createdTime and rateTime, so
 * saving the same conversion again compares equal to the earlier row.
 */
package com.obralix.calculator.data.models.unit_convert

/**
 * Row of CurrencyConvertHistory: up to four currencies with the rates in force at rateTime. An
 * empty instance (rateTime 0) stands for "no pinned record".
 */
data class CurrencyConvertHistory(
    var id: Int = 0,
    var createdTime: Long = 0,
    var rateTime: Long = 0,
    var unit1: String = "",
    var rate1: String = "",
    var valueUnit1: String = "",
    var unit2: String = "",
    var rate2: String = "",
    var valueUnit2: String = "",
    var unit3: String? = null,
    var rate3: String? = null,
    var valueUnit3: String? = null,
    var unit4: String? = null,
    var rate4: String? = null,
    var valueUnit4: String? = null
) {
    /**
     * id, createdTime and rateTime are not compared: the same conversion saved twice is equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyConvertHistory) return false
        // The optional slots compare with Kotlin ==, so a null slot equals only another null slot.
        // A third currency set in one record and absent in the other makes the two records differ.
        return unit1 == other.unit1 && rate1 == other.rate1 && valueUnit1 == other.valueUnit1 &&
                unit2 == other.unit2 && rate2 == other.rate2 && valueUnit2 == other.valueUnit2 &&
                unit3 == other.unit3 && rate3 == other.rate3 && valueUnit3 == other.valueUnit3 &&
                unit4 == other.unit4 && rate4 == other.rate4 && valueUnit4 == other.valueUnit4
    }

    /**
     * Combines the same twelve fields as equals, in the same order, using 0 for a null optional
     * field. This keeps records that are equal under equals in the same hash bucket.
     */
    override fun hashCode(): Int {
        var result = unit1.hashCode()
        result = 31 * result + rate1.hashCode()
        result = 31 * result + valueUnit1.hashCode()
        result = 31 * result + unit2.hashCode()
        result = 31 * result + rate2.hashCode()
        result = 31 * result + valueUnit2.hashCode()
        result = 31 * result + (unit3?.hashCode() ?: 0)
        result = 31 * result + (rate3?.hashCode() ?: 0)
        result = 31 * result + (valueUnit3?.hashCode() ?: 0)
        result = 31 * result + (unit4?.hashCode() ?: 0)
        result = 31 * result + (rate4?.hashCode() ?: 0)
        result = 31 * result + (valueUnit4?.hashCode() ?: 0)
        return result
    }
}
