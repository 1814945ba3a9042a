/*
 * Holds one saved tip calculation with every amount kept as a decimal string, and rebuilds a
 * TipMoney from it through convertToTipMoney. The display getters parse those strings on each call
 * and fall back to TipMoney default constants or "10%" when a value is out of range. Equality and
 * hashing ignore id, createdTime and the computed totals, and they count the tax fields only when
 * doNotTipOnTax is set, so the two stay consistent.
 */
package com.obralix.calculator.data.models.elnetro

import app.calc.ui.CurrencyFormatter
import app.calc.ui.FormatHelper
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

data class TipMoneyHistory(
    var id: Int = 0,
    var createdTime: Long = 0,

    var doNotTipOnTax: Boolean = false,
    var billAmount: String = "0",
    var numberOfPeople: Int = 1,

    var tipAmount: String = "0",
    var tipPercent: String = "10",
    var taxAmount: String = "0",
    var taxRate: String = "10",
    var finalAmount: String = "0",
    var amountPerPerson: String = "0",
    var mCurrencyCode: String = CurrencyFormatter.currencyCode
) {

	/**
	 * Parses each stored string with BigDecimal(String), which throws NumberFormatException on
	 * text that is not a plain decimal; finalAmount, amountPerPerson, id and createdTime are not
	 * carried over, and taxRate goes into taxVAT.
	 */
	fun convertToTipMoney(): TipMoney {
		val tipMoney = TipMoney()
		tipMoney.doNotTipOnTax = doNotTipOnTax
		tipMoney.billAmount = BigDecimal(billAmount)
		tipMoney.numberOfPeople = numberOfPeople
		tipMoney.mCurrencyCode = mCurrencyCode
		tipMoney.tipAmount = BigDecimal(tipAmount)
		tipMoney.tipPercent = BigDecimal(tipPercent)
		tipMoney.taxAmount = BigDecimal(taxAmount)
		tipMoney.taxVAT = BigDecimal(taxRate)
		return tipMoney
	}

	/**
	 * Amounts are compared as text, so "10" and "10.00" count as different.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TipMoneyHistory) return false

		if (billAmount != other.billAmount) return false
		if (numberOfPeople != other.numberOfPeople) return false
		if (mCurrencyCode != other.mCurrencyCode) return false
		// Bill amounts are already known to match here, so this yields false
		if (doNotTipOnTax != other.doNotTipOnTax) return billAmount != other.billAmount

		if (tipAmount != other.tipAmount) return false
		if (tipPercent != other.tipPercent) return false
		// Tax values are only compared when tax is excluded from the tip
		if (other.doNotTipOnTax) {
			if (taxAmount != other.taxAmount) return false
			if (taxRate != other.taxRate) return false
		}
		return true
	}

	val billAmountString: String
		get() {
			val billAmount = BigDecimal(billAmount)
			// Only a negative bill falls back to the default; a zero bill is formatted as is.
			return if (billAmount < ZERO) {
				CurrencyFormatter.formatWithCode(TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT, mCurrencyCode)
			} else CurrencyFormatter.formatWithCode(billAmount, mCurrencyCode)
		}

  /**
   * Zero or negative head counts show as "1".
   */
  val numberPeopleString: String
    get() = if (numberOfPeople < 1) "1" else numberOfPeople.toString()

  val taxAmountString: String
    get() {
      val taxAmount = BigDecimal(taxAmount)
        // Unlike the bill, a zero tax amount also falls back to the default.
        return if (taxAmount <= ZERO) CurrencyFormatter.formatWithCode(TipMoney.TIP_MONEY_TAX_AMOUNT_DEFAULT, mCurrencyCode) else CurrencyFormatter.formatWithCode(taxAmount, mCurrencyCode)
    }

  val taxRateString: String
    get() {
      val taxVAT = BigDecimal(taxRate)
        return if (taxVAT < ZERO) "10%" else FormatHelper.formatPercentDefault(taxVAT)
    }

  val tipAmountString: String
    get() {
      val tipAmount = BigDecimal(tipAmount)
      return if (tipAmount <= ZERO) CurrencyFormatter.formatWithCode(TipMoney.TIP_MONEY_TIP_AMOUNT_DEFAULT, mCurrencyCode) else CurrencyFormatter.formatWithCode(tipAmount, mCurrencyCode)
    }

  val tipPercentString: String
    get() {
      val tipPercent = BigDecimal(tipPercent)
      return if (tipPercent < ZERO) "10%" else FormatHelper.formatPercentDefault(tipPercent)
    }

  /**
   * Mixes the same fields that equals compares, with the tax fields only when doNotTipOnTax is
   * set, so equal records hash alike.
   */
  override fun hashCode(): Int {
    var result = billAmount.hashCode()
    result = 31 * result + doNotTipOnTax.hashCode()
    result = 31 * result + numberOfPeople
    result = 31 * result + tipAmount.hashCode()
    result = 31 * result + tipPercent.hashCode()
    if (doNotTipOnTax) {
      result = 31 * result + taxAmount.hashCode()
      result = 31 * result + taxRate.hashCode()
    }
    result = 31 * result + mCurrencyCode.hashCode()
    return result
  }

}
