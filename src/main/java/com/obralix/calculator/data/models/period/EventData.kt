/*
 * A Parcelable event record identified by eventId, date and value, with extra transient state for
 * the UI (type, disabled flag, selection) that writeToParcel never writes. createFromParcel reads
 * fields back in the order they were written: eventId, date, value, seqId, id. Because of this,
 * the two methods must change together.
 */
package com.obralix.calculator.data.models.period

import android.os.Parcel
import android.os.Parcelable

data class EventData(
        val eventId: Int,
        var date: Long,
        var value: String,
        var seqId: Int = 0,
        var id: Int = 0
) : Parcelable {
    @Transient
    var eventType: EventType? = null

    @Transient
    var isDisableView = false

    /**
     * Only eventId, date and value are compared, so seqId, id and the transient fields do not
     * affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is EventData) return false

        return eventId == other.eventId && date == other.date && (value == other.value || (value.isEmpty() && other.value.isEmpty()))
    }

    /**
     * Hashes the same three fields that equals compares, so equal events stay in the same hash
     * bucket.
     */
    override fun hashCode(): Int {
        return (eventId * 31 + date.hashCode()) * 31 + value.hashCode()
    }

    @Transient
    var isSelected: Boolean? = null

    /**
     * Sets the flag and returns the same instance, so it can be chained onto a constructor call.
     */
    fun setSelectedForInit(): EventData {
        isSelected = true
        return this
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
        parcel.writeLong(date)
        parcel.writeString(value)
        parcel.writeInt(seqId)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventData> {
        override fun createFromParcel(parcel: Parcel): EventData {
            return EventData(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<EventData?> {
            return arrayOfNulls(size)
        }
    }
}
