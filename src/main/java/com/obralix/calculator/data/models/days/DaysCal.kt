/*
 * Holds a start and end date and time as digit strings, where an empty string means unset. The
 * update methods write the strings, and the getters parse them back, giving 0 for empty ones. The
 * timestamp, validity and ordering checks are built on those getters. Months are stored 1-based,
 * while the update methods and the month-length helpers take Calendar's 0-based months.
 */
package com.obralix.calculator.data.models.days

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

open class DaysCal(isIncludeDate: Boolean = false) {
    /**
     * Date and time parts as text; months are 1-based ("1" to "12"), and an empty string means not
     * chosen.
     */
    var monthStart: String = ""
    var dateStart: String = ""
    var yearStart: String = ""
    var monthEnd: String = ""
    var dateEnd: String = ""
    var yearEnd: String = ""
    var hourStart: String = ""
    var minuteStart: String = ""
    var hourEnd: String = ""
    var minuteEnd: String = ""
    var typeEnd: Int = 0
    var typeStart: Int = 0

    var isIncludeDate: Boolean = isIncludeDate
    /* internal variables */
    private var isRevert: Boolean = false

    var startDateTime: Long = 0L
    var endDateTime: Long = 0L

    // Fills the end date with today's date
    fun updateDateEndByDefault() {
        // Calendar.MONTH is 0-based, so March (2) is stored as "3"; each part reads a fresh
        // Calendar instance.
        this.monthEnd = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
        this.dateEnd = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        this.yearEnd = Calendar.getInstance().get(Calendar.YEAR).toString()
    }

    /**
     * Start begins as the current moment, and only non-empty fields override it, so an empty year
     * keeps the current year; returns true when start is not later than end.
     */
    fun isDateValid(): Boolean {
        val startDate = Calendar.getInstance()
        if (this.yearStart.isNotEmpty()) {
            startDate.set(Calendar.YEAR, this.yearStart.toInt())
        }
        if (this.monthStart.isNotEmpty()) {
            // The stored 1-based month becomes Calendar's 0-based one: "3" gives 2.
            startDate.set(Calendar.MONTH, this@DaysCal.monthStart.toInt() - 1)
        }
        if (this@DaysCal.dateStart.isNotEmpty()) {
            startDate.set(Calendar.DAY_OF_MONTH, this@DaysCal.dateStart.toInt())
        }
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MILLISECOND, 0)
        val endDate = Calendar.getInstance()
        if (this.yearEnd.isNotEmpty()) {
            endDate.set(Calendar.YEAR, this.yearEnd.toInt())
        }
        if (this.monthEnd.isNotEmpty()) {
            endDate.set(Calendar.MONTH, this.monthEnd.toInt() - 1)
        }
        if (this.dateEnd.isNotEmpty()) {
            endDate.set(Calendar.DAY_OF_MONTH, this.dateEnd.toInt())
        }
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MILLISECOND, 0)

        return startDate.time.compareTo(endDate.time) <= 0
    }

    val isDefault: Boolean
        get() {
            return false
        }

    /**
     * Empty fields parse to 0, and lenient Calendar rolls them over: month 0 becomes MONTH -1, the
     * previous December, and day 0 becomes the last day of the previous month.
     */
    val startDateByCal: Long
        get() {
            return getTimestampByCal(getStartYear(), getStartMonth(), getStartDay())
        }

    val endDateByCal: Long
        get() {
            return getTimestampByCal(getEndYear(), getEndMonth(), getEndDay())
        }

    /**
     * Expects a 1-based month, so (y, 3, 15) sets MONTH to 2; the result is local midnight in the
     * default time zone.
     */
    fun getTimestampByCal(year: Int, month: Int, day: Int): Long {
        val calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Empty gives 0; a non-numeric string makes toInt throw NumberFormatException.
     */
    fun getStartDay(): Int {
        return if (dateStart.isNotEmpty()) dateStart.toInt() else 0
    }

    fun getEndDay(): Int {
        return if (dateEnd.isNotEmpty()) dateEnd.toInt() else 0
    }

    fun getStartHour(): Int {
        return if (hourStart.isNotEmpty()) hourStart.toInt() else 0
    }

    fun getEndHour(): Int {
        return if (hourEnd.isNotEmpty()) hourEnd.toInt() else 0
    }

    /**
     * Today's date with only the chosen hour and minute applied; an empty part keeps the current
     * value, and seconds are always zeroed.
     */
    fun getTimeStart(): Date {
        val calendar = Calendar.getInstance()
        if (hourStart.isNotEmpty()) {
            calendar.set(Calendar.HOUR_OF_DAY, hourStart.toInt())
        }
        if (minuteStart.isNotEmpty()) {
            calendar.set(Calendar.MINUTE, minuteStart.toInt())
        }
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    fun getTimeEnd(): Date {
        val calendar = Calendar.getInstance()
        if (hourEnd.isNotEmpty()) {
            calendar.set(Calendar.HOUR_OF_DAY, hourEnd.toInt())
        }
        if (minuteEnd.isNotEmpty()) {
            calendar.set(Calendar.MINUTE, minuteEnd.toInt())
        }
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    fun getStartMonth(): Int {
        return if (monthStart.isNotEmpty()) monthStart.toInt() else 0
    }

    fun getEndMonth(): Int {
        return if (monthEnd.isNotEmpty()) monthEnd.toInt() else 0
    }

    fun getStartYear(): Int {
        return if (yearStart.isNotEmpty()) yearStart.toInt() else 0
    }

    fun getEndYear(): Int {
        return if (yearEnd.isNotEmpty()) yearEnd.toInt() else 0
    }

    /**
     * Takes a 0-based month as Calendar gives it and stores it 1-based: 0 becomes "1".
     */
    fun updateMonthEnd(month: Int) {
        this.monthEnd = (month + 1).toString()
    }

    fun updateMonthStart(month: Int) {
        this.monthStart = (month + 1).toString()
    }

    fun updateDayEnd(day: Int) {
        this.dateEnd = day.toString()
    }

    fun updateDayStart(day: Int) {
        this.dateStart = day.toString()
    }

    fun updateYearEnd(year: Int) {
        this.yearEnd = year.toString()
    }

    fun updateYearStart(year: Int) {
        this.yearStart = year.toString()
    }

    fun updateHourStart(hour: Int) {
        this.hourStart = hour.toString()
    }

    fun updateMinuteStart(minute: Int) {
        this.minuteStart = minute.toString()
    }

    fun updateHourEnd(hour: Int) {
        this.hourEnd = hour.toString()
    }

    fun updateMinuteEnd(minute: Int) {
        this.minuteEnd = minute.toString()
    }

    fun shouldRevertDate(isRevert: Boolean) {
        this.isRevert = isRevert
    }

    /**
     * True only when all three end parts are empty, which is the case where updateDateEndByDefault
     * can fill in today.
     */
    val isShouldFillEndDateDefault: Boolean
        get() {
            return monthEnd.isEmpty() && dateEnd.isEmpty() && yearEnd.isEmpty()
        }

    /**
     * Compares year, then month, then day. Empty parts count as 0, so an unset end with a set
     * start reads as earlier: end year 0 is less than start year 2000.
     */
    val isStartDateBiggerThanEndDate: Boolean
        get() {
            return (this@DaysCal.getEndYear() < this.getStartYear()) ||
                    (this@DaysCal.getEndYear() == this.getStartYear() && this.getEndMonth() < this.getStartMonth()) ||
                    (this@DaysCal.getEndYear() == this.getStartYear() && this.getEndMonth() == this.getStartMonth() && this.getEndDay() < this.getStartDay())
        }

    /**
     * Takes a 0-based month, unlike the stored strings. The year is yearEnd, or the current year
     * if that is empty, which decides leap February: month 1 gives 29 or 28.
     */
    fun getEndLastDayOfMonth(month: Int): Int {
        val calendar = Calendar.getInstance()
        if (yearEnd.isNotEmpty()) {
            calendar.set(Calendar.YEAR, yearEnd.toInt())
        }
        calendar.set(Calendar.MONTH, month)
        // Setting day 1 first stops a current day of 31 from rolling a shorter month forward
        // before the maximum is read.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val maxDaysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        return maxDaysOfMonth
    }

    /**
     * Same as getEndLastDayOfMonth, but uses yearStart for the leap-year check.
     */
    fun getStartLastDayOfMonth(month: Int): Int {
        val calendar = Calendar.getInstance()
        if (yearStart.isNotEmpty()) {
            calendar.set(Calendar.YEAR, yearStart.toInt())
        }
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val maxDaysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        return maxDaysOfMonth
    }

    /**
     * Empties every date and time string, zeroes both types, and clears the include flag and the
     * reverse flag.
     */
    fun resetDefault() {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        monthStart = ""
        dateStart = ""
        yearStart = ""
        monthEnd = ""
        dateEnd = ""
        yearEnd = ""
        hourStart = ""
        minuteStart = ""
        hourEnd = ""
        minuteEnd = ""
        typeEnd = 0
        typeStart = 0
        isIncludeDate = false
        isRevert = false
    }
}
