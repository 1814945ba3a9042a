/*
 * Computes an age and the time until the next birthday from the start and end dates held in an
 * AgeCalResult, and keeps a stored history of calculations. calculate fills the age fields, then
 * the next-birthday fields, optionally stores a JSON snapshot, and finally posts the same object
 * to the result LiveData on the main thread. Both computations copy the dates as strings into a
 * DateCalResult and take their numbers from DateViewModel.computeDuration. History is read as a
 * DAO stream, and every write runs on the IO dispatcher.
 */
package ui.convert.age

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.calc.ui.FormatHelper
import app.convert.days.DateViewModel
import app.database.dao.MelveLinDao
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.age.AgeCalResult
import com.obralix.calculator.data.models.age.MelveLin
import com.obralix.calculator.data.models.date.DateCalResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Year

class AgeViewModel : ViewModel() {
    companion object {
    }

    private val historyDao: MelveLinDao = AppDatabase.getDatabase(Utils.getApp()).melveLinDao()

    private val resultData = MutableLiveData<AgeCalResult>()
    /**
     * The builder forwards the DAO's list, so observers receive each change to the stored history.
     */
    private val historyData: LiveData<List<MelveLin>> = liveData {
        emitSource(historyDao.getAll())
    }

    private fun computeAgeDuration(result: AgeCalResult) {
        val sDate = result.getStartDay()
        val sMonth = result.getStartMonth()
        val sYear = result.getStartYear()
        val eDate = result.getEndDay()
        val eMonth = result.getEndMonth()
        val eYear = result.getEndYear()

        val dcr = DateCalResult().apply {
            monthEnd = eMonth.toString()
            dateEnd = eDate.toString()
            yearEnd = eYear.toString()
            monthStart = sMonth.toString()
            dateStart = sDate.toString()
            yearStart = sYear.toString()
        }
        val dr = DateViewModel.computeDuration(dcr)

        // The computed duration is written back into the caller's object, which is then both
        // posted and serialised.
        result.days = dr.days
        result.months = dr.months
        result.years = dr.years
        result.resultString = FormatHelper.buildAgeSummary(result, Utils.getApp())
    }

    //TUONG TU computeAgeDuration
    private fun computeNextBirthday(result: AgeCalResult) {
        val sDate = result.getStartDay()
        val sMonth = result.getStartMonth()
        var sYear = 0
        val eDate = result.getEndDay()
        val eMonth = result.getEndMonth()
        val eYear = result.getEndYear()

        // Trường hợp sinh vào ngày 29 tháng 2
        if (sDate == 29 && sMonth == 2) {
            // For a 29 February birth not still ahead in the end year, the target is the next multiple
            // of 4 strictly after the end year: end year 2023 gives (505 + 1) * 4 = 2024, and end year 2024 gives 2028.
            sYear = (eYear / 4 + 1) * 4
            // A century year that is not divisible by 400 is not a leap year, so the next one is
            // taken: end year 2099 gives 2100, which becomes 2104.
            if (sYear % 100 == 0 && sYear % 400 != 0) sYear += 4
            // In a leap end year before 29 February, the birthday is still ahead in that year.
            if (Year.isLeap(eYear.toLong()) && (eMonth < 2 || (eMonth == 2 && eDate < 29))) sYear = eYear
        } else {
            // A birthday falling on the end date counts as next year's. For a birthday on 15 June,
            // an end date of 10 March 2023 gives 2023, and 15 June 2023 gives 2024.
            sYear = if (eMonth < sMonth || (eMonth == sMonth && eDate < sDate)) eYear else eYear + 1
        }

        // Start and end are swapped here, so the duration runs from the end date forward to the
        // coming birthday.
        val dcr = DateCalResult().apply {
            monthEnd = sMonth.toString()
            dateEnd = sDate.toString()
            yearEnd = sYear.toString()
            monthStart = eMonth.toString()
            dateStart = eDate.toString()
            yearStart = eYear.toString()
        }

        val dr = DateViewModel.computeDuration(dcr)
        result.nextDays = dr.days
        result.nextMonths = dr.months
        result.nextYears = dr.years
        result.isIncludeDate = true
        result.nextResultString = FormatHelper.buildNextBirthdaySummary(result, Utils.getApp())
    }

    private fun insertHistory(res: AgeCalResult) {
        val current = System.currentTimeMillis()
        // Serialisation happens before the launch, after both computations have filled the result.
        val history = MelveLin(createdTime = current, ageJson = BaseApplication.gson.toJson(res))
        viewModelScope.launch(Dispatchers.IO) {
            // The new entry is inserted only when it differs from the newest stored row under
            // MelveLin's equality.
            if (historyDao.getLatest() != history) historyDao.insert(history)
        }
    }

    fun calculate(result: AgeCalResult, isSaveHistory: Boolean) {
        // The result is mutated off the main thread, but it is only published afterwards, on Main.
        viewModelScope.launch(Dispatchers.IO) {
            computeAgeDuration(result)
            computeNextBirthday(result)
            // insertHistory starts its own coroutine, so the result can be posted before the row
            // is written.
            if (isSaveHistory) insertHistory(result)
            withContext(Dispatchers.Main) {
                resultData.value = result
            }
        }
    }

    fun deleteHistory(item: MelveLin) {
        viewModelScope.launch(Dispatchers.IO) {
            historyDao.delete(item)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            historyDao.deleteAll()
        }
    }

    fun getResultData(): MutableLiveData<AgeCalResult> {
        return resultData
    }

    fun getHistoryData(): LiveData<List<MelveLin>> {
        return historyData
    }
}
