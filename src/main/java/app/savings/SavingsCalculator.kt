/*
 * Computes savings outcomes with BigDecimal arithmetic. Given a deposit, it returns the net
 * interest and the final balance. Given a target, it returns the net interest and the deposit
 * needed to reach it. computeResult treats the amount as one lump sum. computeResultByPeriod
 * treats it as a payment made every month of the period. Both work out the period in months and
 * compound over whole compounding periods, adding simple interest for leftover months (SIMPLE
 * frequency uses only simple interest). They then take income tax from the interest and round to
 * the currency's minor units. The only shared state is a read-only MathContext.
 */
package app.savings

import ch.obermuhlner.math.big.BigDecimalMath
import com.obralix.calculator.data.models.savings.Savings
import com.obralix.calculator.data.models.savings.SavingsResultBD
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Currency

object SavingsCalculator {
    /**
     * Power calculations use 34 significant digits (DECIMAL128 precision), rounded half-up.
     */
    private val mathContext = MathContext(MathContext.DECIMAL128.precision, RoundingMode.HALF_UP)

    /**
     * Computes the savings results based on the given input parameters.
     */
    fun computeResult(savings: Savings): SavingsResultBD {
        val decDigits = Currency.getInstance(savings.currency).defaultFractionDigits
        // interestFrequency.value is used as months per compounding period, so intFreq is periods
        // per year: a value of 3 gives 12 / 3 = 4.
        val intFreq = 12 / savings.interestFrequency.value
        val intRate = savings.interestRate / 100
        val intTax = savings.interestIncomeTaxRate / 100

        // Scale 34 keeps later BigDecimal divisions at 34 decimal places before the final
        // rounding.
        val amount = savings.amount.toBigDecimal().setScale(MathContext.DECIMAL128.precision, RoundingMode.HALF_UP)
        val period = savings.savingsPeriod
            .monthValue.let { savings.savingsPeriodAmount * it }

        // Splits the months into full compounding periods and leftover months: with value 3 and 14
        // months, quotient = 14 / 3 = 4 and remainder = 2.
        val quotient = period / (12 / intFreq)
        val remainder = period % (12 / intFreq)
        // Years covered by full periods, (4 * 12 / 4) / 12.0 = 1.0 in that example; for SIMPLE it
        // is 0, so the power in coef becomes 1.
        val pow = ((quotient * 12 / intFreq) / 12.0).let {
            if (savings.interestFrequency == Savings.InterestFrequency.SIMPLE) 0.0 else it
        }
        // Leftover months earn simple interest; for SIMPLE the whole period does.
        val r = if (savings.interestFrequency == Savings.InterestFrequency.SIMPLE) {
            period / 12.0
        } else {
            remainder / 12.0
        }

        val temp = 1 + intRate / intFreq
        // Growth of one unit: (1 + rate / intFreq)^(intFreq * pow) * (1 + rate * r); at 12% in the
        // example, 1.03^4 * 1.02 ≈ 1.1480.
        val coef = BigDecimalMath.pow(
            temp.toBigDecimal(),
            (intFreq * pow).toBigDecimal(),
            mathContext
        ) * (1 + intRate * r).toBigDecimal()

        // Branches on whether the amount is a one-off deposit or a target to reach.
        return when (savings.amountType) {
            Savings.SavingsAmountType.DEPOSIT -> {
                // Final balance before tax, rounded to the currency's default fraction digits.
                val totalAmount = (amount * coef).setScale(decDigits, RoundingMode.HALF_UP)
                val amountDeposit = amount.setScale(decDigits, RoundingMode.HALF_UP)
                val amountEarn = (totalAmount - amountDeposit)
                    .let { total ->
                        val incomeTax = total * intTax.toBigDecimal()
                        // The tax is rounded down to whole minor units before being subtracted
                        // from the gross interest.
                        val earnAmount = incomeTax.setScale(decDigits, RoundingMode.FLOOR)
                        (total - earnAmount)
                    }.setScale(decDigits, RoundingMode.HALF_UP)
                val targetAmount = (amount + amountEarn).setScale(decDigits, RoundingMode.HALF_UP)
                // Returns net interest and the deposit plus net interest.
                SavingsResultBD(amountEarn, targetAmount)
            }

            else -> {
                // Treats the amount as the target: each unit deposited grows to 1 + (coef - 1) *
                // (1 - tax) after tax, so the deposit is the target divided by that.
                val earnAmountWithIncomeTax = (coef - 1.toBigDecimal()) * (1.0 - intTax).toBigDecimal()
                val targetAmountWithIncomeTax = (1.toBigDecimal()) + earnAmountWithIncomeTax
                // Kotlin's / on BigDecimal rounds HALF_EVEN at the dividend's scale of 34 before
                // the currency rounding.
                val depositAmount = (amount / targetAmountWithIncomeTax).setScale(decDigits, RoundingMode.HALF_UP)

                val amountEarn = (amount - depositAmount).setScale(decDigits, RoundingMode.HALF_UP)

                // Here the second field holds the required deposit, not a final balance.
                SavingsResultBD(amountEarn, depositAmount)
            }
        }
    }

    /**
     * Computes the savings results based on the given input parameters.
     */
    fun computeResultByPeriod(savings: Savings): SavingsResultBD {
        val decDigits = Currency.getInstance(savings.currency).defaultFractionDigits
        val period = savings.savingsPeriod
            .monthValue.let { savings.savingsPeriodAmount * it }.let { BigDecimal(it) }.setScale(MathContext.DECIMAL128.precision)
        // divide with only a rounding mode keeps the dividend's scale of 34, so 18 months gives
        // exactly 1.5 years.
        val years = period.divide(BigDecimal(12), RoundingMode.HALF_EVEN)
        val intFreq = BigDecimal(12 / savings.interestFrequency.value)
        val intRate = BigDecimal.valueOf(savings.interestRate.div(100)).setScale(MathContext.DECIMAL128.precision)
        val amount = BigDecimal.valueOf(savings.amount).setScale(MathContext.DECIMAL128.precision, RoundingMode.HALF_UP)

        // SIMPLE uses closed formulas; other frequencies add up one growth factor per monthly
        // payment.
        return if (savings.interestFrequency == Savings.InterestFrequency.SIMPLE) {
            // As an expression this when must be exhaustive, so these two branches cover every
            // amount type.
            when (savings.amountType) {
                Savings.SavingsAmountType.DEPOSIT -> {
                    val incomeTax = BigDecimal.valueOf(savings.interestIncomeTaxRate.div(100))
                    // Total paid in: one payment in each of the n = years * 12 months.
                    val depositAmount = amount.multiply(years).multiply(BigDecimal(12))
                    val interestRate = BigDecimal(2).let {
                        it.add(
                            intRate.divide(BigDecimal.valueOf(12.0), RoundingMode.HALF_EVEN)
                                .multiply(BigDecimal.ONE.add(years.multiply(BigDecimal(12))))
                        )
                    }
                    // (2 + rate(n+1)/12) * n/2 * amount - n * amount reduces to amount * rate/12 *
                    // n(n+1)/2. That is the simple interest on payments held for n, n-1, … 1
                    // months, before the tax share is removed. Example: 100 a month for 12 months
                    // at 12% with no tax gives 100 * 0.01 * 78 = 78.
                    val withdrawAmount = interestRate
                        .multiply(years)
                        .multiply(BigDecimal(6))
                        .multiply(amount)
                        .subtract(depositAmount)
                        .multiply(BigDecimal.ONE.subtract(incomeTax))

                    // Returns net interest and the total paid in plus net interest.
                    SavingsResultBD(
                        withdrawAmount.setScale(decDigits, RoundingMode.HALF_UP),
                        depositAmount.add(withdrawAmount).setScale(decDigits, RoundingMode.HALF_UP)
                    )
                }

                Savings.SavingsAmountType.TARGET -> {
                    val incomeTax = BigDecimal.valueOf(savings.interestIncomeTaxRate.div(100))

                    // Expands to n + rate * n(n+1)/24 * (1 - tax), the after-tax final balance per
                    // unit of monthly payment. The added 12 * years * tax cancels the tax applied
                    // to the principal n.
                    val gain = BigDecimal(2)
                        .add(
                            intRate.divide(BigDecimal(12), RoundingMode.HALF_EVEN)
                                .multiply(BigDecimal.ONE.add(years.multiply(BigDecimal(12))))
                        )
                        .multiply(years)
                        .multiply(BigDecimal(6))
                        .multiply(BigDecimal.ONE.subtract(incomeTax))
                        .add(
                            BigDecimal(12).multiply(years)
                                .multiply(incomeTax)
                        )

                    // Example: a target of 1278 over 12 months at 12% with no tax gives gain =
                    // 12.78, so the payment is 100 and withdrawAmount is 78.
                    val depositAmount = amount.divide(gain, RoundingMode.HALF_EVEN)
                    val withdrawAmount = amount.subtract(depositAmount.multiply(years.multiply(BigDecimal(12))))

                    // Returns net interest and the monthly payment.
                    SavingsResultBD(
                        withdrawAmount.setScale(decDigits, RoundingMode.HALF_UP),
                        depositAmount.setScale(decDigits, RoundingMode.HALF_UP)
                    )
                }
            }
        } else {
            val incomeTax = BigDecimal.valueOf(savings.interestIncomeTaxRate.toDouble().div(100))

            // The same month count as period, kept as an Int for the loop; if it is 0 the loop
            // does not run and both sums stay zero.
            val totalMonth = savings.savingsPeriodAmount * savings.savingsPeriod.monthValue
            var totalPrincipal = BigDecimal.ZERO
            var totalRateAmount = BigDecimal.ZERO
            // Each monthly deposit compounds over the months remaining until the end of the period
            for (i in 1..totalMonth) {
                // Runs from totalMonth down to 1: the number of months the i-th payment stays
                // invested.
                val currentMonth = totalMonth - i + 1
                // Rounds down to whole compounding periods: with value 3 and 14 months this gives
                // 12, so rateRemain is 2.
                val monthPeriod = currentMonth / savings.interestFrequency.value * savings.interestFrequency.value

                val rateRemain = currentMonth - monthPeriod
                // Same factor as coef in computeResult; the exponent monthPeriod * intFreq / 12
                // counts whole periods (12 * 4 / 12 = 4).
                val calculateRate = BigDecimalMath.pow(
                    BigDecimal.ONE.add(intRate.divide(intFreq, RoundingMode.HALF_EVEN)),
                    monthPeriod.toBigDecimal()
                        .multiply(intFreq)
                        .divide(BigDecimal(12), RoundingMode.HALF_EVEN),
                    mathContext
                )
                    .multiply(
                        BigDecimal.ONE.add(BigDecimal.valueOf(rateRemain / 12.0).multiply(intRate))
                    )

                // totalRateAmount adds the unrounded factors for the TARGET solve; totalPrincipal
                // adds each payment's balance, rounded to minor units, for DEPOSIT.
                totalRateAmount += calculateRate
                totalPrincipal += (amount * calculateRate).setScale(decDigits, RoundingMode.HALF_UP)
            }

            when (savings.amountType) {
                Savings.SavingsAmountType.DEPOSIT -> {
                    val deposit = amount.multiply(BigDecimal(totalMonth))
                        .setScale(decDigits, RoundingMode.HALF_UP)
                    // Gross interest minus the tax, which is rounded down to minor units as in
                    // computeResult.
                    val withdraw = (totalPrincipal - deposit)
                        .multiply(incomeTax)
                        .let {
                            (totalPrincipal - deposit).subtract(
                                it.setScale(
                                    decDigits,
                                    RoundingMode.FLOOR
                                )
                            )
                        }
                        .setScale(decDigits, RoundingMode.HALF_UP)

                    // Returns net interest and the total paid in plus net interest.
                    SavingsResultBD(
                        withdraw,
                        deposit.add(withdraw).setScale(decDigits, RoundingMode.HALF_UP)
                    )
                }

                Savings.SavingsAmountType.TARGET -> {
                    // Solves amount = d * (n + (F - n)(1 - tax)) for the monthly payment d, where
                    // F is totalRateAmount; F - (F - n) * tax is that bracket rewritten.
                    val depositAmount = (totalRateAmount - BigDecimal(totalMonth))
                        .let {
                            totalRateAmount - it.multiply(incomeTax)
                        }
                        .let {
                            amount.divide(it, RoundingMode.HALF_EVEN)
                        }
                    // Gross interest earned by payments of depositAmount; savedAmount is that
                    // interest after tax.
                    val amountFactTotal = depositAmount
                        .multiply(totalRateAmount - BigDecimal(totalMonth))

                    val savedAmount = amountFactTotal.multiply(BigDecimal.ONE.subtract(incomeTax))
                        .setScale(decDigits, RoundingMode.HALF_UP)

                    val deposit = depositAmount.setScale(decDigits, RoundingMode.HALF_UP)
                    // Returns net interest and the monthly payment.
                    SavingsResultBD(savedAmount, deposit)
                }
            }
        }
    }
}
