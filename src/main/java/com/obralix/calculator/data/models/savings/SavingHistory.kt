/*
 * Records one saved savings calculation as its serialized input text plus two result strings; two
 * records with identical content compare equal whatever their id and createdTime.
 */
package com.obralix.calculator.data.models.savings

data class SavingHistory constructor(
    var id: Int = 0,
    var createdTime: Long = 0,
    val savingJson: String,
    val interestAfterTax: String,
    val lastAmount: String,
) {

    // id and createdTime are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavingHistory) return false
        return savingJson == other.savingJson &&
                interestAfterTax == other.interestAfterTax &&
                lastAmount == other.lastAmount
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals checks, keeping hash codes consistent with
        // equality.
        var result = savingJson.hashCode()
        result = result * 31 + interestAfterTax.hashCode()
        result = result * 31 + lastAmount.hashCode()
        return result
    }
}
