package com.obralix.calculator.data.models

import android.content.SharedPreferences

/**
 * The ovulation calendar's profile, kept in its own preferences: cycle, period and luteal
 * lengths, and the pregnancy dates (0 = not pregnant, which is period mode). There is no cloud
 * account, so nothing is ever logged in or waiting to sync.
 */
class UserDetail(private val prefs: SharedPreferences) {
    var cycleLength: Int = 28
    var periodLength: Int = 4
    var lutealLength: Int = 14
    var startPregnancyDate: Long = 0
    var dueDate: Long = 0
    val needSync: Boolean = false

    fun isLogin(): Boolean = false

    fun isPeriodMode(): Boolean = startPregnancyDate == 0L

    fun initUserFromAppData() {
        cycleLength = prefs.getInt(KEY_CYCLE, cycleLength)
        periodLength = prefs.getInt(KEY_PERIOD, periodLength)
        lutealLength = prefs.getInt(KEY_LUTEAL, lutealLength)
        startPregnancyDate = prefs.getLong(KEY_PREGNANCY_START, startPregnancyDate)
        dueDate = prefs.getLong(KEY_DUE_DATE, dueDate)
    }

    fun saveUserToAppData() {
        prefs.edit()
            .putInt(KEY_CYCLE, cycleLength)
            .putInt(KEY_PERIOD, periodLength)
            .putInt(KEY_LUTEAL, lutealLength)
            .putLong(KEY_PREGNANCY_START, startPregnancyDate)
            .putLong(KEY_DUE_DATE, dueDate)
            .apply()
    }

    private companion object {
        const val KEY_CYCLE = "cycle_length"
        const val KEY_PERIOD = "period_length"
        const val KEY_LUTEAL = "luteal_length"
        const val KEY_PREGNANCY_START = "start_pregnancy_date"
        const val KEY_DUE_DATE = "due_date"
    }
}
