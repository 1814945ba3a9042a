/*
 * Holds the tip history list and runs its database writes off the main thread. The DAO comes from
 * the app-wide database, and history forwards the DAO's all-rows source, so deletes and inserts
 * reach the dialog through that stream rather than through return values. insertHistory skips any
 * entry equal to one of the most recent rows.
 */
package app.belbeto

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.database.dao.TipMoneyHistoryQueries
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.elnetro.TipMoneyHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TipMoneyHistoryViewModel : ViewModel() {
    private val repository: TipMoneyHistoryQueries =
        AppDatabase.getDatabase(Utils.getApp()).tipMoneyHistoryDao()

    /**
     * emitSource passes on each value of repository.all while the liveData is observed.
     */
    val history: LiveData<List<TipMoneyHistory>> = liveData {
        emitSource(repository.all)
    }

    // True when the item equals one of the five most recent entries
    private fun isRecentDuplicate(tipMoney: TipMoneyHistory): Boolean {
        // Called only from inside insertHistory's IO coroutine, and the match relies on
        // TipMoneyHistory's == implementation.
        val recent = repository.getRecent(5)
        // With no recent rows this returns false, so the item is inserted.
        return (recent != null
                && recent.isNotEmpty()
                && recent.any { it == tipMoney })
    }

    fun deleteHistory(history: TipMoneyHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteById(history.id)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAll()
        }
    }

    /**
     * Saving the same calculation twice in a row stores it once, but an equal entry older than the
     * five most recent rows is inserted again.
     */
    fun insertHistory(tipMoneyHistory: TipMoneyHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            if (!isRecentDuplicate(tipMoneyHistory))
                repository.insert(tipMoneyHistory)
        }
    }
}
