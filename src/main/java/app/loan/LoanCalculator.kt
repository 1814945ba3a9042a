/*
 * Builds month-by-month repayment schedules in BigDecimal for three repayment methods, and
 * calculate picks one builder from payment_method. Each builder turns the Loan into a month count
 * (period times period_unit.value), a monthly rate (annual percentage / 100 / 12) and a principal
 * carried at scale 34. It then appends one LoanPlanBD per month to a LoanResultBD, sums
 * totalInterest and totalPayments, and floors money amounts to the currency's default fraction
 * digits. The equal-principal and equal-total builders allow an interest-only lead-in. They read
 * the previous row's balance from the list or from an unstored period-0 seed row, so rows must be
 * built in month order.
 */
package app.loan

import com.obralix.calculator.data.models.loan.Loan
import com.obralix.calculator.data.models.loan.LoanPlanBD
import com.obralix.calculator.data.models.loan.LoanResultBD
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Currency

/**
 * Holds no fields, so each call works only on its Loan argument and the result objects it creates.
 */
object LoanCalculator {
    /**
     * Interest-only schedule: months 1 to n−1 pay the same floored interest on the full principal,
     * and month n repays all principal plus that interest. Example with principal 12000, monthly
     * rate 0.005 and 12 months: rows 1–11 pay 60.00, row 12 pays 12060.00, and totalInterest is
     * 720.00.
     */
    private fun calculateBulletPayment(loan: Loan): LoanResultBD {
        val fractionDigitsOfCurrency =
            Currency.getInstance(loan.loan_principal_unit).defaultFractionDigits
        val totalLoanPrincipal = BigDecimal.valueOf(loan.loan_principal)
            .setScale(MathContext.DECIMAL128.precision, RoundingMode.FLOOR)
        val totalPeriodMonth = loan.period * loan.period_unit.value

        val monthlyInterestRate =
            BigDecimal.valueOf(loan.interest_rate / 100 / 12)
        val monthlyInterest = totalLoanPrincipal.multiply(monthlyInterestRate)
            .setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)

        val loanResultBD = LoanResultBD()
        // until leaves out the last month, which is added after the loop together with the
        // principal repayment.
        for (i in 1 until totalPeriodMonth) {
            val loanPlanBD = LoanPlanBD().apply {
                period = i
                monthlyPaymentPrincipal = BigDecimal.ZERO
                this.monthlyInterest = monthlyInterest
                rowPayment = monthlyInterest
                rowRemainPrincipal =
                    totalLoanPrincipal.setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
            }

            loanResultBD.totalInterest = loanResultBD.totalInterest.add(loanPlanBD.monthlyInterest)
            loanResultBD.totalPayments = loanResultBD.totalPayments.add(loanPlanBD.rowPayment)
            // Inserting at index i−1 appends, as long as the list already holds exactly the
            // earlier rows.
            loanResultBD.loanPlanList.add(i - 1, loanPlanBD)
        }

        // last period
        val loanPlanBD = LoanPlanBD().apply {
            period = totalPeriodMonth
            monthlyPaymentPrincipal =
                totalLoanPrincipal.setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
            this.monthlyInterest = monthlyInterest
            rowPayment = monthlyPaymentPrincipal.add(this.monthlyInterest)
            rowRemainPrincipal = BigDecimal.ZERO
        }

        loanResultBD.totalInterest = loanResultBD.totalInterest.add(loanPlanBD.monthlyInterest)
        loanResultBD.totalPayments = loanResultBD.totalPayments.add(loanPlanBD.rowPayment)
        // Index n−1 places the final row after the n−1 interest-only rows.
        loanResultBD.loanPlanList.add(totalPeriodMonth - 1, loanPlanBD)

        return loanResultBD
    }

    /**
     * Equal-principal schedule: after the interest-only months, each month repays the same floored
     * principal share plus interest on the previous row's balance, and the last month also takes
     * the rounding remainder. Example with principal 1000, 3 months and no interest-only months:
     * the share is 333.33, the balance goes to 666.67 and then 333.34, and month 3 repays 333.34.
     */
    private fun calculateEqualPrincipal(loan: Loan): LoanResultBD {
        val fractionDigitsOfCurrency =
            Currency.getInstance(loan.loan_principal_unit).defaultFractionDigits
        val totalLoanPrincipal = BigDecimal.valueOf(loan.loan_principal)
            .setScale(MathContext.DECIMAL128.precision, RoundingMode.FLOOR)
        val totalPeriodMonth = loan.period * loan.period_unit.value

        val monthlyInterestRate =
            BigDecimal.valueOf(loan.interest_rate / 100 / 12)
        // Negative interest-only lengths count as zero, and the unit's value converts the length
        // to months.
        val payingPeriodsBeforeAmortized =
            (if (loan.interest_only_period < 0) 0 else loan.interest_only_period) * loan.interest_only_period_unit.value
        // The division keeps the principal's scale of 34 with HALF_EVEN and then floors to
        // currency digits, so the share times the amortizing months never exceeds the principal.
        // If n minus the interest-only months is zero, divide throws ArithmeticException.
        val totalPeriod_monthlyPrincipal_BD = totalLoanPrincipal
            .divide(BigDecimal(totalPeriodMonth - payingPeriodsBeforeAmortized), RoundingMode.HALF_EVEN)
            .setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)

        // Interest on the full principal, used unchanged for every interest-only month.
        val periodFullInterest = totalLoanPrincipal.multiply(monthlyInterestRate)
            .setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)

        // Period 0
        val loanPlanPeriod0 = LoanPlanBD().apply {
            period = 0
            monthlyPaymentPrincipal = BigDecimal.ZERO
            monthlyInterest = BigDecimal.ZERO
            rowRemainPrincipal =
                totalLoanPrincipal.setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
        }

        var remainingPrincipal =
            totalLoanPrincipal.setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)

        val loanResultBD = LoanResultBD()

        // Months run from 1 to n inclusive, and every row, including interest-only rows, feeds
        // both running totals.
        for (i in 1..totalPeriodMonth) {
            val loanPlanBD = LoanPlanBD().apply {
                period = i

                // only interest
                if (i <= payingPeriodsBeforeAmortized) {
                    // Months up to the interest-only count repay no principal and keep the balance
                    // at the full principal.
                    monthlyPaymentPrincipal = BigDecimal.ZERO
                    monthlyInterest = periodFullInterest
                    rowPayment = periodFullInterest
                    rowRemainPrincipal =
                        totalLoanPrincipal.setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
                    remainingPrincipal = rowRemainPrincipal
                } else if (i < totalPeriodMonth && remainingPrincipal > totalPeriod_monthlyPrincipal_BD) {
                    // Regular month: taken while i is before the last month and the previous
                    // balance still exceeds one share. Row i−1 sits at list index i−2, and month 1
                    // reads the seed row.
                    val lastLoanBD =
                        if (i == 1) loanPlanPeriod0 else loanResultBD.loanPlanList[i - 2]

                    this.monthlyPaymentPrincipal = totalPeriod_monthlyPrincipal_BD
                    // Interest accrues on the previous row's balance, so it shrinks each month as
                    // principal is repaid.
                    this.monthlyInterest = lastLoanBD.rowRemainPrincipal.multiply(monthlyInterestRate)
                        .setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
                    this.rowPayment = this.monthlyPaymentPrincipal.add(this.monthlyInterest)
                    this.rowRemainPrincipal =
                        lastLoanBD.rowRemainPrincipal.subtract(totalPeriod_monthlyPrincipal_BD)
                    // remainingPrincipal drives the branch test for the next month; the settling
                    // branch below leaves it unchanged.
                    remainingPrincipal = rowRemainPrincipal
                } else {
                    // Last month, or any month whose starting balance no longer exceeds one share:
                    // it computes the share and interest like a regular month, then folds the
                    // leftover balance into this row.
                    val lastLoanBD = if (i > 1) loanResultBD.loanPlanList[i - 2] else loanPlanPeriod0

                    this.monthlyPaymentPrincipal = totalPeriod_monthlyPrincipal_BD
                    monthlyInterest = lastLoanBD.rowRemainPrincipal.multiply(monthlyInterestRate)
                        .setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
                    rowPayment = monthlyPaymentPrincipal.add(monthlyInterest)
                    rowRemainPrincipal =
                        lastLoanBD.rowRemainPrincipal.subtract(totalPeriod_monthlyPrincipal_BD)

                    // settle the remaining principal in this period
                    this.rowPayment = this.rowPayment.add(this.rowRemainPrincipal)
                    // The leftover here is the balance after the share (0.01 in the
                    // 1000-over-3-months example: 333.34 − 333.33). It is added to both payment
                    // and principal before the balance is zeroed.
                    this.monthlyPaymentPrincipal = this.monthlyPaymentPrincipal.add(this.rowRemainPrincipal)
                    this.rowRemainPrincipal = BigDecimal.ZERO
                }
            }

            // Count total interest
            loanResultBD.totalInterest = loanResultBD.totalInterest.add(loanPlanBD.monthlyInterest)
            // Count total amount
            loanResultBD.totalPayments = loanResultBD.totalPayments.add(loanPlanBD.rowPayment)
            // Add to list
            loanResultBD.loanPlanList.add(i - 1, loanPlanBD)
        }

        return loanResultBD
    }

    /**
     * Equal-total (annuity) schedule: after the interest-only months, each month pays the same
     * floored amount, split into interest on the previous balance with the rest as principal. The
     * last month also adds whatever balance remains.
     */
    private fun calculateEqualTotal(loan: Loan): LoanResultBD {
        val fractionDigitsOfCurrency = Currency.getInstance(loan.loan_principal_unit).defaultFractionDigits
        val totalLoanPrincipal = BigDecimal.valueOf(loan.loan_principal)
            .setScale(MathContext.DECIMAL128.precision, RoundingMode.FLOOR)
        val totalPeriodMonth = loan.period * loan.period_unit.value

        val monthlyInterestRate =
            BigDecimal.valueOf(loan.interest_rate / 100 / 12)
        val payingPeriodsBeforeAmortized =
            (if (loan.interest_only_period < 0) 0 else loan.interest_only_period) * loan.interest_only_period_unit.value

        val totalPeriodInterest = totalLoanPrincipal.multiply(monthlyInterestRate)
            .setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)

        // Period 0
        val loanPlanPeriod0 = LoanPlanBD().apply {
            period = 0
            monthlyPaymentPrincipal = BigDecimal.ZERO
            monthlyInterest = BigDecimal.ZERO
            rowRemainPrincipal =
                totalLoanPrincipal.setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
        }

        val oneBD = BigDecimal.ONE
        // (1 + r)^m over the m = n − k amortizing months; pow is exact, so its scale grows to m
        // times the rate's scale.
        val power_rate = oneBD.add(monthlyInterestRate).pow(totalPeriodMonth - payingPeriodsBeforeAmortized)
        // Annuity payment P·r·(1+r)^m / ((1+r)^m − 1). Example with P 1000, r 0.01 and m 2: 10.201
        // / 0.0201 ≈ 507.5124, floored to 507.51. A zero rate makes the divisor zero, and divide
        // then throws ArithmeticException.
        val equal_5 = totalLoanPrincipal.multiply(monthlyInterestRate)
            .multiply(power_rate)
            .divide(power_rate.subtract(oneBD), RoundingMode.HALF_EVEN)
        val totalPeriod_load_monthlyAmount_BD = equal_5.setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)

        var remainingPrincipal =
            totalLoanPrincipal.setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)

        val loanResultBD = LoanResultBD()

        for (i in 1..totalPeriodMonth) {
            val loanPlanBD = LoanPlanBD().apply {
                period = i

                // only interest
                if (i <= payingPeriodsBeforeAmortized) {
                    monthlyPaymentPrincipal = BigDecimal.ZERO
                    // Interest-only months pay interest on the full principal and keep the balance
                    // unchanged.
                    monthlyInterest = totalPeriodInterest
                    rowPayment = totalPeriodInterest
                    rowRemainPrincipal =
                        totalLoanPrincipal.setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
                    remainingPrincipal = rowRemainPrincipal
                } else if (i < totalPeriodMonth && remainingPrincipal > totalPeriod_load_monthlyAmount_BD) {
                    // Previous row: month 1 reads the seed row, and later months read list index
                    // i−2.
                    val lastLoanBD =
                        if (i == 1) loanPlanPeriod0 else loanResultBD.loanPlanList[i - 2]

                    this.rowPayment = totalPeriod_load_monthlyAmount_BD
                    this.monthlyInterest = lastLoanBD.rowRemainPrincipal.multiply(monthlyInterestRate)
                        .setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
                    // Principal is what the fixed payment leaves after interest; in the example,
                    // month 1 pays 10.00 interest and 497.51 principal, leaving 502.49.
                    this.monthlyPaymentPrincipal = this.rowPayment.subtract(this.monthlyInterest)
                    this.rowRemainPrincipal =
                        lastLoanBD.rowRemainPrincipal.subtract(this.monthlyPaymentPrincipal)

                    remainingPrincipal = rowRemainPrincipal
                } else {
                    // Reached in the last month, or earlier once the balance no longer exceeds the
                    // fixed payment.
                    val lastLoanBD = if (i > 1) loanResultBD.loanPlanList[i - 2] else loanPlanPeriod0

                    this.rowPayment = totalPeriod_load_monthlyAmount_BD
                    this.monthlyInterest = lastLoanBD.rowRemainPrincipal.multiply(monthlyInterestRate)
                        .setScale(fractionDigitsOfCurrency, RoundingMode.FLOOR)
                    this.monthlyPaymentPrincipal = this.rowPayment.subtract(this.monthlyInterest)
                    this.rowRemainPrincipal =
                        lastLoanBD.rowRemainPrincipal.subtract(this.monthlyPaymentPrincipal)

                    // settle the remaining principal in this period
                    this.rowPayment = this.rowPayment.add(this.rowRemainPrincipal)
                    // Settles the balance left by flooring. In the example's month 2, interest is
                    // 5.02 on 502.49 and principal is 502.49, leaving 0, so the payment stays
                    // 507.51.
                    this.monthlyPaymentPrincipal = this.monthlyPaymentPrincipal.add(this.rowRemainPrincipal)
                    this.rowRemainPrincipal = BigDecimal.ZERO
                }
            }

            // Count total interest
            loanResultBD.totalInterest = loanResultBD.totalInterest.add(loanPlanBD.monthlyInterest)
            // Count total amount
            loanResultBD.totalPayments = loanResultBD.totalPayments.add(loanPlanBD.rowPayment)
            // Add to list
            loanResultBD.loanPlanList.add(i - 1, loanPlanBD)
        }

        return loanResultBD
    }

    /**
     * Dispatches on payment_method. The when is exhaustive over LoanMethod, so adding a constant
     * needs a new branch here before the code compiles.
     */
    fun calculate(loan: Loan): LoanResultBD {
        return when (loan.payment_method) {
            Loan.LoanMethod.EQUAL_TOTAL_PAYMENT -> {
                calculateEqualTotal(loan)
            }
            Loan.LoanMethod.EQUAL_PRINCIPAL_PAYMENT -> {
                calculateEqualPrincipal(loan)
            }
            Loan.LoanMethod.BULLET_PAYMENT -> {
                calculateBulletPayment(loan)
            }
        }
    }
}
