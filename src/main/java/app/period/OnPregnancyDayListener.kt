package app.period

import com.obralix.calculator.data.models.period.PeriodItem

/**
 * Told when a calendar day outside the cycle days is tapped; isDayPregnancy says whether it is a
 * pregnancy day.
 */
fun interface OnPregnancyDayListener {
    fun onPregnancyDaySelected(periodItem: PeriodItem, isDayPregnancy: Boolean)
}
