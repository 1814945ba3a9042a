/*
 * Computes tip, tax and per-person totals for a bill on a background coroutine. Results go out
 * through two LiveData values: successLiveData says whether the tip and tax step succeeded, and
 * resultLiveData receives the final total and the split. The passed TipMoney is changed in place.
 * Its amounts are rescaled, and either the tip amount or the tip percent is derived from the
 * other. With doNotTipOnTax, the same is done for the tax amount and VAT rate. The result step
 * runs even after the first step fails, using whatever values the TipMoney then holds.
 */
package app.elnetro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.obralix.calculator.data.models.elnetro.TipMoney
import com.obralix.calculator.data.models.elnetro.TipMoneyResult
import logging.Logger
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Currency

class TipMoneyViewModel : ViewModel() {
    val resultLiveData: MutableLiveData<TipMoneyResult> = MutableLiveData()
    val successLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * isToogleDoNotTipOnTax is only copied into the result; the calculation itself follows
     * tipMoney.doNotTipOnTax.
     */
    fun calculatorTipAmount(tipMoney: TipMoney, isToogleDoNotTipOnTax: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // The currency's fraction digits (2 for USD, 0 for JPY) set the scale that derived
            // values are rounded to.
            val fractionDigits =
                Currency.getInstance(tipMoney.mCurrencyCode).defaultFractionDigits
            // Raising the scale to 34, DECIMAL128's precision, keeps later divide calls from
            // losing digits, since they keep the dividend's scale.
            tipMoney.billAmount =
                tipMoney.billAmount.setScale(
                    MathContext.DECIMAL128.precision,
                    RoundingMode.HALF_UP
                )
            tipMoney.tipAmount =
                tipMoney.tipAmount.setScale(
                    MathContext.DECIMAL128.precision,
                    RoundingMode.HALF_UP
                )
            tipMoney.tipPercent =
                tipMoney.tipPercent.setScale(
                    MathContext.DECIMAL128.precision,
                    RoundingMode.HALF_UP
                )
            tipMoney.taxAmount =
                tipMoney.taxAmount.setScale(
                    MathContext.DECIMAL128.precision,
                    RoundingMode.HALF_UP
                )
            tipMoney.taxVAT =
                tipMoney.taxVAT.setScale(
                    MathContext.DECIMAL128.precision,
                    RoundingMode.HALF_UP
                )
            try {
                // Removes the taxed part before tipping. A positive tax amount is subtracted.
                // Otherwise a positive VAT rate is divided out, e.g. bill 110 with VAT 10 gives
                // 110 / 1.10 = 100. With neither, the tip is based on the whole bill.
                val totalBillAmount = if (tipMoney.doNotTipOnTax) {
                    if (tipMoney.taxAmount.compareTo(BigDecimal.ZERO) > 0)
                        tipMoney.billAmount.subtract(tipMoney.taxAmount)
                    else
                        if (tipMoney.taxVAT.compareTo(BigDecimal.ZERO) > 0)
                            tipMoney.billAmount.divide(
                                tipMoney.taxVAT.divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                                    .add(BigDecimal.ONE), RoundingMode.HALF_EVEN
                            )
                        else
                            tipMoney.billAmount
                } else
                    tipMoney.billAmount

                // Keeps one digit beyond the currency's, e.g. 100 becomes 100.000 for USD.
                val totalBillAmountScale = totalBillAmount.setScale(
                    fractionDigits + 1,
                    RoundingMode.HALF_UP
                )
                // 1: the tip is given as an amount, else as a percent
                if (tipMoney.typeTipSelect == 1) {
                    // Example: a tip of 15 on a base of 100.000 gives 1500 / 100.000 = 15, which
                    // is rounded to 15.00 for USD.
                    tipMoney.tipPercent =
                        tipMoney.tipAmount.multiply(BigDecimal(100))
                            .divide(totalBillAmountScale, RoundingMode.HALF_EVEN)
                    tipMoney.tipPercent = roundTo(tipMoney.tipPercent, fractionDigits)
                } else {
                    // Example: 18 percent on a base of 100.000 gives 100.000 × 0.18 = 18.00 after
                    // rounding.
                    tipMoney.tipAmount = totalBillAmountScale.multiply(
                        tipMoney.tipPercent.divide(BigDecimal(100), RoundingMode.HALF_EVEN)
                    )
                    tipMoney.tipAmount = roundTo(tipMoney.tipAmount, fractionDigits)
                }

                if (tipMoney.doNotTipOnTax) {
                    // 3: the tax is given as an amount, else as a percent
                    if (tipMoney.typeTaxSelect == 3) {
                        // The rate is tax over the pre-tax amount, e.g. tax 10 on a bill of 110
                        // gives 10 / 100 × 100 = 10 percent.
                        tipMoney.taxVAT =
                            tipMoney.taxAmount.divide(
                                tipMoney.billAmount.subtract(tipMoney.taxAmount),
                                RoundingMode.HALF_EVEN
                            ).multiply(BigDecimal(100))
                        tipMoney.taxVAT = roundTo(tipMoney.taxVAT, fractionDigits)
                    } else {
                        // Example: VAT 10 on a base of 100.000 gives a tax amount of 10.00.
                        tipMoney.taxAmount = totalBillAmountScale.multiply(
                            tipMoney.taxVAT.divide(
                                BigDecimal(100),
                                RoundingMode.HALF_EVEN
                            )
                        )
                        tipMoney.taxAmount = roundTo(tipMoney.taxAmount, fractionDigits)
                    }
                }
                // A failure in this block, such as dividing by a zero base, posts false but still
                // falls through to the result step.
                successLiveData.postValue(true)
            } catch (e: Exception) {
                Logger.error(e.message)
                successLiveData.postValue(false)
            }

            val result = TipMoneyResult()
            try {
                // finalAmount is bill plus tip, without adding tax. FLOOR at scale 34 only trims
                // inputs that have more fractional digits.
                result.finalAmount =
                    tipMoney.billAmount.setScale(
                        MathContext.DECIMAL128.precision,
                        RoundingMode.FLOOR
                    )
                        .add(
                            tipMoney.tipAmount.setScale(
                                MathContext.DECIMAL128.precision,
                                RoundingMode.FLOOR
                            )
                        )
                // A count below 1 is treated as one person, which also keeps the split from
                // dividing by zero.
                if (tipMoney.numberOfPeople < 1) {
                    tipMoney.numberOfPeople = 1
                }
                // Example: 118 split between 3 gives 39.333… carried to 34 decimal places with
                // HALF_EVEN.
                result.amountPerPerson = result.finalAmount.divide(
                    BigDecimal.valueOf(tipMoney.numberOfPeople.toLong()),
                    RoundingMode.HALF_EVEN
                ).setScale(
                    MathContext.DECIMAL128.precision,
                    RoundingMode.HALF_UP
                )
                result.mCurrencyCode = tipMoney.mCurrencyCode
                result.isToogleDoNotTipOnTax = isToogleDoNotTipOnTax
                // Each call fills and posts its own result instance.
                resultLiveData.postValue(result)
            } catch (e: Exception) {
                // When this step fails, nothing is posted to resultLiveData, so observers keep the
                // previous result.
                Logger.error(e.message)
            }
        }
    }

    /**
     * Rounds HALF_UP to the currency's digits, e.g. 2.345 becomes 2.35 for a two-digit currency.
     */
    private fun roundTo(value: BigDecimal, fractionDigits: Int): BigDecimal {
        return value.setScale(fractionDigits, RoundingMode.HALF_UP)
    }
}
