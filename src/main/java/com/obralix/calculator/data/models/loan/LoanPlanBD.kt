/*
 * Holds one row of a loan schedule as mutable BigDecimal amounts, each defaulting to zero, and
 * supports Java serialization.
 */
package com.obralix.calculator.data.models.loan

import java.io.Serializable
import java.math.BigDecimal

/**
 * Data-class equality uses BigDecimal.equals, which counts scale, so rows holding 1.0 and 1.00 are
 * unequal.
 */
data class LoanPlanBD(
    var period: Int = 0,
    var monthlyPaymentPrincipal: BigDecimal = BigDecimal.ZERO,
    var monthlyInterest: BigDecimal = BigDecimal.ZERO,
    var rowPayment: BigDecimal = BigDecimal.ZERO,
    var rowRemainPrincipal: BigDecimal = BigDecimal.ZERO,
    var rowRemainInterest: BigDecimal = BigDecimal.ZERO
) : Serializable
