/*
 * Holds up to four Long values, four optional strings, an id and a creation time, and formats the
 * Long values for display. copy() keeps createdTime but resets id to 0. equals and hashCode look
 * only at the four Long fields, so records that differ in id, time or string fields compare equal.
 */
package com.obralix.calculator.data.models.hex

import app.calc.ui.FormatHelper
import java.math.BigDecimal

data class Hex(
    var id: Int = 0,
    var createdTime: Long = 0L,
    var v10_1: Long? = null,
    var v10_2: Long? = null,
    var v10_3: Long? = null,
    var v10_4: Long? = null,
    var v16_1: String? = null,
    var v16_2: String? = null,
    var v16_3: String? = null,
    var v16_4: String? = null
) {
    fun copy() = Hex(
        0, createdTime = createdTime,
        v10_1 = v10_1,
        v10_2 = v10_2,
        v10_3 = v10_3,
        v10_4 = v10_4,
        v16_1 = v16_1,
        v16_2 = v16_2,
        v16_3 = v16_3,
        v16_4 = v16_4
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Hex) return false

        if (v10_1 != other.v10_1) return false
        if (v10_2 != other.v10_2) return false
        if (v10_3 != other.v10_3) return false
        if (v10_4 != other.v10_4) return false

        return true
    }

    /**
     * Each stringV10 property wraps its Long in a BigDecimal for FormatHelper.formatDecimalTen and
     * yields an empty string when the value is null.
     */
    val stringV10_1
        get() = v10_1?.let { FormatHelper.formatDecimalTen(BigDecimal(it)) }.orEmpty()
    val stringV10_2
        get() = v10_2?.let { FormatHelper.formatDecimalTen(BigDecimal(it)) }.orEmpty()
    val stringV10_3
        get() = v10_3?.let { FormatHelper.formatDecimalTen(BigDecimal(it)) }.orEmpty()
    val stringV10_4
        get() = v10_4?.let { FormatHelper.formatDecimalTen(BigDecimal(it)) }.orEmpty()

    /**
     * Mixes the same four fields that equals compares, using the 31 multiplier, with a null field
     * adding 0.
     */
    override fun hashCode(): Int {
        var result = v10_1?.hashCode() ?: 0
        result = 31 * result + (v10_2?.hashCode() ?: 0)
        result = 31 * result + (v10_3?.hashCode() ?: 0)
        result = 31 * result + (v10_4?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Hex(id=$id, createdTime=$createdTime," +
            " v10_1=$v10_1, v10_2=$v10_2, v10_3=$v10_3, v10_4=$v10_4," +
            " v16_1=$v16_1, v16_2=$v16_2, v16_3=$v16_3, v16_4=$v16_4" +
            ")"
    }
}
