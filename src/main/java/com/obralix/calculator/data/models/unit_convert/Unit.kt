/*
 * Describes one measurement unit of a conversion category, with its symbol, display name or name
 * resource id, and a conversion factor kept as a string, and lets it pass through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order, so a change to one must be matched in the other.
 */
package com.obralix.calculator.data.models.unit_convert

import android.os.Parcel
import android.os.Parcelable

open class Unit(
    var category: CategoryUnit,
    var symbol: String?,
    var name: String?,
    var nameId: Int?,
    var factor: String
) : Parcelable {

  class Creator : Parcelable.Creator<Unit> {
    override fun createFromParcel(parcel: Parcel): Unit {
      // Fields are read in write order: a 0 flag yields a null nameId, and any other flag means
      // the next int is the id.
      return Unit(
          CategoryUnit.valueOf(parcel.readString()!!),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<Unit?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Unit> = Creator()
  }

  fun copy(): Unit {
    return Unit(category, symbol, name, nameId, factor)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Unit) return false
    if (category != other.category) return false
    if (symbol != other.symbol) return false
    // Names compare ignoring case and surrounding spaces, so " Meter" equals "meter", and factor
    // is not compared at all.
    if (name?.lowercase()?.trim() != other.name?.lowercase()?.trim()) return false
    if (nameId != other.nameId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = category.hashCode()
    result = 31 * result + (symbol?.hashCode() ?: 0)
    result = 31 * result + (name?.lowercase()?.trim()?.hashCode() ?: 0)
    result = 31 * result + (nameId ?: 0)
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(category.name)
    parcel.writeString(symbol)
    parcel.writeString(name)
    // A presence flag precedes the optional name id
    val nameId = this.nameId
    if (nameId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(nameId)
    }
    parcel.writeString(factor)
  }
}
