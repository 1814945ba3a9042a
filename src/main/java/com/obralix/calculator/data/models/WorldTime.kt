/*
 * Models a world-clock entry that ties a time zone ID to a country and one main city, and lets it
 * be passed in Android parcels and diffed in RecyclerView lists. WorldTimeRaw holds a zone with
 * its list of main cities and expands it into one WorldTime per city. During that expansion it
 * fills the GMT label and the DST-aware offset from java.util.TimeZone at the moment of the call.
 * Equality and hashing rest on countryName, name and rawFormat alone, so the diff callback adds
 * the fields they skip.
 */
package com.obralix.calculator.data.models

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import java.util.Date
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.TimeUnit

data class WorldTime(
    var id: Int = 0,
    var name: String = "",
    var alternativeName: String = "",
    var countryName: String = "",
    var countryCode: String = "",
    var mainCity: String = "",
    var rawOffsetInMinutes: Int = -1, // raw offset without DST
    var rawOffsetInMinutesInDelaySavingTime: Int = -1, // raw offset with DST
    var rawFormat: String = "", // GMT Format for current date
    var saved: Boolean = false, // data saved or not
    var selected: Boolean = false
) : Parcelable {

    /**
     * Returns the zone's offset from UTC in minutes at the given date, adding the DST savings only
     * while that date falls in daylight time; for a zone with a one-hour raw offset and one-hour
     * savings this gives 60 in winter and 120 in summer.
     */
    fun calculateOffsetDelaySavingTime(date: Date): Int {
        // An ID that TimeZone does not recognize yields the GMT zone, so the result is then 0.
        val timeZone = TimeZone.getTimeZone(name)

        // Holds whole minutes, since the millisecond rawOffset is divided by 60000.
        val offsetInMillis = timeZone.rawOffset / 60000
        return if (timeZone.inDaylightTime(date)) {
            (offsetInMillis + TimeUnit.MILLISECONDS.toMinutes(timeZone.dstSavings.toLong())).toInt()
        } else offsetInMillis
    }

    /**
     * Passes every field positionally, so the argument order must follow the constructor's
     * parameter order.
     */
    fun copy(): WorldTime {
        return WorldTime(
            id, name, alternativeName, countryName, countryCode, mainCity, rawOffsetInMinutes,
            rawOffsetInMinutesInDelaySavingTime, rawFormat, saved, selected
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || WorldTime::class.java != other.javaClass) return false
        val worldTime = other as WorldTime
        // Entries for different main cities in the same zone and country compare equal, because
        // id, mainCity, saved and selected are not compared.
        return worldTime.countryName == this.countryName && worldTime.name == this.name && worldTime.rawFormat == this.rawFormat
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal objects get equal hash
        // codes.
        return Objects.hash(countryName, name, rawFormat)
    }

    fun timeZoneGMT(): String {
        return timeZoneGMT(this.name)
    }

    /**
     * Formats the zone's total offset at the current instant, DST included, as GMT±HH:MM; for
     * -12600000 ms, hours truncate to -3 and minutes to -210 % 60 = -30, giving GMT-03:30.
     */
    fun timeZoneGMT(name: String): String {
        val timeZone = TimeZone.getTimeZone(name)
        val from = Date()
        val offset = timeZone.getOffset(from.time)

        val hours = String.format("%02d", Math.abs(offset / (1000 * 60 * 60)))
        val minutes = String.format("%02d", Math.abs(offset / (1000 * 60) % 60))

        // A zero offset takes the plus branch, giving GMT+00:00.
        return if (offset >= 0) ("GMT+$hours:$minutes") else ("GMT-$hours:$minutes")
    }

    data class WorldTimeRaw(
        var name: String = "",
        var alternativeName: String = "",
        var group: List<String> = emptyList(),
        var countryName: String = "",
        var countryCode: String = "",
        var abbreviation: String = "",
        var mainCities: MutableList<String> = ArrayList(),
        var rawOffsetInMinutes: Int = -1, // raw offset (in minutes) without DST
        var rawFormat: String = "" // GMT Format for current date
    ) {
        /**
         * Builds one WorldTime per main city in mainCities order, so an empty list yields an empty
         * result; a city is marked saved when listDefaultCities contains it.
         */
        fun convertToWorldTimeList(listDefaultCities: List<String>): List<WorldTime> {
            val worldTimes: MutableList<WorldTime> = ArrayList()
            for (s in mainCities) {
                // Each entry gets a fresh id from View.generateViewId, which the diff callback
                // uses to match rows.
                val res = WorldTime(
                    id = View.generateViewId(),
                    name = this.name,
                    alternativeName = this.alternativeName,
                    countryName = this.countryName,
                    countryCode = this.countryCode,
                    mainCity = s,
                    rawOffsetInMinutes = this.rawOffsetInMinutes,
                    rawOffsetInMinutesInDelaySavingTime = this.rawOffsetInMinutes,
                    rawFormat = this.rawFormat,
                    saved = listDefaultCities.contains(s),
                    selected = false
                )
                // The rawFormat and DST offset copied above are replaced by values computed from
                // the zone for the current moment, so results depend on when the list is built.
                res.rawFormat = res.timeZoneGMT()
                res.rawOffsetInMinutesInDelaySavingTime =
                    res.calculateOffsetDelaySavingTime(Date())

                worldTimes.add(res)
            }
            return worldTimes
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order with booleans as 1 or 0; createFromParcel reads them
     * back in the same sequence, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(alternativeName)
        parcel.writeString(countryName)
        parcel.writeString(countryCode)
        parcel.writeString(mainCity)
        parcel.writeInt(rawOffsetInMinutes)
        parcel.writeInt(rawOffsetInMinutesInDelaySavingTime)
        parcel.writeString(rawFormat)
        parcel.writeInt(if (saved) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorldTime> {
            override fun createFromParcel(parcel: Parcel): WorldTime {
                // The non-null assertions rely on writeToParcel having written every string from a
                // non-null property.
                return WorldTime(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WorldTime?> {
                return arrayOfNulls(size)
            }
        }

        var DIFF_CALLBACK2: DiffUtil.ItemCallback<WorldTime> =
            object : DiffUtil.ItemCallback<WorldTime>() {
                override fun areItemsTheSame(
                    oldItem: WorldTime,
                    newItem: WorldTime
                ): Boolean {
                    // Rows match by id rather than equals, so two equal entries with different ids
                    // are treated as separate items.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: WorldTime,
                    newItem: WorldTime
                ): Boolean {
                    // Uses equals plus saved, selected and mainCity, which equals leaves out.
                    return oldItem == newItem && oldItem.saved == newItem.saved &&
                        oldItem.selected == newItem.selected && oldItem.mainCity == newItem.mainCity
                }
            }
    }
}
