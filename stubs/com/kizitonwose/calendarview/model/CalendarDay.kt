// Stand-in for the kizitonwose CalendarView 0.x library (not served here): one day cell of a month page.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate
import java.io.Serializable

data class CalendarDay(val date: LocalDate, val owner: DayOwner) : Serializable
