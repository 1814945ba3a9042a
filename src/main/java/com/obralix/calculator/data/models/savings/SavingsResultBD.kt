/*
 * Pairs two mutable BigDecimal amounts, interestAfterTax and lastAmount, as one result.
 */
package com.obralix.calculator.data.models.savings

import java.math.BigDecimal

data class SavingsResultBD(
    var interestAfterTax: BigDecimal,
    var lastAmount: BigDecimal
)
