/*
 * Plain JUnit tests of the loan schedule for 1000 USD at 12% a year over 12 months, one test per
 * repayment method. Each test compares BigDecimal rows and totals from LoanCalculator.calculate.
 */
package app.loan

import com.obralix.calculator.data.models.loan.Loan
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class LoanCalculatorTest {

    /**
     * 12% a year is 1% a month, so the first month's interest is 10.00 under every method tested.
     */
    private fun loan(method: Loan.LoanMethod) = Loan(
        payment_method = method, loan_principal = 1000.0, loan_principal_unit = "USD",
        interest_rate = 12.0, period = 12, period_unit = Loan.LoanPeriod.MONTH,
    )

    /**
     * A BigDecimal built from "10.00" has scale 2, and assertEquals uses equals, which compares
     * scale as well as value.
     */
    private fun money(s: String) = BigDecimal(s)

    @Test
    fun equalTotalPaysTheAnnuityAndSettlesTheRestInTheLastRow() {
        val result = LoanCalculator.calculate(loan(Loan.LoanMethod.EQUAL_TOTAL_PAYMENT))
        assertEquals(12, result.loanPlanList.size)
        assertEquals(money("88.84"), result.loanPlanList.first().rowPayment)
        assertEquals(money("10.00"), result.loanPlanList.first().monthlyInterest)
        // The last row's remaining principal is rescaled to 2 places before comparing, so only its
        // value up to cents matters.
        assertEquals(BigDecimal.ZERO.setScale(2), result.loanPlanList.last().rowRemainPrincipal.setScale(2))
        // compareTo ignores scale, unlike equals, so the sum 1000 plus the interest matches the
        // total whatever its scale.
        assertEquals(0, result.totalPayments.compareTo(money("1000").add(result.totalInterest)))
    }

    @Test
    fun equalPrincipalRepaysTheSamePrincipalEachMonth() {
        val result = LoanCalculator.calculate(loan(Loan.LoanMethod.EQUAL_PRINCIPAL_PAYMENT))
        // 1000 / 12 is 83.333…, rounded to 83.33.
        assertEquals(money("83.33"), result.loanPlanList.first().monthlyPaymentPrincipal)
        assertEquals(money("10.00"), result.loanPlanList.first().monthlyInterest)
        val principal = result.loanPlanList.fold(BigDecimal.ZERO) { sum, row -> sum.add(row.monthlyPaymentPrincipal) }
        // The twelve principal parts must still add to exactly 1000, so the rounding remainder has
        // to land in some row.
        assertEquals(0, principal.compareTo(money("1000")))
    }

    @Test
    fun bulletPaysInterestOnlyThenThePrincipalAtTheEnd() {
        val result = LoanCalculator.calculate(loan(Loan.LoanMethod.BULLET_PAYMENT))
        // Index 10 is month 11, which still pays only the 1% interest, 10.00.
        assertEquals(money("10.00"), result.loanPlanList[10].rowPayment)
        // The final month adds the whole principal: 1000 + 10.
        assertEquals(money("1010.00"), result.loanPlanList[11].rowPayment)
        // 12 months at 10.00 each.
        assertEquals(money("120.00"), result.totalInterest)
    }

    @Test
    fun interestOnlyMonthsComeBeforeAmortizing() {
        val result = LoanCalculator.calculate(
            loan(Loan.LoanMethod.EQUAL_PRINCIPAL_PAYMENT).copy(interest_only_period = 2)
        )
        // Index 1 is the second month, still interest-only.
        assertEquals(BigDecimal.ZERO, result.loanPlanList[1].monthlyPaymentPrincipal)
        // After two interest-only months, 1000 is spread over the remaining 10 months: 100.00
        // each.
        assertEquals(money("100.00"), result.loanPlanList[2].monthlyPaymentPrincipal)
    }
}
