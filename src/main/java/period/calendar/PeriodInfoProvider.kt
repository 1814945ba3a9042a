/*
 * Builds the day-by-day calendar list from the stored periods. Each menstrual cycle is expanded
 * first, into one PeriodItem per day carrying its position in the cycle and in menstruation;
 * pregnancy ranges follow, adding only days not already present. The list lives in the shared
 * periods field, which buildPeriodItems clears, refills and returns, so callers hold that same
 * object. menstrualPeriods and pregnancyPeriods re-filter PeriodHelper.allPeriods on every access.
 */
package period.calendar

import analytics.PeriodHelper
import com.obralix.calculator.data.models.period.MenstrualPeriod
import com.obralix.calculator.data.models.period.Period
import com.obralix.calculator.data.models.period.PeriodItem
import com.obralix.calculator.data.models.period.PregnancyPeriod
import logging.Logger

object PeriodInfoProvider {
    var periods: MutableList<PeriodItem> = ArrayList()
        private set

    /**
     * A linear scan over all items, so the pregnancy pass costs the number of pregnancy days times
     * the list size.
     */
    private fun isDateContain(items: List<PeriodItem>, date: Long): Boolean {
        var result = false
        for (item in items) {
            if (date == item.date) {
                result = true
                break
            }
        }
        return result
    }

    fun buildPeriodItems(): List<PeriodItem> {
        Logger.log("JordancalculateDataPeriodInfoDay")
        periods.clear()

        val mPeriods = menstrualPeriods
        val pPeriods = pregnancyPeriods

        val mCount = mPeriods.size
        var iP = 0
        while (iP < mCount) {
            val period = mPeriods[iP]
            // find coming period
            val comingIndex = if (iP + 1 <= mPeriods.size - 1) iP + 1 else iP
            val comingPeriod = mPeriods[comingIndex]
            val startDateP = period.menstrualPeriodStartDate
            var startDateData = period.menstrualPeriodStartDate
            // A cycle runs to the next period's start, or for the last period to its own end; the
            // break below also stops after menstrualPeriodEndDate, so the earlier bound wins, e.g.
            // a cycle ending on day 28 whose successor starts on day 30 stops after day 28.
            val stopDateP = if (iP + 1 > mPeriods.size - 1) period.menstrualPeriodEndDate else comingPeriod.menstrualPeriodStartDate
            var mLength = 0
            var mCycle = 0
            // Example: a period starting on day 1 and ending on day 3 yields items for days 1, 2
            // and 3, with positionOfCycle 1, 2 and 3.
            while (startDateData in startDateP..stopDateP) {
                mLength += 1
                val item = PeriodItem()

                // positionMenstruation counts 1, 2, 3… only for days up to menstruationEndDate;
                // later days keep PeriodItem's default.
                if (startDateData <= period.menstruationEndDate) {
                    mCycle += 1
                    item.positionMenstruation = mCycle
                }
                item.positionOfCycle = mLength
                item.date = startDateData
                if (startDateData == period.ovulationDate) {
                    item.isOvulationDay = true
                }

                item.isPeriodMode = true
                periods.add(item)
                // The next calendar day's local midnight.
                startDateData = Period.addDays(startDateData, 1)
                if (startDateData > period.menstrualPeriodEndDate) {
                    break
                }
            }
            iP++
        }

        for (period in pPeriods) {
            var startDateP = period.startPregnancyDate
            // The range includes dueDate itself.
            while (startDateP <= period.dueDate) {
                // A day already produced by a menstrual cycle keeps its menstrual item; a
                // pregnancy item is added only when no item has that exact date.
                if (!isDateContain(periods, startDateP)) {
                    val pItem = PeriodItem()
                    pItem.date = startDateP
                    pItem.isPregnancyMode = true
                    periods.add(pItem)
                }
                startDateP = Period.addDays(startDateP, 1)
            }
        }

        return periods
    }

    val menstrualPeriods: List<MenstrualPeriod>
        get() = PeriodHelper.allPeriods.filterIsInstance<MenstrualPeriod>().toList()

    val pregnancyPeriods: List<PregnancyPeriod>
        get() = PeriodHelper.allPeriods.filterIsInstance<PregnancyPeriod>().toList()
}
