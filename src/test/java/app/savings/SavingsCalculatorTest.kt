/*
 * Plain JUnit tests of SavingsCalculator.computeResult without Robolectric: a deposit of 1000 at
 * 12 % over 12 months is computed with simple interest and with monthly compounding, and a target
 * amount is turned back into the deposit it needs.
 */
package app.savings

import com.obralix.calculator.data.models.savings.Savings
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class SavingsCalculatorTest {

    private fun deposit(frequency: Savings.InterestFrequency) = Savings(
        interestFrequency = frequency, amount = 1000.0, currency = "USD",
        interestRate = 12.0, savingsPeriod = Savings.SavingsPeriod.MONTH, savingsPeriodAmount = 12,
    )

    @Test
    fun fixedDepositCompoundedMonthlyEarnsMoreThanSimpleInterest() {
        val monthly = SavingsCalculator.computeResult(deposit(Savings.InterestFrequency.COMPOUNDED_MONTHLY))
        // Monthly compounding at 1 % a month gives 1000 × 1.01^12 ≈ 1126.83, against 1000 + 120
        // with simple interest.
        assertEquals(BigDecimal("126.83"), monthly.interestAfterTax)
        assertEquals(BigDecimal("1126.83"), monthly.lastAmount)

        val simple = SavingsCalculator.computeResult(deposit(Savings.InterestFrequency.SIMPLE))
        assertEquals(BigDecimal("1120.00"), simple.lastAmount)
    }

    @Test
    fun targetAmountGivesTheDepositThatGrowsToIt() {
        val target = deposit(Savings.InterestFrequency.SIMPLE).apply { amountType = Savings.SavingsAmountType.TARGET; amount = 1120.0 }
        val result = SavingsCalculator.computeResult(target)
        // With 1120 as the target, simple interest at 12 % for a year needs 1120 / 1.12 = 1000
        // deposited.
        assertEquals(BigDecimal("1000.00"), result.lastAmount)
        assertEquals(BigDecimal("120.00"), result.interestAfterTax)
    }
}
