/*
 * A Parcelable description of an event kind, made up of its sequence id, group, key and
 * description text.
 */
package com.obralix.calculator.data.models.period

import android.os.Parcel
import android.os.Parcelable

data class EventType(
        val seqId: Int,
        val eventGroup: String,
        val eventKey: String,
        val eventDescription: String
) : Parcelable {
    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seqId)
        parcel.writeString(eventGroup)
        parcel.writeString(eventKey)
        parcel.writeString(eventDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventType> {
        /**
         * Each readString()!! throws if that string came back null, so all three text fields must
         * be non-null in the parcel.
         */
        override fun createFromParcel(parcel: Parcel): EventType {
            return EventType(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EventType?> {
            return arrayOfNulls(size)
        }
    }
}
