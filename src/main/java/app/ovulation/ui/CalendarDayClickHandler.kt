/*
 * Extends CalendarDayStyler to report a tapped calendar day. It looks up the stored period entry
 * for the date, computes that date's cycle status with a fresh CalculateData, and passes both to
 * the period-status listener.
 */
package app.ovulation.ui

import android.content.Context
import app.period.OnPregnancyDayListener
import app.period.PeriodStatusListener
import period.calendar.CalculateData
import period.calendar.MenstrualCycle

class CalendarDayClickHandler(
    context: Context,
    private val pregnancyDayListener: OnPregnancyDayListener,
    private val periodDayListener: PeriodStatusListener
) : CalendarDayStyler(context) {


    companion object {
        /**
         * Forwards its arguments unchanged to the constructor.
         */
        fun create(context: Context, onPregnancyDayListener: OnPregnancyDayListener, onPeriodDayListener: PeriodStatusListener): CalendarDayClickHandler {
            return CalendarDayClickHandler(context, onPregnancyDayListener, onPeriodDayListener)
        }
    }

    fun notifyPeriodDay(date: Long) {
        val periodItem = getPeriodItem(date)
        // A new CalculateData is built on each call, and updateDates(date) is applied inside
        // apply, before getDayStatus reads the status for the same date.
        val calculatePeriodData: MenstrualCycle = CalculateData().apply { updateDates(date) }
        periodDayListener.onStatusChanged(periodItem, calculatePeriodData.getDayStatus(date))
    }

}
