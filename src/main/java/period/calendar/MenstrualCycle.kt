/*
 * Classifies a single calendar day against the menstrual periods read from PeriodInfoProvider.
 * updateDates must run first for that day: it clears the stored boundaries and then keeps the
 * menstruation start and end, the follicular (proliferative) range and the ovulation date of any
 * period containing the day. getDayStatus then reads those boundaries and falls back to the
 * period's steps to decide whether a menstruation day belongs to a PERIOD step. Dates are Long
 * instants compared for exact equality or inclusive ranges.
 */
package period.calendar

import com.obralix.calculator.data.models.period.MenstrualPeriod
import com.obralix.calculator.data.models.period.Period
import com.obralix.calculator.data.models.period.STATUS
import com.obralix.calculator.data.models.period.Step

abstract class MenstrualCycle {
    var ovulationDate: Long = 0
        private set
    private var menstrualEndDate: Long = 0
    var menstrualStartDate: Long = 0
        private set
    var menstrualPeriodEndDate: Long = 0
        private set
    var follicularStartDate: Long = 0
        private set
    var follicularEndDate: Long = 0
        private set

    /**
     * Scans every period without stopping, so where ranges overlap, the last matching period wins
     * each field; e.g. a day inside both period 1's and period 2's follicular ranges keeps period
     * 2's bounds.
     */
    fun updateDates(dateL: Long) {
        clearDatesFlags()
        val mPs = PeriodInfoProvider.menstrualPeriods
        var mP: MenstrualPeriod
        var mStart: Long
        var mEnd: Long
        var mStopDate: Long
        var fStart: Long
        var fEnd: Long
        for (i in mPs.indices) {
            mP = mPs[i]
            mStart = mP.menstrualPeriodStartDate
            mEnd = mP.menstrualPeriodEndDate
            mStopDate = mP.menstruationEndDate
            /*areas of menstruation*/
            if (dateL in mStart..mEnd) {
                menstrualEndDate = mEnd
            }
            if (dateL in mStart..mStopDate) {
                menstrualStartDate = mStart
                menstrualPeriodEndDate = mStopDate
            }
            /*areas of follicular*/
            fStart = mP.proliferativeStartDate
            fEnd = mP.proliferativeEndDate
            if (dateL in fStart..fEnd) {
                follicularStartDate = fStart
                follicularEndDate = fEnd
            }
            /*area of ovulation*/
            if (dateL == mP.ovulationDate) {
                ovulationDate = mP.ovulationDate
            }
        }
    }

    // 3: proliferative phase, 1: menstruation day, 2: any other day
    fun getDayStatus(dateL: Long): Int {
        // Checked first, so a day lying in both the follicular range and the menstruation range
        // reports 3.
        val follicularStartDate: Long = this.follicularStartDate
        if (dateL in follicularStartDate..follicularEndDate) {
            return 3
        } else {
            val menstrualPeriodStartDate: Long = this.menstrualStartDate
            if (dateL in menstrualPeriodStartDate..menstrualPeriodEndDate) {
                // If a step covers the day, 1 is returned only when that step's status is PERIOD,
                // and a non-PERIOD step falls through to 2; if no step covers the day, any day in
                // the menstruation range counts as 1.
                val step: Step? = findStep(dateL)
                if (step != null) {
                    val startStepDate: Long = step.startDate
                    // Last day of the step: e.g. a 5-day step starting on the 1st ends on the 5th.
                    val stopStepDate = Period.addDays(startStepDate, step.numberDays - 1)
                    if (dateL in startStepDate..stopStepDate && step.status === STATUS.PERIOD) {
                        return 1
                    }
                } else {
                    return 1
                }
            }
        }
        return 2
    }

    /**
     * Returns the first period whose whole cycle contains the date, whereas updateDates keeps the
     * last match.
     */
    private fun findMenstrualPeriod(dateData: Long): MenstrualPeriod? {
        val mPeriods: List<MenstrualPeriod> = PeriodInfoProvider.menstrualPeriods
        for (p in mPeriods) {
            val startDate: Long = p.menstrualPeriodStartDate
            if (dateData in startDate..p.menstrualPeriodEndDate) {
                return p
            }
        }
        return null
    }

    private fun findStep(dateData: Long): Step? {
        val period: Period? = findMenstrualPeriod(dateData)
        if (period != null) {
            val steps: List<Step> = period.listSteps
            for (step in steps) {
                val startStepDate: Long = step.startDate
                // The same inclusive last-day rule as in getDayStatus: start plus numberDays - 1.
                val stopStepDate = Period.addDays(startStepDate, step.numberDays - 1)
                if (dateData in startStepDate..stopStepDate) {
                    return step
                }
            }
        }
        return null
    }

    /**
     * Resets every boundary so that values from a previously classified day cannot carry over into
     * the next one.
     */
    private fun clearDatesFlags() {
        menstrualStartDate = 0L
        menstrualEndDate = 0L
        menstrualPeriodEndDate = 0L
        follicularStartDate = 0L
        follicularEndDate = 0L
        ovulationDate = 0L
    }

    companion object
}
