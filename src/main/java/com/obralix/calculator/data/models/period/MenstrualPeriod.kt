package com.obralix.calculator.data.models.period

import analytics.UserManager

/**
 * One cycle: it starts on the first bleeding day, bleeding runs to menstruationEndDate and the
 * cycle ends on menstrualPeriodEndDate, the day before the next period starts. dates are the
 * recorded bleeding days.
 */
class MenstrualPeriod(
    val menstrualPeriodStartDate: Long,
    val menstrualPeriodEndDate: Long,
    val menstruationEndDate: Long,
    private val dates: ArrayList<Long>
) : Period() {
    var ovulationDate: Long = 0
        private set
    var proliferativeStartDate: Long = 0
        private set
    var proliferativeEndDate: Long = 0
        private set

    /**
     * Ovulation falls lutealLength days before the next period starts; the fertile window runs
     * from five days before ovulation to the day after it. The recorded days become PERIOD steps,
     * one per run of consecutive days.
     */
    fun calculate() {
        ovulationDate = Period.addDays(menstrualPeriodEndDate, 1 - UserManager.userDetail.lutealLength)
        proliferativeStartDate = Period.addDays(ovulationDate, -5)
        proliferativeEndDate = Period.addDays(ovulationDate, 1)
        listSteps.clear()
        for (date in dates.sorted()) {
            val last = listSteps.lastOrNull()
            if (last != null && date == Period.addDays(last.startDate, last.numberDays)) {
                listSteps[listSteps.size - 1] = Step(last.startDate, last.numberDays + 1, STATUS.PERIOD)
            } else {
                listSteps.add(Step(date, 1, STATUS.PERIOD))
            }
        }
    }

    /** A pregnancy follows this cycle, so it has no ovulation or fertile days. */
    fun clearOvulation() {
        ovulationDate = 0
        proliferativeStartDate = 0
        proliferativeEndDate = 0
    }
}
