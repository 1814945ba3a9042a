// Stand-in for the kizitonwose CalendarView 0.x library (not served here): one month page, as rows of seven days.
package com.kizitonwose.calendarview.model

import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth
import java.io.Serializable

data class CalendarMonth(val yearMonth: YearMonth, val weeks: List<List<CalendarDay>>) : Serializable {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue

    companion object {
        /** Rows start on firstDayOfWeek; the first and last rows are filled with the neighbouring months' days. */
        fun of(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
            val first = yearMonth.atDay(1)
            val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            var date = first.minusDays(lead.toLong())
            val weeks = mutableListOf<List<CalendarDay>>()
            while (weeks.isEmpty() || YearMonth.from(date) == yearMonth) {
                weeks.add(List(7) {
                    val day = date.plusDays(it.toLong())
                    val owner = when (YearMonth.from(day).compareTo(yearMonth)) {
                        0 -> DayOwner.THIS_MONTH
                        -1 -> DayOwner.PREVIOUS_MONTH
                        else -> DayOwner.NEXT_MONTH
                    }
                    CalendarDay(day, owner)
                })
                date = date.plusDays(7)
            }
            return CalendarMonth(yearMonth, weeks)
        }
    }
}
