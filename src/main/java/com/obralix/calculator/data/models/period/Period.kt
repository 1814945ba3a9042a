package com.obralix.calculator.data.models.period

/**
 * A span of the calendar built by PeriodHelper: a menstrual cycle or a pregnancy. listSteps holds
 * the runs of recorded bleeding days.
 */
abstract class Period {
    val listSteps: ArrayList<Step> = ArrayList()
}
