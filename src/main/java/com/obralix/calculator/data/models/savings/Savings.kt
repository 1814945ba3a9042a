/*
 * Holds the inputs for a savings calculation, with nested enums giving each choice a numeric
 * value.
 */
package com.obralix.calculator.data.models.savings

data class Savings(
    var typeSavings: SavingsType = SavingsType.FIXED_DEPOSIT,
    var interestFrequency: InterestFrequency = InterestFrequency.SIMPLE,
    var amountType: SavingsAmountType = SavingsAmountType.DEPOSIT,
    var amount: Double = 0.0,
    var currency: String = "USD",
    var interestRate: Double = 0.0,
    var savingsPeriod: SavingsPeriod = SavingsPeriod.MONTH,
    var savingsPeriodAmount: Int = 0,
    var interestIncomeTaxRate: Double = 0.0
) {
    /**
     * All three must be strictly positive, so a fresh instance with zero defaults is not ready.
     */
    fun isReadyToCalculateSaving() = amount > 0 && interestRate > 0 && savingsPeriodAmount > 0

    enum class SavingsType(val value: Int) {
        FIXED_DEPOSIT(0),
        INSTALLMENT_SAVINGS(1)
    }

    enum class SavingsAmountType(val value: Int) {
        DEPOSIT(0),
        TARGET(1)
    }

    enum class InterestFrequency(val value: Int) {
        SIMPLE(1),
        /**
         * value is months per compounding period; SIMPLE and COMPOUNDED_MONTHLY both use 1, so
         * value alone does not identify the constant.
         */
        COMPOUNDED_MONTHLY(1),
        COMPOUNDED_QUARTERLY(3),
        COMPOUNDED_HALF_YEAR(6),
        COMPOUNDED_YEAR(12);
    }

    /**
     * monthValue is months per unit: two YEAR units make 24 months, two MONTH units make 2.
     */
    enum class SavingsPeriod(val monthValue: Int) {
        YEAR(12),
        MONTH(1)
    }
}
