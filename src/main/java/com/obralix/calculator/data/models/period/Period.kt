package com.obralix.calculator.data.models.period

import java.util.Calendar

/**
 * A span of the calendar built by PeriodHelper: a menstrual cycle or a pregnancy. listSteps holds
 * the runs of recorded bleeding days.
 */
abstract class Period {
    val listSteps: ArrayList<Step> = ArrayList()

    companion object {
        /**
         * The local midnight [days] calendar days after [millis] (before it when negative). Day
         * keys are local midnights, and a day across a daylight-saving change is not 86,400,000 ms.
         */
        fun addDays(millis: Long, days: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            calendar.add(Calendar.DAY_OF_MONTH, days)
            return calendar.timeInMillis
        }
    }
}
