package app.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.history.History
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The general calculator's history (tb_history): the list, the latest row, and the writes, which
 * run off the main thread.
 */
class HistoryViewModel : ViewModel() {
    private val historyDao = BaseApplication.database.historyDao()

    val historyList: LiveData<List<History>> = historyDao.getAll()

    fun getHistoryLiveData(): LiveData<History> = historyDao.getLatest()

    fun insert(history: History) {
        viewModelScope.launch(Dispatchers.IO) { historyDao.insert(history) }
    }

    fun update(history: History) {
        viewModelScope.launch(Dispatchers.IO) { historyDao.update(history) }
    }

    fun delete(history: History) {
        viewModelScope.launch(Dispatchers.IO) { historyDao.delete(history) }
    }

    /** Locked (protected) rows stay. */
    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) { historyDao.deleteUnprotected() }
    }
}
