package app.calendar

import java.io.Serializable

/**
 * A day handed to the day-information dialog by its place in the cycle: date parts (month
 * 1-based) and positionOfCycle (1 = first day of the cycle, 0 = outside any cycle).
 */
class CalendarDay(val date: Date, val positionOfCycle: Int) : Serializable {
    class Date(val year: Int, val month: Int, val day: Int) : Serializable
}
