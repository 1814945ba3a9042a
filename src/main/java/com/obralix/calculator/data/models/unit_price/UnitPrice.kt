/*
 * Holds a named item's price, quality and unit price as BigDecimal values, each of which defaults
 * to -1.0 until it is set.
 */
package com.obralix.calculator.data.models.unit_price

import java.math.BigDecimal

data class UnitPrice(
    var name: String = "",
    var price: BigDecimal = BigDecimal("-1.0"),
    var quality: BigDecimal = BigDecimal("-1.0"),
    var unitPrice: BigDecimal = BigDecimal("-1.0")
) {
  /**
   * Builds a new instance from the same field values and shares the BigDecimal objects, which are
   * immutable.
   */
  fun copy(): UnitPrice {
    return UnitPrice(name, price, quality, unitPrice)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnitPrice) return false
    if (name != other.name) return false
    // BigDecimal equality depends on scale, so a price of 2.0 does not equal a price of 2.00.
    if (price != other.price) return false
    if (quality != other.quality) return false
    if (unitPrice != other.unitPrice) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + price.hashCode()
    result = 31 * result + quality.hashCode()
    result = 31 * result + unitPrice.hashCode()
    return result
  }
}
