/*
 * Holds the Hex history for its screens. history mirrors the DAO's live query. delete,
 * deleteAllHistory and insert run their DAO writes on Dispatchers.IO in viewModelScope, so they
 * are tied to the view model's lifetime.
 */
package albetix

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.hex.Hex
import app.database.dao.AlbeTixDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlbeTixViewModel : ViewModel() {

    private val repository: AlbeTixDao = AppDatabase.getDatabase(Utils.getApp()).hexDao()
    val history: LiveData<List<Hex>>

    init {
        history = liveData {
            val data = repository.allLive
            emitSource(data)
        }
    }

    fun delete(history: Hex) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.delete(history)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAll()
        }
    }

    fun insert(hex: Hex) {
        viewModelScope.launch(Dispatchers.IO) {
            // Skip the insert when the entry equals the most recent one.
            val latestHex = repository.latest
            // An empty table gives a null latest, so the first entry is always inserted; the
            // comparison uses Hex equality.
            if (latestHex == null || latestHex != hex) {
                repository.insert(hex)
            }
        }
    }

}
