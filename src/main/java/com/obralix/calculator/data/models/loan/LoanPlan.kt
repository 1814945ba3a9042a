/*
 * Groups a period number with its principal, interest, payment and remaining amounts; every field
 * defaults to zero.
 */
package com.obralix.calculator.data.models.loan

import java.io.Serializable

data class LoanPlan(
    var period: Int = 0,
    var monthlyPaymentPrincipal: Double = 0.0,
    var monthlyInterest: Double = 0.0,
    var rowPayment: Double = 0.0,
    var rowRemainPrincipal: Double = 0.0,
    var rowRemainInterest: Double = 0.0
) : Serializable
