/*
 * Computes the years, months and days between two dates and keeps a history of past calculations
 * through the DAO. calculateDateDuration runs computeDuration on the IO dispatcher and adds a
 * formatted summary. It can also store the input as history, then posts that same object to
 * calcResult on the main thread. history relays the DAO's list through emitSource. computeDuration
 * writes its results into the object it is given and returns that object.
 */
package app.convert.days

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.calc.ui.FormatHelper
import app.database.dao.DateHistoryDao
import logging.Logger
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.date.DateCalResult
import com.obralix.calculator.data.models.date.DateHistory
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DateViewModel : ViewModel() {

    private val dao: DateHistoryDao =
        AppDatabase.getDatabase(Utils.getApp()).dateHistoryDao()

    val calcResult = MutableLiveData<DateCalResult>()
    val history: LiveData<List<DateHistory>> = liveData {
        emitSource(dao.getAll())
    }

    fun calculateDateDuration(result: DateCalResult, isInsert: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // computeDuration returns the very object passed in, so these fields are set on result
            // itself, the object that is later saved and posted.
            computeDuration(result).apply {
                resultString = FormatHelper.buildDateSummary(this, Utils.getApp())
                isIncludeDate = true
            }

            // Runs after the fields are filled, so the stored JSON includes the computed span and
            // summary.
            if (isInsert) saveDateHistory(result)

            // LiveData.value may only be set on the main thread, hence the switch from IO.
            withContext(Dispatchers.Main) {
                calcResult.value = result
            }
        }
    }

    private fun saveDateHistory(result: DateCalResult) {
        val history = DateHistory(
            createdTime = System.currentTimeMillis(),
            dateJson = BaseApplication.gson.toJson(result)
        )

        // This insert runs in its own coroutine, so it can finish after calcResult has already
        // been posted.
        viewModelScope.launch(Dispatchers.IO) {
            // skip the insert when the newest stored entry is the same
            val latest = dao.getLatest()
            if (latest == null || latest != history) {
                dao.insert(history)
            }
        }
    }

    fun deleteHistory(history: DateHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(history)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            dao.deleteAll()
        }
    }

    companion object {

        /**
         * Months are 1-based here (Calendar.JANUARY + 1). Example, Jan 31 to Mar 15, 2024: endDay
         * 15 < 31 borrows February (29 days), and since 29 < 31 the days become 15; months 2 - 1 =
         * 1, giving 1 month 15 days.
         */
        fun computeDuration(dataDate: DateCalResult): DateCalResult {
            // start is the earlier date, end the later one
            val isEndDateBigger = dataDate.isStartDateBiggerThanEndDate

            val startDay = if (isEndDateBigger) dataDate.getEndDay() else dataDate.getStartDay()
            val startMonth = if (isEndDateBigger) dataDate.getEndMonth() else dataDate.getStartMonth()
            val startYear = if (isEndDateBigger) dataDate.getEndYear() else dataDate.getStartYear()

            val endDay = if (isEndDateBigger) dataDate.getStartDay() else dataDate.getEndDay()
            var endMonth = if (isEndDateBigger) dataDate.getStartMonth() else dataDate.getEndMonth()
            var endYear = if (isEndDateBigger) dataDate.getStartYear() else dataDate.getEndYear()

            Logger.log("$startMonth-$startDay-$startYear ->\n$endMonth-$endDay-$endYear")

            // months
            val daysStartMonth = daysInMonth(
                if (endMonth == Calendar.JANUARY + 1) Calendar.DECEMBER + 1 else endMonth - 1,
                if (endMonth == Calendar.DECEMBER + 1) endYear - 1 else endYear
            )
            // Uses the end month before any borrow changes endMonth below.
            val daysEndMonth = daysInMonth(endMonth, endYear)

            val finalDays =
                if (endDay < startDay) {
                    if (endMonth == Calendar.JANUARY + 1) {
                        endYear--
                        endMonth = Calendar.DECEMBER + 1
                    } else {
                        endMonth--
                    }

                    // When the borrowed month is shorter than startDay, only the days into the end
                    // month are counted.
                    if (daysStartMonth < startDay) endDay else daysStartMonth + endDay - startDay
                } else {
                    endDay - startDay
                }

            // Borrows a year. For example, Nov 2023 to Feb 2024 gives endMonth 14 in 2023, so 3
            // months.
            if (endMonth < startMonth) {
                endYear--
                endMonth += 12
            }

            var finalMonths = endMonth - startMonth
            var finalYears = endYear - startYear
            var resultDays = 0

            // a full last month counts as one more month instead of days
            if (!(finalDays < daysEndMonth || endDay != daysEndMonth)) {
                // For example, Jan 31 to Apr 30: finalDays 31 + 30 - 31 = 30 fills April, so 2
                // months become 3 with 0 days.
                finalMonths++
            } else {
                resultDays = finalDays
            }

            // With months in 1..12, finalMonths is at most 12 here, so one carry is enough.
            if (finalMonths >= 12) {
                finalMonths -= 12
                finalYears += 1
            }

            dataDate.apply {
                this.days = resultDays
                this.months = finalMonths
                this.years = finalYears
            }

            return dataDate
        }

        /**
         * Takes a 1-based month for Calendar's 0-based MONTH. Day 1 is set first so the current
         * day-of-month cannot roll into the next month.
         */
        private fun daysInMonth(month: Int, year: Int) =
            Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.MONTH, month - 1)
                set(Calendar.YEAR, year)
            }.getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
