/*
 * Carries Double totals (defaulting to zero) plus a LoanPlan row list that starts empty.
 */
package com.obralix.calculator.data.models.loan

import java.io.Serializable

/**
 * The list reference is fixed, but rows can still be added.
 */
data class LoanResult(
    var totalInterest: Double = 0.0,
    var totalPayments: Double = 0.0,
    val loanPlanList: ArrayList<LoanPlan> = arrayListOf()
) : Serializable
