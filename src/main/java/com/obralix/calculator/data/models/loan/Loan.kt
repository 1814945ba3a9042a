package com.obralix.calculator.data.models.loan

import java.io.Serializable

/**
 * loan_principal = Borrowed Amount
 * period = No. of Payments
 */
data class Loan(
    // 0: Equal Total, 1: Equal Principal, 2: Bullet
    var payment_method: LoanMethod = LoanMethod.EQUAL_TOTAL_PAYMENT,

    var loan_principal: Double = 0.0,

    // Loan Currency: The currency in which you want to receive your loan. Example: USD
    var loan_principal_unit: String = "USD",

    var interest_rate: Double = 0.0,

    // No. of Periods: Total number of payments needed to paying off the debit
    var period: Int = 0,
    var period_unit: LoanPeriod = LoanPeriod.MONTH,

    // No. of Interest Only Period: Number of periods during which only interest is paid, not even a portion of the principal
    var interest_only_period: Int = 0,
    var interest_only_period_unit: LoanPeriod = LoanPeriod.MONTH,

    ) : Serializable {
    /**
     * Principal, rate and period must all be above zero. interest_only_period is not checked.
     */
    fun isReadyToCalculateLoan(): Boolean {
        return loan_principal > 0.0 && interest_rate > 0.0 && period > 0
    }

    /**
     * value matches the 0/1/2 codes noted on payment_method.
     */
    enum class LoanMethod(val value: Int) {
        EQUAL_TOTAL_PAYMENT(0),
        EQUAL_PRINCIPAL_PAYMENT(1),
        BULLET_PAYMENT(2),
    }

    /**
     * value is the unit in months. For example, a period of 2 with YEAR means 2 × 12 = 24 months.
     */
    enum class LoanPeriod(val value: Int) {
        YEAR(12),
        MONTH(1)
    }
}
