/*
 * Records one unit conversion entry with two to four unit names and their values as strings, plus
 * a creation time and an id. Equality and hashing use only the unit and value pairs, so two
 * entries made at different times or stored under different ids count as equal.
 */
package com.obralix.calculator.data.models.unit_convert

data class UnitConvertHistory(
    var id: Int = 0,
    var createdTime: Long,
    var unit1: String,
    var valueUnit1: String,
    var unit2: String,
    var valueUnit2: String,
    var unit3: String?,
    var valueUnit3: String?,
    var unit4: String?,
    var valueUnit4: String?
) {
  /**
   * Returns a duplicate with id reset to 0 that keeps the creation time and all unit values.
   */
  fun copy(): UnitConvertHistory {
    return UnitConvertHistory(0, createdTime, unit1, valueUnit1, unit2, valueUnit2, unit3, valueUnit3, unit4, valueUnit4)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UnitConvertHistory) return false
    if (unit1 != other.unit1) return false
    if (valueUnit1 != other.valueUnit1) return false
    if (unit2 != other.unit2) return false
    if (valueUnit2 != other.valueUnit2) return false
    if (unit3 != other.unit3) return false
    if (valueUnit3 != other.valueUnit3) return false
    if (unit4 != other.unit4) return false
    if (valueUnit4 != other.valueUnit4) return false
    return true
  }

  /**
   * Hashes exactly the eight fields that equals compares, so equal entries always get the same
   * hash.
   */
  override fun hashCode(): Int {
    var result = unit1.hashCode()
    result = 31 * result + valueUnit1.hashCode()
    result = 31 * result + unit2.hashCode()
    result = 31 * result + valueUnit2.hashCode()
    result = 31 * result + (unit3?.hashCode() ?: 0)
    result = 31 * result + (valueUnit3?.hashCode() ?: 0)
    result = 31 * result + (unit4?.hashCode() ?: 0)
    result = 31 * result + (valueUnit4?.hashCode() ?: 0)
    return result
  }
}
