/*
 * Holds the two computed savings outputs, both starting at -1.0.
 */
package com.obralix.calculator.data.models.savings

data class SavingsResult(
    var interestAfterTax: Double = -1.0,
    var lastAmount: Double = -1.0
)
