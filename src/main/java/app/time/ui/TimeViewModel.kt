/*
 * Computes the hours and minutes between a start and end time of day, after AM/PM selections, and
 * publishes the result through calcResult. It can also store each result in a history table, whose
 * rows are exposed through history. calculateDuration does the arithmetic on the IO dispatcher,
 * may call saveTime, and then switches to Main to set the LiveData. The DAO is opened in init, so
 * every method can use it.
 */
package app.time.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.calc.ui.FormatHelper
import app.database.dao.TimeHistoryDao
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.time.TimeCalResult
import com.obralix.calculator.data.models.time.TimeHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeViewModel : ViewModel() {
    private val dao: TimeHistoryDao
    val calcResult = MutableLiveData<TimeCalResult>()
    val history: LiveData<List<TimeHistory>>
    fun calculateDuration(result: TimeCalResult, typeStartDate: Int, typeEndDate: Int, isInsert: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val startDate = result.getTimeStart().time
            val endDate = result.getTimeEnd().time
            var currentTime = startDate
            var endTime = endDate
            // Type 0 moves an afternoon hour back to the morning, type 1 moves a morning hour to the afternoon
            if (result.getStartHour() > 11 && typeStartDate == 0) {
                currentTime -= 12 * 3600 * 1000
            } else if (typeStartDate == 1 && result.getStartHour() <= 11) {
                currentTime += 12 * 3600 * 1000
            }
            if (result.getEndHour() > 11 && typeEndDate == 0) {
                endTime -= 12 * 3600 * 1000
            } else if (typeEndDate == 1 && result.getEndHour() <= 11) {
                endTime += 12 * 3600 * 1000
            }
            // A negative difference wraps past midnight by adding one day. For example, a start of
            // 22:00 and an end of 01:00 give -21h, which becomes 3h.
            var diff = endTime - currentTime
            if (diff < 0) {
                diff += 24 * 3600 * 1000.toLong()
            }
            // Whole days are counted and then removed, so only the part shorter than a day is
            // left.
            val step = (diff.toDouble() / (24 * 3600 * 1000)).toInt()
            diff -= step.toLong() * (24 * 3600 * 1000)
            // Integer division splits the remainder into hours and then minutes. Seconds are
            // dropped, so 2h 30m 59s gives 2 and 30.
            var timeHours = (diff / (3600 * 1000)).toInt()
            diff -= timeHours * 3600 * 1000.toLong()
            var timeMinutes = (diff / (60 * 1000)).toInt()
            if (timeHours < 0) {
                timeHours = -timeHours
                timeHours++
                timeMinutes += 60
            }
            result.hours = timeHours
            result.minutes = timeMinutes
            val context: Context = Utils.getApp()
            result.resultString = FormatHelper.buildTimeSummary(result, context)
            result.isIncludeDate = true
            // The result is always published, and it is written to history only when isInsert is
            // set.
            if (isInsert) {
                saveTime(result)
            }
            withContext(Dispatchers.Main) { calcResult.value = result }
        }
    }

    fun deleteHistory(history: TimeHistory) {
        viewModelScope.launch(Dispatchers.IO) { dao.delete(history) }
    }

    fun clearHistory() {
        viewModelScope.launch(Dispatchers.IO) { dao.deleteAll() }
    }

    private fun saveTime(result: TimeCalResult) {
        val id = System.currentTimeMillis()
        val json = BaseApplication.gson.toJson(result)
        val res = TimeHistory(createdTime = id, timeJson = json)
        viewModelScope.launch(Dispatchers.IO) {
            val old = dao.getLast()
            // The insert is skipped when the new row equals the most recently stored row.
            if (old == null || old != res) dao.insert(res)
        }
    }

    companion object {}

    init {
        dao = AppDatabase.getDatabase(Utils.getApp()).timeHistoryDao()
        // history passes on the DAO's getAll LiveData, so the list updates after each insert or
        // delete.
        history = liveData { emitSource(dao.getAll()) }
    }
}
