/*
 * Carries a tip calculation's total and per-person share, plus currency and tax-toggle fields set
 * after construction.
 */
package com.obralix.calculator.data.models.elnetro

import java.io.Serializable
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

data class TipMoneyResult(
    var finalAmount: BigDecimal = ZERO,
    var amountPerPerson: BigDecimal = ZERO
) : Serializable {
    var mCurrencyCode: String = ""
    var isToogleDoNotTipOnTax = false

  /**
   * Compares only the two amounts; BigDecimal equality is scale-sensitive, so 5.0 and 5.00 differ.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TipMoneyResult) return false

    if (finalAmount != other.finalAmount) return false
    if (amountPerPerson != other.amountPerPerson) return false

    return true
  }
}
