/*
 * Keeps the unit-price history for the UI and runs its writes off the main thread. history
 * forwards whatever dao.all emits while observed. delete, deleteAllHistory and insert each launch
 * on Dispatchers.IO in viewModelScope, so they return at once and are cancelled when the view
 * model is cleared.
 */
package N5

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.database.dao.UnitPriceHistoryDao
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.unit_price.UnitPriceHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnitPriceHistoryViewModel : ViewModel() {
    private val dao: UnitPriceHistoryDao

    val history: LiveData<List<UnitPriceHistory>>

    init {
        val database = AppDatabase.getDatabase(Utils.getApp())
        dao = database.unitPriceHistoryDao()
        history = liveData { emitSource(dao.all) }
    }

    fun delete(history: UnitPriceHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(history)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            dao.deleteAll()
        }
    }

    fun insert(unitPrice: UnitPriceHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            // An empty table gives null, so the first entry is always stored.
            val latestItem = dao.latest
            // Skip inserting an entry identical to the most recent one
            if (latestItem == null || latestItem != unitPrice) {
                dao.insert(unitPrice)
            }
        }
    }
}
