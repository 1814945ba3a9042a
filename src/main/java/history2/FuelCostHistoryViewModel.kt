/*
 * Shows saved fuel cost history to the UI as LiveData and runs every write through the DAO on the
 * IO dispatcher. Writes run in the ViewModel's scope, so they are cancelled when the ViewModel is
 * cleared.
 */
package history2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.database.dao.FuelCostDao
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.fuel_cost.FuelCost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuelCostHistoryViewModel : ViewModel() {
    private val dao: FuelCostDao = AppDatabase.getDatabase(Utils.getApp()).fuelCostDao()

    /**
     * Forwards whatever the DAO's LiveData emits, so observers receive later emissions without
     * querying again.
     */
    val history: LiveData<List<FuelCost>> = liveData {
        emitSource(dao.getAllHistory())
    }

    // Skips the insert when the entry equals the most recent one
    fun insert(history: FuelCost){
        viewModelScope.launch(Dispatchers.IO) {
            val last = dao.getLast()
            // A duplicate is whatever FuelCost.equals accepts, and only the latest entry is
            // checked.
            if(last == null || !last.equals(history)) {
                dao.insert(history)
            }
        }
    }

    fun delete(history: FuelCost){
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(history)
        }
    }

    fun deleteAllHistory(){
        viewModelScope.launch(Dispatchers.IO) {
            dao.deleteAll()
        }
    }
}
