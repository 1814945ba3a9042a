/*
 * Exposes saved currency conversion history to the UI as LiveData and runs deletes, clears and
 * inserts on the IO dispatcher inside viewModelScope, so unfinished writes are cancelled when the
 * view model is cleared.
 */
package alnerix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlneRixViewModel : ViewModel() {
    private val dao = AppDatabase.getDatabase(Utils.getApp()).currencyConvertHistoryDao()
    val history = liveData<List<CurrencyConvertHistory>> {
        // emitSource forwards every update from the DAO's LiveData, so the list refreshes after
        // each write without another query.
        emitSource(dao.getAll())
    }
    fun delete(history: CurrencyConvertHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(history)
        }
    }

    fun clearHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            dao.deleteAll()
        }
    }

    fun insert(history: CurrencyConvertHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            // Skip the insert when it repeats the latest stored entry
            dao.getLatest()?.let {
                // Uses CurrencyConvertHistory's equals, so which fields it compares decides what
                // counts as a repeat.
                if (it == history) {
                    return@launch
                }
            }
            dao.insert(history)
        }
    }
}
