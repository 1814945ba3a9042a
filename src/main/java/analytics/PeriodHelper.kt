/*
 * Turns the stored special events into a timeline of recorded menstrual and pregnancy periods,
 * then, in period mode, appends predicted cycles reaching into the future. analyze() moves the
 * shared state from INIT or NEED_UPDATE to ANALYZING, rebuilds every list in calculatePeriod() on
 * the IO dispatcher, and ends in ANALYZED, or in NEED_UPDATE if invalidate() was called meanwhile.
 * While the state is INIT or ANALYZING the list getters return an empty list or null instead of
 * half-built lists, and needsUpdate tells callers when analyze() must run again.
 */
package analytics

import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.period.MenstrualPeriod
import com.obralix.calculator.data.models.period.Period
import com.obralix.calculator.data.models.period.Period.Companion.addDays
import com.obralix.calculator.data.models.period.PregnancyPeriod
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.YearMonth
import timber.log.Timber

object PeriodHelper {

    private val periods = mutableListOf<Period>()
    /**
     * Holds only generated menstrual cycles; they continue from where the recorded periods in the
     * list above stop.
     */
    private val predictedPeriods = mutableListOf<Period>()
    private var isLongPeriod = false
    var lastMenstrualPeriod: MenstrualPeriod? = null
        private set
    private var state = PeriodState.INIT
    private var invalidatedDuringAnalysis = false

    val isLongPeriodFlag: Boolean
        get() = isLongPeriod

    /**
     * Builds a fresh list each time, recorded periods first and predicted ones after, so callers
     * can't change the helper's own lists.
     */
    val allPeriods: List<Period>
        get() = if (state == PeriodState.INIT || state == PeriodState.ANALYZING) ArrayList()
        else {
            mutableListOf<Period>().apply {
                addAll(periods)
                addAll(predictedPeriods)
            }
        }

    val menstrualPeriods: List<Period>?
        get() = if (state == PeriodState.INIT || state == PeriodState.ANALYZING) null else ArrayList(
            periods
        )

    init {
        Timber.d("Init MenstrualPeriodHelper")
    }

    /**
     * Setting only the flag while analyzing keeps analyze()'s finally block from reporting
     * ANALYZED for data that changed during the run.
     */
    fun invalidate() {
        synchronized(this) {
            if (state == PeriodState.ANALYZING) invalidatedDuringAnalysis = true
            else state = PeriodState.NEED_UPDATE
        }
    }

    val needsUpdate: Boolean
        get() = state == PeriodState.NEED_UPDATE || state == PeriodState.INIT

    suspend fun analyze() {
        if (state == PeriodState.INIT || state == PeriodState.NEED_UPDATE) {
            Timber.d("analyze menstrual period")
            synchronized(this) {
                // Cleared here so only invalidations that arrive during this run force
                // NEED_UPDATE.
                invalidatedDuringAnalysis = false
                state = PeriodState.ANALYZING
            }
            var done = false
            try {
                withContext(Dispatchers.IO) { calculatePeriod() }
                done = true
            } finally {
                // A cancelled analysis is run again, like one invalidated while it ran.
                synchronized(this) {
                    state = if (done && !invalidatedDuringAnalysis) PeriodState.ANALYZED else PeriodState.NEED_UPDATE
                }
            }
        }
    }

    private suspend fun calculatePeriod() {
        // Every result is reset first, so an empty or failing event query leaves no periods, no
        // predictions and no last menstrual period.
        periods.clear()
        predictedPeriods.clear()
        isLongPeriod = false
        lastMenstrualPeriod = null

        val events: List<EventData> = try {
            withContext(Dispatchers.IO) {
                BaseApplication.database.eventDataDao().getSpecialEvents().toMutableList()
            }
        } catch (ignored: Exception) {
            ArrayList()
        }

        if (events.isEmpty()) {
            Timber.d("Empty Period Data!")
            return
        }

        Timber.d("Cycle length : ${UserManager.userDetail.cycleLength}")
        Timber.d("Period length : ${UserManager.userDetail.periodLength}")
        Timber.d("Luteal length : ${UserManager.userDetail.lutealLength}")
        Timber.d("Period Data : Menstrual = ${UserManager.userDetail.isPeriodMode()}")

        events.forEachIndexed { index, event ->
            Timber.d("$index - ${FormatHelper.formatDateDMY(event.date)} - ${event.eventId}")
        }

        Timber.d("Analyze : ")

        // If no menstruation event is ever grouped, this first event's date is where the predicted
        // cycles begin.
        var menstruationStartDate = events[0].date
        var i = 0
        while (i < events.size) {
            Timber.d("start index : $i")
            val event = events[i]

            // Event ids: 100 = menstruation day, 101 = pregnancy start, 102 = pregnancy end
            if (event.eventId == 100) {
                Timber.d("menstruationStartDate : $menstruationStartDate")
                menstruationStartDate = event.date
                val menstruationBloodLengthStartDate = menstruationStartDate
                val menstrualPeriodLength = UserManager.userDetail.periodLength
                // Menstruation days less than 7 days after the previous one belong to the same bleeding
                var menstruationBloodLengthEndDate = menstruationBloodLengthStartDate
                // Each following menstruation day joins the bleeding when it comes strictly less
                // than 7 days after the current end, e.g. days 1, 3 and 12 give a bleeding of days
                // 1 to 3, since 12 is not before 3 + 7 = 10; i stops on the first event not taken.
                while (true) {
                    i++
                    if (i >= events.size || events[i].eventId != 100 ||
                        events[i].date >= addDays(menstruationBloodLengthEndDate, 7)
                    ) {
                        break
                    }
                    menstruationBloodLengthEndDate = events[i].date
                }
                Timber.d("menstruationEndDate : $menstruationBloodLengthEndDate")
                Timber.d("next cycle index : $i")
                // The cycle ends the day before the next event; the last bleeding instead gets a
                // full cycleLength, and an end already in the past is moved to today.
                val menstruationNextStartDate =
                    if (i < events.size) addDays(events[i].date, -1)
                    else {
                        val predictedEndDate =
                            addDays(menstruationStartDate, UserManager.userDetail.cycleLength - 1)
                        if (predictedEndDate < System.currentTimeMillis()) FormatHelper.getTodayMillis() else predictedEndDate
                    }

                // Every event dated within the bleeding range becomes one of this cycle's marked
                // days.
                val dataDates = events.filter { it.date in menstruationStartDate..menstruationBloodLengthEndDate }.map { it.date }
                val menstrualPeriod = MenstrualPeriod(
                    menstruationBloodLengthStartDate,
                    menstruationNextStartDate,
                    menstruationBloodLengthEndDate,
                    ArrayList(dataDates)
                )
                menstrualPeriod.calculate()
                periods.add(menstrualPeriod)
                lastMenstrualPeriod = menstrualPeriod

                Timber.d("A menstrual period : -----------")
                Timber.d("start date : ${FormatHelper.formatDateDMY(menstrualPeriod.menstrualPeriodStartDate)}")
                Timber.d("end date :->${FormatHelper.formatDateDMY(menstrualPeriod.menstrualPeriodEndDate)}")
                Timber.d("end menstrual period : -----------")
                // The day after this cycle ends is where a predicted cycle would start.
                menstruationStartDate = addDays(menstruationNextStartDate, 1)
            } else if (event.eventId == 101) {
                val pregnancyStartDate = events[i].date
                val totalDate = events[i].value.toInt()

                // Scans from the 101 event itself to the next 102; without one, the pregnancy
                // never ends and i moves past the list's end.
                while (i < events.size && events[i].eventId != 102) {
                    i++
                }

                val pregnancyEndDate =
                    if (i < events.size) events[i].date else Long.MAX_VALUE
                // Steps past the 102 event so the outer loop doesn't read it again.
                i++

                val pregnancyPeriod =
                    PregnancyPeriod(pregnancyStartDate, pregnancyEndDate, totalDate)
                periods.add(pregnancyPeriod)
                // A pregnancy drops the ovulation of the menstrual period recorded before it.
                lastMenstrualPeriod?.clearOvulation()

                Timber.d("A pregnancy period : -----------")
                Timber.d("start date : ${FormatHelper.formatDateDMY(pregnancyPeriod.first)}")
                Timber.d("end date :->${FormatHelper.formatDateDMY(pregnancyPeriod.last)}")
                Timber.d("end pregnancy period : -----------")
            } else {
                // Events with any other id are skipped.
                i++
            }
        }

        val lastPeriod = periods.lastOrNull()
        // The last recorded cycle counts as long when its inclusive day span exceeds cycleLength,
        // e.g. dates 28 days apart give 29 > 28; a long cycle gets no predictions.
        isLongPeriod = (lastPeriod is MenstrualPeriod) && doesDaysBetween(
            lastPeriod.menstrualPeriodStartDate,
            lastPeriod.menstrualPeriodEndDate
        ) > UserManager.userDetail.cycleLength

        if (!isLongPeriod && UserManager.userDetail.isPeriodMode()) {
            // Predictions stop at the first day of the month that lies getMonthsToEndOfNextYear()
            // + 2 months from now.
            val maxDate = YearMonth.now()
                .plusMonths(FormatHelper.getMonthsToEndOfNextYear() + 2)
            val maxTime: Long =
                FormatHelper.getMillisOfDate(1, maxDate.monthValue, maxDate.year)
            // Being a do-while, this adds at least one predicted cycle even when the start is
            // already past maxTime.
            do {
                val start = menstruationStartDate
                // With cycleLength 28 and periodLength 5, a start on day 0 gives bleeding on days
                // 0 to 4, a cycle ending on day 27 and the next start on day 28.
                val end = addDays(start, UserManager.userDetail.periodLength - 1)
                val dataDates = ArrayList<Long>()
                for (j in 0 until UserManager.userDetail.periodLength) {
                    dataDates.add(addDays(start, j))
                }
                menstruationStartDate =
                    addDays(start, UserManager.userDetail.cycleLength)
                val p =
                    MenstrualPeriod(start, addDays(menstruationStartDate, -1), end, ArrayList(dataDates))
                p.calculate()
                predictedPeriods.add(p)
            } while (menstruationStartDate < maxTime)
        }
    }

    private fun doesDaysBetween(millisStart: Long, millisEnd: Long): Long {
        // Rounds the millisecond gap to whole days and adds one so both end dates count, e.g.
        // equal dates give 1.
        return ((millisEnd - millisStart) / 86400000.0).roundToLong() + 1
    }

    /**
     * INIT before any run, ANALYZING while calculatePeriod() runs, ANALYZED when results are
     * current, NEED_UPDATE after invalidate() or an unfinished run.
     */
    enum class PeriodState {
        INIT, ANALYZING, ANALYZED, NEED_UPDATE
    }
}
