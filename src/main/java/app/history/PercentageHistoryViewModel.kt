package app.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.percent.Percentage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The percentage calculator's history: the list, and the writes, which run off the main thread.
 */
class PercentageHistoryViewModel : ViewModel() {
    private val percentageDao = BaseApplication.database.percentageDao()

    val history: LiveData<List<Percentage>> = percentageDao.observeAll()

    /** A record equal to the latest one is not stored again. */
    fun saveRecord(percentage: Percentage) {
        viewModelScope.launch(Dispatchers.IO) {
            val latest = percentageDao.getLatest()
            if (latest == null || latest != percentage) {
                percentageDao.insert(percentage)
            }
        }
    }

    fun delete(percentage: Percentage) {
        viewModelScope.launch(Dispatchers.IO) { percentageDao.deleteById(percentage.id) }
    }

    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) { percentageDao.deleteAll() }
    }
}
