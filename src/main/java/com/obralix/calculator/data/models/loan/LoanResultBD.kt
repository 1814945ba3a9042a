/*
 * BigDecimal counterpart of LoanResult, with zero totals and LoanPlanBD rows.
 */
package com.obralix.calculator.data.models.loan

import java.io.Serializable
import java.math.BigDecimal

/**
 * Only the list reference is val, so rows can still be added or changed in place.
 */
data class LoanResultBD(
    var totalInterest: BigDecimal = BigDecimal.ZERO,
    var totalPayments: BigDecimal = BigDecimal.ZERO,
    val loanPlanList: ArrayList<LoanPlanBD> = arrayListOf()
) : Serializable
