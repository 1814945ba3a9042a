/*
 * Holds discount history storage for the UI. It opens the DAO from the app database, exposes all
 * entries as LiveData, and runs deletes and inserts on the IO dispatcher in viewModelScope, so
 * that work is cancelled when the model is cleared.
 */
package app.discount.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.database.dao.DiscountDao
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.discount.Discount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiscountHistoryViewModel : ViewModel() {

    private val repository: DiscountDao
    val history: LiveData<List<Discount>>

    init {
        // Utils.getApp supplies the application context, so the model needs no constructor
        // arguments.
        val context = Utils.getApp()
        repository = AppDatabase.getDatabase(context).discountDao()
        history = liveData { emitSource(repository.getAll()) }
    }

    fun deleteHistory(history: Discount) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.delete(history)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAll()
        }
    }

    fun insertHistory(history: Discount) {
        viewModelScope.launch(Dispatchers.IO) {
            val last = repository.getLast()
            // Skips the insert when the entry equals the latest stored one, so repeating the same
            // calculation adds only one row.
            if (last == null || last != history) {
                repository.insert(history)
            }
        }
    }
}
