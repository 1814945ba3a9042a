package com.obralix.calculator.data.models.period

/**
 * From the pregnancy start (event 101, whose value is the expected length in days) to its end
 * (event 102, or Long.MAX_VALUE while none is recorded).
 */
class PregnancyPeriod(val first: Long, val last: Long, private val totalDays: Int) : Period() {
    val startPregnancyDate: Long
        get() = first

    /** The expected end, start + totalDays days, or the recorded end if that comes first. */
    val dueDate: Long
        get() = minOf(last, Period.addDays(first, totalDays))
}
