package com.obralix.calculator.data.models.period

import analytics.ReminderAlarmManager
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.obralix.calculator.BaseApplication

/**
 * The period-start reminder: its text, whether it is on, and the time of day (millis whose hour
 * and minute are used). saveReminder stores it and schedules or cancels the alarm.
 */
data class ReminderPeriod(val note: String?, val isEnable: Boolean, val timeReminder: Long) : Parcelable {

    fun saveReminder(context: Context) {
        val preferences = BaseApplication.preferencesHelper
        preferences.isReminderPeriodStartEnabled = isEnable
        preferences.hourMinuteReminderStart = timeReminder
        preferences.setReminderPeriodStartText(note ?: "")
        val alarmManager = ReminderAlarmManager(context)
        if (isEnable) {
            alarmManager.setReminderPeriodStart(true)
        } else {
            alarmManager.cancelReminder()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(note)
        dest.writeInt(if (isEnable) 1 else 0)
        dest.writeLong(timeReminder)
    }

    override fun describeContents(): Int = 0

    companion object {
        /** The reminder as stored in the preferences. */
        fun initial(): ReminderPeriod {
            val preferences = BaseApplication.preferencesHelper
            return ReminderPeriod(
                preferences.getReminderPeriodStartText(),
                preferences.isReminderPeriodStartEnabled,
                preferences.hourMinuteReminderStart
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReminderPeriod> {
            override fun createFromParcel(source: Parcel) =
                ReminderPeriod(source.readString(), source.readInt() == 1, source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<ReminderPeriod>(size)
        }
    }
}
