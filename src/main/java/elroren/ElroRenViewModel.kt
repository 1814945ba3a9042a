/*
 * Connects the history UI to the database through its query object. History is exposed as
 * LiveData, and deletes and inserts run on the IO dispatcher in viewModelScope.
 */
package elroren

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.unit_convert.UnitConvertHistory
import app.database.dao.UnitConvertHistoryQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElroRenViewModel : ViewModel() {
    private val dao: UnitConvertHistoryQueries = AppDatabase.getDatabase(Utils.getApp()).unitConvertHistoryDao()

    /**
     * Built once per view model and forwards the DAO's allHistory source, so every observer sees
     * the same updates.
     */
    private val historyLiveData: LiveData<List<UnitConvertHistory>> = liveData {
        emitSource(dao.allHistory)
    }

    fun getHistory(): LiveData<List<UnitConvertHistory>> {
        return historyLiveData
    }

    fun delete(history: UnitConvertHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(history)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            dao.deleteAll()
        }
    }

    fun insert(history: UnitConvertHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            val latest: UnitConvertHistory? = dao.latest
            // Skips an entry equal to the latest stored one. Inserting A twice stores one row,
            // while A, B, A stores three.
            if (latest == null || latest != history) {
                dao.insert(history)
            }
        }
    }
}
