/*
 * Holds the state of a tip-and-tax bill split: the bill, the headcount, tip and tax each as an
 * amount and a percent, selectors for which form of tip and tax is in use, and the computed total
 * and per-person share. Every field is mutable and defaults to a companion constant, so a new
 * instance and one passed through resetDefault agree on the six values isDefault checks. Equality
 * and hashing cover only the eight input fields, so objects that differ only in selectors or
 * computed results compare equal. It is Serializable so it can be passed or stored whole.
 */
package com.obralix.calculator.data.models.elnetro

import app.calc.ui.CurrencyFormatter
import java.io.Serializable
import java.math.BigDecimal

data class TipMoney(var doNotTipOnTax: Boolean = false,
                    var billAmount: BigDecimal = TipMoney.TIP_MONEY_BILL_AMOUNT_DEFAULT,
                    var numberOfPeople: Int = TipMoney.TIP_MONEY_MIN_NUMBER_PEOPLE_DEFAULT,
                    var tipAmount: BigDecimal = TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT,
                    var tipPercent: BigDecimal = TipMoney.TIP_MONEY_TIP_PERCENT_DEFAULT_NUMBER,
                    var taxAmount: BigDecimal = TipMoney.TIP_MONEY_TAX_AMOUNT_DEFAULT,
                    var taxVAT: BigDecimal = TipMoney.TIP_MONEY_TAX_RATE_DEFAULT_NUMBER,
                    var typeTipSelect: Int = TipMoney.TYPE_TIP_PERCENT,
                    var typeTaxSelect: Int = TipMoney.TYPE_TAX_RATE,
                    var mCurrencyCode: String = CurrencyFormatter.currencyCode,
                    var finalAmount: BigDecimal = BigDecimal.ZERO,
                    var amountPerPerson: BigDecimal = BigDecimal.ZERO): Serializable {

    companion object {
        /**
         * Distinct codes for the selected form of tip (1, 2) and tax (3, 4); the constructor
         * defaults pick the percent and rate forms.
         */
        const val TYPE_TIP_AMOUNT = 1
        const val TYPE_TIP_PERCENT = 2
        const val TYPE_TAX_AMOUNT = 3
        const val TYPE_TAX_RATE = 4

        const val MIN_NUMBER_PEOPLE = 1

        const val MAX_TIP_TAX_PERCENT = 100.0

        const val TIP_MONEY_MIN_NUMBER_PEOPLE_DEFAULT = TipMoney.MIN_NUMBER_PEOPLE
        const val TIP_MONEY_TIP_PERCENT_DEFAULT = "10%"
        const val TIP_MONEY_TAX_RATE_DEFAULT = "10%"

        val TIP_MONEY_TIP_AMOUNT_DEFAULT: BigDecimal = BigDecimal.ZERO
        /**
         * Both chain back to BigDecimal.ZERO, so bill, tip and tax amounts all start at zero.
         */
        val TIP_MONEY_TAX_AMOUNT_DEFAULT = TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT
        val TIP_MONEY_BILL_AMOUNT_DEFAULT = TipMoney.TIP_MONEY_TAX_AMOUNT_DEFAULT

        val TIP_MONEY_TIP_PERCENT_DEFAULT_NUMBER: BigDecimal = BigDecimal.valueOf(10L)
        val TIP_MONEY_TAX_RATE_DEFAULT_NUMBER: BigDecimal = BigDecimal.valueOf(10L)
    }

    override fun equals(other: Any?): Boolean {
        var check = false

        if (this === other) {
            return true
        }
        if (other !is TipMoney) {
            return false
        }

        // BigDecimal equality includes scale, so bills of 10 and 10.00 make the objects unequal.
        if (this.billAmount != other.billAmount)
            return check

        if (this.numberOfPeople != other.numberOfPeople)
            return check

        if (this.mCurrencyCode != other.mCurrencyCode)
            return check

        if (this.doNotTipOnTax != other.doNotTipOnTax)
            return check

        if (this.tipAmount != other.tipAmount)
            return check

        if (this.tipPercent != other.tipPercent)
            return check

        if (this.taxAmount != other.taxAmount)
            return check

        if (this.taxVAT != other.taxVAT)
            return check

        check = true

        return check
    }

    override fun hashCode(): Int {
        // Hashes the same eight fields that equals compares, so equal objects get equal hashes;
        // each step multiplies by 31 before adding the next field.
        var result = billAmount.hashCode()
        result = 31 * result + doNotTipOnTax.hashCode()
        result = 31 * result + numberOfPeople
        result = 31 * result + tipAmount.hashCode()
        result = 31 * result + tipPercent.hashCode()
        result = 31 * result + taxAmount.hashCode()
        result = 31 * result + mCurrencyCode.hashCode()
        result = 31 * result + taxVAT.hashCode()
        return result
    }

    /**
     * Compares whole-number parts only, because toInt truncates: a bill of 0.75 or a tip percent
     * of 10.9 still counts as default. The tip-on-tax flag, currency and selectors are not
     * checked.
     */
    fun isDefault(): Boolean =
	    billAmount.toInt() == TIP_MONEY_BILL_AMOUNT_DEFAULT.toInt()
			    && numberOfPeople == 1
			    && tipAmount.toInt() == TIP_MONEY_TIP_AMOUNT_DEFAULT.toInt()
			    && tipPercent.toInt() == TIP_MONEY_TIP_PERCENT_DEFAULT_NUMBER.toInt()
			    && taxAmount.toInt() == TIP_MONEY_TAX_AMOUNT_DEFAULT.toInt()
			    && taxVAT.toInt() == TIP_MONEY_TAX_RATE_DEFAULT_NUMBER.toInt()

    /**
     * Leaves doNotTipOnTax and mCurrencyCode unchanged; afterwards isDefault returns true.
     */
    fun resetDefault() {
        billAmount = TIP_MONEY_BILL_AMOUNT_DEFAULT

        numberOfPeople = TIP_MONEY_MIN_NUMBER_PEOPLE_DEFAULT

        tipAmount = TIP_MONEY_TIP_AMOUNT_DEFAULT

        tipPercent = TIP_MONEY_TIP_PERCENT_DEFAULT_NUMBER

        taxAmount = TIP_MONEY_TAX_AMOUNT_DEFAULT

        taxVAT = TIP_MONEY_TAX_RATE_DEFAULT_NUMBER

        typeTipSelect = TYPE_TIP_PERCENT

        typeTaxSelect = TYPE_TAX_RATE

        finalAmount = BigDecimal.ZERO

        amountPerPerson = BigDecimal.ZERO
    }

}
